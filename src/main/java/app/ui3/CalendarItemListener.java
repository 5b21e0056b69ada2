package app.ui3;

/**
 * Told which day of the month grid was tapped: the day number as the cell shows it, "" for a blank
 * cell.
 */
public interface CalendarItemListener {
    void onItemClick(String day);
}
