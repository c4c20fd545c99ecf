package com.youku.lib.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its owner weakly, so pending messages do not keep a closed screen alive.
 * Messages that arrive after the owner is gone are dropped.
 */
public abstract class YoukuHandler<T> extends Handler {

	private final WeakReference<T> mOwner;

	public YoukuHandler(T owner) {
		mOwner = new WeakReference<T>(owner);
	}

	@Override
	public void handleMessage(Message msg) {
		T owner = mOwner.get();
		if (owner != null) {
			handleYKMessage(owner, msg);
		}
	}

	public abstract void handleYKMessage(T owner, Message msg);
}
