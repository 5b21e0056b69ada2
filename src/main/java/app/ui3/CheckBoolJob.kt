package app.ui3

import app.recipes.RecipeApi
import kotlin.jvm.internal.Ref

/**
 * source.element is read when this call runs, not when the holder was created.
 */
suspend inline fun checkBoolJob(holder: Ref.BooleanRef, api: RecipeApi, code: Int, source: Ref.IntRef) {
    holder.element = api.addRecipeToList(code, source.element)
}
