/*
 * Drives the meal calendar of MainActivity under Robolectric. Each test logs a user in, seeds
 * entries through RecipeApi, and navigates to the Calendar fragment. It then checks the month
 * grid, the day dialog, and adding, removing and opening entries. month is the first of the
 * current month, and every expected title and cell position is computed from it, so the tests hold
 * on any date. Helpers find a day's cell by its number, open the day dialog with a tap, and build
 * dialog rows from its ListView adapter, running the main looper after each UI action.
 */
package com.selmevan.stephanieskitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.grocery2.CalendarEntry;
import app.grocery2.SessionManager;
import app.recipes.RecipeApi;
import app.ui3.CalendarDateDialogFragment;
import app.ui3.CalendarDayViewHolder;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The meal calendar, run from MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * As a JUnit ClassRule, StandIn wraps all the tests of this class once.
     */
    @ClassRule public static final StandIn standIn = new StandIn();

    private MainActivity activity;
    private NavController nav;
    private Calendar calendar;
    /**
     * First of the current month, fixed when the test instance is created.
     */
    private final LocalDate month = LocalDate.now().withDayOfMonth(1);

    @Before
    public void openCalendar() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The login finishes under runBlocking before any navigation, so the calendar opens for a
        // logged-in user.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> new SessionManager(activity).login("alice@example.com", "password123", c));
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    private void showCalendar() {
        nav.navigate(R.id.CalendarFragment);
        idle();
        // The nav host's primary navigation fragment is the calendar just navigated to; it is cast
        // to the app's Calendar fragment.
        calendar = (Calendar) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Saves the entry straight through RecipeApi with id 0. The Integer it returns is what
     * removeEntryAndRefusedRemove later passes to deleteCalendarEntry.
     */
    private int add(LocalDate date, int recipeId, String recipe, String text) throws Exception {
        RecipeApi api = new RecipeApi(activity);
        return (Integer) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> api.addCalendarEntry(new CalendarEntry(0, date, recipeId, recipe, text), c));
    }

    private List<CalendarEntry> storedOn(LocalDate date) throws Exception {
        RecipeApi api = new RecipeApi(activity);
        // The range runs from date to the same date, so only that day's entries come back.
        return (List<CalendarEntry>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> api.getCalendarEntries(date.toString(), date.toString(), c));
    }

    private RecyclerView grid() {
        return calendar.requireView().findViewById(R.id.calendarRecyclerView);
    }

    /** The grid cell of a day of the displayed month. */
    private CalendarDayViewHolder cell(int day) {
        RecyclerView grid = grid();
        // Scans every adapter position for the cell showing the day's number; if none matches, the
        // test fails with an AssertionError.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            CalendarDayViewHolder holder = (CalendarDayViewHolder) grid.findViewHolderForAdapterPosition(i);
            if (holder.getDayText().getText().toString().equals(String.valueOf(day))) {
                return holder;
            }
        }
        throw new AssertionError("no cell for day " + day);
    }

    private String monthTitle() {
        return ((TextView) calendar.requireView().findViewById(R.id.monthYearTV)).getText().toString();
    }

    private CalendarDateDialogFragment tapDay(int day) {
        cell(day).itemView.performClick();
        idle();
        return dialog();
    }

    private CalendarDateDialogFragment dialog() {
        // The dialog is looked up by its tag in the calendar's parent fragment manager, so this
        // returns null once the dialog is dismissed.
        return (CalendarDateDialogFragment) calendar.getParentFragmentManager()
                .findFragmentByTag("CalendarDateDialogFragment");
    }

    private static ListView dialogList(CalendarDateDialogFragment dialog) {
        return dialog.requireView().findViewById(R.id.calendar_date_entries);
    }

    private static View row(CalendarDateDialogFragment dialog, int position) {
        ListView list = dialogList(dialog);
        // Building the row straight from the adapter, with no recycled view, lets clicks be fired
        // on it without laying out the list.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void monthShowsTitleDaysAfterBlanksAndEntries() throws Exception {
        add(month.withDayOfMonth(15), 0, "", "Soup night");
        showCalendar();

        assertEquals(month.format(DateTimeFormatter.ofPattern("MMMM yyyy")), monthTitle());
        // Seven columns, one per weekday.
        assertEquals(7, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        // getValue runs from Monday 1 to Sunday 7, so % 7 turns Sunday into 0. A month starting on
        // Wednesday (3) has three blank cells, and day 1 sits at position 3.
        int blanks = month.getDayOfWeek().getValue() % 7;
        assertEquals(blanks, cell(1).getAbsoluteAdapterPosition());
        // The last day lies lengthOfMonth - 1 cells after day 1; in a 30-day month starting on
        // Wednesday, that is 29 + 3 = 32.
        assertEquals(month.lengthOfMonth() - 1 + blanks, cell(month.lengthOfMonth()).getAbsoluteAdapterPosition());
        ListView entries = cell(15).getEntryList();
        assertEquals(1, entries.getAdapter().getCount());
        assertEquals("Soup night", entries.getAdapter().getItem(0).toString());
    }

    @Test
    public void gridRules() {
        showCalendar();
        // A month starting on Sunday has no blanks; a 31-day month starting on Friday or Saturday
        // needs six rows.
        boolean sunday = false, sixRows = false;
        // shown moves a month at a time together with the grid, through the next click at the
        // loop's end, until both cases have been seen.
        for (LocalDate shown = month; !(sunday && sixRows); shown = shown.plusMonths(1)) {
            RecyclerView grid = grid();
            int cells = grid.getAdapter().getItemCount();
            if (shown.getDayOfWeek() == DayOfWeek.SUNDAY) {
                sunday = true;
                assertEquals(0, cell(1).getAbsoluteAdapterPosition());
                // With no blanks, the days fill whole weeks: 28 days make four rows, and 29 to 31
                // days need five, which is 35 cells.
                assertEquals(shown.lengthOfMonth() == 28 ? 28 : 35, cells);
            }
            // A Friday (5) or Saturday (6) start gives 5 or 6 blanks; plus 31 days that is 36 or
            // 37 cells, so six rows (42 cells), with day 1 at the weekday value.
            if (shown.lengthOfMonth() == 31 && shown.getDayOfWeek().getValue() >= 5
                    && shown.getDayOfWeek() != DayOfWeek.SUNDAY) {
                sixRows = true;
                assertEquals(42, cells);
                assertEquals(shown.getDayOfWeek().getValue(), cell(1).getAbsoluteAdapterPosition());
            }
            calendar.requireView().findViewById(R.id.next_button).performClick();
            idle();
        }
    }

    @Test
    public void previousAndNextReloadEntriesAndGrid() throws Exception {
        add(month.plusMonths(1).withDayOfMonth(4), 0, "", "Next month dinner");
        showCalendar();

        calendar.requireView().findViewById(R.id.next_button).performClick();
        idle();
        assertEquals(month.plusMonths(1).format(DateTimeFormatter.ofPattern("MMMM yyyy")), monthTitle());
        assertEquals("Next month dinner", cell(4).getEntryList().getAdapter().getItem(0).toString());

        // Two previous clicks go from next month back to the month before the current one, where
        // day 4 has no entry.
        calendar.requireView().findViewById(R.id.previous_button).performClick();
        calendar.requireView().findViewById(R.id.previous_button).performClick();
        idle();
        assertEquals(month.minusMonths(1).format(DateTimeFormatter.ofPattern("MMMM yyyy")), monthTitle());
        assertEquals(0, cell(4).getEntryList().getAdapter().getCount());
    }

    @Test
    public void tappingDayOrEntryOpensThatDay() throws Exception {
        add(month.withDayOfMonth(10), 0, "", "Tacos");
        showCalendar();

        CalendarDateDialogFragment dialog = tapDay(10);
        // Month.toString gives the month's name in capitals, so the title must read like that name
        // followed by a space and 10.
        assertEquals(month.getMonth() + " 10",
                ((TextView) dialog.requireView().findViewById(R.id.calendar_date_entry_title)).getText().toString());
        assertEquals("Tacos", dialog.entries.get(0).entry);
        assertEquals(1, dialogList(dialog).getAdapter().getCount());
        dialog.dismiss();
        idle();

        ListView entries = cell(10).getEntryList();
        // Tapping an entry in a cell's own list opens the dialog for that same day, checked
        // through selectedDate.
        entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);
        idle();
        assertEquals(month.withDayOfMonth(10), dialog().selectedDate);
        assertEquals("Tacos", dialog().entries.get(0).entry);
    }

    @Test
    public void addFreeTextAndPickedRecipe() throws Exception {
        showCalendar();
        CalendarDateDialogFragment dialog = tapDay(20);
        AutoCompleteTextView text = dialog.requireView().findViewById(R.id.calendar_date_entry_new_text);
        View addButton = dialog.requireView().findViewById(R.id.calendar_date_entry_new_button);

        // Free text that names no recipe is saved as a plain entry.
        text.setText("Leftovers");
        idle();
        addButton.performClick();
        idle();
        text.setText("Pancak");
        idle();
        // Typing part of a name fills pendingEntries with recipe suggestions, the first being
        // Pancakes.
        assertEquals("Pancakes", dialog.pendingEntries.get(0).name);
        text.setText("Pancakes");
        idle();
        addButton.performClick();
        idle();

        List<CalendarEntry> stored = storedOn(month.withDayOfMonth(20));
        assertEquals("Leftovers", stored.get(0).entry);
        // The full recipe name is saved as a recipe entry with recipe id 1, stored after the
        // free-text entry.
        assertEquals(1, stored.get(1).recipeId);
        assertEquals(2, dialogList(dialog).getAdapter().getCount());
        // A successful add clears the field and refreshes both the dialog's list and the day's
        // cell.
        assertEquals("", text.getText().toString());
        assertEquals(2, cell(20).getEntryList().getAdapter().getCount());
    }

    @Test
    public void refusedSaveToastsAndKeepsText() throws Exception {
        showCalendar();
        CalendarDateDialogFragment dialog = tapDay(21);
        // Logging out after the dialog is open makes the next save fail. The toast shows, the
        // typed text stays for a retry, and nothing is listed.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new SessionManager(activity).logout(c));
        AutoCompleteTextView text = dialog.requireView().findViewById(R.id.calendar_date_entry_new_text);
        text.setText("Pizza");
        idle();
        dialog.requireView().findViewById(R.id.calendar_date_entry_new_button).performClick();
        idle();

        assertEquals(activity.getString(R.string.error_saving_entry), ShadowToast.getTextOfLatestToast());
        assertEquals("Pizza", text.getText().toString());
        assertEquals(0, dialogList(dialog).getAdapter().getCount());
    }

    @Test
    public void removeEntryAndRefusedRemove() throws Exception {
        add(month.withDayOfMonth(25), 0, "", "Salad");
        int gone = add(month.withDayOfMonth(25), 0, "", "Stew");
        showCalendar();
        CalendarDateDialogFragment dialog = tapDay(25);

        // Removing row 0 leaves one entry in the store, in the dialog and in the cell.
        row(dialog, 0).findViewById(R.id.entry_remove).performClick();
        idle();
        assertEquals(activity.getString(R.string.removed_entry), ShadowToast.getTextOfLatestToast());
        assertEquals(1, storedOn(month.withDayOfMonth(25)).size());
        assertEquals(1, dialogList(dialog).getAdapter().getCount());
        assertEquals(1, cell(25).getEntryList().getAdapter().getCount());

        RecipeApi api = new RecipeApi(activity);
        // The remaining row's entry is deleted directly through RecipeApi, so the dialog's row is
        // stale. Removing it fails with error_removing, and the row stays.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> api.deleteCalendarEntry(gone, c));
        row(dialog, 0).findViewById(R.id.entry_remove).performClick();
        idle();
        assertEquals(activity.getString(R.string.error_removing), ShadowToast.getTextOfLatestToast());
        assertEquals(1, dialogList(dialog).getAdapter().getCount());
    }

    @Test
    public void recipeEntryOpensRecipeAndClosesDialog() throws Exception {
        add(month.withDayOfMonth(27), 2, "Vegetable Pasta Bake", "");
        add(month.withDayOfMonth(27), 0, "", "Leftovers");
        showCalendar();
        CalendarDateDialogFragment dialog = tapDay(27);
        // The recipe row's view, reused for the plain entry, loses the recipe's colour and tap.
        ListView list = dialogList(dialog);
        TextView plain = list.getAdapter().getView(1, row(dialog, 0), list).findViewById(R.id.entry_text);
        assertEquals("Leftovers", plain.getText().toString());
        // The reused view must take on a plain row's text colour and lose its click listener.
        assertEquals(((TextView) row(dialog, 1).findViewById(R.id.entry_text)).getCurrentTextColor(), plain.getCurrentTextColor());
        assertFalse(plain.hasOnClickListeners());

        // Tapping the recipe row's text navigates to RecipeFragment with recipeId 2 and dismisses
        // the dialog.
        row(dialog, 0).findViewById(R.id.entry_text).performClick();
        idle();
        assertEquals(R.id.RecipeFragment, nav.getCurrentDestination().getId());
        assertEquals(2, nav.getCurrentBackStackEntry().getArguments().getInt("recipeId"));
        assertNull(dialog());
    }
}
