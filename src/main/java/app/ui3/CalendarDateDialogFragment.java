/*
 * Dialog that shows and edits the calendar entries of a single date. onCreate must run first: it
 * parses the "date" argument as yyyy-MM-dd and the "entries" argument as JSON into a list of
 * CalendarEntry, and onViewCreated then requires both to be set. onViewCreated binds the title, an
 * autocomplete field, an add button and the entry list, attaching an EntryListAdapter whose
 * callback objects hold this fragment. Removing an entry goes through the static removeEntry,
 * which edits the same entries list, rebuilds the adapter and calls the static refreshCalendarFunc
 * shared by all instances.
 */
package app.ui3;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.grocery2.CalendarEntry;
import app.grocery2.Recipe2;
import app.handlers.ClickHandler;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import com.selmevan.stephanieskitchen.R;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarDateDialogFragment extends DialogFragment {
    public TextView titleView;
    public AutoCompleteTextView newEntryText;
    public Button newEntryButton;
    public ListView entriesList;
    /**
     * Set in onCreate from the "entries" JSON argument; it stays null when arguments or that key
     * are missing, and onViewCreated and removeEntry then fail their not-null checks.
     */
    public ArrayList<CalendarEntry> entries;
    /**
     * Parsed from the "date" argument in onCreate; onViewCreated reads it twice to build the title
     * and requires it to be non-null.
     */
    public LocalDate selectedDate;
    /**
     * Captured in onViewCreated, so removeEntry only works after the view has been created.
     */
    public Context context;
    /**
     * Created over an empty array in onViewCreated; this field keeps a handle to the same adapter
     * the autocomplete field uses.
     */
    public ArrayAdapter<String> suggestionAdapter;
    /**
     * Static, so one function is shared by every instance of this dialog; it must be assigned
     * before removeEntry runs, otherwise removeEntry throws after it has already changed the list.
     */
    public static Function0 refreshCalendarFunc;
    /**
     * Set to an empty list in the constructor, so it is never null.
     */
    public ArrayList<Recipe2> pendingEntries;

    public CalendarDateDialogFragment() {
        super();
        this.pendingEntries = new ArrayList();
    }

    // Removes the entry with the given id, rebuilds the list and refreshes the calendar.
    public static final void removeEntry(CalendarDateDialogFragment fragment, int entryId) {
        ArrayList<CalendarEntry> currentEntries = fragment.entries;
        Intrinsics.checkNotNull(currentEntries);
        // The size is read once, and the loop breaks right after removing, so the list never
        // shrinks under a running index. Only the first entry with entryId is removed if ids
        // repeat; an absent id leaves the list unchanged, yet the adapter is still rebuilt and the
        // calendar refreshed.
        int size = currentEntries.size();
        for (int index = 0; index < size; index++) {
            ArrayList<CalendarEntry> list = fragment.entries;
            Intrinsics.checkNotNull(list);
            CalendarEntry entry = list.get(index);
            if (entry.id == entryId) {
                ArrayList<CalendarEntry> target = fragment.entries;
                Intrinsics.checkNotNull(target);
                target.remove(entry);
                break;
            }
        }
        ListView list = fragment.entriesList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entriesList");
            throw null;
        }
        Context ctx = fragment.context;
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        ArrayList<CalendarEntry> remaining = fragment.entries;
        Intrinsics.checkNotNull(remaining);
        // The adapter is built anew over the reduced list rather than updated in place. Its
        // callback kinds 0 and 1 differ from the 1 and 2 used in onViewCreated.
        CallbackBridge bridge = new CallbackBridge(0, fragment);
        // Both callback objects receive the fragment, so they can reach its current entries and
        // views.
        DeferredAction action = new DeferredAction(1, fragment);
        list.setAdapter(new EntryListAdapter(ctx, remaining, bridge, action));
        Function0 refresh = refreshCalendarFunc;
        if (refresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshCalendarFunc");
            throw null;
        }
        // The refresh runs last, after the list view already shows the reduced entries.
        refresh.invoke();
    }

    /**
     * Binds the views, fills the title and list, and wires the add button and text watcher. It
     * relies on onCreate having set selectedDate and entries.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Views are looked up first because every later step reads these fields.
        View titleFound = view.findViewById(R.id.calendar_date_entry_title);
        Intrinsics.checkNotNullExpressionValue(titleFound, "findViewById(...)");
        this.titleView = (TextView) titleFound;
        View found = view.findViewById(R.id.calendar_date_entry_new_text);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.newEntryText = (AutoCompleteTextView) found;
        found = view.findViewById(R.id.calendar_date_entry_new_button);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.newEntryButton = (Button) found;
        found = view.findViewById(R.id.calendar_date_entries);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.entriesList = (ListView) found;
        // requireContext throws if the fragment is not attached, so from here on this.context is
        // non-null.
        this.context = this.requireContext();
        TextView title = this.titleView;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        } else {
            LocalDate date = this.selectedDate;
            Intrinsics.checkNotNull(date);
            // Month.toString gives the upper-case enum name, so the title is that name, a space
            // and the unpadded day number.
            String month = String.valueOf(date.getMonth());
            date = this.selectedDate;
            Intrinsics.checkNotNull(date);
            title.setText(month + " " + date.getDayOfMonth());
            Context ctx = this.context;
            if (ctx != null) {
                ArrayList<CalendarEntry> entryList = this.entries;
                Intrinsics.checkNotNull(entryList);
                CallbackBridge bridge = new CallbackBridge(1, this);
                DeferredAction action = new DeferredAction(2, this);
                EntryListAdapter adapter = new EntryListAdapter(ctx, entryList, bridge, action);
                ListView list = this.entriesList;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("entriesList");
                    throw null;
                } else {
                    list.setAdapter(adapter);
                    Context adapterContext = this.context;
                    if (adapterContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    } else {
                        // The suggestion list starts empty, so the autocomplete has nothing to
                        // suggest at this point.
                        ArrayAdapter<String> suggestions = new ArrayAdapter<>(adapterContext, android.R.layout.simple_list_item_1, new String[0]);
                        this.suggestionAdapter = suggestions;
                        AutoCompleteTextView entryText = this.newEntryText;
                        if (entryText != null) {
                            entryText.setAdapter(suggestions);
                            Button button = this.newEntryButton;
                            if (button != null) {
                                // The add button's click goes to ClickHandler with kind 4 and this
                                // fragment.
                                button.setOnClickListener(new ClickHandler(4, this));
                                // The Handler is bound to the main looper, so NewEntryHandler
                                // handles each message on the UI thread, whichever thread sent it.
                                Looper mainLooper = Looper.getMainLooper();
                                NewEntryHandler callback = new NewEntryHandler(this);
                                Handler handler = new Handler(mainLooper, callback);
                                entryText = this.newEntryText;
                                if (entryText != null) {
                                    entryText.addTextChangedListener(new TextWatcher() {
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                                        public void onTextChanged(CharSequence s, int start, int before, int count) { }
                                        // Each edit of the field, such as every typed character,
                                        // sends message 100 to that handler; the message carries
                                        // only its what value, not the text.
                                        public void afterTextChanged(Editable s) { handler.sendEmptyMessage(100); }
                                    });
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("newEntryText");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("newEntryButton");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("newEntryText");
                            throw null;
                        }
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        }
    }

    /**
     * Reads the two string arguments. When there are no arguments, selectedDate and entries stay
     * null, and onViewCreated later fails its checks.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            String date = arguments.getString("date");
            String entriesJson = arguments.getString("entries");
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            // LocalDate.parse throws for a null "date" or for text that does not match yyyy-MM-dd,
            // such as a date written with slashes.
            this.selectedDate = LocalDate.parse(date, formatter);
            Gson gson = new Gson();
            // The TypeToken subclass supplies the full generic type, so Gson builds CalendarEntry
            // objects instead of generic maps.
            Type entriesType = (new EntryListTypeToken()).getType();
            Object parsed;
            // A missing "entries" argument gives a null list rather than an empty one.
            if (entriesJson == null) {
                parsed = null;
            } else {
                parsed = gson.fromJson(entriesJson, entriesType);
            }

            this.entries = (ArrayList) parsed;
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_calendar_date_dialog, container, false);
    }
}
