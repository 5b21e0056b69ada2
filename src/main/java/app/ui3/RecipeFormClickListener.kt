/*
 * Handles taps on the recipe form. Formatting actions go straight to the directions editor. The
 * save action checks the name, gathers ingredients, cost, tags and preheat temperature from the
 * form's widgets, then creates or updates the recipe through RecipeApi, depending on whether
 * form.recipeId is null. Each API call runs inside runBlocking, so the click thread waits for it.
 * On success the navigation host opens the recipe screen, and on failure a long toast is shown.
 */
package app.ui3

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.grocery2.Ingredient
import app.grocery2.Tag
import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.R
import com.selmevan.stephanieskitchen.RecipeForm
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

// Shared click listener for the recipe form's buttons: 0 saves, 1 picks an image,
// 2 adds an ingredient row, the rest format the directions editor.
class RecipeFormClickListener(val form: RecipeForm, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Codes not matched below, including any above 13 or below 0, fall through to the else
        // branch, which outdents the directions.
        when (action) {
            3 -> form.directions.setBold()
            6 -> form.directions.setItalic()
            7 -> form.directions.setStrikeThrough()
            8 -> form.directions.setUnderline()
            4 -> form.directions.setBullets()
            5 -> form.directions.setNumbers()
            9 -> form.directions.setHeading(1)
            10 -> form.directions.setHeading(2)
            11 -> form.directions.setHeading(3)
            12 -> form.directions.setHeading(4)
            13 -> form.directions.setIndent()
            2 -> form.addEmptyIngredientRow()
            1 -> form.photoPicker.launch("image/*")
            0 -> {
                // Only an exactly empty name is rejected, so a name made only of spaces passes.
                // Scrolling to the top makes the flagged field visible.
                if (form.name.text.toString() == "") {
                    form.name.error = form.context.getString(R.string.name_required)
                    form.name.setHintTextColor(form.context.getColor(R.color.red))
                    form.scrollView.fullScroll(View.FOCUS_UP)
                } else {
                    // Clears the error and red hint left by an earlier failed save.
                    form.name.error = null
                    form.name.setHintTextColor(null)
                    val api = RecipeApi(form.context)
                    val ingredients = ArrayList<Ingredient>()
                    // Copies every adapter row into an Ingredient, and each row must be an
                    // IngredientEditItem or the cast throws. With zero rows the range 0..-1 is
                    // empty, so no ingredients are sent.
                    for (position in 0..form.ingredientsList.adapter.count - 1) {
                        val item = form.ingredientsList.adapter.getItem(position) as IngredientEditItem
                        ingredients.add(Ingredient(item.itemId, item.ingredient, item.amount))
                    }
                    // Cost stays 0 when no option is checked. Otherwise the first checked option,
                    // tested in order 1 to 4, wins.
                    val cost = Ref.IntRef()
                    if (form.cost1.isChecked) {
                        cost.element = 1
                    } else if (form.cost2.isChecked) {
                        cost.element = 2
                    } else if (form.cost3.isChecked) {
                        cost.element = 3
                    } else if (form.cost4.isChecked) {
                        cost.element = 4
                    }
                    // Each selected name adds every available tag with that name, so a name
                    // matching two tags adds both, and a name with no match is dropped.
                    val tags = ArrayList<Tag>()
                    for (tagName in form.tagsSpinner.selected)
                        for (tag in form.availableTags)
                            if (tagName == (tag as Tag).name) tags.add(tag)
                    // Blank or non-numeric input such as "350F" fails to parse and is sent as 0.
                    val preheatTemperature = try { 
                        form.preheatTemperatureField.text.toString().toInt()
                    } catch (e: NumberFormatException) { 0 }
                    // With no recipe id the save creates a new recipe. createRecipe returns the
                    // new id, which counts as success only when it is above 0.
                    if (form.recipeId == null) {
                        val ref = Ref.IntRef()
                        // The result leaves the blocking call through the Ref holder.
                        runBlocking {
                            val name = form.name.text.toString()
                            // A null HTML from the editor is sent as an empty string.
                            val directions: String = form.directions.html ?: ""
                            ref.element = api.createRecipe(
                                name,
                                directions,
                                preheatTemperature,
                                cost.element,
                                ingredients, tags, form.imageUrl
                            )
                        }
                        if (ref.element > 0) {
                            // Finds the navigation host by its fragment id. The cast throws if
                            // that fragment is not a NavHostFragment.
                            val navController = form
                                .requireActivity()
                                .supportFragmentManager
                                .findFragmentById(R.id.nav_host_fragment)
                                .let { it as NavHostFragment }
                                .navController
                            // The recipe screen opens with the id that createRecipe just returned.
                            navController.navigate(ActionRecipeFormToRecipe(ref.element))
                        } else {
                            Toast.makeText(form.context, "Unable to save recipe", Toast.LENGTH_LONG)
                                .show()
                        }
                    } else {
                        // For an existing recipe, updateRecipe returns only a success flag, so
                        // navigation reuses the form's own id.
                        val ref = Ref.BooleanRef()
                        runBlocking {
                            val name = form.name.text.toString()
                            val directions: String = form.directions.html ?: ""
                            ref.element = api.updateRecipe(
                                form.recipeId!!, name, directions,
                                preheatTemperature, cost.element,
                                ingredients, tags, form.imageUrl
                            )
                        }
                        if (ref.element) {
                            val navController = form
                                .requireActivity()
                                .supportFragmentManager
                                .findFragmentById(R.id.nav_host_fragment)
                                .let { it as NavHostFragment }
                                .navController
                            navController.navigate(ActionRecipeFormToRecipe(form.recipeId!!))
                        } else {
                            Toast.makeText(form.context, "Unable to update recipe", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }
            }
            else -> form.directions.setOutdent()
        }
    }
}
