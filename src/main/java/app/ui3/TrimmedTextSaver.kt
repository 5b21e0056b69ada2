/*
 * Creates a grocery list named with the input's trimmed text and stores the returned Int in
 * holder.
 */
package app.ui3

import android.widget.EditText
import app.recipes.RecipeApi
import kotlin.jvm.internal.Ref

suspend inline fun trimmedTextSaver(holder: Ref.IntRef, api: RecipeApi, input: EditText) {
    holder.element = api.createGroceryList(input.text.toString().trim())
}
