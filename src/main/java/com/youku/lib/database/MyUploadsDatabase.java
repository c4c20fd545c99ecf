/*
 * Keeps uploaded videos (videoid, title, image) in a single SQLite table. Apart from creating the
 * table, its only operation is clear, which empties the table without regard to account.
 */
package com.youku.lib.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's uploaded videos kept on the device; all of them go at logout.
 */
public class MyUploadsDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "upload";

    public MyUploadsDatabase(Context context) {
        super(context, "my_uploads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoid TEXT, title TEXT, img TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Deletes every row; the table itself stays.
     */
    public void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
