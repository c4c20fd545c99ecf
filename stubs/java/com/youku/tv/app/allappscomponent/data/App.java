// Stand-in for the app-market component (com.youku.tv.app.allappscomponent, not served by any
// registry): an installed app.
package com.youku.tv.app.allappscomponent.data;

public class App {

	public String packageName;
	public String name;
	public String versionName;
}
