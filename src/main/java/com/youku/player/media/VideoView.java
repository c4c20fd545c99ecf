package com.youku.player.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface of the channel player; VideoViewSizeManager gives it the size the video is shown at.
 * Its surface goes to the shared MediaPlayer: the first one created plays the even segments, the
 * other the odd ones.
 */
public class VideoView extends SurfaceView {

	private int fixedWidth = 0;
	private int fixedHeight = 0;

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(MediaPlayer.getInstance());
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(MediaPlayer.getInstance());
	}

	/** Pixels; until it is called the parent decides the size. */
	public void setFixedSize(int width, int height) {
		fixedWidth = width;
		fixedHeight = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (fixedWidth > 0 && fixedHeight > 0) {
			setMeasuredDimension(fixedWidth, fixedHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
