/*
 * Value holder that pairs a day label with a raw list of entries. equals compares both fields, and
 * hashCode adds the entries hash to 31 times the day hash.
 */
package app.ui3;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarDay {
    public final String day;
    public final ArrayList entries;

    public CalendarDay(String day, ArrayList entries) {
        Intrinsics.checkNotNullParameter(day, "day");
        this.day = day;
        // Unlike day, entries is not null-checked. A null list still works in equals and toString,
        // but hashCode then throws NullPointerException.
        this.entries = entries;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof CalendarDay)) {
            return false;
        } else {
            CalendarDay calendarDay = (CalendarDay)object;
            String otherDay = calendarDay.day;
            if (!Intrinsics.areEqual(this.day, otherDay)) {
                return false;
            } else if (!Intrinsics.areEqual(this.entries, calendarDay.entries)) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        return this.entries.hashCode() + this.day.hashCode() * 31;
    }

    public final String toString() {
        return "CalendarDay(day=" + this.day + ", entries=" + this.entries + ")";
    }
}
