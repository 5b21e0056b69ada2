/*
 * Drives MainActivity's recipe form under Robolectric. The form is opened blank from the drawer or
 * filled from a recipe's Edit button, then the tests type into its fields, ingredient rows, tag
 * dialog and web-view directions editor. Each save is read back through RecipeApi. Before each
 * test the test user logs in and a fresh activity is built, and the main looper is idled after
 * each action so posted work runs. The form's fields are read directly from the RecipeForm
 * fragment. Two nested classes let one test pick a picture: a content provider that serves a file,
 * and an ImageDecoder shadow that decodes from file descriptors.
 */
package com.selmevan.stephanieskitchen;

import static com.selmevan.stephanieskitchen.RecipeApiTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.grocery2.FullRecipe;
import app.grocery2.Ingredient;
import app.grocery2.RecipeList;
import app.grocery2.SessionManager;
import app.grocery2.Tag;
import app.recipes.RecipeApi;
import app.ui3.IngredientEditItem;

@RunWith(RobolectricTestRunner.class)
public class RecipeFormTest {
    /**
     * Shared by every test, and its address also serves the saved thumbnail in the upload test.
     */
    @ClassRule public static final StandIn standIn = new StandIn();

    private Context context;
    private RecipeApi api;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void logInAndStart() throws Exception {
        context = RuntimeEnvironment.getApplication();
        api = new RecipeApi(context, 0);
        SessionManager session = new SessionManager(context);
        assertTrue(await((s, c) -> session.login("alice@example.com", "password123", c)));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        // Tears the activity down in lifecycle order so the next test starts with a new one.
        controller.pause().stop().destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    private RecipeForm form() {
        // The nav host's primary navigation fragment is the screen on show, and the cast fails if
        // that screen is not the form.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (RecipeForm) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The drawer's New recipe item. */
    private RecipeForm openNew() {
        // Goes through the activity's own drawer handler with the menu item whose id is the form
        // destination, as a tap on that item would.
        activity.onNavigationItemSelected(activity.navView.getMenu().findItem(R.id.RecipeFormFragment));
        idle();
        return form();
    }

    /** The recipe page's Edit button. */
    private RecipeForm openEdit(int recipeId) {
        Bundle args = new Bundle();
        args.putInt("recipeId", recipeId);
        // Opens the recipe page with its "recipeId" argument and idles so its views exist before
        // the Edit button is clicked.
        nav().navigate(R.id.RecipeFragment, args);
        idle();
        activity.findViewById(R.id.recipe_edit_button).performClick();
        idle();
        return form();
    }

    /** Saves; the form opens the saved recipe, which is read back from the stand-in. */
    private FullRecipe saveAndOpen(RecipeForm form) throws Exception {
        form.saveButton.performClick();
        idle();
        assertEquals(R.id.RecipeFragment, nav().getCurrentDestination().getId());
        // The recipe page's back stack entry holds the saved recipe's id, which is then fetched
        // through the API so assertions see stored values.
        int id = nav().getCurrentBackStackEntry().getArguments().getInt("recipeId");
        return await((s, c) -> api.getRecipe(id, c));
    }

    private static View row(RecipeForm form, int position) {
        // A null convert view builds a fresh row on each call, so a row view fetched before a
        // change is stale.
        return form.ingredientsList.getAdapter().getView(position, null, form.ingredientsList);
    }

    private static void type(RecipeForm form, int position, String amount, String ingredient) {
        View row = row(form, position);
        ((EditText) row.findViewById(R.id.ingredients_list_edit_amount)).setText(amount);
        ((EditText) row.findViewById(R.id.ingredients_list_edit_ingredient)).setText(ingredient);
    }

    /**
     * Reads the adapter's items as "amount ingredient", so a blank row is a single space.
     */
    private static List<String> rows(RecipeForm form) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < form.ingredientsListAdapter.getCount(); i++) {
            IngredientEditItem item = form.ingredientsListAdapter.getItem(i);
            rows.add(item.amount + " " + item.ingredient);
        }
        return rows;
    }

    private static List<String> rows(FullRecipe recipe) {
        List<String> rows = new ArrayList<>();
        // Amount comes before name, matching the form's rows.
        for (Object i : recipe.ingredients) rows.add(((Ingredient) i).amount + " " + ((Ingredient) i).ingredient);
        return rows;
    }

    /** Ticks the named tags in the spinner's dialog and closes it with Ok. */
    private void tick(RecipeForm form, String... names) {
        // Clicking the spinner opens its multi-choice dialog. Each name is clicked at its index in
        // the spinner's items, and a name that is not in the list gives -1.
        form.tagsSpinner.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (String name : names) shadowOf(dialog).clickOnItem(form.tagsSpinner.items.indexOf(name));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** What the editor's page reports to the app: its HTML after typing, or the active formats. */
    private static void fromEditorPage(RecipeForm form, String url) {
        shadowOf(form.directions).getWebViewClient().shouldOverrideUrlLoading(form.directions, url);
    }

    private static byte[] jpeg(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An all-black image of the given size, JPEG-encoded through ImageIO.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    private int newRecipe(String picture) throws Exception {
        // Ingredient takes the name before the amount, so these read "1 cup flour" and "1 egg" in
        // the form.
        ArrayList<Ingredient> ingredients = new ArrayList<>(List.of(new Ingredient(0, "flour", "1 cup"), new Ingredient(0, "egg", "1")));
        ArrayList<Tag> tags = new ArrayList<>(List.of(new Tag("Quick", 6), new Tag("Breakfast", 1)));
        // Preheat is 200 and cost is 3, and picture is a Base64 string or null. Returns the new
        // recipe's id.
        return (int) await((s, c) -> api.createRecipe("Crepes", "<p>Fry thin.</p>", 200, 3, ingredients, tags, picture, c));
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Unlike idle(), idleFor also moves the looper clock on by 50 ms each round, so
            // delayed posts come due as well as queued ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void newRecipeStartsEmptyAndSaveCreatesAndOpensIt() throws Exception {
        RecipeForm form = openNew();
        assertEquals(context.getString(R.string.new_recipe), form.titleView.getText().toString());
        // A new form holds one blank ingredient row, shown as a single space.
        assertEquals(List.of(" "), rows(form));
        assertEquals(List.of("Breakfast", "Lunch", "Dinner", "Dessert", "Vegetarian", "Quick"), form.tagsSpinner.items);
        form.name.setText("Omelette");
        form.preheatTemperatureField.setText("180");
        // Checking the second cost box saves a relative cost of 2.
        form.cost2.setChecked(true);
        // The directions come only from the editor page's callback, not from any field the test
        // types into.
        fromEditorPage(form, "re-callback://<p>Beat the eggs.</p>");
        type(form, 0, "3", "eggs");
        tick(form, "Quick", "Breakfast");
        FullRecipe saved = saveAndOpen(form);
        assertEquals("Omelette", saved.name);
        assertEquals(180, saved.preheatTemperature);
        assertEquals(2, saved.relativeCost);
        assertEquals("<p>Beat the eggs.</p>", saved.directions);
        assertEquals(List.of("3 eggs"), rows(saved));
        // The tags come back as Breakfast, Quick, though they were ticked in the other order.
        assertEquals(List.of("Breakfast", "Quick"), saved.tags);
    }

    @Test
    public void editHoldsTheRecipeAndSaveUpdatesAndOpensIt() throws Exception {
        // A 40 by 30 JPEG, Base64-encoded, is stored as the recipe's picture.
        int id = newRecipe(Base64.getEncoder().encodeToString(jpeg(40, 30)));
        RecipeForm form = openEdit(id);
        // The edit title is "Edit " followed by the recipe name, and cost 3 checks the third box.
        assertEquals("Edit Crepes", form.titleView.getText().toString());
        assertEquals("Crepes", form.name.getText().toString());
        assertEquals("200", form.preheatTemperatureField.getText().toString());
        assertTrue(form.cost3.isChecked());
        assertEquals("<p>Fry thin.</p>", form.directions.getHtml());
        assertEquals(List.of("1 cup flour", "1 egg"), rows(form));
        assertEquals(List.of("Breakfast", "Quick"), form.tagsSpinner.getSelected());
        ImageView photo = form.photo;
        // The picture is not yet shown when the form opens, so the test waits for a bitmap 40
        // pixels wide.
        waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable && photo.getDrawable().getIntrinsicWidth() == 40);
        form.name.setText("Thin crepes");
        // Removing row 0 drops the flour, and the save updates the same id rather than making a
        // new recipe.
        row(form, 0).findViewById(R.id.ingredients_list_edit_remove).performClick();
        FullRecipe saved = saveAndOpen(form);
        assertEquals(id, saved.recipeId);
        assertEquals("Thin crepes", saved.name);
        assertEquals(List.of("1 egg"), rows(saved));
        assertEquals(List.of("Breakfast", "Quick"), saved.tags);
    }

    @Test
    public void anEmptyNameIsRefusedUnsentAndRefusedSavesToast() throws Exception {
        RecipeList before = await((s, c) -> api.searchRecipes(null, 1, c));
        RecipeForm form = openNew();
        // Saving with no name sets the field's name_required error and stays on the form.
        form.saveButton.performClick();
        assertEquals(context.getString(R.string.name_required), form.name.getError().toString());
        assertEquals(R.id.RecipeFormFragment, nav().getCurrentDestination().getId());
        RecipeList after = await((s, c) -> api.searchRecipes(null, 1, c));
        // The total count is the same before and after, which shows nothing was stored.
        assertEquals(before.count, after.count);

        RecipeForm edit = openEdit(newRecipe(null));
        // Once logged out, both saves are refused: editing toasts "Unable to update recipe", a new
        // recipe toasts "Unable to save recipe", and the form stays open.
        assertTrue(await((s, c) -> new SessionManager(context).logout(c)));
        edit.saveButton.performClick();
        assertEquals("Unable to update recipe", ShadowToast.getTextOfLatestToast());
        form = openNew();
        form.name.setText("Refused");
        form.saveButton.performClick();
        assertEquals("Unable to save recipe", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.RecipeFormFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void plusAddsABlankRowKeepingTypedTextAndRemoveDropsTheRow() {
        RecipeForm form = openNew();
        type(form, 0, "2", "eggs");
        form.ingredientsAddButton.performClick();
        type(form, 1, "1 cup", "milk");
        // The first row's view, reused for the second ingredient, writes to that one alone.
        View recycled = form.ingredientsListAdapter.getView(1, row(form, 0), form.ingredientsList);
        ((EditText) recycled.findViewById(R.id.ingredients_list_edit_amount)).setText("2 cups");
        form.ingredientsAddButton.performClick();
        // Each plus keeps the typed rows and adds one blank row at the end.
        assertEquals(List.of("2 eggs", "2 cups milk", " "), rows(form));
        row(form, 0).findViewById(R.id.ingredients_list_edit_remove).performClick();
        assertEquals(List.of("2 cups milk", " "), rows(form));
        // Removing the last row, even a blank one, leaves just the milk row.
        row(form, 1).findViewById(R.id.ingredients_list_edit_remove).performClick();
        assertEquals(List.of("2 cups milk"), rows(form));
    }

    @Test
    public void toolbarButtonsFormatTheDirectionsAndActiveFormatsShow() {
        RecipeForm form = openNew();
        ShadowWebView editor = shadowOf(form.directions);
        // Reports the editor page as loaded before any button is pressed.
        editor.getWebViewClient().onPageFinished(form.directions, "file:///android_asset/editor.html");
        View[] buttons = {form.boldButton, form.italicButton, form.strikethroughButton, form.underlineButton,
                form.h1Button, form.h2Button, form.h3Button, form.h4Button, form.indentButton, form.outdentButton,
                form.bulletsButton, form.numbersButton};
        String[] calls = {"setBold()", "setItalic()", "setStrikeThrough()", "setUnderline()", "setHeading('1')",
                "setHeading('2')", "setHeading('3')", "setHeading('4')", "setIndent()", "setOutdent()",
                "setBullets()", "setNumbers()"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // Each button runs one RE call on the page as a javascript: URL ending in a semicolon.
            assertEquals("javascript:RE." + calls[i] + ";", editor.getLastEvaluatedJavascript());
        }
        // The page reports bold, the second heading and the ordered list as active.
        fromEditorPage(form, "re-state://BOLD,H2,ORDEREDLIST");
        // Active buttons get a blue SRC_ATOP filter and the rest get black.
        PorterDuffColorFilter active = new PorterDuffColorFilter(context.getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        PorterDuffColorFilter inactive = new PorterDuffColorFilter(context.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        assertEquals(active, form.boldButton.getColorFilter());
        assertEquals(active, form.h2Button.getColorFilter());
        assertEquals(active, form.numbersButton.getColorFilter());
        assertEquals(inactive, form.italicButton.getColorFilter());
        assertEquals(inactive, form.bulletsButton.getColorFilter());
    }

    /** Serves one picture file, as a gallery app's provider would. */
    public static final class PictureProvider extends ContentProvider {
        /**
         * Set by the test before the provider is registered, and every URI opens this one file.
         */
        static File file;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Ignores the URI and the mode and opens the file read-only.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Robolectric's ImageDecoder reads pictures from streams only; this gives it descriptors as streams. */
    @Implements(ImageDecoder.class)
    public static class DescriptorImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
            // Wraps the descriptor in a FileInputStream with an 8192-byte buffer and hands it to
            // the stream-based nCreate. The length is not used.
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
        }
    }

    @Test
    @Config(shadows = DescriptorImageDecoder.class)
    public void uploadShowsThePickedPictureAndSendsItAsAJpegThumbnail() throws Exception {
        // A 300 by 200 JPEG in a temporary file, deleted when the JVM exits, is what the provider
        // serves.
        PictureProvider.file = File.createTempFile("picked", ".jpg");
        PictureProvider.file.deleteOnExit();
        java.nio.file.Files.write(PictureProvider.file.toPath(), jpeg(300, 200));
        // Registered under the "test.pictures" authority, which the picked content URI below uses.
        Robolectric.setupContentProvider(PictureProvider.class, "test.pictures");
        RecipeForm form = openNew();
        form.photoUploadButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.pictures/picked.jpg")));
        idle();
        // The photo view shows the full-size picture.
        assertEquals(300, form.photo.getDrawable().getIntrinsicWidth());
        byte[] sent = Base64.getDecoder().decode(form.imageUrl);
        // The first two bytes, 0xFF then 0xD8, are the start marker every JPEG begins with, so
        // imageUrl holds a Base64 JPEG.
        assertEquals(0xFFD8, ((sent[0] & 0xFF) << 8) | (sent[1] & 0xFF));
        form.name.setText("Pictured");
        FullRecipe saved = saveAndOpen(form);
        // The thumbnail fetched from address + "/images/" + name is byte for byte the JPEG the
        // form sent.
        try (InputStream in = new URL(standIn.address + "/images/" + saved.thumbnail).openStream()) {
            assertArrayEquals(sent, in.readAllBytes());
        }
    }

    @Test
    public void leavingTheFormAsksFirst() {
        openNew();
        // Back shows the exit_sure dialog first, and its negative button stays on the form.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.exit_sure), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(R.id.RecipeFormFragment, nav().getCurrentDestination().getId());
        activity.getOnBackPressedDispatcher().onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is labelled go_back and leaves for the home screen.
        assertEquals(context.getString(R.string.go_back), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(R.id.HomeFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void saveRulesFirstCheckedCostWinsUnmatchedTagsDropNonNumericTemperatureIsZero() throws Exception {
        RecipeForm form = openNew();
        form.name.setText("Rules");
        // A temperature with a non-digit in it saves as 0.
        form.preheatTemperatureField.setText("350F");
        // Out of its radio group the fourth box stays checked beside the second.
        RadioGroup group = (RadioGroup) form.cost4.getParent();
        group.removeView(form.cost4);
        ((ViewGroup) group.getParent()).addView(form.cost4);
        form.cost4.setChecked(true);
        form.cost2.setChecked(true);
        // Brunch is added to the spinner's names only. checked is grown with Arrays.copyOf, which
        // adds a false slot, so Brunch's dialog index is in range, and the saved tags hold just
        // Dinner.
        form.tagsSpinner.items.add("Brunch");
        form.tagsSpinner.checked = Arrays.copyOf(form.tagsSpinner.checked, form.tagsSpinner.items.size());
        tick(form, "Dinner", "Brunch");
        FullRecipe saved = saveAndOpen(form);
        // With boxes two and four both checked, cost 2 is saved.
        assertEquals(2, saved.relativeCost);
        assertEquals(List.of("Dinner"), saved.tags);
        assertEquals(0, saved.preheatTemperature);
    }
}
