/*
 * Fits a video inside a container by sizing four spacer views (space_left, space_right, space_top,
 * space_bottom) around the videoview and fixing its surface size. resizeVideoView scales the video
 * to a full, half or three-quarter screen box, keeping its aspect ratio unless percent is -1, and
 * centres it with the spacer margins. smallVideoView hides the spacers and collapses them.
 * setScreenZoom computes full-screen letterbox margins. The container must hold views with those
 * ids. Any exception inside the try blocks, such as a missing spacer, is logged, not thrown.
 */
package com.youku.player.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baseproject.utils.Logger;
import com.youku.player.R;

public class VideoViewSizeManager {
	
	private static final String TAG = "VideoViewSizeManager";
	
	/**
	 * 根据videoViewContainer，视频原始的长度和宽度和要显示的比例，控制视频显示的长宽
	 * @param screenWidth
	 * @param screenHeight
	 * @param videoViewContainer
	 * @param videoWidth
	 * @param videoHeight
	 * @param percent ：视频的大小的百分比，有三种定义，-1表示全屏，50表示屏幕显示的 一半，75表示屏幕显示的 百分之75
	 */
	public static void resizeVideoView(int screenWidth,int screenHeight,RelativeLayout videoViewContainer,int videoWidth,int videoHeight,int percent){
		try {
			Logger.d(TAG, "resizeVideoView  videoViewContainer=="+videoViewContainer);
			if (videoViewContainer != null) {
				// The container is made visible even when the early return below leaves everything
				// else untouched.
				videoViewContainer.setVisibility(View.VISIBLE);
				// Any zero size returns early, which also prevents division by zero in the
				// aspect-ratio steps.
				if(screenWidth==0 || screenHeight==0  || videoWidth==0 || videoHeight==0){
					return;
				}
				int showWidth, showHeight, leftWidth, topWidth;
				int screenWidthTemp = screenWidth;
				int screenHeightTemp = screenHeight;
				// Full screen stretches the video to the whole screen, ignoring its aspect ratio.
				if (percent == -1) {
					// 全屏
					showWidth = screenWidth;
					showHeight = screenHeight;
				} else {
					if(percent==50){
						screenWidthTemp = screenWidth / 2;
						screenHeightTemp = screenHeight / 2;
					}else if(percent==75){
						screenWidthTemp = screenWidth * 3 / 4;
						screenHeightTemp = screenHeight * 3 / 4;
					}else{
						screenWidthTemp = screenWidth;
						screenHeightTemp = screenHeight;
					}
					// Fits the box width first, then fits the height if the result is too tall.
					// Example: screen 1920x1080 with percent 50 gives a 960x540 box. A 640x480
					// video gets showHeight 960*480/640=720, which is more than 540, so the size
					// becomes 720x540.
					showWidth = screenWidthTemp;
					showHeight = showWidth * videoHeight / videoWidth;
					if (showHeight > screenHeightTemp) {
						showHeight = screenHeightTemp;
						showWidth = screenHeightTemp * videoWidth / videoHeight;
					}
				}
				// Margins are measured against the full screen, not the box, so a smaller box
				// stays centred. In the example, left=(1920-720)/2=600 and top=(1080-540)/2=270.
				leftWidth = (screenWidth - showWidth) / 2;
				topWidth = (screenHeight - showHeight) / 2;
				Logger.d(TAG, "screenWidth=="+screenWidth + "  screenHeight=="+screenHeight);
				Logger.d(TAG, "leftWidth=="+leftWidth + "  topWidth=="+topWidth);
				Logger.d(TAG, "videoWidth=="+videoWidth + "  videoHeight=="+videoHeight);
				RelativeLayout space_left = (RelativeLayout) videoViewContainer
						.findViewById(R.id.space_left);
				RelativeLayout space_right = (RelativeLayout) videoViewContainer
						.findViewById(R.id.space_right);
				RelativeLayout space_top = (RelativeLayout) videoViewContainer
						.findViewById(R.id.space_top);
				RelativeLayout space_bottom = (RelativeLayout) videoViewContainer
						.findViewById(R.id.space_bottom);

				space_left.setVisibility(View.VISIBLE);
				space_right.setVisibility(View.VISIBLE);
				space_top.setVisibility(View.VISIBLE);
				space_bottom.setVisibility(View.VISIBLE);
				// The side spacers span the full screen height and are leftWidth wide. The top and
				// bottom spacers span the full width and are topWidth tall.
				ViewGroup.LayoutParams params = space_left.getLayoutParams();
				params.height = screenHeight;
				params.width = leftWidth;
				space_left.setLayoutParams(params);
				space_left.requestLayout();

				params = space_right.getLayoutParams();
				params.height = screenHeight;
				params.width = leftWidth;
				space_right.setLayoutParams(params);
				space_right.requestLayout();

				params = space_top.getLayoutParams();
				params.height = topWidth;
				params.width = screenWidth;
				space_top.setLayoutParams(params);
				space_top.requestLayout();

				params = space_bottom.getLayoutParams();
				params.height = topWidth;
				params.width = screenWidth;
				space_bottom.setLayoutParams(params);
				space_bottom.requestLayout();

				VideoView videoView = (VideoView) videoViewContainer
						.findViewById(R.id.videoview);
				// Derived from the margins, so the remainder from halving goes to the video. For
				// example, a width of 1921 with showWidth 720 gives leftWidth 600 and a video
				// width of 721.
				int videoViewWidth = screenWidth - 2 * leftWidth;
				int videoViewHeight = screenHeight - 2 * topWidth;
				Logger.d(TAG, "centerWidth=="+videoViewWidth + "  centerHeight=="+videoViewHeight);
				if (videoView != null) {
					
					videoView.setFixedSize(videoViewWidth, videoViewHeight);
					
					Logger.d(TAG, "videoView.setFixedSizes");
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, "resizeVideoView", e);
		}
	}
	
	/**
	 * 把四周的留白区域设为不可见
	 * @param screenWidth
	 * @param screenHeight
	 * @param videoViewContainer
	 */
	public static void smallVideoView(int screenWidth,int screenHeight,RelativeLayout videoViewContainer){
		try {
			Logger.d(TAG, "smallVideoView"+" videoViewContainer=="+videoViewContainer+" screenWidth=="+screenWidth + "  screenHeight=="+screenHeight);
			if (videoViewContainer != null) {
				RelativeLayout space_left = (RelativeLayout) videoViewContainer.findViewById(R.id.space_left);
				RelativeLayout space_right = (RelativeLayout) videoViewContainer.findViewById(R.id.space_right);
				RelativeLayout space_top = (RelativeLayout) videoViewContainer.findViewById(R.id.space_top);
				RelativeLayout space_bottom = (RelativeLayout) videoViewContainer.findViewById(R.id.space_bottom);

				// INVISIBLE, unlike GONE, keeps the spacers in layout, so the sizes below still
				// apply.
				space_left.setVisibility(View.INVISIBLE);
				space_right.setVisibility(View.INVISIBLE);
				space_top.setVisibility(View.INVISIBLE);
				space_bottom.setVisibility(View.INVISIBLE);
				// The left spacer takes the whole screen size, the top spacer keeps full height at
				// zero width, and the right and bottom spacers collapse to 0x0. The videoview size
				// is left unchanged.
				ViewGroup.LayoutParams params = space_left.getLayoutParams();
				params.height = screenHeight;
				params.width = screenWidth;
				space_left.setLayoutParams(params);
				space_left.requestLayout();

				params = space_right.getLayoutParams();
				params.height = 0;
				params.width = 0;
				space_right.setLayoutParams(params);
				space_right.requestLayout();

				params = space_top.getLayoutParams();
				params.height = screenHeight;
				params.width = 0;
				space_top.setLayoutParams(params);
				space_top.requestLayout();

				params = space_bottom.getLayoutParams();
				params.height = 0;
				params.width = 0;
				space_bottom.setLayoutParams(params);
				space_bottom.requestLayout();
			}
		} catch (Exception e) {
			Logger.e(TAG, "smallVideoView", e);
		}
	}
	
	/**
	 * 放大缩小的算法
	 * @param screenWidth
	 * @param screenHeight
	 * @param videoWidth
	 * @param videoHeight
	 * @param playingVideoViewContainer
	 */
	public void setScreenZoom(int screenWidth,int screenHeight,int videoWidth,int videoHeight,RelativeLayout playingVideoViewContainer){
		if(playingVideoViewContainer==null || (screenWidth==0 || screenHeight==0)){
			return;
		}
		
		//重新计算padding
		
		int showWidth = screenWidth;
		// The height is fitted to the full screen width first. Example: screen 1920x1080 and a
		// 640x480 video give 1920*480/640=1440, which is more than 1080, so the size becomes
		// 1440x1080.
		int widthTimesVideoHeight = screenWidth * videoHeight;
		try{
			// A videoWidth of 0 throws ArithmeticException here, which the catch below logs.
			int showHeight = widthTimesVideoHeight / videoWidth;
			if (showHeight > screenHeight) {
				showHeight = screenHeight;
				showWidth = screenHeight * videoWidth / videoHeight;
			}

			// In the example, leftWidth=(1920-1440)/2=240 and topWidth=0. A 16:9 video fills the
			// screen with both margins 0.
			int leftWidth = (screenWidth - showWidth) / 2;
			int topWidth = (screenHeight - showHeight) / 2;
			
			RelativeLayout space_left = (RelativeLayout) playingVideoViewContainer
					.findViewById(R.id.space_left);
			RelativeLayout space_right = (RelativeLayout) playingVideoViewContainer
					.findViewById(R.id.space_right);
			RelativeLayout space_top = (RelativeLayout) playingVideoViewContainer
					.findViewById(R.id.space_top);
			RelativeLayout space_bottom = (RelativeLayout) playingVideoViewContainer
					.findViewById(R.id.space_bottom);
	
			space_left.setVisibility(View.VISIBLE);
			space_right.setVisibility(View.VISIBLE);
			space_top.setVisibility(View.VISIBLE);
			space_bottom.setVisibility(View.VISIBLE);

			// Each spacer gets its margin for both width and height, unlike resizeVideoView, which
			// spans the screen edge.
			ViewGroup.LayoutParams params = space_left.getLayoutParams();
			params.height = leftWidth;
			params.width = leftWidth;
			space_left.setLayoutParams(params);
			space_left.requestLayout();

			params = space_right.getLayoutParams();
			params.height = leftWidth;
			params.width = leftWidth;
			space_right.setLayoutParams(params);
			space_right.requestLayout();

			params = space_top.getLayoutParams();
			params.height = topWidth;
			params.width = topWidth;
			space_top.setLayoutParams(params);
			space_top.requestLayout();

			params = space_bottom.getLayoutParams();
			params.height = topWidth;
			params.width = topWidth;
			space_bottom.setLayoutParams(params);
			space_bottom.requestLayout();
		
			VideoView videoView = (VideoView) playingVideoViewContainer
			.findViewById(R.id.videoview);
			if(videoView!=null){
				// The surface is fixed to the video's own pixel size, not to the computed show
				// size.
				videoView.setFixedSize(videoWidth, videoHeight);
			}
		}catch(Exception e){
			Logger.e(TAG, "setScreenZoom", e);
		}
	}
}
