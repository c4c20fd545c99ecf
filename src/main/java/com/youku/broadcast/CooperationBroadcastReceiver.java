/*
 * Builds one play-history broadcast that carries the video's ids, title, image, point and duration
 * as extras. It is sent without a target package, so any receiver whose filter matches it gets it.
 */
package com.youku.broadcast;

import android.content.Context;
import android.content.Intent;

import com.youku.lib.R;
import com.youku.lib.data.PlayHistory;
import com.youku.logger.utils.Logger;

/**
 * Tells the partner's launcher (cooperation and partner builds) what was watched.
 */
public class CooperationBroadcastReceiver {
    private static final String TAG = "CooperationBroadcastReceiver";
    public static final String ACTION_PLAY_HISTORY = "com.youku.tv.action.PLAY_HISTORY";

    public static void sendBroadcastToCorperation(Context context, PlayHistory history) {
        Intent intent = new Intent(ACTION_PLAY_HISTORY);
        // Every category from the resource array is added. Under Android's intent matching, a
        // receiver's filter must list all of them to receive the broadcast.
        for (String category : context.getResources().getStringArray(R.array.lib_history_broadcast_category)) {
            intent.addCategory(category);
        }
        intent.putExtra("videoid", history.getVideoid());
        intent.putExtra("showid", history.getShowid());
        intent.putExtra("title", history.getTitle());
        intent.putExtra("img", history.getImg());
        intent.putExtra("point", history.getPoint());
        intent.putExtra("duration", history.getDuration());
        Logger.d(TAG, "sendBroadcastToCorperation " + history.getVideoid());
        context.sendBroadcast(intent);
    }
}
