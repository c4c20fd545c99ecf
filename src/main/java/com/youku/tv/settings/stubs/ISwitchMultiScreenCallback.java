package com.youku.tv.settings.stubs;

public interface ISwitchMultiScreenCallback {
    void onSwitchOccured(boolean isOpen);

    /** The switch can be used again. */
    void onFreezeTimEnded();
}
