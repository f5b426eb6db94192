/*
 * Stores server resources as JSON rows in a single SQLite table keyed by record type and id. save
 * maps the resource's class to a type through RescheduleRecord.RecordTypes and upserts the row;
 * delete removes one row; getRecords reads every row back in rowid order. Each call runs on the
 * caller's thread, and its callback is invoked before it returns.
 */
package com.jalladex.controller.service.reschedule.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.AbstractResource;
import com.jalladex.studentlifemobileapi.resource.factory.ResourceFactory;
import com.jalladex.utils.NonNullResultCallback;

import java.util.ArrayList;
import java.util.List;

/** The resources the server confirmed, kept on the device as records of one table. */
public final class LocalDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "records";

    public LocalDatabase(@NonNull Context context) {
        super(context, "local.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key lets a calendar and an event share an id, and it makes a second save
        // of the same resource replace its row.
        db.execSQL("CREATE TABLE " + TABLE + " (type INTEGER NOT NULL, id INTEGER NOT NULL, json TEXT NOT NULL, PRIMARY KEY (type, id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    /** Inserts or replaces the resource's record; the callback tells whether that worked. */
    public void save(@NonNull AbstractResource resource, @Nullable NonNullResultCallback<Boolean> callback) {
        int type = 0;
        // This matches the exact class, not subclasses, so a subclass of a known resource gets
        // type 0 and is not saved.
        for (int recordType : new int[]{RescheduleRecord.RecordTypes.USER_CALENDAR, RescheduleRecord.RecordTypes.USER_EVENT, RescheduleRecord.RecordTypes.SCHOOL_COURSE}) {
            if (resource.getClass() == RescheduleRecord.RecordTypes.getResourceClass(recordType)) type = recordType;
        }
        boolean saved = false;
        if (type != 0) {
            final ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("id", resource.id);
            values.put("json", ResourceFactory.createJSONFromResource(resource));
            // insertWithOnConflict returns -1 on failure, which becomes false in the callback.
            saved = getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        }
        // Called whether or not anything was written; an unknown type reports false.
        NonNullResultCallback.result(callback, saved);
    }

    public void delete(int type, int id, @Nullable Runnable done) {
        getWritableDatabase().delete(TABLE, "type = ? AND id = ?", new String[]{String.valueOf(type), String.valueOf(id)});
        if (done != null) done.run();
    }

    @NonNull
    public List<RescheduleRecord> getRecords() {
        final List<RescheduleRecord> records = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"type", "id", "json"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) records.add(new RescheduleRecord(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)));
        }
        return records;
    }
}
