package com.youku.lib.util;

/**
 * A retry counter that starts at, and resets to, the value it was made with.
 */
public class RetryTime {
	private final int mInitValue;
	private int mValue;

	public RetryTime(int value) {
		mInitValue = value;
		mValue = value;
	}

	public int values() {
		return mValue;
	}

	public void increase() {
		mValue++;
	}

	public void decrease() {
		mValue--;
	}

	public void reset() {
		mValue = mInitValue;
	}
}
