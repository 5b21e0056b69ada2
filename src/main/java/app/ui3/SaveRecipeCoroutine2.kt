package app.ui3

import app.grocery2.Ingredient
import app.grocery2.Tag
import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.RecipeForm
import kotlin.jvm.internal.Ref

suspend fun updateRecipeCoroutine(resultRef: Ref.BooleanRef, api: RecipeApi,
                                  form: RecipeForm, preheatTemperature: Int,
                                  relativeCost: Ref.IntRef,
                                  ingredients: ArrayList<Ingredient>,
                                  tags: ArrayList<Tag>) {

    // The outcome is passed back through resultRef. This throws if form.recipeId is null, and
    // null directions HTML is sent as an empty description.
    resultRef.element = api.updateRecipe(
        recipeId      = form.recipeId!!,
        name          = form.name.text.toString(),
        directions    =  form.directions.html ?: "",
        preheatTemperature = preheatTemperature,
        relativeCost  = relativeCost.element,
        ingredients   = ingredients,
        tags          = tags,
        picture       = form.imageUrl
    )
}
