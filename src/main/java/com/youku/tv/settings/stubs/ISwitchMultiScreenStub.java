package com.youku.tv.settings.stubs;

import android.content.Context;

/**
 * Implemented by the app: turns multi-screen on or off; type is the chosen option's title.
 */
public interface ISwitchMultiScreenStub {
    void switchMultiscreen(Context context, ISwitchMultiScreenCallback callback, String type);
}
