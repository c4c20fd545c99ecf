/*
 * Fills a player panel's related-content list: it inflates the image-based related layout, then
 * builds a request URL from the current play data and hands it to the related fragment to fetch.
 * Movie-category content asks for related movies by show id (falling back to the video id) and
 * format. Any other or empty category asks for related UGC by video id with a fixed count.
 */
package com.youku.player.ui;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.baseproject.utils.Logger;
import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.http.URLContainer;
import com.youku.lib.ui.PageFragment;
import com.youku.player.R;
import com.youku.player.base.YoukuBasePlayerActivity;
import com.youku.player.data.PlayData;
import com.youku.player.plugin.MediaPlayerDelegate;

//图文相关
public class PluginTVPlay_Related_With_Image extends PluginTVPlay {

	private static final String TAG = "PluginTVPlay_With_Image";
	
	/**
	 * Count passed to the related-UGC URL; the movie branch does not use it.
	 */
	private final int RELATED_PZ_UGC = 20;
	
	
	public PluginTVPlay_Related_With_Image(YoukuBasePlayerActivity context,
			MediaPlayerDelegate mediaPlayerDelegate) {
		super(context, mediaPlayerDelegate);
	}

	@Override
	protected void initContainerView() {
		containerView = mLayoutInflater.inflate(R.layout.player_related_with_image,
				null);
	}
	
	@Override
	public void initRelatedFragment() {
		// The fragment is looked up in the activity's fragment manager, not in containerView, so
		// it must already be attached when this runs.
		fragmentRelated = (RelatedFragment) mActivity.getSupportFragmentManager()
				.findFragmentById(R.id.related_fragment_with_image);
		setFocusMoveListener(fragmentRelated);
		layoutRelated = (ViewGroup) containerView.findViewById(R.id.layout_related_with_image);
		
		String requestUrl;
		String cats = PlayData.getCategory();
		// The category is compared with the localized movie menu label, so a null or empty
		// category takes the UGC branch.
		if (!TextUtils.isEmpty(cats) && cats.equals(YoukuTVBaseApplication.getStr(R.string.lib_menu_movie))) {
			String sid = PlayData.getShowId();
			if (TextUtils.isEmpty(sid)) sid = PlayData.getVid();
			requestUrl = URLContainer.getRelatedMovie(sid, PlayData.getFormat());
		} else {
			requestUrl = URLContainer.getRelatedUGC(PlayData.getVid(), RELATED_PZ_UGC);
		}
		Logger.d(TAG,"initRelatedFragment requestUrl="+requestUrl);
		// If the fragment is not a RelatedFragment_With_Image, the cast throws, the exception is
		// logged, and no URL is set or fetch started.
		try{
			((RelatedFragment_With_Image) (fragmentRelated)).setRequestUrl(requestUrl);
			((RelatedFragment_With_Image) (fragmentRelated)).getRelated();
		}catch(Exception e){
			Logger.e(TAG,"RelatedFragment_UGC.getRelated() e="+e);
		}
	}
}
