/*
 * Creates a grocery list named by the trimmed input text and passes the API's Int result back
 * through resultHolder.
 */
package app.ui3

import android.widget.EditText
import app.recipes.RecipeApi
import kotlin.jvm.internal.Ref

suspend fun createGroceryListJob(resultHolder: Ref.IntRef, api: RecipeApi,
                               newListInput: EditText) {
    resultHolder.element = api.createGroceryList(newListInput.text.toString().trim())
}
