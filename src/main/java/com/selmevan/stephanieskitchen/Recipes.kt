/*
 * Shows a searchable, paged list of recipe cards, with a collapsible advanced-search panel holding
 * tag, cost, star and sort filters. onViewCreated binds the views, builds the recipe adapter over
 * the shared recipes list, loads the first page, fetches the tags synchronously and wires up
 * listeners that are handed this fragment. buildSearchQuery turns the panel's controls into
 * searchQuery, and loadRecipes then fetches one page for searchQuery and the current page number.
 * Each fetch either replaces or extends the list the adapter displays. loadRecipes relies on
 * fields that onViewCreated sets, so it can only run after onViewCreated.
 */
package com.selmevan.stephanieskitchen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipes.RecipeApi
import app.handlers.TagsTouchHandler
import app.ui3.CalendarRecipeAdapter
import app.ui3.DeferredAction
import app.ui3.ItemListAdapter
import app.ui3.RecipeCardModel
import app.ui3.RecipesClickListener
import app.ui3.RecipesScrollListener
import app.ui3.SearchParams
import app.ui3.TagBox
import app.grocery2.Recipe2
import app.grocery2.RecipeList
import app.grocery2.Tag
import kotlinx.coroutines.runBlocking

class Recipes : Fragment() {
    // User interface elements
    lateinit var searchButton : Button
    lateinit var advancedButton : Button
    lateinit var advancedDoneButton : Button
    lateinit var advancedSearch : ScrollView
    lateinit var recipesRecycler : RecyclerView
    lateinit var layoutManager : LinearLayoutManager
    lateinit var searchField : EditText
    lateinit var sort : Spinner
    lateinit var recipesApi : RecipeApi
    lateinit var noRecipesFoundText : TextView
    lateinit var searchTypeExactRadio : RadioButton
    lateinit var progressBarHolder : FrameLayout
    lateinit var inAnimation : AlphaAnimation
    lateinit var outAnimation : AlphaAnimation
    lateinit var tagsListView: ListView

    // Search criteria
    var tags = ArrayList<Tag>()
    lateinit var cost1Checkbox : CheckBox
    lateinit var cost2Checkbox : CheckBox
    lateinit var cost3Checkbox : CheckBox
    lateinit var cost4Checkbox : CheckBox
    lateinit var stars1Radio : RadioButton
    lateinit var stars2Radio : RadioButton
    lateinit var stars3Radio : RadioButton
    lateinit var stars4Radio : RadioButton
    lateinit var stars5Radio : RadioButton

    // State variables
    var searchQuery : SearchParams? = null
    var tagsAdapter: ItemListAdapter? = null
    lateinit var tagsApi: RecipeApi
    /**
     * Page number sent with each search; loadRecipes sets it back to 1 on reset but never advances
     * it itself.
     */
    @JvmField var page = 1
    @JvmField var totalItemCount = 0
    @JvmField var visibleItemCount = 0
    var recipesAdapter : CalendarRecipeAdapter? = null
    /**
     * The same list instance is handed to CalendarRecipeAdapter, so changing it and then notifying
     * the adapter is what updates the visible cards.
     */
    val recipes = ArrayList<RecipeCardModel>()
    @JvmField var hasMorePages = true

    /**
     * Set in onViewCreated; loadRecipes reads it to reach the input method service, so calling
     * loadRecipes earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var context : Context
    companion object {
        const val NONE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_recipes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){

        // save the views that will be referenced frequently in fields
        searchButton = view.findViewById(R.id.search_button)
        advancedButton = view.findViewById(R.id.advanced_button)
        advancedDoneButton = view.findViewById(R.id.adv_done_button)
        advancedSearch = view.findViewById(R.id.advanced_search)
        searchField = view.findViewById(R.id.recipes_search)
        recipesRecycler = view.findViewById(R.id.recipes_list)

        noRecipesFoundText = view.findViewById(R.id.no_recipes_found)
        progressBarHolder = view.findViewById(R.id.recipes_loading_image_holder)

        val searchTypeAllRadio : RadioButton = view.findViewById(R.id.radio_search_all)
        searchTypeExactRadio = view.findViewById(R.id.radio_search_exact)

        cost1Checkbox = view.findViewById(R.id.checkbox_search_cost_1)
        cost2Checkbox = view.findViewById(R.id.checkbox_search_cost_2)
        cost3Checkbox = view.findViewById(R.id.checkbox_search_cost_3)
        cost4Checkbox = view.findViewById(R.id.checkbox_search_cost_4)

        stars1Radio = view.findViewById(R.id.radio_search_star_1)
        stars2Radio = view.findViewById(R.id.radio_search_star_2)
        stars3Radio = view.findViewById(R.id.radio_search_star_3)
        stars4Radio = view.findViewById(R.id.radio_search_star_4)
        stars5Radio = view.findViewById(R.id.radio_search_star_5)

        sort = view.findViewById(R.id.sort_spinner)
        this.tagsListView = view.findViewById(R.id.tags_list)

        // Must be assigned before the RecipeApi instances are built and before loadRecipes runs,
        // since both use it.
        context = requireContext()

        recipesApi = RecipeApi(context)

        // lay the recipes out in a vertical list
        layoutManager = LinearLayoutManager(context)
        recipesRecycler.layoutManager = layoutManager



        // A second RecipeApi, built with an extra argument, that this class uses only for fetching
        // tags.
        tagsApi = RecipeApi(context, 8)

        val action = DeferredAction(4, this@Recipes)
        // The adapter must be attached before the first loadRecipes call, which dereferences
        // recipesAdapter with !!.
        recipesAdapter = CalendarRecipeAdapter(recipes, action)
        recipesRecycler.adapter = recipesAdapter

        // load the first page of recipes
        loadRecipes(view, true)

        // The displayed labels come from this resource, and buildSearchQuery maps them to sort
        // keys by exact text, so the two must match.
        val sortAdapter = ArrayAdapter.createFromResource(
            context,
            R.array.sort_values,
            android.R.layout.simple_spinner_item
        )
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        sort.adapter = sortAdapter


        // runBlocking holds the thread until getTags returns; a null result throws at the !!. The
        // tags are added before ItemListAdapter is built, so the adapter needs no change notice
        // for them.
        runBlocking {
            val app_tags = tagsApi.getTags()

            for (aTag in app_tags!!) {
                val tag: Tag = aTag

                tags.add(tag)

            }

        }

        searchButton.setOnClickListener(RecipesClickListener(this, view, 0))
        advancedDoneButton.setOnClickListener(RecipesClickListener(this, view, 1))
        // Only GONE and VISIBLE are toggled; a panel in the INVISIBLE state is left as it is.
        advancedButton.setOnClickListener {
            if (advancedSearch.visibility == View.GONE) {
                advancedSearch.visibility = View.VISIBLE

            } else if (advancedSearch.visibility == View.VISIBLE) {
                advancedSearch.visibility = View.GONE

            }
        }

        // Set up the tags list
        tagsAdapter = ItemListAdapter(this.context, tags, 1)
        this.tagsListView.adapter = tagsAdapter

        this.tagsListView.setOnTouchListener(TagsTouchHandler(1, this))

        recipesRecycler.addOnScrollListener(RecipesScrollListener(this, view))

        // The panel starts hidden, so the first press of the advanced button shows it.
        advancedSearch.visibility = View.GONE
    }




    /**
     * Rebuilds searchQuery from scratch each time from the current control states, replacing any
     * earlier query.
     */
    fun buildSearchQuery(){

        /*
        Reads the values of the Advanced Search views and builds the search query from them
        */
        val sorts = HashMap<String, String>()
        // Falls back to "date" when nothing is selected or the selected label is not in the map.
        var sort = "date"
        sorts["Date created"] = "date"
        sorts["Cost, low to high"] = "cost-low"
        sorts["Cost, high to low"] = "cost-high"
        sorts["Rating"] = "rating"
        if (this.sort.selectedItem != null){
            val attained_sort = sorts[this.sort.selectedItem.toString()]
            if (attained_sort != null) {
                sort = attained_sort
            }
        }
        val target_tags : ArrayList<Int> = ArrayList()

        // Collects the ids of the checked tag boxes in adapter order; this needs onViewCreated to
        // have run, because tagsAdapter is dereferenced with !!.
        for (idx in 0 until tagsAdapter!!.count) {
            val aTagItem: TagBox = tagsAdapter!!.getTagItem(idx)

            if (aTagItem.isChecked) {
                val selectedTagId: Int = aTagItem.tagId
                target_tags.add(selectedTagId)
            }
        }

        // Checks from five stars down, so the highest checked star wins: with only stars3Radio
        // checked the rating is 3, and with none checked it is 0.
        val rating = if (stars5Radio.isChecked){5}else{if (stars4Radio.isChecked){4}else{if (stars3Radio.isChecked){3}else{if (stars2Radio.isChecked){2}else{if (stars1Radio.isChecked){1}else{0}}}}}

        // Costs are added in ascending order 1 to 4; with no box checked the list stays empty.
        val costs = ArrayList<Int>()
        if (cost1Checkbox.isChecked){costs.add(1)}
        if (cost2Checkbox.isChecked){costs.add(2)}
        if (cost3Checkbox.isChecked){costs.add(3)}
        if (cost4Checkbox.isChecked){costs.add(4)}
        // The search type is "exact" only when that radio is checked; in every other case,
        // including no selection, it is "all".
        val searchType = if (searchTypeExactRadio.isChecked){"exact"}else{"all"}
        val search = searchField.text.toString()

        // Create a searchQuery object from the searched data
        searchQuery = SearchParams(search, searchType, costs, rating, sort, target_tags)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    /**
     * With reset, starts again at page 1 and drops existing cards; otherwise fetches the current
     * page and appends its cards. searchQuery stays null (no filter) until buildSearchQuery sets
     * it.
     */
    fun loadRecipes(view: View, reset: Boolean){
        // An alias for the same list object, not a copy, so clearing it clears the adapter's data.
        val current_recipes = recipes
        if (reset){
            page = 1
            current_recipes.clear()
            // The adapter is notified right after the clear so the old cards disappear before the
            // fetch starts.
            recipesAdapter!!.notifyDataSetChanged()
        }

        // Only the append branch assigns a value to end.
        var end = 0
        var count : Int

        inAnimation = AlphaAnimation(0f, 1f)
        inAnimation.duration = 200
        progressBarHolder.animation = inAnimation
        progressBarHolder.visibility = View.VISIBLE

        val res : RecipeList
        // runBlocking keeps the caller waiting until searchRecipes returns, which is why res can
        // be used straight after it.
        runBlocking {

            res = recipesApi.searchRecipes(searchQuery, page)
        }
        // Read before the new cards are added, so it marks where they will be inserted.
        count = recipesAdapter!!.itemCount
        // The result's recipes are cast to ArrayList<Recipe2>, and each one is copied field by
        // field into a card.
        for (recipe : Recipe2 in res.recipes as ArrayList<Recipe2>) {

            // convert each fetched recipe into a card for the adapter
            val aRecipeCard = RecipeCardModel(
                recipe.recipeId,
                recipe.thumbnail,
                recipe.name,
                recipe.rating,
                recipe.countRaters,
                recipe.relativeCost
            )
            current_recipes.add(aRecipeCard)
        }


        // append the new data to the existing dataset
        if (reset != true) {
            // For example, with 20 cards already shown and 10 returned, this notifies an insertion
            // of 10 items starting at position 20.
            end = res.recipes.size
            recipesAdapter!!.notifyItemRangeInserted(count, end)
        } else {
            // a new search replaced every card
            recipesAdapter!!.notifyDataSetChanged()
        }


        // hide the loading wheel now that the data has been collected
        outAnimation = AlphaAnimation(1f, 0f)
        // The progress holder fades out over 200 ms as it is hidden, mirroring the fade-in used
        // when loading started.
        outAnimation.duration = 200
        progressBarHolder.animation = outAnimation
        progressBarHolder.visibility = View.GONE
        // hide the virtual keyboard, it may have been due to the search
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is closed through the root view's window token. The no-results text below
        // reflects only this fetch, so appending an empty page shows it even while earlier cards
        // remain.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        // if the lists are empty display a message saying no recipes were found
        noRecipesFoundText.visibility = if (res.recipes.isEmpty()) { View.VISIBLE} else {View.GONE}
    }


}
