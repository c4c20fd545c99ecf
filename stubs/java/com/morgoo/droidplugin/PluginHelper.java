// Stand-in for DroidPlugin (com.morgoo.droidplugin, not served by any registry), the host that runs
// plugin APKs without installing them. The app hooks it into its Application; no plugin is ever
// installed here, so there is nothing to hook and both calls do nothing.
package com.morgoo.droidplugin;

import android.content.Context;

public class PluginHelper {

	private static final PluginHelper sInstance = new PluginHelper();

	public static PluginHelper getInstance() {
		return sInstance;
	}

	public void applicationAttachBaseContext(Context baseContext) {
	}

	public void applicationOnCreate(Context baseContext) {
	}
}
