/*
 * Shows photos delivered by intents on a GL surface view, either at once or as a timed slide show.
 * onNewIntent stores the image bytes, a theme that picks a transition effect, a slide duration in
 * seconds and a last-photo flag, and onResume decodes the bytes. With a theme, the bitmap goes
 * into a bounded queue that a background thread drains, keeping each picture on screen for at
 * least the slide duration. Without a theme, the bitmap is shown straight away. The UI thread and
 * the slide thread share mQuit, the queue, mSlideDuration and isLastPhoto, and onStop ends the
 * thread.
 */
package com.youku.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.youku.multiscreen.airplay.AirplayConstant;
import com.youku.multiscreen.airplay.photo.gl.GLSurfaceViewMy;

import java.util.concurrent.ArrayBlockingQueue;

public class AirplayPhotoActivity extends Activity {

	private static final String TAG = AirplayPhotoActivity.class
			.getSimpleName();

	/**
	 * Stop flag for the slide thread, set in onStop and by the thread itself after an exception.
	 */
	boolean mQuit;

	private String theme;
	private byte[] data;

	private ArrayBlockingQueue<Bitmap> mBitmapQueue;
	private SlideShowsThread mSlideShowsThread;

	private GLSurfaceViewMy mSurfaceView;
	/**
	 * Queue capacity: once 20 bitmaps are waiting, add throws, and onResume catches that and drops
	 * the photo.
	 */
	private final int MAX_QUEUE_SIZE = 20;

	/**
	 * isNotified decides whether onStop sends the exit broadcast; isLastPhoto comes from the
	 * "isLast" extra.
	 */
	private boolean isNotified = false, isLastPhoto = false;
	private int mSlideDuration = 0;
	private int totalPohtoNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airplay_photo);
		// The launch intent's bytes are kept for onResume to decode; an effect is only chosen in
		// onNewIntent.
		data = getIntent().getByteArrayExtra("data");
		theme = getIntent().getStringExtra("theme");
		mSurfaceView = (GLSurfaceViewMy) findViewById(R.id.surfaceview);

		mBitmapQueue = new ArrayBlockingQueue<Bitmap>(MAX_QUEUE_SIZE);

		IntentFilter myIntentFilter = new IntentFilter();

		registerReceiver(mBroadcastReceiver, myIntentFilter); // 注册BroadcastReceiver
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so the reads below and onResume see the
		// latest photo.
		setIntent(intent);
		data = getIntent().getByteArrayExtra("data");
		theme = getIntent().getStringExtra("theme");

		isLastPhoto = getIntent().getBooleanExtra("isLast", false);
		mSlideDuration = getIntent().getIntExtra("slideDuration", 0);

			// Maps the theme name to its index in the effect list, and the first match wins: a
			// theme equal to the third entry gives effect 2. An unknown theme keeps the previous
			// effect.
			for (int i = 0; i < AirplayConstant.SlideShowsTypeArray.length; i++) {
		if (AirplayConstant.SlideShowsTypeArray[i].equals(theme)) {
			mSurfaceView.setEffectId(i);
			Log.w("wlb", " setEffectId  " + i);
			break;
		}
	}

		Log.w("wlb", " onNewIntent  " + theme);
		// A null theme means a single still photo, so the effect is reset to index 0.
		if (theme == null) {
			mSurfaceView.setEffectId(0);
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.i(TAG, "onResume theme = " + theme);

		// onResume runs after every onNewIntent, so each delivered photo is used here. Clearing
		// data stops the same bytes from being shown again on a later resume.
		if (data != null && data.length > 0) {
			Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
			data = null;
			
			if(theme != null) {				
				// The thread starts with the first themed photo and is created again after onStop
				// has cleared it.
				if (mSlideShowsThread == null) {
					mQuit = false;
					mSlideShowsThread = new SlideShowsThread();
					mSlideShowsThread.start();
				}

				try {				
					
					// A photo flagged as last is not queued, but it is still counted.
					if (!isLastPhoto)
						mBitmapQueue.add(bmp);

					Log.i(TAG, "onResume mBitmapQueue size = " + mBitmapQueue.size() + " totalPohtoNum = " + (++totalPohtoNum));
				} catch (Exception e) {
					e.printStackTrace();
				}

			 
			} else {

				// With no theme the bitmap skips both the queue and the slide timing.
				mSurfaceView.setBitmap(bmp);
			}
			
			Log.w("wlb", " onNewIntent  " + theme + "   " + bmp);
		}
		
	}

	@Override
	protected void onPause() {
		Log.i(TAG, "onPause, isNotified = " + isNotified);
		super.onPause();
	}

	@Override
	protected void onStop() {
		Log.i(TAG, "onStop, isNotified = " + isNotified);
		if (!isNotified) {
			Intent intent = new Intent("com.youku.airplay.photo.activity.exit");
			getApplicationContext().sendBroadcast(intent);
		}

		// Setting mQuit and clearing the field both end the loop, and interrupt wakes the thread
		// if it is blocked in take or sleep.
		mQuit = true;
		if (mSlideShowsThread != null) {
			mSlideShowsThread.interrupt();
			mSlideShowsThread = null;
		}

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy, isNotified = " + isNotified);

		try {
			// Wrapped because unregistering a receiver that is not registered throws
			// IllegalArgumentException.
			unregisterReceiver(mBroadcastReceiver); // 程序退出时调用,取消注册
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}


	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			Log.i(TAG, "mBroadcastReceiver, action = " + action);

		}
	};

	private class SlideShowsThread extends Thread {
		/**
		 * Time the previous bitmap was shown; -1 means none yet, so the first bitmap is shown
		 * without waiting.
		 */
		private long mLastSlideShowsTime = -1;

		@Override
		public void run() {

			// Comparing with mSlideShowsThread lets a thread that onStop detached exit even after
			// a new one has started.
			while (!mQuit && mSlideShowsThread == this) {

				try {
					if (mBitmapQueue == null)
						continue;

					Log.i(TAG, "SlideShowsThread, mBitmapQueue size = " + mBitmapQueue.size() + ", mSlideDuration = " + mSlideDuration);
					if(mBitmapQueue.size() == 0 && isLastPhoto) {						
					}
					// Blocks until the UI thread queues a bitmap.
					Bitmap bmp = mBitmapQueue.take();
					if (bmp != null) {
						if (mLastSlideShowsTime != -1) {
							long delta = System.currentTimeMillis()
									- mLastSlideShowsTime;
							Log.i(TAG, "delta = " + delta);
							// Keeps a minimum gap between slides: with a 3 s duration and 1200 ms
							// since the last slide, it sleeps 1800 ms. A duration of 0 never
							// sleeps.
							if (delta < mSlideDuration * 1000) {
								sleep(mSlideDuration * 1000 - delta);
							}
						}

						Log.i(TAG, "SlideShowsThread, setBitmap");
						// If the queue is empty and the last photo has been announced, this bitmap
						// is not shown.
						if(mBitmapQueue.size() != 0 || !isLastPhoto)
							mSurfaceView.setBitmap(bmp);
						mLastSlideShowsTime = System.currentTimeMillis();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// An interrupt from onStop lands here. Only the current thread sets mQuit, so
					// a stale thread cannot stop a newer one.
					if (mSlideShowsThread == this)
						mQuit = true;
				}
			}
		}
	}

}
