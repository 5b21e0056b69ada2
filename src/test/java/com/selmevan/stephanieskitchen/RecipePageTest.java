/*
 * Drives the Recipe fragment inside a real MainActivity under Robolectric. Each test opens the
 * page by recipe id through the navigation controller and checks its widgets against what
 * RecipeApi returns. Every test starts with a fresh activity and a login, and creates the recipes
 * or grocery lists it needs through the API. After each UI action it runs the main looper so
 * queued callbacks and navigation finish before the assertions. The StandIn class rule is shared
 * by every test in the class, so data one test creates stays for the others; tests that change
 * data work on recipes they make themselves.
 */
package com.selmevan.stephanieskitchen;

import static com.selmevan.stephanieskitchen.RecipeApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.grocery2.FullGroceryList;
import app.grocery2.FullRecipe;
import app.grocery2.GroceryListItem;
import app.grocery2.Ingredient;
import app.grocery2.SessionManager;
import app.grocery2.Tag;
import app.recipes.RecipeApi;

/** The recipe page, run from MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecipePageTest {
    /**
     * One instance for the whole class, unlike RecipesTest, which makes a new one per test.
     */
    @ClassRule public static final StandIn standIn = new StandIn();

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecipeApi api;

    @Before
    public void start() throws Exception {
        // setup() runs create, start and resume, so the nav host exists before nav() looks it up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        api = new RecipeApi(activity);
        // Every test begins signed in as the same account; tests that need another account call
        // logIn again.
        logIn("alice@example.com");
    }

    @After
    public void close() {
        // Takes the activity down through its lifecycle so each test's activity is finished before
        // the next one is built.
        controller.pause().stop().destroy();
    }

    private void logIn(String email) throws Exception {
        SessionManager session = new SessionManager(activity);
        // await blocks until the callback-style call completes and returns its result. Login must
        // report true, and only then is refreshUser run; its result is not checked.
        assertTrue(await((s, c) -> session.login(email, "password123", c)));
        await((s, c) -> session.refreshUser(c));
    }

    private static void idle() {
        // Runs the tasks already queued on the paused main looper without moving its clock.
        // Delayed tasks stay queued, which is why the image wait uses idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    private Recipe open(int recipeId) {
        // The id travels as the "recipeId" argument. After idle the navigation has committed, and
        // the host's primary navigation fragment is the page just shown.
        Bundle args = new Bundle();
        args.putInt("recipeId", recipeId);
        nav().navigate(R.id.RecipeFragment, args);
        idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (Recipe) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int newRecipe(String directions, String picture) throws Exception {
        // Every recipe made here is titled "Crepes" with one ingredient and one tag, so the delete
        // dialog and toast texts below can name it.
        ArrayList<Ingredient> ingredients = new ArrayList<>(List.of(new Ingredient(0, "flour", "1 cup")));
        ArrayList<Tag> tags = new ArrayList<>(List.of(new Tag("Breakfast", 1)));
        return (int) await((s, c) -> api.createRecipe("Crepes", directions, 200, 3, ingredients, tags, picture, c));
    }

    private FullRecipe stored(int id) throws Exception {
        // Reads the recipe back through the API instead of from the page, so assertions see what
        // was saved.
        return await((s, c) -> api.getRecipe(id, c));
    }

    private PorterDuffColorFilter tint(int color) {
        // PorterDuffColorFilter equality compares colour and mode, so a filter of any other colour
        // fails the assertEquals that uses this.
        return new PorterDuffColorFilter(activity.getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    private static List<String> rows(Recipe page) {
        List<String> rows = new ArrayList<>();
        // Reads the ingredient rows through the ListView's adapter items, which are Strings here.
        // An empty list gives an empty result.
        for (int i = 0; i < page.ingredientsList.getCount(); i++) rows.add((String) page.ingredientsList.getItemAtPosition(i));
        return rows;
    }

    @Test
    public void showsTheRecipe() throws Exception {
        Recipe page = open(2);
        assertEquals("Vegetable Pasta Bake", page.recipeHeader.getText().toString());
        assertEquals(View.VISIBLE, page.preheatTemperature.getVisibility());
        assertEquals("375 °", page.preheatTemperature.getText().toString());
        assertEquals("Bob Cook 3 Feb 2024", page.recipeAuthor.getText().toString());
        assertEquals(List.of("1 lb penne pasta", "2 zucchini", "24 oz tomato sauce", "2 cups mozzarella"), rows(page));
        assertEquals("Dinner, Vegetarian", page.tags.getText().toString());
        // Star 3 yellow and star 4 gray means exactly three stars are filled. Cost 2 green and
        // cost 3 gray means a cost of two.
        assertEquals(tint(R.color.yellow), page.recipeStar3.getColorFilter());
        assertEquals(tint(R.color.gray), page.recipeStar4.getColorFilter());
        assertEquals(tint(R.color.green), page.recipeCost2.getColorFilter());
        assertEquals(tint(R.color.gray), page.recipeCost3.getColorFilter());

        page = open(1);
        // Recipe 1 has no preheat temperature, so the field is hidden, not left empty. With no
        // picture, the placeholder resource is drawn.
        assertEquals(View.GONE, page.preheatTemperature.getVisibility());
        assertEquals(R.drawable.no_photo, shadowOf(page.recipeImage.getDrawable()).getCreatedFromResId());

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The picture is a 40x30 JPEG sent as Base64. Its width of 40 is what marks the loaded
        // picture in the wait below.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        page = open(newRecipe("<p>Mix.</p><p>Fry.</p>", Base64.getEncoder().encodeToString(jpeg.toByteArray())));
        // Paragraphs in the HTML directions render with a blank line between them; trim drops any
        // whitespace left around the text.
        assertEquals("Mix.\n\nFry.", page.recipeDirections.getText().toString().trim());
        ImageView image = page.recipeImage;
        // Picasso batches its results on the looper clock, so the wait moves the clock on.
        for (int i = 0; i < 200 && image.getDrawable().getIntrinsicWidth() != 40; i++) {
            // Picasso decodes on its own thread, so real time has to pass as well as looper time.
            // The cap is 200 rounds of 50 ms, about ten seconds.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(40, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aStarRatesTheRecipe() throws Exception {
        // A new recipe keeps ratings left by other tests out of the average.
        int id = newRecipe("<p>Mix.</p>", null);
        Recipe page = open(id);
        page.recipeStar4.performClick();
        // The click saves the rating; since it is the recipe's only rating, the stored value is
        // exactly 4.0.
        assertEquals(4.0, stored(id).rating, 0);
        assertEquals(tint(R.color.yellow), page.recipeStar4.getColorFilter());
        assertEquals(tint(R.color.gray), page.recipeStar5.getColorFilter());
    }

    @Test
    public void theSpinnerAddsTheRecipeToAList() throws Exception {
        int listId = await((s, c) -> api.createGroceryList("Recipe page list", c));
        Recipe page = open(2);
        // Rows from 2 onward hold list names, so the search for the new list starts there.
        int row = 2;
        while (!"Recipe page list".equals(page.addRecipeSpinner.getItemAtPosition(row))) row++;
        page.addRecipeSpinner.setSelection(row, false); // as the drop-down's pick; Robolectric's setSelection(row) also calls the listener itself
        idle();
        assertEquals("Added to Recipe page list", ShadowToast.getTextOfLatestToast());
        // The list items follow the recipe's ingredients in order, with the quantity dropped: "1
        // lb penne pasta" becomes "penne pasta".
        FullGroceryList list = await((s, c) -> api.getGroceryList(listId, c));
        List<String> items = new ArrayList<>();
        for (Object item : list.items) items.add(((GroceryListItem) item).item);
        assertEquals(List.of("penne pasta", "zucchini", "tomato sauce", "mozzarella"), items);
    }

    @Test
    public void editAndDeleteShowOnlyToAnAdminTheOwnerOrAUserTheOwnerSharesWith() throws Exception {
        assertEquals(View.VISIBLE, open(1).editButton.getVisibility()); // Alice's own
        Recipe page = open(4); // Carol's: Carol shares with Bob only
        assertEquals(View.GONE, page.editButton.getVisibility());
        assertEquals(View.GONE, page.deleteButton.getVisibility());
        // Another account signs in on the same activity, and open rebuilds the page for that user.
        logIn("bob@example.com");
        assertEquals(View.VISIBLE, open(4).deleteButton.getVisibility());
        logIn("admin@example.com");
        assertEquals(View.VISIBLE, open(2).editButton.getVisibility());
    }

    @Test
    public void editOpensTheFormForThisRecipe() {
        // Edit must carry the same recipeId to the form, so it is checked on the new back stack
        // entry.
        open(1).editButton.performClick();
        idle();
        assertEquals(R.id.RecipeFormFragment, nav().getCurrentDestination().getId());
        assertEquals(1, nav().getCurrentBackStackEntry().getArguments().getInt("recipeId"));
    }

    @Test
    public void deleteAsksFirstCancelKeepsTheRecipeAndDeletingLeavesThePage() throws Exception {
        int id = newRecipe("<p>Mix.</p>", null);
        Recipe page = open(id);
        // Delete shows a confirmation first; nothing is removed unless the positive button is
        // pressed.
        page.deleteButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete Crepes?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel leaves the page where it is, and the recipe can still be fetched.
        assertEquals(R.id.RecipeFragment, nav().getCurrentDestination().getId());
        assertEquals(id, stored(id).recipeId);

        page.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Deleted Crepes", ShadowToast.getTextOfLatestToast());
        // Confirming toasts and lands on the recipe list with Home directly beneath it on the back
        // stack.
        assertEquals(R.id.RecipesFragment, nav().getCurrentDestination().getId());
        assertEquals(R.id.HomeFragment, nav().getPreviousBackStackEntry().getDestination().getId());
        // A deleted recipe comes back from getRecipe with recipeId 0.
        assertEquals(0, stored(id).recipeId);
    }

    @Test
    public void aRefusedDeleteToastsAndStays() throws Exception {
        Recipe page = open(1);
        // The page was opened while signed in, so the delete button is there. Signing out
        // afterwards makes the delete request itself fail.
        assertTrue(await((s, c) -> new SessionManager(activity).logout(c)));
        page.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The toast names recipe 1's title, and the page does not navigate away.
        assertEquals("Error deleting Pancakes", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.RecipeFragment, nav().getCurrentDestination().getId());
    }
}
