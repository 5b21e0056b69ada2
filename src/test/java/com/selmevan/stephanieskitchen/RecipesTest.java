/*
 * Exercises the Recipes list screen: browsing cards, paging on scroll, plain and advanced search,
 * rating from a card, and adding a card's recipe to grocery lists. Each test gets its own StandIn
 * and activity, sets the login state through SessionManager, and navigates to RecipesFragment. It
 * then reads either the fragment's model (getRecipes, getSearchQuery) or the views of a bound
 * RecipeViewHolder. Icon rows are encoded one character per icon from the drawable resource and
 * colour filter, so a whole row compares as one string. Every UI step is followed by running the
 * main looper.
 */
package com.selmevan.stephanieskitchen;

import static com.selmevan.stephanieskitchen.RecipeApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.datastore.preferences.core.PreferencesKt;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.grocery2.FullGroceryList;
import app.grocery2.FullRecipe;
import app.grocery2.GroceryList;
import app.grocery2.RatingsStore;
import app.grocery2.SessionManager;
import app.recipes.RecipeApi;
import app.ui3.RecipeCardModel;
import app.ui3.RecipeViewHolder;
import app.ui3.SearchParams;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class RecipesTest {
    // A stand-in per test: the tests add recipes, ratings and lists that would change the others' pages.
    @Rule public final StandIn standIn = new StandIn();

    private MainActivity activity;
    private RecipeApi api;
    /**
     * Set by openRecipes. view, card, titles, click and search all read it, so they only work
     * after openRecipes.
     */
    private Recipes screen;

    @Before
    public void start() {
        // The activity is built and resumed but never torn down here.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        api = new RecipeApi(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn(boolean in) throws Exception {
        SessionManager session = new SessionManager(activity);
        // With in true the login must succeed. With in false the logout result is not checked.
        if (in) assertTrue(await((s, c) -> session.login("alice@example.com", "password123", c)));
        else await((s, c) -> session.logout(c));
        // Companion state is shared by every SessionManager, so it is set after either branch.
        SessionManager.Companion.setExpiresAt(0);
    }

    private void openRecipes() {
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.RecipesFragment);
        // After idle the fragment and its view exist, so requireView in view() will not throw.
        idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        screen = (Recipes) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private <T extends View> T view(int id) {
        // The return type is inferred at the call site; a mismatched target type throws
        // ClassCastException there.
        return screen.requireView().findViewById(id);
    }

    private RecipeViewHolder card(int position) {
        RecyclerView list = view(R.id.recipes_list);
        // RecyclerView only binds holders for laid-out positions. Without the scroll and idle,
        // findViewHolderForAdapterPosition returns null for a card off screen.
        list.scrollToPosition(position);
        idle();
        return (RecipeViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Titles come from the fragment's loaded card models, not from drawn views, so cards that
        // are not laid out still count.
        for (RecipeCardModel card : screen.getRecipes()) titles.add(card.title);
        return titles;
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private void search(String text, int typeRadio) {
        ((EditText) view(R.id.recipes_search)).setText(text);
        ((RadioButton) view(typeRadio)).setChecked(true);
        // The search button reads both the text and the checked match mode, so both are set first.
        click(R.id.search_button);
    }

    /** The five stars or four cost icons as F (full, colour), H (half, colour) or - (gray). */
    private static String drawn(int color, ImageView... icons) {
        StringBuilder s = new StringBuilder();
        for (ImageView icon : icons) {
            // Half is judged by the drawable resource and colour by filter equality, and colour is
            // checked first. So a gray half star reads '-', and yellow full, yellow half, gray
            // reads "FH-".
            boolean half = shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.star_half;
            boolean colored = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP).equals(icon.getColorFilter());
            s.append(colored ? (half ? 'H' : 'F') : '-');
        }
        return s.toString();
    }

    private String stars(ImageView... stars) {
        // Stars are judged against yellow; cost icons call drawn with green directly.
        return drawn(activity.getColor(R.color.yellow), stars);
    }

    private static String jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A tiny 4x4 image is enough to give createRecipe a valid Base64 JPEG picture.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    @Test
    public void browseShowsCardsNewestFirstWithPictureStarsAndCost() throws Exception {
        // Signed in only to create the recipe, then signed out to browse.
        logIn(true);
        String picture = jpeg();
        assertTrue(0 < (int) await((s, c) -> api.createRecipe("Toast", "", 0, 1, null, null, picture, c)));
        logIn(false);
        openRecipes();
        // Newest first: the recipe just created comes before the four that were already there.
        assertEquals(List.of("Toast", "Chocolate Chip Cookies", "Beef Stew", "Vegetable Pasta Bake", "Pancakes"), titles());
        RecipeViewHolder stew = card(2);
        assertEquals("Beef Stew", stew.recipeTitle.getText().toString());
        assertEquals(R.drawable.no_photo, shadowOf(stew.recipeImage.getDrawable()).getCreatedFromResId());
        // Beef Stew: ratings 5, 5, 4 and cost 4.
        assertEquals("FFFFH", stars(stew.star1, stew.star2, stew.star3, stew.star4, stew.star5));
        assertEquals("FFFF", drawn(activity.getColor(R.color.green), stew.cost1, stew.cost2, stew.cost3, stew.cost4));
        // Logged out, a card has no grocery list spinner.
        assertEquals(View.GONE, stew.addRecipeDropDown.getVisibility());
        // The picture is fetched from the stand-in.
        ImageView toast = card(0).recipeImage;
        // Picasso wraps a loaded bitmap in its own drawable class, so the wait is on the class
        // name. The cap is 200 rounds of 50 ms.
        for (int i = 0; i < 200 && !toast.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("PicassoDrawable", toast.getDrawable().getClass().getSimpleName());
    }

    @Test
    public void scrollingDownAppendsTheNextPage() throws Exception {
        logIn(true);
        // Four existing recipes plus these eight make twelve. The first page shows ten, and the
        // scroll loads the last two.
        for (int i = 1; i <= 8; i++) {
            String name = "Soup " + i;
            await((s, c) -> api.createRecipe(name, "", 0, 1, null, null, null, c));
        }
        openRecipes();
        assertEquals(10, titles().size());
        ((RecyclerView) view(R.id.recipes_list)).scrollBy(0, 100000);
        idle();
        assertEquals(12, titles().size());
        // The oldest recipe ends up last after the append.
        assertEquals("Pancakes", titles().get(11));
    }

    @Test
    public void searchAllOrExactReloadsFromPageOne() {
        openRecipes();
        // Under "all", any word may match, so beef or pasta finds two recipes. The exact search
        // below matches the whole phrase and finds none.
        search("beef pasta", R.id.radio_search_all);
        assertEquals(List.of("Beef Stew", "Vegetable Pasta Bake"), titles());
        // The reloaded cards are drawn in place of the old ones.
        RecyclerView list = view(R.id.recipes_list);
        // The first drawn row shows the new first card, so the adapter was redrawn and not only
        // the model updated.
        assertEquals("Beef Stew", ((TextView) list.getChildAt(0).findViewById(R.id.recipe_title)).getText().toString());
        assertEquals(View.GONE, view(R.id.no_recipes_found).getVisibility());
        search("beef pasta", R.id.radio_search_exact);
        assertEquals(List.of(), titles());
        assertEquals(View.VISIBLE, view(R.id.no_recipes_found).getVisibility());
    }

    @Test
    public void advancedSearchPanelBuildsTheQuery() {
        openRecipes();
        click(R.id.advanced_button);
        assertEquals(View.VISIBLE, view(R.id.advanced_search).getVisibility());
        // Nothing chosen: every filter left out, sorted by date.
        click(R.id.adv_done_button);
        assertEquals(View.GONE, view(R.id.advanced_search).getVisibility());
        // A search with nothing chosen sends empty lists, zero and "date".
        assertEquals(new SearchParams("", "all", new ArrayList<>(), 0, "date", new ArrayList<>()), screen.getSearchQuery());
        click(R.id.advanced_button);
        ((CheckBox) view(R.id.checkbox_search_cost_4)).setChecked(true);
        ((CheckBox) view(R.id.checkbox_search_cost_2)).setChecked(true);
        ((RadioButton) view(R.id.radio_search_star_4)).setChecked(true);
        ListView tags = view(R.id.tags_list);
        ((CheckBox) tags.getAdapter().getView(2, null, tags)).setChecked(true); // Dinner
        String[] sorts = {"date", "rating", "cost-low", "cost-high"};
        for (int i = 0; i < sorts.length; i++) {
            ((Spinner) view(R.id.sort_spinner)).setSelection(i);
            click(R.id.adv_done_button);
            // Costs come out as 2, 4 though 4 was ticked first, so they are gathered in box order.
            // Each sort spinner position maps to the string at the same index.
            assertEquals(new SearchParams("", "all", new ArrayList<>(List.of(2, 4)), 4, sorts[i], new ArrayList<>(List.of(3))),
                    screen.getSearchQuery());
        }
        // Beef Stew is the only recipe that passes every filter.
        assertEquals(List.of("Beef Stew"), titles());
    }

    @Test
    public void aCardOpensItsRecipe() {
        openRecipes();
        card(1).recipeTitle.performClick();
        idle();
        assertEquals(R.id.RecipeFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void aStarRatesOnceAndDrawsTheNewAverage() throws Exception {
        Context context = activity;
        // Removes the saved ratings preference before the screen opens, so what earlier runs
        // stored cannot affect these clicks.
        await((x, c) -> PreferencesKt.edit(RatingsStore.getRatingsDataStore(context),
                (prefs, c2) -> { prefs.remove(RatingsStore.ratingsPreferenceKey); return Unit.INSTANCE; }, c));
        openRecipes();
        RecipeViewHolder pasta = card(2);
        pasta.star5.performClick();
        // After the 5-star click the redrawn average fills four stars.
        assertEquals("FFFF-", stars(pasta.star1, pasta.star2, pasta.star3, pasta.star4, pasta.star5));
        // A second click on the same card leaves both the stored rater count and the drawn stars
        // as they were.
        pasta.star1.performClick();
        FullRecipe stored = await((s, c) -> api.getRecipe(2, c));
        assertEquals(2, stored.countRaters);
        assertEquals("FFFF-", stars(pasta.star1, pasta.star2, pasta.star3, pasta.star4, pasta.star5));
    }

    @Test
    public void theCardSpinnerAddsToAListOrANewOne() throws Exception {
        logIn(true);
        int weekly = await((s, c) -> api.createGroceryList("Weekly", c));
        openRecipes();
        // Signed in, card spinners are shown. Row 1 is the new-list entry, and row 2 is the first
        // list, Weekly.
        Spinner spinner = card(0).addRecipeDropDown;
        assertEquals(View.VISIBLE, spinner.getVisibility());
        spinner.setSelection(2, false);
        idle();
        assertEquals("Added to Weekly", ShadowToast.getTextOfLatestToast());
        // Four items, one per ingredient of the recipe on card 0.
        assertEquals(4, items(weekly));
        // "New list": a blank name does nothing, a name makes the list with the recipe on it.
        spinner.setSelection(1, false);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("  ");
        // A name of only spaces counts as blank.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The toast count is still 1 from the Weekly add, and no list was created.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(List.of("Weekly"), lists());
        spinner.setSelection(1, false);
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Party");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Added to Party", ShadowToast.getTextOfLatestToast());
        List<GroceryList> stored = await((s, c) -> api.getGroceryLists(c));
        // Party's id is found by matching positions between two getGroceryLists calls, so it
        // relies on both returning the same order.
        assertEquals(4, items(stored.get(lists().indexOf("Party")).id));
        // DeferredAction kind 4 redrew the cards: the spinners offer the new list too.
        assertEquals(4, card(0).addRecipeDropDown.getAdapter().getCount());
    }

    private List<String> lists() throws Exception {
        List<String> names = new ArrayList<>();
        // await returns an untyped result, so it is cast to the list type here.
        for (GroceryList l : (List<GroceryList>) await((s, c) -> api.getGroceryLists(c))) names.add(l.name);
        return names;
    }

    private int items(int listId) throws Exception {
        // Counts the items only, not their names.
        return ((FullGroceryList) await((s, c) -> api.getGroceryList(listId, c))).items.size();
    }

    @Test
    public void starsAndCostIconsDrawTheirValue() {
        ImageView[] v = new ImageView[5];
        // Bare ImageViews in no layout, so the two setters are checked on their own, apart from
        // any screen.
        for (int i = 0; i < 5; i++) v[i] = new ImageView(activity);
        double[] ratings = {0, 0.5, 1, 1.5, 2.5, 3.4, 4, 4.9, 5, 6};
        // A remainder of 0.4 or 0.5 up to 0.9 adds a half star, as 3.4 and 4.9 show. A whole
        // number fills that many stars, and 6 still draws only five.
        String[] drawn = {"-----", "H----", "F----", "FH---", "FFH--", "FFFH-", "FFFF-", "FFFFH", "FFFFF", "FFFFF"};
        for (int i = 0; i < ratings.length; i++) {
            api.setRatingStars(v[0], v[1], v[2], v[3], v[4], ratings[i]);
            assertEquals("rating " + ratings[i], drawn[i], stars(v));
        }
        int green = activity.getColor(R.color.green);
        // A cost of n fills the first n icons green and leaves the rest gray.
        String[] costs = {"----", "F---", "FF--", "FFF-", "FFFF"};
        for (int cost = 0; cost < costs.length; cost++) {
            api.setCostIcons(v[0], v[1], v[2], v[3], cost);
            assertEquals("cost " + cost, costs[cost], drawn(green, v[0], v[1], v[2], v[3]));
        }
    }
}
