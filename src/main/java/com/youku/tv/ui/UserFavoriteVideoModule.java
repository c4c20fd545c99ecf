/*
 * Reuses the favorite-show rows with four slots and horizontal poster blocks. Only getColumn,
 * createBlock and fillBlock change, and the base getView calls them for each row, so the slicing,
 * the hiding of empty slots and the click reporting work as in the parent.
 */
package com.youku.tv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.youku.lib.data.Favorite;
import com.youku.lib.ui.ViewBlockHelper;

/**
 * The favorite videos: rows of horizontal posters with titles, otherwise as the favorite shows.
 */
public class UserFavoriteVideoModule extends UserFavoriteShowModule {

	public UserFavoriteVideoModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getColumn() {
		// E.g. 14 favorites give rows of 4, 4, 4 and 2, and the last row's two unused slots are
		// hidden.
		return 4;
	}

	@Override
	protected View createBlock(ViewGroup root) {
		View block = ViewBlockHelper.createHorizVideoBlock4AllVideo(getContext(), root);
		// the rows hold focus in their items, so the poster block takes it
		block.setFocusable(true);
		return block;
	}

	@Override
	protected void fillBlock(View block, Favorite favorite) {
		// Only title and img_hd come from the Favorite; the title may wrap to two lines, and the
		// info texts are left empty.
		ViewBlockHelper.initHorizVideoBlock4AllVideos(block, favorite, new ViewBlockHelper.HorizVideoLayoutWorker<Favorite>() {
			@Override
			public String getPosterURL(Favorite data) {
				return data.img_hd;
			}

			@Override
			public CharSequence getInfoOnPoster(Favorite data) {
				return "";
			}

			@Override
			public int getInfoOnPosterLineNum(Favorite data) {
				return 1;
			}

			@Override
			public CharSequence getTitle(Favorite data) {
				return data.title;
			}

			@Override
			public int getTitleLineNum(Favorite data) {
				return 2;
			}

			@Override
			public CharSequence getInfo(Favorite data) {
				return "";
			}

			@Override
			public int getInfoIconID(Favorite data) {
				return 0;
			}

			@Override
			public int getInfoAlign(Favorite data) {
				return 9;
			}

			@Override
			public int getInfoLineNum(Favorite data) {
				return 1;
			}
		});
	}
}
