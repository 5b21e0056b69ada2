/*
 * Fetches the tags and writes them straight into recipes.tags.
 */
package app.ui3

import com.selmevan.stephanieskitchen.Recipes

class TagsLoadCoroutine(
    private val recipes: Recipes,
) {
    suspend operator fun invoke() {
        recipes.tags = recipes.tagsApi.getTags();
    }
}
