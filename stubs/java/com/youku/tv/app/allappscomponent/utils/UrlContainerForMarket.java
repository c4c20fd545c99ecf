// Stand-in for the app-market component (com.youku.tv.app.allappscomponent, not served by any
// registry): the settings of its market server. The stand-in calls no server; it keeps what the
// app hands it.
package com.youku.tv.app.allappscomponent.utils;

public class UrlContainerForMarket {

	public static String GUID = "";
	public static String GDID = "";
	public static boolean official = true;
	public static String statisticsParameter = "";

	public static void initServer(boolean isOfficial) {
		official = isOfficial;
	}

	/** The query every market statistic carries. */
	public static String getStatisticsParameter(String versionName) {
		statisticsParameter = "&guid=" + GUID + "&gdid=" + GDID + "&ver=" + versionName;
		return statisticsParameter;
	}
}
