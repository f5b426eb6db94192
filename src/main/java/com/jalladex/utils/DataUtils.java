package com.jalladex.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.TimeZone;

/** Small checks and conversions on plain data. */
public final class DataUtils {

    private DataUtils() {}

    public static boolean isEmpty(@Nullable String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNullOrEmpty(@Nullable String text) {
        // Same check as isEmpty: null and the empty string both count as empty.
        return isEmpty(text);
    }

    /** The number in the text, or null when it holds none. */
    @Nullable
    public static Long parseLong(@Nullable String text) {
        try {
            // Spaces around the number are trimmed first, so " 42 " gives 42. A number beyond the
            // long range also gives null.
            return text == null ? null : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The zone that stored dates are kept in: UTC. */
    @NonNull
    public static TimeZone getTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    @NonNull
    public static String join(@NonNull Iterable<String> texts, @NonNull String separator) {
        return String.join(separator, texts);
    }

    public static boolean areEqual(@Nullable Object a, @Nullable Object b) {
        // Two nulls are equal; a null and a non-null never are.
        return a == null ? b == null : a.equals(b);
    }
}
