package app.util;

/** The steps of a Kotlin data class's hashCode and toString, as the data classes call them. */
public class DataUtil {
    /** One hash step: (hash + value.hashCode()) * multiplier. */
    public static int hashInto(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** Appends the last value and the closing character, and returns the text. */
    public static String finishWith(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
