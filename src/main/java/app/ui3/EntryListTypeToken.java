package app.ui3;

/**
 * This subclass carries the generic entry-list type that onCreate reads through getType().
 */
public final class EntryListTypeToken extends com.google.gson.reflect.TypeToken<java.util.ArrayList<app.grocery2.CalendarEntry>> { }
