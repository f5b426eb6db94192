/*
 * Holds one calendar instance as SourceEventLoader builds it; the constructor is package-private,
 * so only code in this package creates one.
 */
package app.core.util.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An event instance from the device calendar; times in epoch ms. */
public final class SourceEvent {

    /**
     * The query's id prefix followed by the calendar event id, so all instances of one repeating
     * event share it.
     */
    @NonNull public final String id;
    @Nullable public final String title;
    public final long startMillis;
    public final long endMillis;
    public final boolean allDay;
    @Nullable public final String calendarName;

    SourceEvent(@NonNull String id, @Nullable String title, long startMillis, long endMillis, boolean allDay, @Nullable String calendarName) {
        this.id = id;
        this.title = title;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.allDay = allDay;
        this.calendarName = calendarName;
    }
}
