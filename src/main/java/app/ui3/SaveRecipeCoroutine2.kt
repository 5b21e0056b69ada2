package app.ui3

import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.RecipeForm
import kotlin.jvm.internal.Ref

suspend fun updateRecipeCoroutine(resultRef: Ref.BooleanRef, api: RecipeApi,
                                  recipes: RecipeForm, holderId: Int,
                                  rating: Ref.IntRef,
                                  mingredients: ArrayList<String>,
                                  msteps: ArrayList<String>) {

    // The outcome is passed back through resultRef. This throws if recipes.recipeId is null, and
    // null directions HTML is sent as an empty description.
    resultRef.element = api.updateRecipe(
        recipeId      = recipes.recipeId!!,
        name          = recipes.name.text.toString(),
        description   =  recipes.directions.html ?: "",
        grocerylistId = holderId,
        rating        = rating.element,
        ingredients   = mingredients,
        steps         = msteps,
        imageUrl      = recipes.imageUrl
    )
}
