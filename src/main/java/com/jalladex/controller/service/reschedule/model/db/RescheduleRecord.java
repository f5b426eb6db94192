/*
 * Holds one row of LocalDatabase as read back: its type code, id and JSON text. RecordTypes fixes
 * the codes 1 to 3 and maps each code to its resource class. When saving, LocalDatabase walks
 * these codes to find the one whose class matches the resource.
 */
package com.jalladex.controller.service.reschedule.model.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.AbstractResource;
import com.jalladex.studentlifemobileapi.resource.SchoolCourse;
import com.jalladex.studentlifemobileapi.resource.UserCalendar;
import com.jalladex.studentlifemobileapi.resource.UserEvent;

/** A resource kept in the local database: its type, its id and its JSON. */
public final class RescheduleRecord {

    public final int resourceType;
    public final int resourceId;
    @NonNull public final String json;

    public RescheduleRecord(int resourceType, int resourceId, @NonNull String json) {
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.json = json;
    }

    public static final class RecordTypes {

        /**
         * 0 is left unused, and LocalDatabase takes 0 to mean no matching type, in which case it
         * saves nothing.
         */
        public static final int USER_CALENDAR = 1;
        public static final int USER_EVENT = 2;
        public static final int SCHOOL_COURSE = 3;

        private RecordTypes() {}

        /** The resource class of a record type; null when the type is unknown. */
        @Nullable
        public static Class<? extends AbstractResource> getResourceClass(int resourceType) {
            switch (resourceType) {
                case USER_CALENDAR: return UserCalendar.class;
                case USER_EVENT: return UserEvent.class;
                case SCHOOL_COURSE: return SchoolCourse.class;
                // Unknown codes give null, which never equals a resource's class in
                // LocalDatabase.save.
                default: return null;
            }
        }
    }
}
