package com.youku.tv.settings;

import android.content.Context;

/**
 * The settings module's one place for the app context its screens post UI messages with.
 */
public class UIMessageDispatchCenter {
    private static UIMessageDispatchCenter instance;
    private Context context;

    public static synchronized UIMessageDispatchCenter getInstance() {
        if (instance == null) {
            instance = new UIMessageDispatchCenter();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
