/*
 * Shows one month as a grid of day cells with their calendar entries. onViewCreated stores the
 * context, starts at today, fills days through loadEvents and builds the grid with
 * populateCalendar. It then gives the previous and next buttons MonthClickListener instances built
 * with 0 and 1. Tapping a cell that has a day number opens a dialog with that day's entries.
 */
package com.selmevan.stephanieskitchen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.grocery2.CalendarEntry;

import app.recipes.RecipeApi;

import app.ui3.CalendarDay;
import app.ui3.CalendarDateDialogFragment;
import app.ui3.CalendarItemListener;
import app.ui3.CalendarRecipeAdapter;
import app.ui3.DeferredAction;
import app.ui3.MonthClickListener;
import app.ui3.MonthRangeQueryKt;

import com.google.gson.Gson;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.ObjectRef;
import app.runtime.KotlinDefaults;

public final class Calendar extends Fragment implements CalendarItemListener {
	public TextView monthYearView;
	public RecyclerView calendarRecyclerView;
	/**
	 * Any day of the shown month. Loading and the grid use only its year and month, and
	 * onItemClick replaces the day.
	 */
	public LocalDate currentDate;
	public Context context;
	/**
	 * The month's entries. loadEvents replaces the whole list, and populateCalendar and
	 * onItemClick filter it by day of month.
	 */
	public ArrayList days = new ArrayList();

	public static final int defaultValue = 0;

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		this.context = this.requireContext();

		this.calendarRecyclerView = (RecyclerView) view.findViewById(R.id.calendarRecyclerView);
		this.monthYearView = view.findViewById(R.id.monthYearTV);
		this.currentDate = LocalDate.now();

		// Load before populate, since populateCalendar filters days; in the other order the first
		// grid would show no entries.
		this.loadEvents();
		this.populateCalendar();

        Button previousButton = (Button) view.findViewById(R.id.previous_button);
        previousButton.setOnClickListener(new MonthClickListener(this,0));

		Button nextButton = (Button) view.findViewById(R.id.next_button);
		nextButton.setOnClickListener(new MonthClickListener(this, 1));

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.fragment_calendar, container, false);
		return view;
	}

	public final void loadEvents() {
		YearMonth currentMonth = YearMonth.from(currentDate);
		Context context = this.context;
		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");
		}
		RecipeApi api = new RecipeApi(context, 5);
		ObjectRef receiver = new ObjectRef();
		KotlinDefaults.runBlocking((scope, cont) -> MonthRangeQueryKt.monthRangeQuery(receiver, api, currentMonth, cont));
		// Read right after runBlocking returns, so the query must have stored its list in receiver.element
		// by then.
		this.days = (ArrayList)receiver.element;
	}


	public final void populateCalendar() {
		TextView monthYearView = this.monthYearView;
		Intrinsics.checkNotNull(monthYearView);
		// Formats with the default locale as the full month name followed by the four-digit year.
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM yyyy");
		LocalDate localDate = this.currentDate;
		Intrinsics.checkNotNull(localDate);
		String formattedString = localDate.format(formatter);
		Intrinsics.checkNotNullExpressionValue(formattedString, "format(...)");
		monthYearView.setText(formattedString);
		LocalDate localDate2 = this.currentDate;
		Intrinsics.checkNotNull(localDate2);
		ArrayList daysInMonthArray = new ArrayList();
		YearMonth yearMonth = YearMonth.from(localDate2);
		int daysInMonth = yearMonth.lengthOfMonth();
		LocalDate currentDate = this.currentDate;
		Intrinsics.checkNotNull(currentDate);
		LocalDate firstOfMonth = currentDate.withDayOfMonth(1);
		DayOfWeek dayOfWeek = firstOfMonth.getDayOfWeek();
		int dayOfWeekNumber = dayOfWeek.getValue();

		// Up to 42 grid cells: blanks before the first day, the days of the month, then blanks
		for(int i = 1; i < 43; ++i) {
			// Day cells sit at positions dayOfWeekNumber + 1 through dayOfWeekNumber +
			// daysInMonth, where dayOfWeekNumber is the ISO weekday of the 1st, Monday 1 to Sunday
			// 7. Example: a 31-day month starting on Wednesday (3) puts blanks at 1 to 3, days 1
			// to 31 at 4 to 34 and a blank at 35, then stops at 36, giving 35 cells.
			if (i > dayOfWeekNumber && i <= daysInMonth + dayOfWeekNumber) {
				String dateString = String.valueOf(i - dayOfWeekNumber);
				int index = i - dayOfWeekNumber;
				ArrayList monthEntries = this.days;
				ArrayList dest = new ArrayList();

				for (Object element : monthEntries) {
					// Matching uses the day of month only, so days must hold just this month's
					// entries.
					if (((CalendarEntry)element).date.getDayOfMonth() == index) {
						dest.add(element);
					}
				}
				ArrayList dayEntries = new ArrayList(dest);
				daysInMonthArray.add(new CalendarDay(dateString, dayEntries));
				continue;
			} else if (i <= daysInMonth + dayOfWeekNumber || i != 36) {
				// A month starting on Sunday (7) gets no leading blanks, which puts its 1st in the
				// first column. A 28-day February starting on Sunday therefore fills exactly 28
				// cells.
				if (dayOfWeekNumber != 7 || i > dayOfWeekNumber) {
					ArrayList noEntries = new ArrayList();
					daysInMonthArray.add(new CalendarDay("", noEntries));
				}
				continue;
			}

        break;
    }

    RecyclerView.Adapter calendarAdapter = new CalendarRecipeAdapter(daysInMonthArray, this);
    Context context = this.context;
    if (context == null) {
        Intrinsics.throwUninitializedPropertyAccessException("context");
    }

    // Seven columns, one per weekday; cells fill row by row in list order.
    GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
    RecyclerView recyclerView = this.calendarRecyclerView;
    Intrinsics.checkNotNull(recyclerView);
    recyclerView.setLayoutManager(layoutManager);
    RecyclerView calendarGrid = this.calendarRecyclerView;
		Intrinsics.checkNotNull(calendarGrid);
		calendarGrid.setAdapter(calendarAdapter);
	}

	/**
	 * Opens the dialog of the tapped day with that day's entries; the dialog refreshes this grid
	 * when its entries change.
	 */
	@Override
	public final void onItemClick(String day) {
		// A blank cell has no date.
		if (day.equals("")) {
			return;
		}
		// day is the cell label, a day number as text, so parseInt yields the day to open;
		// currentDate must already be set.
		LocalDate date = this.currentDate.withDayOfMonth(Integer.parseInt(day));
		ArrayList dayEntries = new ArrayList();
		for (Object element : this.days) {
			if (((CalendarEntry)element).date.getDayOfMonth() == date.getDayOfMonth()) {
				dayEntries.add(element);
			}
		}
		Bundle arguments = new Bundle();
		arguments.putString("date", date.toString());
		// The entries reach the dialog as a JSON string in its arguments, not as the objects held
		// in days.
		arguments.putString("entries", new Gson().toJson(dayEntries));
		// A static field shared by every dialog; each tap overwrites it with a callback bound to
		// this fragment before the dialog is shown.
		CalendarDateDialogFragment.refreshCalendarFunc = new DeferredAction(0, this);
		CalendarDateDialogFragment dialog = new CalendarDateDialogFragment();
		dialog.setArguments(arguments);
		dialog.show(this.getParentFragmentManager(), "CalendarDateDialogFragment");
	}

}
