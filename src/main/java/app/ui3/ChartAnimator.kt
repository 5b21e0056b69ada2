package app.ui3

import android.widget.ImageView
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.grocery2.AddToSetAction
import app.grocery2.RatingsStore
import app.grocery2.ratingsDataStore
import kotlin.jvm.internal.Ref
import app.recipes.RecipeApi

suspend fun chartAnimator(
    ratingStore: Ref.DoubleRef,
    recipeRepository: RecipeApi,
    ratingToInt: Int,
    recipeToInt: Int,
    settings: RatingsStore,
    utils: RecipeApi,
    rating1: ImageView,
    rating2: ImageView,
    rating3: ImageView,
    rating4: ImageView,
    rating5: ImageView
) {
    // Stored before the check, so a zero or negative result still replaces the old value.
    ratingStore.element = recipeRepository.rateRecipe(ratingToInt, recipeToInt)
    // only a positive result is remembered and shown
    if(ratingStore.element > 0.0) {
        // The recipe is recorded in the ratings store before the stars are redrawn.
        settings.context.ratingsDataStore.edit(AddToSetAction(recipeToInt, null) as suspend (MutablePreferences) -> Unit)
        utils.setRatingStars(
            rating1,
            rating2,
            rating3,
            rating4,
            rating5,
            ratingStore.element
        )
    }
}
