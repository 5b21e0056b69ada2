/*
 * Feeds a RecyclerView from one of two kinds of list, picked by the constructor used: calendar
 * days or recipe cards. The mode set there chooses the layout in onCreateViewHolder and the
 * binding in onBindViewHolder. The context is captured when a holder is created and is then read
 * through requireContext for image loading, the API helpers and navigation, so binding depends on
 * creation having run first. The listener is kept untyped and cast back to the type that suits the
 * mode.
 */
package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.grocery2.ApiClient
import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.MainActivity
import com.selmevan.stephanieskitchen.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

class CalendarRecipeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Stored as Any; each mode casts it back to the type its own constructor accepted.
	 */
	private val listener: Any
	private val items: List<*>
	private val mode: Int // 0 = CalendarDay mode, 1 = RecipeCardModel mode
	/**
	 * Set in onCreateViewHolder; because it is lateinit, reading it before any holder exists
	 * throws.
	 */
	lateinit var context: Context

	// Constructor for CalendarDay items
	constructor(
		items: ArrayList<CalendarDay>,
		onItemListener: CalendarItemListener,
	) : super() {
		this.items = items
		this.mode = 0
		this.listener = onItemListener
	}

	// Constructor for RecipeCardModel items
	constructor(
		recipeCards: ArrayList<RecipeCardModel>,
		listener: DeferredAction,
	) : super() {
		this.items = recipeCards
		this.mode = 1
		this.listener = listener
	}

	override fun getItemCount(): Int {
		return when (mode) {
			0 -> items.size
			else -> items.size
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int,
	): RecyclerView.ViewHolder {
		when (mode) {
			0 -> {
				context = parent.context
				// Inflate the custom layout
				val view = LayoutInflater.from(parent.context).inflate(R.layout.calendar_cell, parent, false)

				// Each cell takes a sixth of the parent height, truncated: a 1200 px parent gives
				// 1200 × 0.166666666 = 199.9999992, so 199 px.
				view.layoutParams.height = parent.height.times(.166666666).toInt()

				// Return a new holder instance
				return CalendarDayViewHolder(view, listener as CalendarItemListener)
			} else -> {
				context = parent.context
				val inflater = LayoutInflater.from(parent.context)
				val view = inflater.inflate(R.layout.recipe_card, parent, false)
					return RecipeViewHolder(view)
				}
			}


		}


	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (mode) {
			0 -> {
				val vh = (holder as CalendarDayViewHolder)
				val days = (items as ArrayList<CalendarDay>)

				val day = days[position].day
				vh.dayText.text = day
				val entries = days[position].entries

				// A new ArrayAdapter is built on every bind, so a recycled cell shows only this
				// day's entries.
				val adapter = ArrayAdapter(
					context,
					R.layout.calendar_entry_layout,
					entries,
				)

				vh.entryList.adapter = adapter

				vh.entryList.onItemClickListener = HolderItemClickListener(vh)
			}else -> {
				val vh = (holder as RecipeViewHolder)
				val item = (items[position] as RecipeCardModel)

				// Two helpers are made with different numeric arguments: spinnerApi only drives
				// the spinner, while starApi handles the cost icons and stars.
				val spinnerApi = RecipeApi(requireContext(), 2)
				val starApi = RecipeApi(requireContext(), 4)

				val title = item.title
				val image = item.image

				vh.recipeTitle.text = title

				// An empty image name skips the network load and shows no_photo at once; otherwise
				// the URL is the prefix address followed by the image name.
				if (!(image == "")) {
					val client = ApiClient.httpClient
					val builder = Picasso.Builder(requireContext())
					// Picasso is rebuilt on each bind with ApiClient's OkHttp client as its
					// downloader, so image requests go through that client.
					builder.downloader(OkHttp3Downloader(client))
					val req = builder.build().load(ApiClient.address(requireContext().getString(R.string.image_url_prefix)) + image)
					req.error(R.drawable.no_photo)
					req.placeholder(R.drawable.loading)
					req.into(vh.recipeImage)
				} else {
					vh.recipeImage.setImageResource(R.drawable.no_photo)
				}

				// Title and image get separate listeners for the same item, told apart by the last
				// argument.
				vh.recipeTitle.setOnClickListener(RecipeCardClickListener(this, item, 0))
				vh.recipeImage.setOnClickListener(RecipeCardClickListener(this, item, 1))
				// Cost
				starApi.setCostIcons(vh.cost1, vh.cost2, vh.cost3, vh.cost4, item.relativeCost)
				// stars
				starApi.setRatingStars(vh.star1, vh.star2, vh.star3, vh.star4, vh.star5, item.rating)
				starApi.setStarClickListeners(vh.star1, vh.star2, vh.star3, vh.star4, vh.star5, item.recipeId)

				// list page spinner
				spinnerApi.setupRecipeSpinner(
					vh.addRecipeDropDown,
					item.recipeId,
					listener as () -> Unit,
				)

			}
		}
	}

	/**
	 * Throws UninitializedPropertyAccessException when no holder has been created yet.
	 */
	fun requireContext(): Context = this.context

	fun navigateTo(recipeId: Int) {
		// Works only when the captured context is MainActivity; any other context fails this cast.
		val navHostFragment = (requireContext() as MainActivity).supportFragmentManager
			.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
		navHostFragment.navController.navigate(RecipesToRecipeAction(recipeId))
	}
}
