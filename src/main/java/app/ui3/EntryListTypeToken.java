package app.ui3;

/**
 * This subclass carries the generic entry-list type that q reads through field b.
 */
public final class EntryListTypeToken extends t2.a_2 { }
