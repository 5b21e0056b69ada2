/*
 * Sends a recipe rating to the API and, when the returned value is positive, records the recipe id
 * in the ratings DataStore and draws that value as stars across the five image views.
 */
package app.ui3

import android.widget.ImageView
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.grocery2.AddToSetAction
import app.grocery2.RatingsStore
import app.grocery2.ratingsDataStore
import kotlin.jvm.internal.Ref
import app.recipes.RecipeApi

suspend fun rateRecipeJob(
    ratingResult: Ref.DoubleRef,
    recipeRepository: RecipeApi,
    rating: Int,
    recipeId: Int,
    ratingsStore: RatingsStore,
    utils: RecipeApi,
    rating1: ImageView,
    rating2: ImageView,
    rating3: ImageView,
    rating4: ImageView,
    rating5: ImageView
) {
    ratingResult.element = recipeRepository.rateRecipe(rating, recipeId)
    // only a positive result is remembered and shown
    if(ratingResult.element > 0.0) {
        // The cast lets AddToSetAction be passed as the suspend transform that edit expects.
        ratingsStore.context.ratingsDataStore.edit(AddToSetAction(recipeId, null) as suspend (MutablePreferences) -> Unit)
        // Stars show the value the API returned, not the requested rating.
        utils.setRatingStars(
            rating1,
            rating2,
            rating3,
            rating4,
            rating5,
            ratingResult.element
        )
    }
}
