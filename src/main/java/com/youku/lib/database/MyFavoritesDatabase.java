/*
 * Keeps favorites in one SQLite table per database file, using the key column the constructor
 * chooses: videoid here, showid in MyConcernsDatabase. exist, add, remove and getFavorites work
 * only on rows of currentAccount, which is read from the application's login state on every call.
 * Because of this, the same key can appear once for each account. existAccount, mergeAccount and
 * deleteAllFromCloud work across accounts; mergeAccount moves the rows of one account into
 * another.
 */
package com.youku.lib.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorite videos kept on the device, keyed by videoid. Each row belongs to an account: the
 * user name when logged in, "" when not. Rows the cloud knows (from_cloud = 1) go at logout.
 */
public class MyFavoritesDatabase extends SQLiteOpenHelper {
    /**
     * Schema version passed to SQLiteOpenHelper; onUpgrade does nothing, so raising it leaves the
     * existing table as it is.
     */
    private static final int VERSION = 1;
    private static final String TABLE = "favorite";

    /**
     * Either "videoid" or "showid"; it is joined into SQL text, so it must be a column name of the
     * table.
     */
    private final String keyColumn;

    public MyFavoritesDatabase(Context context) {
        this(context, "my_favorites.db", "videoid");
    }

    protected MyFavoritesDatabase(Context context, String name, String keyColumn) {
        super(context, name, null, VERSION);
        this.keyColumn = keyColumn;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both key columns exist in every file, so the subclass shares this schema unchanged;
        // add_time gives the page order.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoid TEXT, showid TEXT,"
                + " title TEXT, img_hd TEXT, state INTEGER, account TEXT, from_cloud INTEGER, add_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 当前账号：登录时为用户名，未登录为 "" */
    static String currentAccount() {
        // All guests share the "" account, so rows saved before login can later be merged into the
        // user's account with mergeAccount.
        return YoukuTVBaseApplication.isLogined ? YoukuTVBaseApplication.userName : "";
    }

    public boolean existAccount(String account) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "account=?", new String[]{account}) > 0;
    }

    public void deleteAllFromCloud() {
        getWritableDatabase().delete(TABLE, "from_cloud=1", null);
    }

    /** Moves fromAccount's rows to toAccount; where toAccount has the same one already, it stays. */
    public void mergeAccount(String fromAccount, String toAccount) {
        SQLiteDatabase db = getWritableDatabase();
        // For example, if the guest account "" has A and B and account "u" has B, this step
        // deletes the guest's B. The update then moves A, leaving u with A and its own B. Running
        // the update first would give u two rows for B.
        db.delete(TABLE, "account=? AND " + keyColumn + " IN (SELECT " + keyColumn + " FROM " + TABLE + " WHERE account=?)",
                new String[]{fromAccount, toAccount});
        ContentValues values = new ContentValues();
        values.put("account", toAccount);
        db.update(TABLE, values, "account=?", new String[]{fromAccount});
    }

    public boolean exist(String key) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, keyColumn + "=? AND account=?",
                new String[]{key, currentAccount()}) > 0;
    }

    /** Adds the favorite to the current account unless it is there already. */
    public void add(Favorite favorite, boolean fromCloud) {
        // The key is read from whichever field matches keyColumn. A favorite without that field is
        // skipped, and so is one the current account already has, so add keeps at most one row per
        // key and account.
        String key = "videoid".equals(keyColumn) ? favorite.videoid : favorite.showid;
        if (key == null || exist(key)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("videoid", favorite.videoid);
        values.put("showid", favorite.showid);
        values.put("title", favorite.title);
        values.put("img_hd", favorite.img_hd);
        values.put("state", favorite.state);
        values.put("account", currentAccount());
        values.put("from_cloud", fromCloud ? 1 : 0);
        // getFavorites orders by this time, newest first; _id breaks ties between rows added
        // within the same millisecond.
        values.put("add_time", System.currentTimeMillis());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void remove(String key) {
        getWritableDatabase().delete(TABLE, keyColumn + "=? AND account=?", new String[]{key, currentAccount()});
    }

    /** One page (pageNo from 1) of the current account's favorites, newest first. */
    public List<Favorite> getFavorites(int pageNo, int pageSize) {
        List<Favorite> list = new ArrayList<Favorite>();
        // The limit text is "offset,count". For example, pageNo 2 with pageSize 20 gives "20,20",
        // which returns rows 21 to 40 of the ordered list.
        Cursor c = getReadableDatabase().query(TABLE, null, "account=?", new String[]{currentAccount()}, null, null,
                "add_time DESC, _id DESC", (pageNo - 1) * pageSize + "," + pageSize);
        while (c.moveToNext()) {
            Favorite f = new Favorite();
            f.videoid = c.getString(c.getColumnIndex("videoid"));
            f.showid = c.getString(c.getColumnIndex("showid"));
            f.title = c.getString(c.getColumnIndex("title"));
            f.img_hd = c.getString(c.getColumnIndex("img_hd"));
            f.state = c.getInt(c.getColumnIndex("state"));
            list.add(f);
        }
        c.close();
        return list;
    }
}
