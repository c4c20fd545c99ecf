/*
 * Shows photos pushed from a multiscreen service. onCreate binds MultisreenService; once it
 * connects, the activity registers itself as the photo proxy and marks itself started. A photo
 * carried in the launching intent is decoded in onResume, and later photos arrive through
 * onNewPhoto. Photos without a theme are drawn at once. Themed ones pick a transition effect and
 * go into a bounded queue, which SlideShowsThread drains at the slide duration; onSlideShowstop
 * and onStop wake that thread by interrupting it.
 */
package com.youku.player;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.youku.logger.utils.Logger;
import com.youku.multiscreen.aidl.IMultiScreenService;
import com.youku.multiscreen.aidl.IPhotoPlayerProxy;
import com.youku.multiscreen.airplay.AirplayConstant;
import com.youku.multiscreen.airplay.photo.gl.GLSurfaceViewMy;
import com.youku.multiscreen.dlna.ScreenUtils;
import com.youku.multiscreensdk.tvserver.aidl.IRemoteMultiScreenService;

import java.util.concurrent.ArrayBlockingQueue;

public class ShowAirplayPhotoActivity extends Activity implements IPhotoPlayerProxy {

	private static final String TAG = ShowAirplayPhotoActivity.class
			.getSimpleName();

	private GLSurfaceViewMy mSurfaceView;
	private byte[] data;
	/**
	 * Counts of queued and shown slideshow bitmaps, used only in logging.
	 */
	private int in_count;
	private int out_count;
	/**
	 * Capacity is MAX_QUEUE_SIZE, so once five bitmaps wait, put in onNewPhoto blocks its caller
	 * until the slideshow thread takes one.
	 */
	private ArrayBlockingQueue<Bitmap> mBitmapQueue;
	private final int MAX_QUEUE_SIZE = 5;
	private SlideShowsThread mSlideShowsThread;
	/**
	 * Set by stopPhotoActivity so that onStop skips the exit broadcast and the second
	 * setActivityStarted(false) call.
	 */
	private boolean isNotified = false;
	/**
	 * Once true, onNewPhoto drops themed photos, and the slideshow thread reports the play end
	 * whenever the queue is empty.
	 */
	private boolean isLastPhoto = false;
	private IMultiScreenService multiScreenService;
	/**
	 * Seconds between slides; the thread multiplies it by 1000 for milliseconds.
	 */
	private int mSlideDuration = 0;
	
    private IRemoteMultiScreenService mRemoteMultiScreenService;
    private MultiScreenServiceConnection serviceConn = new MultiScreenServiceConnection();
    private boolean bindedService = false; 
    private  String mTheme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airplay_photo);

		data = getIntent().getByteArrayExtra("data");
		mSurfaceView = (GLSurfaceViewMy) findViewById(R.id.surfaceview);
		mBitmapQueue = new ArrayBlockingQueue<Bitmap>(MAX_QUEUE_SIZE);
		bindedService = bindService(new Intent(this,MultisreenService.class), serviceConn, BIND_AUTO_CREATE);
		ScreenUtils.setScreenON(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// The new photo is decoded later in onResume, and the effect returns to index 0 until a
		// theme selects another.
		data = getIntent().getByteArrayExtra("data");
		mSurfaceView.setEffectId(0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Logger.i(TAG, "--onResume--");
		if(data != null && data.length > 0) {
			 Bitmap bmp = BitmapFactory
					.decodeByteArray(data, 0, data.length);
			 mSurfaceView.setBitmap(bmp);
			 // Cleared so a later resume does not decode and draw the same photo again.
			 data = null;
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
		// The exit broadcast and the started flag are sent only when the service did not itself
		// ask the activity to stop.
		if (!isNotified) {
			Intent intent = new Intent("com.youku.airplay.photo.activity.exit");
			ShowAirplayPhotoActivity.this.getApplicationContext().sendBroadcast(intent);
			if (!isNotified && multiScreenService != null) {
				try {
					multiScreenService.setActivityStarted(false);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
		// mQuit is set before the interrupt, so the woken thread ends its loop instead of waiting
		// in take again.
		mQuit = true;
		if(mSlideShowsThread != null){
	    	mSlideShowsThread.interrupt();
	    }
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy, isNotified = " + isNotified);
		if (bindedService) {
			try {
				unbindService(serviceConn);
			} catch (Exception e) {
			}
		}
		super.onDestroy();
	}

	@Override
	public IBinder asBinder() {
		return null;
	}

	@Override
	public void onSlideShowstart() throws RemoteException {
		Logger.d(TAG, "Start play slideshow");
		isLastPhoto = false;
	}

	@Override
	public void onSlideShowstop() throws RemoteException {
		Logger.d(TAG, "Stop play slideshow");
		isLastPhoto = true;
		// With bitmaps still queued, the thread is left to drain them and then reports the end
		// itself.
		if (mSlideShowsThread != null && mBitmapQueue.isEmpty()) {
			mSlideShowsThread.interrupt();
		}
	}
	
	boolean mQuit = false;

    @Override
    public void onNewPhoto(byte[] data, String theme, int slideDuration) throws RemoteException {
        Logger.d(TAG, "theme:" + theme + "; slideDuration:" + slideDuration);
        mSlideDuration = slideDuration;
        if (data != null && data.length > 0) {
            // For a new theme, its index in SlideShowsTypeArray becomes the effect id. An
            // unmatched theme keeps the current effect but is still stored, and a repeated theme
            // skips the lookup.
            if( !TextUtils.isEmpty(theme) )
            {
               if( theme.equals(mTheme) )
               {}
               else
               {
                   for( int i = 0 ; i < AirplayConstant.SlideShowsTypeArray.length ; i++ )
                   {
                       if( AirplayConstant.SlideShowsTypeArray[i].equals(theme))
                       {
                           mSurfaceView.setEffectId(i);
                           break;
                       }
                   }
                   mTheme = theme;
               }
            }
            else
            {
                mTheme = "";
                mSurfaceView.setEffectId(0);
            }
             Bitmap bmp = BitmapFactory.decodeByteArray(data,0, data.length);

            // A photo with no theme bypasses the queue and the slide timing.
            if (TextUtils.isEmpty(theme)) {
                mSurfaceView.setBitmap(bmp);
            } else {
                // A thread that has ended, for example after onStop set mQuit, is replaced; mQuit
                // is reset first so the new loop runs.
                if (mSlideShowsThread == null || !mSlideShowsThread.isAlive()) {
                    mQuit = false;
                    mSlideShowsThread = new SlideShowsThread();
                    mSlideShowsThread.start();
                }

                try {
                    // After a stop notice, themed photos are still decoded but not queued.
                    if (!isLastPhoto) {
                        in_count++;
                        mBitmapQueue.put(bmp);
                    }
                    Log.i(TAG, "mBitmapQueue size = " + mBitmapQueue.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

	@Override
	public void stopPhotoActivity() {
		Logger.d(TAG, "stopPhotoActivity");
		if (multiScreenService != null) {
			try {
				multiScreenService.setActivityStarted(false);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// Set before finish so the onStop that follows sees it.
		isNotified = true;
		finish();
	}
	
	private class SlideShowsThread extends Thread {
		/**
		 * -1 means no slide has been shown yet, so the first bitmap is drawn without waiting.
		 */
		private long mLastSlideShowsTime = -1;

		
		@Override
		public void run() {
			while (!mQuit) {
				try {
					if(mBitmapQueue != null){
					Log.i(TAG, "SlideShowsThread, mBitmapQueue size = " + mBitmapQueue.size() + ", mSlideDuration = "+mSlideDuration);
					if (mBitmapQueue.size() == 0 && isLastPhoto) {
						if (multiScreenService != null) {
							try {
								multiScreenService.onSlideShowPlayEnd();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
					   }		
					}
					// take blocks until a bitmap arrives; the interrupt from onStop wakes it to end
					// the loop, and one from onSlideShowstop wakes it to report the end.
					Bitmap bmp = mBitmapQueue.take();
					if (bmp != null) {
						if (mLastSlideShowsTime != -1) {
							long delta = System.currentTimeMillis() - mLastSlideShowsTime;
							Log.i(TAG, "delta = " + delta);
							// With mSlideDuration 3 and 1200 ms since the last slide, the thread
							// sleeps 1800 ms; if more than 3000 ms have passed, it does not sleep.
							if (delta < mSlideDuration * 1000 ) {
								sleep(mSlideDuration * 1000  - delta);
							}
						}
						
						out_count++;
						Logger.i(TAG, "bmp in:" + in_count + "; out:"
								+ out_count);
						if (mBitmapQueue.size() != 0 || !isLastPhoto) {
							mSurfaceView.setBitmap(bmp);
						}
						mLastSlideShowsTime = System.currentTimeMillis();
					}
				}
				} catch (Exception e) {
					e.printStackTrace();
					// An interrupt that arrives after the stop notice keeps the loop alive so it
					// can report the end. Any other exception, or an interrupt before that notice,
					// ends the thread.
					if (!(e instanceof InterruptedException) || !isLastPhoto) {
						mQuit = true;
					}
				}
			}
		}
	}
	private class MultiScreenServiceConnection implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Logger.d(TAG, "### -----" + TAG + " onServiceConnected----- " + name.toString());
			try {
				mRemoteMultiScreenService = IRemoteMultiScreenService.Stub.asInterface(service);
				// The player service must be fetched before the proxy can be registered and the
				// started flag set; one failing call skips the rest.
				multiScreenService = mRemoteMultiScreenService.getPlayerService();
				multiScreenService.registerPhotoPlayerProxy(ShowAirplayPhotoActivity.this);
				multiScreenService.setActivityStarted(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Logger.d(TAG, "### -----" + TAG + " onServiceDisconnected-----");
			// Nulling the reference makes onStop, stopPhotoActivity and the thread skip their
			// remote calls.
			multiScreenService = null;
		}

	}
}
