package app.ui3

import android.widget.ImageView
import app.grocery2.AddToSetAction
import app.grocery2.RatingsStore
import app.holders.ChartState
import app.recipes.RecipeApi

suspend fun ChartAnimator.invoke(
    ratingStore: ChartState,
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
    ratingStore.value = recipeRepository.rateRecipe(ratingToInt, recipeToInt)
    // only a positive result is remembered and shown
    if(ratingStore.value > 0.0) {
        // The recipe is recorded in the ratings store before the stars are redrawn.
        settings.context.ratingsDataStore.edit { prefs -> AddToSetAction(recipeToInt)(prefs) }
        utils.setRatingStars(
            rating1,
            rating2,
            rating3,
            rating4,
            rating5,
            ratingStore.value
        )
    }
}
