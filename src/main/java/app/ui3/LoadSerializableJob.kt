/*
 * Fetches the sharing users through the given API and stores them in holder.
 */
package app.ui3

import app.recipes.RecipeApi
import kotlin.jvm.internal.Ref

suspend inline fun loadSharingUsersJob(holder: Ref.ObjectRef<Any?>, api: RecipeApi) {
    holder.element = api.getSharingUsers()
}
