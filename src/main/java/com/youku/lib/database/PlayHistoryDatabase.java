/*
 * Keeps one playback record per video and account in a SQLite table, taking the account from
 * MyFavoritesDatabase.currentAccount on each call. save replaces a record by deleting the old row
 * and inserting a new one. The newest save therefore gets a fresh _id and save_time and comes
 * first in getAll. Reads go through query, which orders rows by save time and builds PlayHistory
 * objects. save and query close the database when done, and the next getReadableDatabase or
 * getWritableDatabase opens it again.
 */
package com.youku.lib.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.youku.lib.data.PlayHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The watched videos kept on the device, one row per videoid and account (see MyFavoritesDatabase
 * for the account and from_cloud columns).
 */
public class PlayHistoryDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "history";

    public PlayHistoryDatabase(Context context) {
        super(context, "play_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoid TEXT, showid TEXT,"
                + " title TEXT, img TEXT, videoinfo TEXT, point INTEGER, duration INTEGER, playtime TEXT, total_pv TEXT,"
                + " account TEXT, from_cloud INTEGER, save_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean existAccount(String account) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "account=?", new String[]{account}) > 0;
    }

    public void deleteAllFromCloud() {
        getWritableDatabase().delete(TABLE, "from_cloud=1", null);
    }

    /** Moves fromAccount's records to toAccount; where toAccount has one of the same video, it stays. */
    public void mergeAccount(String fromAccount, String toAccount) {
        SQLiteDatabase db = getWritableDatabase();
        // Uses the same order as MyFavoritesDatabase.mergeAccount. The source account's rows for
        // videos the target already holds are deleted first, and the rest are relabelled, so the
        // target keeps its own record of each shared video.
        db.delete(TABLE, "account=? AND videoid IN (SELECT videoid FROM " + TABLE + " WHERE account=?)",
                new String[]{fromAccount, toAccount});
        ContentValues values = new ContentValues();
        values.put("account", toAccount);
        db.update(TABLE, values, "account=?", new String[]{fromAccount});
    }

    /** Stores the record of the current account, replacing the one of the same video. */
    public void save(PlayHistory history, boolean fromCloud) {
        ContentValues values = new ContentValues();
        values.put("videoid", history.getVideoid());
        values.put("showid", history.getShowid());
        values.put("title", history.getTitle());
        values.put("img", history.getImg());
        values.put("videoinfo", history.getVideoinfo());
        values.put("point", history.getPoint());
        values.put("duration", history.getDuration());
        values.put("playtime", history.getPlaytime());
        values.put("total_pv", history.getTotal_pv());
        values.put("account", MyFavoritesDatabase.currentAccount());
        values.put("from_cloud", fromCloud ? 1 : 0);
        // getAll and getByVideoid order by this time, newest first.
        values.put("save_time", System.currentTimeMillis());
        SQLiteDatabase db = getWritableDatabase();
        // The record is deleted and inserted again rather than updated, so a new video gets a row
        // and a replayed one moves to the front with a new _id.
        db.delete(TABLE, "videoid=? AND account=?", new String[]{history.getVideoid(), MyFavoritesDatabase.currentAccount()});
        db.insert(TABLE, null, values);
        // Closes the database after each save; the next call on this helper opens it again.
        close();
    }

    /** The current account's record of the video, or null. */
    public PlayHistory getByVideoid(String videoid) {
        // save deletes before inserting, so normally one row matches; if several do, the ordering
        // in query returns the most recently saved.
        List<PlayHistory> list = query("videoid=? AND account=?", new String[]{videoid, MyFavoritesDatabase.currentAccount()});
        return list.isEmpty() ? null : list.get(0);
    }

    /** The current account's records, last saved first. */
    public List<PlayHistory> getAll() {
        return query("account=?", new String[]{MyFavoritesDatabase.currentAccount()});
    }

    public void clear() {
        // Only the current account's records go; rows of other accounts, including cloud rows,
        // stay.
        getWritableDatabase().delete(TABLE, "account=?", new String[]{MyFavoritesDatabase.currentAccount()});
    }

    private List<PlayHistory> query(String selection, String[] args) {
        List<PlayHistory> list = new ArrayList<PlayHistory>();
        // _id DESC orders records saved within the same millisecond, putting the last insert
        // first.
        Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "save_time DESC, _id DESC");
        while (c.moveToNext()) {
            // The constructor takes the five descriptive columns; _id and the playback columns are
            // set on the object afterwards.
            PlayHistory h = new PlayHistory(c.getString(c.getColumnIndex("videoid")), c.getString(c.getColumnIndex("showid")),
                    c.getString(c.getColumnIndex("title")), c.getString(c.getColumnIndex("img")),
                    c.getString(c.getColumnIndex("videoinfo")));
            h.setId(c.getInt(c.getColumnIndex("_id")));
            h.setPoint(c.getInt(c.getColumnIndex("point")));
            h.setDuration(c.getInt(c.getColumnIndex("duration")));
            h.setPlaytime(c.getString(c.getColumnIndex("playtime")));
            h.setTotal_pv(c.getString(c.getColumnIndex("total_pv")));
            list.add(h);
        }
        c.close();
        // The rows are already copied into the list, so closing here leaves callers nothing open
        // to release.
        close();
        return list;
    }
}
