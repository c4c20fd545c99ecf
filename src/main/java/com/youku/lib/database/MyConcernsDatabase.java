package com.youku.lib.database;

import android.content.Context;

/**
 * The followed shows kept on the device, keyed by showid; rows as in MyFavoritesDatabase.
 */
public class MyConcernsDatabase extends MyFavoritesDatabase {

    public MyConcernsDatabase(Context context) {
        super(context, "my_concerns.db", "showid");
    }
}
