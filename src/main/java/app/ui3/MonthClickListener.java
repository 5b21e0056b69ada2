/*
 * Moves the calendar back one month for direction 0 and forward one month for any other value,
 * then reloads events and repopulates the calendar.
 */
package app.ui3;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.selmevan.stephanieskitchen.Calendar;

import java.time.LocalDate;

public final class MonthClickListener implements View.OnClickListener {

  public final Calendar calendar;

  public final int direction;

  public MonthClickListener(Calendar calendar, int direction) {
    this.direction = direction;
    this.calendar = calendar;
  }

  @Override
  public void onClick(View view) {
    switch (direction) {
      case 0: {
        LocalDate date = calendar.currentDate;
        // currentDate must be set before a click, since checkNotNull throws on null.
        Intrinsics.checkNotNull(date);
        // LocalDate clamps the day: March 31 minus one month gives the last day of February.
        calendar.currentDate = date.minusMonths(1L);
        calendar.loadEvents();
        calendar.populateCalendar();
        return;
      }
      default: {
        LocalDate date = calendar.currentDate;
        Intrinsics.checkNotNull(date);
        calendar.currentDate = date.plusMonths(1L);
        calendar.loadEvents();
        calendar.populateCalendar();
        return;
      }
    }
  }
}
