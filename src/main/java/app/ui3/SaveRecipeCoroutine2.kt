package app.ui3

import app.grocery2.Ingredient
import app.grocery2.Tag
import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.RecipeForm
import kotlin.jvm.internal.Ref

suspend fun updateRecipeCoroutine(resultRef: Ref.BooleanRef, api: RecipeApi,
                                  recipes: RecipeForm, holderId: Int,
                                  rating: Ref.IntRef,
                                  mingredients: ArrayList<Ingredient>,
                                  msteps: ArrayList<Tag>) {

    // The outcome is passed back through resultRef. This throws if recipes.recipeId is null, and
    // null directions HTML is sent as an empty description.
    resultRef.element = api.updateRecipe(
        recipeId      = recipes.recipeId!!,
        name          = recipes.name.text.toString(),
        directions    =  recipes.directions.html ?: "",
        preheatTemperature = holderId,
        relativeCost  = rating.element,
        ingredients   = mingredients,
        tags          = msteps,
        picture       = recipes.imageUrl
    )
}
