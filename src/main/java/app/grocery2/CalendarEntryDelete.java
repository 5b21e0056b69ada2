package app.grocery2;

/**
 * Request naming the calendar entry to delete; equality and hash depend only on its id.
 */
public final class CalendarEntryDelete {
    public final int id;

    public CalendarEntryDelete(int id) {
        this.id = id;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so id 42 hashes to 42.
        return Integer.hashCode(id);
    }

    public final String toString() {
        return "CalendarEntryDelete(id=" + id + ')';
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CalendarEntryDelete) {
                return this.id == ((CalendarEntryDelete) other).id;
            } else {
                return false;
            }
        }
        return true;
    }
}
