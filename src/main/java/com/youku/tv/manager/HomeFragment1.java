/*
 * Shows ten home-page recommendation tiles from the shared Youku.mRecommend data. Tile 0 takes the
 * first wonderful entry, tiles 1–3 take movies and tiles 4–9 take TV entries, and a tile is
 * skipped when its list is too short. Each tile's clickable view is tagged with a SelectVideo that
 * one shared listener reads back. On click it opens the detail page by show id or plays by video
 * id. setData must run before any click, because it creates the play-history service that onClick
 * uses.
 */
package com.youku.tv.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.PlayHistory;
import com.youku.lib.service.PlayHistoryService;
import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.ui.activity.DetailActivity;
import com.youku.lib.widget.MarqueeTextView;
import com.youku.vo.Recommend182;
import com.youku.vo.SelectVideo;

import java.util.HashMap;

/**
 * 首页推荐节目
 */
public class HomeFragment1 extends AbsHomeFragment {
	private static String TAG = "HomeFragment1";
	/**
	 * The position in this array is the tile index, which selects both the source list and the
	 * image orientation.
	 */
	private int[] mRecommendFragment_Movie_Items = { R.id.recommend_0, R.id.recommend_1,
			R.id.recommend_2, R.id.recommend_3, R.id.recommend_4,
			R.id.recommend_5, R.id.recommend_6, R.id.recommend_7,
			R.id.recommend_8, R.id.recommend_9 };
	private RelativeLayout[] mRecommend_Movie_RelativeLayout;
	PlayHistoryService playHistoryService;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.home_item1, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	public void initUI(){
		 
		setDataPageMovie();
	}
	
	/**
	 * Expects tile child 0 to be a group holding the image at 0 and the focusable view at 1, and
	 * tile child 1 to be the marquee title.
	 */
	private void doSetVideo(int i, Recommend182.Wonderful data, ItemClickListener movieClickListener) {
		SelectVideo sv = new SelectVideo();
		sv.index = i;
		try{
			if (data != null)
				sv.showid = data.showid;
			else
				sv.showid = null;
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		sv.title = data.title;
		
		// Tiles 0, 2 and 3 use the vertical image; others prefer the big horizontal image and fall
		// back to the middle one when it is empty.
		if (i == 0 || i == 2 || i == 3) {
			sv.show_thumburl = data.big_vertical_image;
		} else if (!TextUtils.isEmpty(data.big_horizontal_image)) {
			sv.show_thumburl = data.big_horizontal_image;
		} else {
			sv.show_thumburl = data.middle_horizontal_image;
		}
		String uniqueCancheName = data.videoid;
		String s = uniqueCancheName + "_recommend_movie_thumburl";
		sv.videoid = data.videoid;
		sv.cats = data.cats;
		// Tv and Movie are checked before Wonderful, which any data of this parameter type
		// matches, so only a plain Wonderful gets the fixed label.
		if (data instanceof Recommend182.Tv)
			sv.group = data.cats;
		else if (data instanceof Recommend182.Movie)
			sv.group = data.cats;
		else if (data instanceof Recommend182.Wonderful)
			sv.group = "\u7279\u522b\u63a8\u8350";
		ViewGroup video = (ViewGroup) mRecommend_Movie_RelativeLayout[i].getChildAt(0);
		// The SelectVideo stored under this key is what both onClick and onFocusChange read.
		video.getChildAt(1).setTag(R.id.recommend_fragment_2, sv);
		Youku.getImageWorker(getFragmentActivity()).loadImage(sv.show_thumburl, (ImageView)video.getChildAt(0));
		setTextViewMarqueMovie(mRecommend_Movie_RelativeLayout, i, data.title);
		video.getChildAt(1).setOnClickListener(movieClickListener);
		video.getChildAt(1).setOnFocusChangeListener(movieClickListener);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/* 设置首页推荐节目数据 */
	private void setDataPageMovie() {
		try {
			ItemClickListener movieClickListener = new ItemClickListener();
			mRecommend_Movie_RelativeLayout = new RelativeLayout[mRecommendFragment_Movie_Items.length];
			// 遍历视频模块进行数据设置和图片加载
			for (int i = 0; i < mRecommend_Movie_RelativeLayout.length; i++) {
				mRecommend_Movie_RelativeLayout[i] = (RelativeLayout) getView().findViewById(mRecommendFragment_Movie_Items[i]);
				if (i == 0) {
					// An empty wonderful list throws here, and the catch below skips every tile
					// and the initial focus.
					doSetVideo(i, Youku.mRecommend.wonderful.get(0), movieClickListener);
				} else if (i > 0 && i < 4 && i < Youku.mRecommend.movie.size() + 1) {
					doSetVideo(i, Youku.mRecommend.movie.get(i-1), movieClickListener);
				} else if (i > 3 && i < Youku.mRecommend.tv.size() + 4) {
					doSetVideo(i, Youku.mRecommend.tv.get(i - 4), movieClickListener);
				}
			}
			mRecommend_Movie_RelativeLayout[0].requestFocus();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setTextViewMarqueMovie(ViewGroup[] vg, int i, String text) {
		MarqueeTextView v = (MarqueeTextView)vg[i].getChildAt(1);
		v.setText(text);
	}

	@Override
	public void setData() {
		// Created before initUI so the listener can look up history for video-only items.
		playHistoryService = new PlayHistoryService(getFragmentActivity());
		initUI();
	}
	
	class ItemClickListener implements View.OnClickListener, View.OnFocusChangeListener {
		@Override
		public void onClick(View v) {
			SelectVideo sv = (SelectVideo) v.getTag(R.id.recommend_fragment_2);
			
			//=============数据采集 首页节目点击
			try {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("类型", sv.group);
				params.put("节目名", sv.title);
				YoukuTVBaseApplication.umengStat(getFragmentActivity(), "HOME_FIRSTPAGE_CLICK1", params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A non-empty show id opens the detail page; otherwise the item is played directly
			// from its history record.
			Intent intent = new Intent(getFragmentActivity(), DetailActivity.class);
			if (!TextUtils.isEmpty(sv.showid)) {
				intent.putExtra("showid", sv.showid);
				Youku.startActivity(getFragmentActivity(), intent);
			} else {
				try {
					if (sv != null && !TextUtils.isEmpty(sv.videoid)) {
						PlayHistory ph = playHistoryService.getHistoryByvideoid(sv.videoid);
						// With no saved history, a fresh record is built that starts at position 0
						// with empty video info.
						if (ph == null) {
							ph = new PlayHistory();
							ph.setVideoid(sv.videoid);
							ph.setTitle(sv.title);
							ph.setVideoinfo("");
							ph.setImg(sv.show_thumburl);
							ph.setPoint(0);
						}
						Youku.goPlayer(getFragmentActivity(), ph);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			SelectVideo sv = (SelectVideo) v.getTag(R.id.recommend_fragment_2);
			// sv.index maps the focused view back to its tile, so that tile's title changes color
			// and scrolls only while focused.
			MarqueeTextView mtv = (MarqueeTextView)(mRecommend_Movie_RelativeLayout[sv.index].getChildAt(1));
			if (hasFocus) {
				mtv.setTextColor(getFragmentActivity().getResources().getColor(R.color.login_text_focus));
			} else {
				mtv.setTextColor(getFragmentActivity().getResources().getColor(R.color.login_text_normal));
			}
			mtv.setMarquee(hasFocus);
		}
	}
}
