// Stand-in for the playback-analytics SDK's PlayActionData (com.youku.analytics, not served by any
// registry): the values of one playback event, gathered by its Builder and logged by AnalyticsAgent.
package com.youku.analytics.data;

import java.util.LinkedHashMap;

public class PlayActionData {

	public static class Builder {

		private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

		public Builder(String vid) {
			values.put("vid", vid);
		}

		public Builder setPlaycode(String playcode) {
			values.put("playcode", playcode);
			return this;
		}

		public Builder setComplete(String complete) {
			values.put("complete", complete);
			return this;
		}

		public Builder setAntiLink(String sid, String ctype, String ev, String token, String oip) {
			values.put("sid", sid);
			values.put("ctype", ctype);
			values.put("ev", ev);
			values.put("token", token);
			values.put("oip", oip);
			return this;
		}

		public Builder setPlayEndInfo(String adBeforeDuration, String beforeDuration, String videoTime, String playTime,
				String loadEvents, String playRates, String sdTimes, String sdDuration, String hdTimes,
				String hdDuration, String hd2Times, String hd2Duration) {
			values.put("adv_before_duration", adBeforeDuration);
			values.put("before_duration", beforeDuration);
			values.put("video_time", videoTime);
			values.put("duration", playTime);
			values.put("play_load_events", loadEvents);
			values.put("play_rates", playRates);
			values.put("play_sd_times", sdTimes);
			values.put("play_sd_duration", sdDuration);
			values.put("play_hd_times", hdTimes);
			values.put("play_hd_duration", hdDuration);
			values.put("play_hd2_times", hd2Times);
			values.put("play_hd2_duration", hd2Duration);
			return this;
		}

		@Override
		public String toString() {
			return values.toString();
		}
	}
}
