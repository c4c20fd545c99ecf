/*
 * Manages the favorite videos and reads pages the same way as UserConcernService. Logged out, the
 * device database answers at once. Logged in, the cloud page is fetched with PlayHistoryService's
 * cookie request, stored on the device and handed on. Adding and removing change the device first
 * and, when logged in, also send the change to the cloud without waiting for its answer or
 * reporting it.
 */
package com.youku.lib.service;

import android.content.Context;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.Favorite;
import com.youku.lib.data.FavoriteList;
import com.youku.lib.database.MyFavoritesDatabase;
import com.youku.lib.http.URLContainer;
import com.youku.logger.utils.Logger;

import java.util.List;

/**
 * The favorite videos. They are kept on the device; a logged-in user's list comes from the cloud,
 * and adding or removing goes to the cloud too.
 */
public class UserFavoriteService {
    private static final String TAG = "UserFavoriteService";

    private final MyFavoritesDatabase database;
    /**
     * The callback reads this field when the answer arrives, so a listener set after the request
     * started gets that request's answer.
     */
    private UserFavoriteListener listener;

    /** Logged in, serverList holds the page; logged out, localList does. */
    public interface UserFavoriteListener {
        void onSuccess(FavoriteList serverList, List<Favorite> localList);

        void onFail();
    }

    public UserFavoriteService(Context context) {
        database = new MyFavoritesDatabase(context);
    }

    /** The answer goes to the listener set last; null drops it. */
    public void setUserFavoriteListener(UserFavoriteListener listener) {
        this.listener = listener;
    }

    public void getUserFavorite(int pageNo, int pageSize, UserFavoriteListener userFavoriteListener) {
        listener = userFavoriteListener;
        if (!YoukuTVBaseApplication.isLogined) {
            if (listener != null) {
                listener.onSuccess(null, database.getFavorites(pageNo, pageSize));
            }
            return;
        }
        PlayHistoryService.request(URLContainer.getUserFavoriteUrl(pageNo, pageSize), new IHttpRequest.IHttpRequestCallBack<FavoriteList>() {
            @Override
            public void onSuccess(HttpRequestManager<FavoriteList> response) {
                FavoriteList list;
                try {
                    list = response.getDataObject();
                } catch (Exception e) {
                    // Parse errors go through onFailed, so the listener gets one onFail and
                    // nothing is stored.
                    onFailed(e.toString());
                    return;
                }
                // A null list or null results stores nothing but still calls onSuccess, possibly
                // with a null serverList.
                if (list != null && list.results != null) {
                    for (Favorite favorite : list.results) {
                        database.add(favorite, true);
                    }
                }
                if (listener != null) {
                    listener.onSuccess(list, null);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                Logger.d(TAG, "getUserFavorite onFailed " + errorMessage);
                if (listener != null) {
                    listener.onFail();
                }
            }
        }, FavoriteList.class);
    }

    public boolean exist(String videoid) {
        // Checks only the device database and makes no cloud request.
        return database.exist(videoid);
    }

    public void addToMyFavorite(Favorite favorite) {
        // The device is written whether or not the user is logged in, and the login state goes
        // along with the entry.
        database.add(favorite, YoukuTVBaseApplication.isLogined);
        if (YoukuTVBaseApplication.isLogined) {
            // With a null callback and class, the cloud answer is neither parsed nor reported, and
            // the device copy is already added either way.
            PlayHistoryService.<String>request(URLContainer.getAddFavoriteUrl(favorite.videoid), null, null);
        }
    }

    public void remove(String videoid) {
        // The device entry is removed first, so exist() returns false at once, even while the
        // cloud request is still out.
        database.remove(videoid);
        if (YoukuTVBaseApplication.isLogined) {
            PlayHistoryService.<String>request(URLContainer.getRemoveFavoriteUrl(videoid), null, null);
        }
    }
}
