/*
 * Reads one page of the followed shows. Logged out, the page comes straight from the device
 * database. Logged in, it is fetched with PlayHistoryService's cookie request, each returned entry
 * is stored on the device, and the parsed list goes to the listener.
 */
package com.youku.lib.service;

import android.content.Context;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.Favorite;
import com.youku.lib.data.FavoriteList;
import com.youku.lib.database.MyConcernsDatabase;
import com.youku.lib.http.URLContainer;
import com.youku.logger.utils.Logger;

import java.util.List;

/**
 * The followed shows. They are kept on the device; a logged-in user's list comes from the cloud.
 */
public class UserConcernService {
    private static final String TAG = "UserConcernService";

    private final MyConcernsDatabase database;
    /**
     * The callback reads this field when the answer arrives, not when the request starts. If
     * another call or setUserConcernListener replaces it in the meantime, the answer goes to the
     * new listener.
     */
    private UserConcernListener listener;

    /** Logged in, serverList holds the page; logged out, localList does. */
    public interface UserConcernListener {
        void onSuccess(FavoriteList serverList, List<Favorite> localList);

        void onFail(String message);
    }

    public UserConcernService(Context context) {
        database = new MyConcernsDatabase(context);
    }

    /** The answer goes to the listener set last; null drops it. */
    public void setUserConcernListener(UserConcernListener listener) {
        this.listener = listener;
    }

    public void getUserConcerns(int pageNo, int pageSize, UserConcernListener userConcernListener) {
        listener = userConcernListener;
        if (!YoukuTVBaseApplication.isLogined) {
            if (listener != null) {
                listener.onSuccess(null, database.getFavorites(pageNo, pageSize));
            }
            return;
        }
        PlayHistoryService.request(URLContainer.getUserConcernsUrl(pageNo, pageSize), new IHttpRequest.IHttpRequestCallBack<FavoriteList>() {
            @Override
            public void onSuccess(HttpRequestManager<FavoriteList> response) {
                FavoriteList list;
                try {
                    // A failure to get the parsed object is routed through onFailed, so the
                    // listener sees a single onFail carrying the exception text.
                    list = response.getDataObject();
                } catch (Exception e) {
                    onFailed(e.toString());
                    return;
                }
                // A null list or null results skips the storing but still calls onSuccess, so
                // serverList may be null.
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
                Logger.d(TAG, "getUserConcerns onFailed " + errorMessage);
                if (listener != null) {
                    listener.onFail(errorMessage);
                }
            }
        }, FavoriteList.class);
    }
}
