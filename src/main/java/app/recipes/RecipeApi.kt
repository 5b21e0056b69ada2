/*
 * Turns server JSON into app model objects, turns model objects into request bodies, and draws the
 * rating and cost icon rows. Each network method follows the same path: read the first stored auth
 * token, send one request through ApiClient, then use "success" to choose between reading "data"
 * and returning an empty, zero or false value. Fields read inside try/catch fall back to 0, 0.0 or
 * an empty array. Fields read directly throw JSONException when absent. The dialog and spinner
 * helpers hand this instance to their listeners, and loadRatingStars and setupRecipeSpinner call
 * the suspend methods through runBlocking, so the calling thread waits for the server. The
 * companion's buildRecipeMap builds the body for both createRecipe and updateRecipe, so both send
 * the same field layout.
 */
package app.recipes

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import androidx.core.content.ContextCompat
import app.grocery.GrocerySpinnerAdapter
import app.grocery2.AddRecipeToRequest
import app.grocery2.ApiClient
import app.grocery2.CalendarEntry
import app.grocery2.CalendarEntryDelete
import app.grocery2.CalendarEntryPost
import app.grocery2.DeleteGroceryList
import app.grocery2.FullGroceryList
import app.grocery2.FullRecipe
import app.grocery2.GroceryList
import app.grocery2.GroceryListItem
import app.grocery2.Ingredient
import app.grocery2.NewGroceryList
import app.grocery2.RatingData
import app.grocery2.Recipe2
import app.grocery2.RecipeList
import app.grocery2.RatingsStore
import app.grocery2.SessionManager
import app.grocery2.Share
import app.grocery2.Tag
import app.grocery2.TogglePurchased
import app.grocery2.UserTokenStore
import app.ui3.AddToListClickListener
import app.ui3.CallbackBridge
import app.ui3.DeleteGroceryListListener
import app.ui3.DialogCancelListener
import app.ui3.SearchParams
import app.ui3.SpinnerSelectionListener
import app.ui3.StarClickListener
import com.google.gson.Gson
import com.selmevan.stephanieskitchen.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Wraps the recipe, grocery list, sharing, tag and calendar requests. Each call reads the stored
 * auth token first. A null response or "success": false gives an empty or zero result instead of
 * an exception. A missing required field in a successful response still throws JSONException.
 * Callers may pass a number after the context (RecipeApi(context, 6)); it changes nothing.
 */
class RecipeApi @JvmOverloads constructor(context: Context, kind: Int = 0) {
    @JvmField val appContext: Context = context

    /**
     * Fetches one recipe with GET /recipe?id=. On a null response or "success": false it returns a
     * blank FullRecipe with id 0, empty strings, a 0.0 rating and empty tag and ingredient lists.
     */
    suspend fun getRecipe(recipeId: Int): FullRecipe {
        val userTokenStore = UserTokenStore(appContext)
        // The token is the first value the store's flow emits, and runBlocking waits for it on the
        // current thread. A null token falls back to an empty string, which is still sent with the
        // request.
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }

        val result: JSONObject? =
            ApiClient.getRequest("/recipe?id=$recipeId", userToken)

        if (result != null) {
            // getBoolean throws JSONException if "success" is missing or cannot be read as a
            // boolean, so a malformed body raises an exception instead of giving the blank recipe.
            if (result.getBoolean("success")) {
                val data = result.getJSONObject("data")
                val recipe = data.getJSONObject("recipe")
                // A missing tags array becomes empty, but each tag that is present must be an
                // object with "name" or the loop throws. Only tag names are kept; anything else in
                // a tag is dropped.
                val tags = try {
                    recipe.getJSONArray("tags")
                } catch (e: JSONException) {
                    JSONArray()
                }
                val tagArray = ArrayList<String>()
                for (i in 0 until tags.length()) {
                    val tag = tags.getJSONObject(i)
                    val tagName = tag.getString("name")
                    tagArray.add(tagName)
                }
                // A missing ingredients array likewise becomes empty, but every entry needs
                // ingredient_id, ingredient and amount. amount stays a string, so text such as "1
                // 1/2 cups" passes through unchanged.
                val ingredients = try {
                    recipe.getJSONArray("ingredients")
                } catch (e: JSONException) {
                    JSONArray()
                }
                val ingredientArray = ArrayList<Ingredient>()
                for (i in 0 until ingredients.length()) {
                    val ingredient = ingredients.getJSONObject(i)
                    val ingredientId = ingredient.getInt("ingredient_id")
                    val ingredientName = ingredient.getString("ingredient")
                    val amount = ingredient.getString("amount")
                    ingredientArray.add(Ingredient(ingredientId, ingredientName, amount))
                }
                // preheat_temperature, rating and relative_cost fall back to 0 or 0.0 when absent
                // or unreadable. A 0.0 rating later draws five gray stars in setRatingStars, and a
                // 0 cost draws four gray dollars in setCostIcons.
                val preheatTemp = try {
                    recipe.getInt("preheat_temperature")
                } catch (e: JSONException) {
                    0
                }
                var rating = try {
                    recipe.getDouble("rating")
                } catch (e: JSONException) {
                    0.0
                }
                val relativeCost = try {
                    recipe.getInt("relative_cost")
                } catch (e: JSONException) {
                    0
                }
                // recipe_id, name, directions, date_inserted, picture, thumbnail, user_id, user
                // and count_raters are required, and a missing one throws out of this method
                // instead of giving the blank recipe. The arguments are positional, so their order
                // must match FullRecipe's constructor.
                val fullRecipe = FullRecipe(
                    recipe.getInt("recipe_id"),
                    recipe.getString("name"),
                    recipe.getString("directions"),
                    preheatTemp,
                    recipe.getString("date_inserted"),
                    recipe.getString("picture"),
                    recipe.getString("thumbnail"),
                    recipe.getInt("user_id"),
                    recipe.getString("user"),
                    rating,
                    recipe.getInt("count_raters"),
                    relativeCost,
                    tagArray,
                    ingredientArray
                )
                return fullRecipe
            } else {
                // The same blank recipe is built here and in the null-response branch below, so a
                // change to one has to be copied to the other.
                val fullRecipe = FullRecipe(
                    0,
                    "",
                    "",
                    0,
                    "",
                    "",
                    "",
                    0,
                    "",
                    0.0,
                    0,
                    0,
                    ArrayList<String>(),
                    ArrayList<Ingredient>()
                )
                return fullRecipe
            }
        } else {
            val fullRecipe = FullRecipe(
                0,
                "",
                "",
                0,
                "",
                "",
                "",
                0,
                "",
                0.0,
                0,
                0,
                ArrayList<String>(),
                ArrayList<Ingredient>()
            )
            return fullRecipe
        }
    }

    /**
     * Lists one page of recipes that match the filters. A null searchParams sends only the page
     * number, and a null page sends page 1.
     */
    suspend fun searchRecipes(searchParams: SearchParams?, page: Int?): RecipeList {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        // A Uri.Builder with no scheme or authority builds only the query part, such as
        // "?search=soup&page=2", and that text is appended to "/recipes". appendQueryParameter
        // percent-encodes each value.
        val builder = Uri.Builder()
        searchParams?.let {
            // Empty strings and a rating of 0 add no parameter. For search "soup", rating 4,
            // relativeCost [1, 2], no tags, sort "" and page 2, the path becomes
            // /recipes?search=soup&rating=4&relative_cost=1&relative_cost=2&page=2.
            if (!searchParams.search.equals("")) {
                builder.appendQueryParameter("search", searchParams.search)
            }
            if (!searchParams.searchType.equals("")) {
                builder.appendQueryParameter("search_type", searchParams.searchType)
            }
            if (searchParams.rating != 0) {
                builder.appendQueryParameter("rating", searchParams.rating.toString())
            }
            // Filters with several values repeat the same key once per value, in list order,
            // instead of joining the values into one parameter.
            if (searchParams.relativeCost.isNotEmpty()) {
                for (r in searchParams.relativeCost) {
                    builder.appendQueryParameter("relative_cost", r.toString())
                }
            }
            if (searchParams.tagId.isNotEmpty()) {
                for (t in searchParams.tagId) {
                    builder.appendQueryParameter("tag_id", t.toString())
                }
            }
            if (!searchParams.sort.equals("")) {
                builder.appendQueryParameter("sort", searchParams.sort)
            }
        }
        // Only null falls back to "1". A page of 0 or a negative page is sent as given.
        val pg = page?.toString() ?: "1"
        builder.appendQueryParameter("page", pg)
        val result: JSONObject? =
            ApiClient.getRequest("/recipes" + builder.build(), userToken)

        if (result != null) {
            if (result.getBoolean("success")) {
                val data = result.getJSONObject("data")
                val recipes = data.getJSONObject("recipes")
                // count is taken as the server reports it and passed on separately from the parsed
                // entries, so it need not equal their number. It also sets the ArrayList's initial
                // capacity, and a negative count there throws IllegalArgumentException.
                val count = recipes.getInt("count")
                val recipesArray = try {
                    recipes.getJSONArray("recipes")
                } catch (e: JSONException) {
                    JSONArray()
                }
                val outputArray = ArrayList<Recipe2>(count)
                for (i in 0 until recipesArray.length()) {
                    val recipe = recipesArray.getJSONObject(i)
                    // rating and relative_cost are optional in each entry and fall back to 0.
                    // recipe_id, name, date_inserted, thumbnail and count_raters are required, and
                    // a missing one throws JSONException.
                    val rating = try {
                        recipe.getDouble("rating")
                    } catch (e: JSONException) {
                        0.0
                    }
                    val relativeCost = try {
                        recipe.getInt("relative_cost")
                    } catch (e: JSONException) {
                        0
                    }
                    outputArray.add(
                        Recipe2(
                            recipe.getInt("recipe_id"),
                            recipe.getString("name"),
                            recipe.getString("date_inserted"),
                            recipe.getString("thumbnail"),
                            rating,
                            recipe.getInt("count_raters"),
                            relativeCost
                        )
                    )
                }
                return RecipeList(outputArray, count)
            } else {
                // A failed response and a null response give the same result: an empty list with
                // count 0.
                return RecipeList(ArrayList<Recipe2>(), 0)
            }
        } else {
            return RecipeList(ArrayList<Recipe2>(), 0)
        }
    }

    /**
     * Resets all four dollar icons to gray first, so a reused view loses its earlier state, then
     * turns the icons up to costValue green. Cost 2 gives green, green, gray, gray. Zero or a
     * negative value leaves all four gray, and the fourth icon turns green only when costValue is
     * exactly 4.
     */
    fun setCostIcons(
        cost1: ImageView,
        cost2: ImageView,
        cost3: ImageView,
        cost4: ImageView,
        costValue: Int
    ) {
        val context = appContext
        cost1.setImageResource(R.drawable.dollar)
        cost1.setColorFilter(ContextCompat.getColor(context, R.color.gray))
        cost2.setImageResource(R.drawable.dollar)
        cost2.setColorFilter(ContextCompat.getColor(context, R.color.gray))
        cost3.setImageResource(R.drawable.dollar)
        cost3.setColorFilter(ContextCompat.getColor(context, R.color.gray))
        cost4.setImageResource(R.drawable.dollar)
        cost4.setColorFilter(ContextCompat.getColor(context, R.color.gray))
        if (costValue >= 1) {
            cost1.setColorFilter(ContextCompat.getColor(context, R.color.green))
        }
        if (costValue >= 2) {
            cost2.setColorFilter(ContextCompat.getColor(context, R.color.green))
        }
        if (costValue >= 3) {
            cost3.setColorFilter(ContextCompat.getColor(context, R.color.green))
        }
        if (costValue == 4) {
            cost4.setColorFilter(ContextCompat.getColor(context, R.color.green))
        }
    }

    /**
     * Every star is first reset to a gray full star. The branch for the rating's whole part then
     * colors that many full stars yellow and, if there is any fractional part, turns the next star
     * into a yellow half star. 2.5 and 2.1 both give two full stars and a half third, 2.0 gives
     * exactly two, 0.3 gives one half star, and 0 or less leaves all five gray.
     */
    fun setRatingStars(
        stars1: ImageView,
        stars2: ImageView,
        stars3: ImageView,
        stars4: ImageView,
        stars5: ImageView,
        ratingValue: Double
    ) {
        val context = appContext
        stars1.setImageResource(R.drawable.star)
        stars1.setColorFilter(ContextCompat.getColor(context, R.color.gray))
        stars2.setImageResource(R.drawable.star)
        stars2.setColorFilter(ContextCompat.getColor(context, R.color.gray))
        stars3.setImageResource(R.drawable.star)
        stars3.setColorFilter(ContextCompat.getColor(context, R.color.gray))
        stars4.setImageResource(R.drawable.star)
        stars4.setColorFilter(ContextCompat.getColor(context, R.color.gray))
        stars5.setImageResource(R.drawable.star)
        stars5.setColorFilter(ContextCompat.getColor(context, R.color.gray))
        if (ratingValue > 0) {
            // Below 1 the first star itself becomes the half star. From 1 upward the first star
            // keeps the full image and is only recolored.
            if (ratingValue < 1) {
                stars1.setImageResource(R.drawable.star_half)
                stars1.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
            } else if (ratingValue < 2) {
                stars1.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                // The strict comparison skips the half star at whole numbers, so 1.0 shows one
                // full star and no half.
                if (ratingValue > 1) {
                    stars2.setImageResource(R.drawable.star_half)
                    stars2.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                }

            } else if (ratingValue < 3) {
                stars1.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                stars2.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                if (ratingValue > 2) {
                    stars3.setImageResource(R.drawable.star_half)
                    stars3.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                }

            } else if (ratingValue < 4) {
                stars1.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                stars2.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                stars3.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                if (ratingValue > 3) {
                    stars4.setImageResource(R.drawable.star_half)
                    stars4.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                }

            } else if (ratingValue < 5) {
                stars1.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                stars2.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                stars3.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                stars4.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                if (ratingValue > 4) {
                    stars5.setImageResource(R.drawable.star_half)
                    stars5.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                }

            } else {
                // 5.0 and every value above it land here, so a value over 5 still draws exactly
                // five full stars.
                stars1.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                stars2.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                stars3.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                stars4.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
                stars5.setColorFilter(ContextCompat.getColor(context, R.color.yellow))
            }
        }
    }

    /**
     * Attaches a separate StarClickListener to each star. Each listener gets this instance, all
     * five views in the same order, the id, and a zero-based position from 0 for the first star to
     * 4 for the fifth.
     */
    fun setStarClickListeners(
        stars1: ImageView,
        stars2: ImageView,
        stars3: ImageView,
        stars4: ImageView,
        stars5: ImageView,
        id: Int
    ) {
        stars1.setOnClickListener(
            StarClickListener(
                this,
                stars1,
                stars2,
                stars3,
                stars4,
                stars5,
                id,
                0
            )
        )
        stars2.setOnClickListener(
            StarClickListener(
                this,
                stars1,
                stars2,
                stars3,
                stars4,
                stars5,
                id,
                1
            )
        )
        stars3.setOnClickListener(
            StarClickListener(
                this,
                stars1,
                stars2,
                stars3,
                stars4,
                stars5,
                id,
                2
            )
        )
        stars4.setOnClickListener(
            StarClickListener(
                this,
                stars1,
                stars2,
                stars3,
                stars4,
                stars5,
                id,
                3
            )
        )
        stars5.setOnClickListener(
            StarClickListener(
                this,
                stars1,
                stars2,
                stars3,
                stars4,
                stars5,
                id,
                4
            )
        )
    }

    /**
     * Sends a rating with PUT /rating, using a body that Gson builds from RatingData. Returns
     * data.rating from the reply, or 0.0 on a null response or "success": false. A successful
     * reply without data.rating throws JSONException.
     */
    suspend fun rateRecipe(rating: Int, recipeId: Int): Double {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        var newRating = 0.0
        val ratingData = RatingData(rating, recipeId)
        val data: String = Gson().toJson(ratingData)
        val result: JSONObject? =
            ApiClient.putRequest("/rating", data, userToken)
        if (result != null) {
            if (result.getBoolean("success")) {
                val data = result.getJSONObject("data")
                newRating = data.getDouble("rating")
            }
        }
        return newRating
    }

    /**
     * The ratings store holds the ids of recipes already rated, as strings. An id found there
     * makes this method return without sending a request or redrawing.
     */
    fun loadRatingStars(
        star1View: ImageView,
        star2View: ImageView,
        star3View: ImageView,
        star4View: ImageView,
        star5View: ImageView,
        rating: Int,
        recipeId: Int
    ) {
        val context = appContext
        val ratingsStore = RatingsStore(context)
        // runBlocking holds the thread until the stored set of rated ids is loaded, so the check
        // below sees the saved state.
        val previouslyRatedRecipes = runBlocking {
            ratingsStore.loadPreferences()
        }
        // A recipe can only be rated once
        if (!previouslyRatedRecipes.contains(recipeId.toString())) {
            // A second RecipeApi built on the same context makes the network call; it uses the
            // same stored token as this instance.
            val recipeApi = RecipeApi(context)
            var newRating = 0.0
            // The steps run in this order: send the rating, record the id as rated, then redraw
            // the stars with the rating the server returned. The calling thread waits for all
            // three. A failed rating (0.0) is neither recorded nor drawn, so it can be sent again.
            runBlocking {
                newRating = recipeApi.rateRecipe(rating, recipeId)
                if (newRating <= 0.0) return@runBlocking
                ratingsStore.savePreferences(recipeId.toString())
                // The stars show the value the server returned, not the star that was clicked. A
                // reply of 3.5 draws three full stars and a half fourth.
                setRatingStars(
                    star1View,
                    star2View,
                    star3View,
                    star4View,
                    star5View,
                    newRating
                )
            }
        }
    }

    /**
     * Lists the user's grocery lists from GET /grocery-lists. Each entry must carry id, name,
     * date_inserted, shared_by, purchased_count and item_count, or JSONException is thrown. A
     * missing array, a failed response and a null response all give an empty list, so an empty
     * result does not tell a failure apart from having no lists.
     */
    suspend fun getGroceryLists(): ArrayList<GroceryList> {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        val result: JSONObject? =
            ApiClient.getRequest("/grocery-lists", userToken)
        if (result != null) {
            if (result.getBoolean("success")) {
                val data = result.getJSONObject("data")
                val groceryLists = try {
                    data.getJSONArray("groceryLists")
                } catch (e: JSONException) {
                    JSONArray()
                }
                val groceryListArray = ArrayList<GroceryList>()
                for (i in 0 until groceryLists.length()) {
                    val groceryList = groceryLists.getJSONObject(i)
                    groceryListArray.add(
                        GroceryList(
                            groceryList.getInt("id"),
                            groceryList.getString("name"),
                            groceryList.getString("date_inserted"),
                            groceryList.getString("shared_by"),
                            groceryList.getInt("purchased_count"),
                            groceryList.getInt("item_count")
                        )
                    )
                }
                return groceryListArray
            } else {
                return ArrayList<GroceryList>()
            }
        } else {
            return ArrayList<GroceryList>()
        }
    }

    /**
     * Shows a dialog with a single-line text field for a new list name. Save passes the field,
     * this instance, the optional refresh callback and the recipe id to AddToListClickListener,
     * and this method only collects the text. appContext must be a context that can show windows,
     * such as an Activity, and show() must run on the main thread.
     */
    fun showNewListDialog(recipeId: Int, refreshCallback: (() -> Unit)?) {
        val context = appContext
        val newListDialog = AlertDialog.Builder(context)
        newListDialog.setTitle(context.getString(R.string.new_grocery_list))

        val newListInput = EditText(context)
        newListInput.inputType = InputType.TYPE_CLASS_TEXT
        newListDialog.setView(newListInput)

        newListDialog.setPositiveButton(
            context.getString(R.string.save),
            AddToListClickListener(newListInput, this, refreshCallback, recipeId)
        )
        newListDialog.setNegativeButton(
            context.getString(R.string.cancel),
            DialogCancelListener(1)
        )
        newListDialog.show()
    }

    /**
     * Adds a recipe to a grocery list with PUT /add-recipe-to, using a body built from
     * AddRecipeToRequest. Returns the reply's "success" value, or false on a null response.
     */
    suspend fun addRecipeToList(recipeId: Int, groceryListId: Int): Boolean {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        var success = false
        val recipeToRequestData = AddRecipeToRequest(recipeId, groceryListId)
        val data: String = Gson().toJson(recipeToRequestData)
        val result: JSONObject? =
            ApiClient.putRequest("/add-recipe-to", data, userToken)
        if (result != null) {
            success = result.getBoolean("success")
        }
        return success
    }

    /**
     * Creates a named list with POST /grocery-list and returns data.groceryList.id, or 0 on a null
     * response or failure. The name is sent exactly as given, including an empty name.
     */
    suspend fun createGroceryList(name: String): Int {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        var newGroceryListId = 0
        val newGroceryList = NewGroceryList(name)
        val data: String = Gson().toJson(newGroceryList)
        val result: JSONObject? =
            ApiClient.postRequest("/grocery-list", data, userToken)
        if (result != null) {
            if (result.getBoolean("success")) {
                newGroceryListId = result
                    .getJSONObject("data").getJSONObject("groceryList").getInt("id")
            }
        }
        return newGroceryListId
    }

    /**
     * The grocery lists are fetched with runBlocking before the login check, so the request is
     * made and the thread waits even when the spinner ends up hidden.
     */
    fun setupRecipeSpinner(
        recipeSpinner: Spinner,
        recipeId: Int,
        refreshCallback: (() -> Unit)?
    ) {
        val context = appContext
        val sessionManager = SessionManager(context)
        val isLoggedIn = sessionManager.isLoggedIn(true)
        val recipeApi = RecipeApi(context)
        val groceryLists = runBlocking {
            recipeApi.getGroceryLists()
        }
        if (!isLoggedIn) {
            recipeSpinner.visibility = View.GONE
        } else {
            // Position 0 holds the add-to hint, position 1 the new-list entry, and list names
            // start at 2, so spinner position p corresponds to groceryLists[p - 2]. With lists
            // "Week" and "Party" the items are the add-to hint, the new-list entry, "Week" and
            // "Party".
            val spinnerArray = ArrayList<String>(groceryLists.count())
            for (item in groceryLists) {
                spinnerArray.add(item.name)
            }
            val spinnerList = spinnerArray.toMutableList()
            val addToHint = context.getString(R.string.add_recipe_to)
            spinnerList.add(0, addToHint)
            val newListHint = context.getString(R.string.new_list)
            spinnerList.add(1, newListHint)
            val adapter = GrocerySpinnerAdapter(spinnerList, context)
            recipeSpinner.adapter = adapter
            // The listener receives the same groceryLists the names were taken from, which keeps
            // spinner positions and list objects aligned. Changing the names without also giving
            // the listener the matching lists would break that pairing.
            val spinnerListener = SpinnerSelectionListener(
                this,
                groceryLists,
                refreshCallback,
                recipeId,
                recipeSpinner
            )
            recipeSpinner.onItemSelectedListener = spinnerListener
        }
    }

    /**
     * Lists users from GET /sharing as Share objects built from user_id, name and complete. Each
     * entry needs all three fields or JSONException is thrown. A missing users array or a failed
     * response gives an empty list.
     */
    suspend fun getSharingUsers(): ArrayList<Share> {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        val result: JSONObject? =
            ApiClient.getRequest("/sharing", userToken)
        if (result != null) {
            if (result.getBoolean("success")) {
                val data = result.getJSONObject("data")
                val users = try {
                    data.getJSONArray("users")
                } catch (e: JSONException) {
                    JSONArray()
                }
                val userArray = ArrayList<Share>()
                for (i in 0 until users.length()) {
                    val user = users.getJSONObject(i)
                    userArray.add(
                        Share(
                            user.getInt("user_id"),
                            user.getString("name"),
                            user.getBoolean("complete"),
                        )
                    )
                }
                return userArray
            } else {
                return ArrayList<Share>()
            }
        } else {
            return ArrayList<Share>()
        }
    }

    /**
     * Deletes a grocery list by id with DELETE /grocery-list, using a body built from
     * DeleteGroceryList. Returns "success", or false on a null response.
     */
    suspend fun deleteGroceryList(id: Int): Boolean {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        var success = false
        val deleteRequest = DeleteGroceryList(id)
        val data: String = Gson().toJson(deleteRequest)
        val result: JSONObject? =
            ApiClient.deleteRequest("/grocery-list", data, userToken)
        if (result != null) {
            success = result.getBoolean("success")
        }
        return success
    }

    /**
     * Asks for confirmation before a delete. The title joins the you_sure_delete string, a space,
     * the list's name and a question mark, so a list named "Party" ends in " Party?". The Delete
     * button passes this instance, the list and the bridge to DeleteGroceryListListener, and this
     * method sends no request itself.
     */
    fun showDeleteItemDialog(groceryList: GroceryList, callbackBridge: CallbackBridge) {
        val context = appContext
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle(
            context.getString(R.string.you_sure_delete) + " " + groceryList.name + "?"
        )

        alertDialog.setPositiveButton(
            context.getString(R.string.delete),
            DeleteGroceryListListener(this, groceryList, callbackBridge)
        )

        alertDialog.setNegativeButton(
            context.getString(R.string.cancel),
            DialogCancelListener(2)
        )
        alertDialog.show()
    }

    /**
     * Lists all tags from GET /tags. Each tag needs id and name, and Tag takes the name first and
     * the id second.
     */
    suspend fun getTags(): ArrayList<Tag> {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        val result: JSONObject? =
            ApiClient.getRequest("/tags", userToken)
        if (result != null) {
            if (result.getBoolean("success")) {
                val data = result.getJSONObject("data")
                // The tags array is required here: if a successful reply lacks it, JSONException
                // is thrown instead of an empty list being returned.
                val tags = data.getJSONArray("tags")
                val tagArray = ArrayList<Tag>()
                for (i in 0 until tags.length()) {
                    val tag = tags.getJSONObject(i)
                    val tagId = tag.getInt("id")
                    tagArray.add(Tag(tag.getString("name"), tagId))
                }
                return tagArray
            } else {
                return ArrayList<Tag>()
            }
        } else {
            return ArrayList<Tag>()
        }
    }

    /**
     * Loads one grocery list and its items from GET /grocery-list?id=. On failure it returns a
     * blank list with id 0, empty strings, no items and zero counts.
     */
    suspend fun getGroceryList(id: Int): FullGroceryList {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        val result: JSONObject? =
            ApiClient.getRequest("/grocery-list?id=$id", userToken)
        if (result != null) {
            if (result.getBoolean("success")) {
                val groceryList = result.getJSONObject("data")
                    .getJSONObject("groceryList")
                val items = try {
                    groceryList.getJSONArray("items")
                } catch (e: JSONException) {
                    JSONArray()
                }
                val itemArray = ArrayList<GroceryListItem>()
                for (i in 0 until items.length()) {
                    val item = items.getJSONObject(i)
                    // recipe_id is optional per item and falls back to 0, but recipe_name is
                    // required, so an item needs a recipe_name key even without a recipe id. id,
                    // amount, item, purchased and order are required as well.
                    val recipeId = try {
                        item.getInt("recipe_id")
                    } catch (e: JSONException) {
                        0
                    }
                    itemArray.add(
                        GroceryListItem(
                            item.getInt("id"),
                            item.getString("amount"),
                            item.getString("item"),
                            recipeId,
                            item.getString("recipe_name"),
                            item.getBoolean("purchased"),
                            item.getInt("order")
                        )
                    )
                }
                // Items keep the order of the server's array. The order field is stored on each
                // item but is not used to sort them here.
                return FullGroceryList(
                    groceryList.getInt("id"),
                    groceryList.getString("name"),
                    groceryList.getString("date_inserted"),
                    groceryList.getString("shared_by"),
                    itemArray,
                    groceryList.getInt("purchased_count"),
                    groceryList.getInt("item_count")
                )
            } else {
                return FullGroceryList(
                    0,
                    "",
                    "",
                    "",
                    ArrayList<GroceryListItem>(),
                    0,
                    0
                )
            }
        } else {
            return FullGroceryList(
                0,
                "",
                "",
                "",
                ArrayList<GroceryListItem>(),
                0,
                0
            )
        }
    }

    /**
     * Flips an item's purchased flag with PUT /toggle-purchased and returns data.purchased from
     * the reply. false is returned both when the item is now unpurchased and when the request
     * failed or returned null, so the result alone cannot tell those cases apart.
     */
    suspend fun toggleItemPurchased(groceryListItemId: Int): Boolean {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        var purchased = false
        val togglePurchased = TogglePurchased(groceryListItemId)
        val data: String = Gson().toJson(togglePurchased)
        val result: JSONObject? =
            ApiClient.putRequest("/toggle-purchased", data, userToken)
        if (result != null) {
            if (result.getBoolean("success")) {
                val data = result.getJSONObject("data")
                purchased = data.getBoolean("purchased")
            }
        }
        return purchased
    }

    /**
     * Sends the whole FullGroceryList, items included, as the PUT /grocery-list body, with JSON
     * keys that Gson derives from the object's fields. Returns "success", or false on a null
     * response.
     */
    suspend fun updateGroceryList(groceryList: FullGroceryList): Boolean {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        var updated = false
        val data: String = Gson().toJson(groceryList)
        val result: JSONObject? =
            ApiClient.putRequest("/grocery-list", data, userToken)
        if (result != null) {
            updated = result.getBoolean("success")
        }
        return updated
    }

    /**
     * The dates go into the query through a string template with no encoding, and a null argument
     * is written as the text null.
     */
    suspend fun getCalendarEntries(startDate: String?, endDate: String?): ArrayList<CalendarEntry> {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        val result: JSONObject? =
            ApiClient.getRequest("/calendar?start=$startDate&end=$endDate", userToken)
        // The result list is created before the request and returned as it is, so a failure and a
        // null response both give an empty list.
        val calendarEntries = ArrayList<CalendarEntry>()
        if (result != null) {
            if (result.getBoolean("success")) {
                val data = result.getJSONObject("data")
                val calendarEntryArray = try {
                    data.getJSONArray("calendar_entries")
                } catch (e: JSONException) {
                    JSONArray()
                }
                for (i in 0 until calendarEntryArray.length()) {
                    val calendarEntry = calendarEntryArray.getJSONObject(i)
                    // recipe_id is optional and falls back to 0. id, date, recipe and entry are
                    // required, and the date must match yyyy-MM-dd exactly or LocalDate.parse
                    // throws DateTimeParseException, which is not caught here.
                    val recipeId = try {
                        calendarEntry.getInt("recipe_id")
                    } catch (e: JSONException) {
                        0
                    }
                    calendarEntries.add(
                        CalendarEntry(
                            calendarEntry.getInt("id"),
                            LocalDate.parse(
                                calendarEntry.getString("date"),
                                DateTimeFormatter.ofPattern("yyyy-MM-dd")
                            ),
                            recipeId,
                            calendarEntry.getString("recipe"),
                            calendarEntry.getString("entry")
                        )
                    )
                }
            }
        }
        return calendarEntries
    }

    /**
     * Posts a new calendar entry with POST /calendar and returns data.entry_id, or 0 on a null
     * response or failure.
     */
    suspend fun addCalendarEntry(calendarEntry: CalendarEntry): Int {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        var newCalendarEntryId = 0
        // LocalDate.toString() gives ISO yyyy-MM-dd, the same form getCalendarEntries parses. A
        // recipeId of 0 becomes null, and with Gson's default settings null fields are left out of
        // the JSON, so an entry without a recipe carries no recipe id key at all.
        val calendarEntryPost = CalendarEntryPost(
            calendarEntry.date.toString(),
            if (calendarEntry.recipeId == 0) null else calendarEntry.recipeId,
            calendarEntry.recipe,
            calendarEntry.entry
        )
        val data: String = Gson().toJson(calendarEntryPost)
        val result: JSONObject? =
            ApiClient.postRequest("/calendar", data, userToken)
        if (result != null) {
            if (result.getBoolean("success")) {
                newCalendarEntryId = result
                    .getJSONObject("data").getInt("entry_id")
            }
        }
        return newCalendarEntryId
    }

    /**
     * Deletes a calendar entry with DELETE /calendar. The result is true only when "success" is
     * true and data.deleted is also true. A successful reply without data.deleted throws
     * JSONException.
     */
    suspend fun deleteCalendarEntry(id: Int): Boolean {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        var success = false
        val deleteRequest = CalendarEntryDelete(id)
        val data: String = Gson().toJson(deleteRequest)
        val result: JSONObject? =
            ApiClient.deleteRequest("/calendar", data, userToken)
        if (result != null) {
            if (result.getBoolean("success")) {
                success = result.getJSONObject("data")
                    .getBoolean("deleted")
            }
        }
        return success
    }

    /**
     * Creates a recipe with POST /recipe from the fields buildRecipeMap keeps, and returns
     * data.recipe.recipe_id, or 0 on a null response or failure. A field left null, empty or 0 is
     * not sent at all.
     */
    suspend fun createRecipe(
        name: String?,
        directions: String?,
        preheatTemperature: Int?,
        relativeCost: Int?,
        ingredients: ArrayList<Ingredient>?,
        tags: ArrayList<Tag>?,
        picture: String?,
    ): Int {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        var recipeId = 0
        val data: String = Gson().toJson(
            buildRecipeMap(
                name,
                directions,
                preheatTemperature,
                relativeCost,
                ingredients,
                tags,
                picture
            )
        )
        val result: JSONObject? =
            ApiClient.postRequest("/recipe", data, userToken)
        if (result != null) {
            if (result.getBoolean("success")) {
                recipeId = result.getJSONObject("data")
                    .getJSONObject("recipe").getInt("recipe_id")
            }
        }
        return recipeId
    }

    /**
     * Updates a recipe with PUT /recipe. The body holds only the non-blank, non-zero fields plus
     * recipe_id, so a null argument leaves that key out instead of sending an empty value. Returns
     * "success", or false on a null response.
     */
    suspend fun updateRecipe(
        recipeId: Int,
        name: String?,
        directions: String?,
        preheatTemperature: Int?,
        relativeCost: Int?,
        ingredients: ArrayList<Ingredient>?,
        tags: ArrayList<Tag>?,
        picture: String?,
    ): Boolean {
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        var success = false
        val recipeData = buildRecipeMap(
            name,
            directions,
            preheatTemperature,
            relativeCost,
            ingredients,
            tags,
            picture
        )
        // recipe_id is added after buildRecipeMap because that helper has no id parameter; it also
        // builds the body for creation, where no id exists yet.
        recipeData["recipe_id"] = recipeId
        val data = Gson().toJson(recipeData)
        val result: JSONObject? =
            ApiClient.putRequest("/recipe", data, userToken)
        if (result != null) {
            success = result.getBoolean("success")
        }
        return success
    }

    /**
     * The body is {"recipe_id": <id>}.
     */
    suspend fun deleteRecipe(recipeId: Int): Boolean {
        // Returns the reply's "success" value, or false on a null response.
        val userTokenStore = UserTokenStore(appContext)
        val userToken: String = runBlocking {
            userTokenStore.authenticationToken.first() ?: ""
        }
        var success = false
        val recipeData = hashMapOf<String, Any?>(
            "recipe_id" to recipeId
        )
        val data: String = Gson().toJson(recipeData)
        val result: JSONObject? =
            ApiClient.deleteRequest("/recipe", data, userToken)
        if (result != null) {
            success = result.getBoolean("success")
        }
        return success
    }

    companion object {
        /**
         * Builds the recipe body as a map so that absent fields can be left out entirely. Null,
         * empty strings, 0 and empty lists are all skipped, so this body can never carry a preheat
         * temperature or cost of 0. Name "Soup", directions "", preheat 0, cost 2, one ingredient
         * with amount "1 tsp" and ingredient "salt", and null tags give
         * {"name":"Soup","relative_cost":2,"ingredients":[{"amount":"1
         * tsp","ingredient":"salt"}]}.
         */
        fun buildRecipeMap(
            name: String?,
            directions: String?,
            preheatTemperature: Int?,
            relativeCost: Int?,
            ingredients: ArrayList<Ingredient>?,
            tags: ArrayList<Tag>?,
            picture: String?,
        ): HashMap<String, Any?> {
            val recipe = hashMapOf<String, Any?>()
            if (name != null && name != "") {
                recipe["name"] = name
            }
            if (directions != null && directions != "") {
                recipe["directions"] = directions
            }
            if (preheatTemperature != null && preheatTemperature != 0) {
                recipe["preheat_temperature"] = preheatTemperature
            }
            if (relativeCost != null && relativeCost != 0) {
                recipe["relative_cost"] = relativeCost
            }
            // Each ingredient entry carries only amount and ingredient, so any ingredient id on
            // the Ingredient objects is not sent.
            if (ingredients != null && ingredients.size > 0) {
                recipe["ingredients"] = buildList {
                    ingredients.forEach { item ->
                        add(hashMapOf(
                            "amount" to item.amount,
                            "ingredient" to item.ingredient
                        ))
                    }
                }
            }
            // Each tag entry carries only its id under tag_id, and the tag name is not sent.
            if (tags != null && tags.size > 0) {
                recipe["tags"] = buildList {
                    tags.forEach { item ->
                        add(hashMapOf(
                            "tag_id" to item.id
                        ))
                    }
                }
            }
            if (picture != null && picture != "") {
                recipe["picture"] = picture
            }
            // A HashMap has no fixed key order, so the key order in Gson's JSON may vary between
            // calls; only the keys and values are fixed.
            return recipe
        }
    }
}
