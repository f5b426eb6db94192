package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.TimeZone;

/** What the app reads device data in: the time zone the user sees times in. */
public final class AppState {

    @NonNull public final TimeZone timeZone;

    private AppState(@NonNull TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    @NonNull
    public static AppState fromContext(@NonNull Context context) {
        // The context is not read; the zone is the JVM default at the moment of the call.
        return new AppState(TimeZone.getDefault());
    }
}
