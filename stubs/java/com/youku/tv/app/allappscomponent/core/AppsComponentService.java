// Stand-in for the app-market component (com.youku.tv.app.allappscomponent, not served by any
// registry). It answers which apps are installed from the PackageManager and tells observers when
// one is installed or removed; opening the market only logs, as there is no market app here.
package com.youku.tv.app.allappscomponent.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.youku.tv.app.allappscomponent.data.App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsComponentService {

	private static final String TAG = "AppsComponentService";
	private static final AppsComponentService sInstance = new AppsComponentService();

	private Context mContext;
	private String mStatisFrom;
	/** Apps left out of the app list (the host itself, the market). */
	private final List<String> mFilterApps = new ArrayList<String>();
	private final List<IAppExcutorObserver> mObservers = new CopyOnWriteArrayList<IAppExcutorObserver>();

	public static AppsComponentService getInstance() {
		return sInstance;
	}

	public void setStatisFromValue(String from) {
		mStatisFrom = from;
	}

	public void addFilterApps(String packageName) {
		mFilterApps.add(packageName);
	}

	public void init(Context context) {
		mContext = context;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				String pkg = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
				List<App> apps = getAllApps();
				for (IAppExcutorObserver observer : mObservers) {
					observer.notifyAppChanged(apps, pkg, intent.getAction());
				}
			}
		}, filter);
	}

	/** The installed app, or null. */
	public App findApp(String packageName) {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo info = pm.getPackageInfo(packageName, 0);
			App app = new App();
			app.packageName = info.packageName;
			app.versionName = info.versionName;
			app.name = String.valueOf(info.applicationInfo == null ? packageName : pm.getApplicationLabel(info.applicationInfo));
			return app;
		} catch (Exception e) {
			return null;
		}
	}

	public void callMarket(Context context, String toPage, String params) {
		Log.i(TAG, "callMarket page=" + toPage + " params=" + params + " from=" + mStatisFrom);
	}

	public void registerObserver(IAppExcutorObserver observer) {
		mObservers.add(observer);
	}

	private List<App> getAllApps() {
		List<App> apps = new ArrayList<App>();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		for (ResolveInfo ri : mContext.getPackageManager().queryIntentActivities(launcher, 0)) {
			String pkg = ri.activityInfo.packageName;
			if (!mFilterApps.contains(pkg)) {
				App app = findApp(pkg);
				if (app != null) {
					apps.add(app);
				}
			}
		}
		return apps;
	}
}
