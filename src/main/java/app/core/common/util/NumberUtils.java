/*
 * Parses numbers from text, returning a default instead of throwing.
 */
package app.core.common.util;

public final class NumberUtils {

    private NumberUtils() {
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        try {
            // Leading and trailing spaces are trimmed, so " 42 " gives 42. "4.2" or null give the
            // default, because NumberFormatException and the NullPointerException from trim are
            // both RuntimeExceptions.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** 0 for null or text that is not a whole number. */
    public static int parseInt(String text) {
        return parseIntOrDefault(text, 0);
    }

    public static double parseDouble(String text, double defaultValue) {
        try {
            // Accepts any Java double syntax: " 1e3 " parses to 1000.0.
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
