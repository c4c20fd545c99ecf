// Stand-in for the app-market component (com.youku.tv.app.allappscomponent, not served by any
// registry): told when an app is installed or removed.
package com.youku.tv.app.allappscomponent.core;

import com.youku.tv.app.allappscomponent.data.App;

import java.util.List;

public interface IAppExcutorObserver {

	/** action: Intent.ACTION_PACKAGE_ADDED or ACTION_PACKAGE_REMOVED. */
	void notifyAppChanged(List<App> allApps, String pkgName, String action);
}
