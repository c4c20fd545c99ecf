/*
 * Keeps the current show's pay state in the static payShowInfo and answers yes/no questions about
 * it. The nested classes hold the fields of show, VIP plan, QR-code and payment-result responses.
 */
package com.youku.player.data;

import java.util.ArrayList;

public class PayInfo {
	public static PayShow payShowInfo;

	public static class PayShow {
		public String status;
		public PayShowDetail results;

		/**
		 * Inner (non-static) class, so creating an instance needs an enclosing PayShow.
		 */
		public class PayShowDetail {
			public String pk_odshow;
			public int pay_type;
			public int paid;
			public int try_type;
			public String try_time;
			public int price;
			public int original_price;
		}
	}

	public static class PayVip {
		public String status;
		public ArrayList<PayVipDetailItem> results;

		public class PayVipDetailItem {
			public String title;
			public int timespan;
			public int periods;
			public int price;
			public float discount;
			public String sale_price;
		}
	}

	public static class PayQRCode {
		public String status;
		public int code;
		public String qrcode_url;
	}

	public static class PayResult {
		public String status;
		public String sessionid;
		public PayResultDetail results;

		public class PayResultDetail {
			public String psid;
			public String pstype;
			public String duration;
			public long time_begin;
			public long time_end;
		}
	}

	/**
	 * Each check here returns false until payShowInfo and its results are set. This one is true
	 * only when try_type equals 1.
	 */
	public static boolean isTrial() {
		if (payShowInfo != null && payShowInfo.results != null &&
				payShowInfo.results.try_type == 1) {
			return true;
		}
		return false;
	}

	/**
	 * pay_type 2 makes this true and pay_type 1 makes isFree4Vip true; any other value makes both
	 * false.
	 */
	public static boolean isNeedToPay() {
		if (payShowInfo != null && payShowInfo.results != null &&
				payShowInfo.results.pay_type == 2) {
			return true;
		}
		return false;
	}

	public static boolean isFree4Vip() {
		if (payShowInfo != null && payShowInfo.results != null &&
				payShowInfo.results.pay_type == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Only payShowInfo is dropped, so every check above returns false afterwards.
	 */
	public static void clear() {
		payShowInfo = null;
	}
}
