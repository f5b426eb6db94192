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
}
