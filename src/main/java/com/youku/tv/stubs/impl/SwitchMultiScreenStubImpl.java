/*
 * Turns the DLNA/AirPlay casting service on or off from a settings choice. switchMultiscreen saves
 * the choice as a preference and binds MultisreenService with a flag saying whether to stop or
 * start it; onServiceConnected then issues that command and unbinds. A "switching" toast shows at
 * once, and a handler message sent six seconds later shows the success toast and calls
 * onFreezeTimEnded. The context, callback and stop flag are fields shared between the call and the
 * asynchronous connection, so a second switch before the binding connects overwrites the first
 * one's values.
 */
package com.youku.tv.stubs.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.youku.lib.data.Settings;
import com.youku.lib.widget.YoukuHandler;
import com.youku.logger.utils.Logger;
import com.youku.multiscreen.aidl.IMultiScreenService;
import com.youku.multiscreensdk.tvserver.aidl.IRemoteMultiScreenService;
import com.youku.player.MultisreenService;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.settings.stubs.ISwitchMultiScreenCallback;
import com.youku.tv.settings.stubs.ISwitchMultiScreenStub;

public class SwitchMultiScreenStubImpl implements ISwitchMultiScreenStub {

    private static final String TAG = SwitchMultiScreenStubImpl.class.getSimpleName();
    private SettingHandler handler;
    /**
     * Handles only what 0: msg.obj carries the type string, and a null obj still ends the freeze
     * but shows no success toast.
     */
    public static class SettingHandler extends YoukuHandler<SwitchMultiScreenStubImpl> {
        public SettingHandler(SwitchMultiScreenStubImpl t) {
            super(t);
        }

        @Override
        public void handleYKMessage(SwitchMultiScreenStubImpl stub, Message msg) {
            switch (msg.what) {
                case 0:
                    String type = msg.obj == null ? null : msg.obj.toString();
                    stub.toastForSwitchMultiScreenOnSuccess(type);
                    if (stub.callback != null) {
                        stub.callback.onFreezeTimEnded();
                    }
                    break;
            }
        }
    }

    /** 多屏的启动和关闭 **/
    private boolean stopMultiScreenService = false;
    /**
     * Records whether bindService returned true, so onServiceConnected unbinds only a binding that
     * was made.
     */
    private boolean bindDmrService = false;
    private Context context;
    private IRemoteMultiScreenService remoteMultiScreenService;
    private final MultiScreenCoreServiceConnection serviceConnection = new MultiScreenCoreServiceConnection();
    private ISwitchMultiScreenCallback callback;
    /**
     * 6 * 1000 = 6000 ms between starting the switch and reporting it done.
     */
    private final int DELAY_TIME_ENABLE_MULTISCREEN = 6 * 1000;    //预估停止和开启投屏时间的间隔时间

    public SwitchMultiScreenStubImpl() {
        if (handler == null) handler = new SettingHandler(this);
    }

    @Override
    public void switchMultiscreen(Context context, ISwitchMultiScreenCallback callback, String type) {
        this.callback = callback;
        this.context = context;
        Logger.d(TAG, "mClickListener parent_multi_screen");
        // Stays false when type is null; then no service call is made and no toast shows, the
        // callback gets false, and the delayed message still posts with a null obj.
        boolean isOpen = false;
        Youku.putPreferenceString(Settings.MULTI_SCREEN, type);
        if (type != null) {
            // Only the exact OFF title stops the service; any other non-null type, ON or not,
            // starts it.
            if (type.equals(Settings.SettingOption.MULTI_SCREEN_OFF.getTitle())) {
                isOpen = false;
                try {
                    switchMultiScreenService(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                isOpen = true;
                try {
                    switchMultiScreenService(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //开关投屏默认提醒
        toastForSwitchMultiScreen(type);

        if(callback != null) callback.onSwitchOccured(isOpen);

        //打开投屏的提醒，需要在开等一段时间
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = type;
            // The success toast is shown on a timer, not on a signal from the service, so it
            // appears after 6000 ms whether or not the command finished.
            handler.sendMessageDelayed(msg, DELAY_TIME_ENABLE_MULTISCREEN);
        }
    }

    private void switchMultiScreenService(boolean isStop) {

        try {
            stopMultiScreenService = isStop;
            final Intent intent = new Intent(context, MultisreenService.class);
            // BIND_AUTO_CREATE creates the service if it is not running; the actual start or stop
            // waits for onServiceConnected.
            bindDmrService = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 监听多屏服务的连接情况 **/
    class MultiScreenCoreServiceConnection implements ServiceConnection {

        public MultiScreenCoreServiceConnection() {
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.e(TAG, "### -----" + TAG + " onServiceConnected----- " + name.toString());
            try {
                remoteMultiScreenService = IRemoteMultiScreenService.Stub.asInterface(service);
                IMultiScreenService multiScreenService = remoteMultiScreenService.getPlayerService();
                // For example, choosing the OFF title sets the flag true, so the connection calls
                // stopDlnaAndAirplay.
                if (stopMultiScreenService) {
                    multiScreenService.stopDlnaAndAirplay();
                } else {
                    multiScreenService.startDlnaAndAirplay();
                }
                // Unbinding right after the command makes each binding serve a single switch.
                if (bindDmrService) {
                    context.unbindService(serviceConnection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            Logger.e(TAG, "### -----" + TAG + " onServiceDisconnected-----");
            remoteMultiScreenService = null;
        }
    }

    /**
     * 开关投屏的提示
     */
    private void toastForSwitchMultiScreen(String type) {
        if (type != null) {
            // Builds the prefix text plus "正在", then "关闭" or "开启", then "，请稍后……"; a type matching
            // neither title gets no verb.
            StringBuffer sb = new StringBuffer(Youku.getStr(R.string.home_setting_multi_screen)).append("正在");
            if (type.equals(Settings.SettingOption.MULTI_SCREEN_OFF.getTitle())) {
                sb.append("关闭");
            } else if (type.equals(Settings.SettingOption.MULTI_SCREEN_ON.getTitle()))
                sb.append("开启");
            sb.append("，请稍后……");
            Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开关投屏成功的提示
     */
    private void toastForSwitchMultiScreenOnSuccess(String type) {
        if(type != null){
            // Same pattern with "已成功" and no trailing wait text; a null type shows nothing.
            StringBuffer sb = new StringBuffer(Youku.getStr(R.string.home_setting_multi_screen)).append("已成功");
            if (type.equals(Settings.SettingOption.MULTI_SCREEN_OFF.getTitle())) {
                sb.append("关闭");
            } else if (type.equals(Settings.SettingOption.MULTI_SCREEN_ON.getTitle()))
                sb.append("开启");
            Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
