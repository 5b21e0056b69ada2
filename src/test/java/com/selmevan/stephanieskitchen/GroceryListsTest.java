/*
 * Drives MainActivity's grocery list screens under Robolectric and checks what the views show and
 * what RecipeApi reads back afterwards. Before each test the test user logs in through
 * SessionManager and a fresh activity is built, and after each test that activity is torn down.
 * Lists are seeded through RecipeApi rather than the UI. The tests then navigate with the
 * NavController, click views and answer dialogs, calling idle() after each step so work posted to
 * the main looper has run before anything is asserted. Row views come from calling each adapter's
 * getView directly, and one test adds a second socket.io client to exchange purchase events with
 * the open view.
 */
package com.selmevan.stephanieskitchen;

import static com.selmevan.stephanieskitchen.RecipeApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.grocery2.FullGroceryList;
import app.grocery2.GroceryList;
import app.grocery2.GroceryListItem;
import app.grocery2.SessionManager;
import app.recipes.RecipeApi;
import app.socket.ObjectPool;
import app.ui3.GroceryEditAdapter;
import app.ui3.GroceryListEditItem;
import io.socket.client.IO;
import io.socket.client.Socket;

@RunWith(RobolectricTestRunner.class)
public class GroceryListsTest {
    /**
     * One StandIn rule serves every test in the class, and its address is where the extra socket
     * client in the live-update test connects.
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
        // The login is awaited and asserted before the activity is built, so a refused login fails
        // the test here rather than at a later screen check.
        assertTrue(await((s, c) -> session.login("alice@example.com", "password123", c)));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        // Runs the activity down through pause, stop and destroy in lifecycle order, so each
        // test's activity is finished before the next test builds its own.
        controller.pause().stop().destroy();
    }

    /** A new list of Alice's holding amount/item pairs, the first `purchased` of them bought. */
    private int newList(String name, int purchased, String... amountItem) throws Exception {
        // The list is created empty first to get its id, and the update call below then writes the
        // items into it. The cast unboxes the generic result of await.
        int id = (int) await((s, c) -> api.createGroceryList(name, c));
        ArrayList<GroceryListItem> items = new ArrayList<>();
        // Steps two at a time over the amount/item pairs, and i / 2 is the pair's index, used both
        // for the purchased flag and as the last constructor argument. For "2","eggs","1
        // lb","rice" with purchased 1, i = 0 gives index 0 (bought) and i = 2 gives index 1 (not
        // bought). An odd count of strings throws at amountItem[i + 1], and no strings gives an
        // empty list.
        for (int i = 0; i < amountItem.length; i += 2) {
            items.add(new GroceryListItem(0, amountItem[i], amountItem[i + 1], 0, "", i / 2 < purchased, i / 2));
        }
        FullGroceryList list = new FullGroceryList(id, name, "", "", items, 0, 0);
        // Fails the test at once if the update is refused, so later checks never run against a
        // list without its items.
        assertTrue(await((s, c) -> api.updateGroceryList(list, c)));
        return id;
    }

    private List<GroceryListItem> storedItems(int id) throws Exception {
        // Reads the list back through the API, so assertions see what was stored rather than what
        // a screen shows.
        FullGroceryList list = await((s, c) -> api.getGroceryList(id, c));
        return list.items;
    }

    private List<String> storedNames() throws Exception {
        List<String> names = new ArrayList<>();
        // Collects the names of every list the API returns, and tests check membership here to see
        // that a create or a delete was stored.
        List<GroceryList> lists = await((s, c) -> api.getGroceryLists(c));
        for (GroceryList l : lists) names.add(l.name);
        return names;
    }

    private void idle() {
        // Runs everything queued on the main looper. Clicks and navigation only post their work,
        // so without this the next assertion would see the screen before the change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    private int screenId() {
        // Compared against R.id destination ids to tell which screen the controller is on.
        return nav().getCurrentDestination().getId();
    }

    private Fragment screen() {
        // The nav host's primary navigation fragment is the screen it currently shows, and callers
        // cast it to the fragment type they expect.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void open(int destination, int listId) {
        // The list id goes under the "groceryListId" argument key, which lets a test open the view
        // or edit screen directly without passing through the lists screen.
        Bundle args = new Bundle();
        args.putInt("groceryListId", listId);
        nav().navigate(destination, args);
        idle();
    }

    private void openLists() {
        nav().navigate(R.id.GroceryListsFragment);
        idle();
    }

    /** Row `position` of a list view on the screen, as its adapter builds it. */
    private View row(int listViewId, int position) {
        ListView list = activity.findViewById(listViewId);
        // A null convert view makes the adapter build a fresh row on each call, so a row fetched
        // before a change does not update, and tests fetch the row again after every click.
        return list.getAdapter().getView(position, null, list);
    }

    /** The position of the named list on the lists screen, or -1. */
    private int rowOf(String name) {
        ListView lists = activity.findViewById(R.id.grocery_lists);
        // Scans the adapter's items for an exact name match and returns the first position found,
        // so a name with spaces around it never matches.
        for (int i = 0; i < lists.getAdapter().getCount(); i++) {
            if (((GroceryList) lists.getAdapter().getItem(i)).name.equals(name)) return i;
        }
        return -1;
    }

    private void clickInRow(int listViewId, int position, int viewId) {
        // Clicks a fresh view of the row, so the click goes through whatever listeners the adapter
        // sets on that row.
        row(listViewId, position).findViewById(viewId).performClick();
        idle();
    }

    private void answerDialog(int button) {
        // Only the most recently shown dialog is answered, and button is one of AlertDialog's
        // BUTTON_ constants.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private boolean ticked(int position) {
        // Reads the purchased box of a row in the view screen's item list.
        return ((CheckBox) row(R.id.grocery_list_items, position).findViewById(R.id.grocery_list_item_purchased)).isChecked();
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with a 50 ms sleep, about ten seconds in all, idling the main
        // looper each round so that results handed over from other threads, such as socket events,
        // get to run. The final assertion fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> rows(GroceryEditAdapter adapter) {
        List<String> rows = new ArrayList<>();
        // Reads the adapter's items, not its views, as "amount item", so a blank row reads as a
        // single space.
        for (int i = 0; i < adapter.getCount(); i++) {
            GroceryListEditItem item = adapter.getItem(i);
            rows.add(item.amount + " " + item.item);
        }
        return rows;
    }

    @Test
    public void listsShowEachNameWithPurchasedOverTotal() throws Exception {
        // One of the two items is bought, so the row should read 1/2.
        newList("Weekly", 1, "2", "eggs", "1 lb", "rice");
        openLists();
        View weekly = row(R.id.grocery_lists, rowOf("Weekly"));
        assertEquals("Weekly", text(weekly, R.id.grocery_list_name));
        // The count text shows purchased items over all items, after " - ".
        assertEquals(" - 1/2", text(weekly, R.id.grocery_list_items));
    }

    @Test
    public void createPutsTheListOnTopBlankDoesNothingRefusedToasts() throws Exception {
        openLists();
        EditText name = activity.findViewById(R.id.new_grocery_list_name);
        View save = activity.findViewById(R.id.new_grocery_list_save);
        // The spaces around the name are trimmed on save: rowOf matches "Party" exactly, and
        // position 0 means the new list is shown first.
        name.setText("  Party ");
        save.performClick();
        assertEquals(0, rowOf("Party"));
        assertTrue(storedNames().contains("Party"));
        ListView lists = activity.findViewById(R.id.grocery_lists);
        // The row count after the first create is the baseline for the two saves below, which must
        // add nothing.
        int shown = lists.getAdapter().getCount();

        name.setText("   ");
        save.performClick();
        // There is no toast at all yet, so neither the successful create nor the blank name showed
        // one, and a blank name is simply ignored.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(shown, lists.getAdapter().getCount());

        // Once logged out the create is refused, which must show the list_error toast and leave
        // the shown rows as they were.
        assertTrue(await((s, c) -> new SessionManager(context).logout(c)));
        name.setText("Refused");
        save.performClick();
        assertEquals(context.getString(R.string.list_error), ShadowToast.getTextOfLatestToast());
        assertEquals(shown, lists.getAdapter().getCount());
    }

    @Test
    public void openingAListShowsItsNumberedItemsAndBoxes() throws Exception {
        newList("Open me", 1, "2", "eggs", "1 lb", "rice");
        openLists();
        // The view button of the list's row opens the view screen for that list.
        clickInRow(R.id.grocery_lists, rowOf("Open me"), R.id.view_list_button);
        assertEquals(R.id.GroceryListViewFragment, screenId());
        assertEquals("Open me", ((TextView) activity.findViewById(R.id.grocery_list_name_header)).getText().toString());
        View second = row(R.id.grocery_list_items, 1);
        // Numbers count from 1, so position 1 shows "2.", and the item text is the amount and the
        // item joined by a space.
        assertEquals("2.", text(second, R.id.grocery_list_item_number));
        assertEquals("1 lb rice", text(second, R.id.grocery_list_item_item));
        // newList made only the first item bought, so only the first box is ticked.
        assertTrue(ticked(0));
        assertFalse(ticked(1));
    }

    @Test
    public void aTickIsStoredAndSentAndOtherTicksShowLiveOrOnPull() throws Exception {
        int id = newList("Live", 0, "2", "eggs", "1 lb", "rice");
        // Read before the screen opens, so the stored item ids are known for the payload and
        // toggle checks.
        List<GroceryListItem> items = storedItems(id);
        open(R.id.GroceryListViewFragment, id);
        Socket other = IO.socket(standIn.address);
        BlockingQueue<Object> heard = new LinkedBlockingQueue<>();
        // The first argument of each "purchased_emitted" event is queued so the test can wait for
        // it below.
        other.on("purchased_emitted", args -> heard.add(args[0]));
        other.connect();
        try {
            // Both the extra client and the app's socket from ObjectPool must be connected, or
            // events sent in either direction could be missed.
            waitUntil(() -> other.connected() && ObjectPool.getSocket().connected());
            // This view ticks the first item: stored, and the other client hears which and how.
            clickInRow(R.id.grocery_list_items, 0, R.id.grocery_list_item_purchased);
            assertTrue(storedItems(id).get(0).purchased);
            // Waits up to ten seconds. If nothing arrives, poll returns null and the next line
            // fails on it.
            JSONObject payload = (JSONObject) heard.poll(10, TimeUnit.SECONDS);
            assertEquals(items.get(0).id, payload.getInt("groceryListItemId"));
            assertTrue(payload.getBoolean("purchased"));

            // The other client ticks the second item: this view reloads on the event.
            assertTrue(await((s, c) -> api.toggleItemPurchased(items.get(1).id, c)));
            other.emit("purchased", new JSONObject().put("groceryListItemId", items.get(1).id).put("purchased", true));
            waitUntil(() -> ticked(1));

            // A change without an event shows after a pull (the layout calls its listener then).
            assertFalse(await((s, c) -> api.toggleItemPurchased(items.get(0).id, c)));
            // The layout's private mListener field is read by reflection and its onRefresh is
            // called directly, which is what a pull-to-refresh gesture ends in.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.grocery_list_pull_to_refresh))).onRefresh();
            assertFalse(ticked(0));
        } finally {
            // Closing in finally disconnects the extra client even when an assertion above fails.
            other.close();
        }
    }

    @Test
    public void editShowsRowsSavesAndAsksBeforeLeavingUnsaved() throws Exception {
        int id = newList("Edit me", 1, "2", "eggs", "1 lb", "rice");
        openLists();
        // The edit icon of the list's row opens the edit screen for that list.
        clickInRow(R.id.grocery_lists, rowOf("Edit me"), R.id.grocery_list_edit_icon);
        assertEquals(R.id.GroceryListEditFragment, screenId());
        View first = row(R.id.grocery_list_edit_items, 0);
        assertEquals("2", text(first, R.id.grocery_list_edit_amount));
        assertEquals("eggs", text(first, R.id.grocery_list_edit_item));
        // The item was seeded without a recipe name, and its row shows the no-recipe view.
        assertEquals(View.VISIBLE, first.findViewById(R.id.grocery_list_edit_recipe_none).getVisibility());
        assertTrue(((CheckBox) first.findViewById(R.id.grocery_list_edit_purchased)).isChecked());

        ((EditText) first.findViewById(R.id.grocery_list_edit_amount)).setText("3");
        // The plus icon appends a blank row at position 2, after the two items.
        activity.findViewById(R.id.grocery_list_edit_plus_icon).performClick();
        View blank = row(R.id.grocery_list_edit_items, 2);
        ((EditText) blank.findViewById(R.id.grocery_list_edit_amount)).setText("1");
        ((EditText) blank.findViewById(R.id.grocery_list_edit_item)).setText("bread");
        activity.findViewById(R.id.grocery_list_edit_save).performClick();
        idle();
        // The success toast names the saved list, and the screen returns to the lists.
        assertEquals("Successfully saved Edit me", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.GroceryListsFragment, screenId());
        List<String> stored = new ArrayList<>();
        for (GroceryListItem i : storedItems(id)) stored.add(i.amount + " " + i.item);
        // Items are stored in row order: the edited first item, the untouched second, then the new
        // one.
        assertEquals(List.of("3 eggs", "1 lb rice", "1 bread"), stored);

        open(R.id.GroceryListEditFragment, id);
        // Backing out straight after opening, with nothing typed, still shows the exit_sure
        // dialog, and its positive button leaves for the lists screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(context.getString(R.string.exit_sure), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.id.GroceryListsFragment, screenId());
    }

    @Test
    public void addBlankItemAndRemoveItemAtRebuildTheRows() throws Exception {
        int id = newList("Rows", 0, "2", "eggs", "1 lb", "rice", "1", "milk");
        open(R.id.GroceryListEditFragment, id);
        // The edit fragment's itemsAdapter field is read directly to check the row data.
        GroceryListEdit edit = (GroceryListEdit) screen();
        ((EditText) row(R.id.grocery_list_edit_items, 0).findViewById(R.id.grocery_list_edit_item)).setText("bread");
        // The lower plus icon too: every typed value is kept and one blank row is added.
        activity.findViewById(R.id.grocery_list_edit_plus_icon_2).performClick();
        // Three items plus one blank row, and the "bread" typed into row 0 is kept when the rows
        // are rebuilt.
        assertEquals(List.of("2 bread", "1 lb rice", "1 milk", " "), rows(edit.itemsAdapter));
        // A row's remove icon drops just that row; a position past the end drops nothing.
        clickInRow(R.id.grocery_list_edit_items, 1, R.id.grocery_list_edit_remove);
        // Removing position 1 drops "1 lb rice" only.
        assertEquals(List.of("2 bread", "1 milk", " "), rows(edit.itemsAdapter));
        GroceryEditAdapter before = edit.itemsAdapter;
        // Called with position 7, past the three rows, a new adapter is still set, holding the
        // same rows.
        GroceryListEdit.removeItemAt(edit, 7);
        assertNotSame(before, edit.itemsAdapter);
        assertEquals(List.of("2 bread", "1 milk", " "), rows(edit.itemsAdapter));
    }

    @Test
    public void aRecycledEditRowShowsAndChangesOnlyItsNewItem() throws Exception {
        // The second item carries 1 and a recipe name where the first has 0 and an empty string,
        // so the second row should show recipe info and the first the no-recipe view.
        int id = (int) await((s, c) -> api.createGroceryList("Recycled", c));
        ArrayList<GroceryListItem> items = new ArrayList<>(List.of(new GroceryListItem(0, "2", "eggs", 0, "", true, 0),
                new GroceryListItem(0, "1", "syrup", 1, "Fluffy Pancakes", false, 1)));
        assertTrue(await((s, c) -> api.updateGroceryList(new FullGroceryList(id, "Recycled", "", "", items, 0, 0), c)));
        open(R.id.GroceryListEditFragment, id);
        GroceryEditAdapter adapter = ((GroceryListEdit) screen()).itemsAdapter;
        ListView list = activity.findViewById(R.id.grocery_list_edit_items);
        // The first row's view, reused for the second item, then typed into.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.grocery_list_edit_recipe_info).getVisibility());
        ((EditText) row.findViewById(R.id.grocery_list_edit_item)).setText("maple syrup");
        // The text goes to the second item only, and the first keeps "2 eggs" and its purchased
        // flag.
        assertEquals(List.of("2 eggs", "1 maple syrup"), rows(adapter));
        assertTrue(adapter.getItem(0).purchased);
        // Reusing the view back for row 0 switches it to the no-recipe view, and the second item's
        // purchased flag stays false.
        row = adapter.getView(0, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.grocery_list_edit_recipe_none).getVisibility());
        assertFalse(adapter.getItem(1).purchased);
    }

    @Test
    public void deleteFromTheListsOrTheViewAndCancelKeeps() throws Exception {
        // Three empty lists, so each delete below is checked on its own name.
        newList("Keep", 0);
        newList("Drop", 0);
        newList("Drop too", 0);
        openLists();
        clickInRow(R.id.grocery_lists, rowOf("Keep"), R.id.grocery_list_delete_icon);
        // The negative button cancels, so the list stays stored and shown.
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(storedNames().contains("Keep"));
        assertTrue(rowOf("Keep") >= 0);

        clickInRow(R.id.grocery_lists, rowOf("Drop"), R.id.grocery_list_delete_icon);
        // The positive button deletes the list from storage and from the shown rows.
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertFalse(storedNames().contains("Drop"));
        assertEquals(-1, rowOf("Drop"));

        clickInRow(R.id.grocery_lists, rowOf("Drop too"), R.id.view_list_button);
        // The delete icon on the view screen asks the same way, and after confirming the app
        // returns to the lists screen without the deleted list.
        activity.findViewById(R.id.grocery_list_view_delete_icon).performClick();
        idle();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertFalse(storedNames().contains("Drop too"));
        assertEquals(R.id.GroceryListsFragment, screenId());
        assertEquals(-1, rowOf("Drop too"));
    }
}
