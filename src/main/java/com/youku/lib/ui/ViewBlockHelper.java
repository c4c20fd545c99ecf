package com.youku.lib.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baseproject.volley.toolbox.NetworkImageView;
import com.youku.lib.R;
import com.youku.lib.widget.MarqueeTextView;

/**
 * Builds and fills the poster blocks of the video grids. A worker reads the texts and images of
 * one data item. Line numbers of 0 or less hide the text. An align value is
 * (View.TEXT_ALIGNMENT_* << 1) + 1; an even value keeps the layout's alignment. Drawable ids of -1
 * keep the layout's own background and 0 hides the left-top cover.
 */
public class ViewBlockHelper {

	/** A vertical poster block: poster, left-top cover, text on the poster, one-line title. */
	public interface VerticVideoLayoutWorker<T> {
		CharSequence getTitle(T data);

		String getPosterURL(T data);

		int getPosterBgID(T data);

		int getInfoOnPosterLineNum(T data);

		int getLeftTopCoverImgID(T data);

		CharSequence getInfoOnPoster(T data);

		int getInfoOnPosterBgID(T data);

		int getInfoOnPosterAlign(T data);
	}

	/** A horizontal poster block: poster, text on the poster, title, info line with an icon. */
	public interface HorizVideoLayoutWorker<T> {
		String getPosterURL(T data);

		CharSequence getInfoOnPoster(T data);

		int getInfoOnPosterLineNum(T data);

		CharSequence getTitle(T data);

		int getTitleLineNum(T data);

		CharSequence getInfo(T data);

		int getInfoIconID(T data);

		int getInfoAlign(T data);

		int getInfoLineNum(T data);
	}

	/**
	 * Asked first on each focus change of a vertical block; true keeps the block as it is
	 * (highlighted or not), false lets the block show its focus state.
	 */
	public interface FocusInterrupter {
		boolean interruptFocus(View v, boolean hasFocus);
	}

	public static View createListVerticVideoBlock(Context context, ViewGroup root) {
		return LayoutInflater.from(context).inflate(R.layout.vertic_video_block, root, false);
	}

	public static View createHorizVideoBlock4AllVideo(Context context, ViewGroup root) {
		return LayoutInflater.from(context).inflate(R.layout.horiz_video_block_4_all_videos, root, false);
	}

	public static <T> void initVerticVideoBlock(View block, T data, VerticVideoLayoutWorker<T> worker,
			final FocusInterrupter interrupter) {
		final MarqueeTextView title = (MarqueeTextView) block.findViewById(R.id.txt_title_vertic_video);
		title.setText(worker.getTitle(data));
		setPoster(block, R.id.img_poster_vertic_video, worker.getPosterURL(data), worker.getPosterBgID(data));

		ImageView cover = (ImageView) block.findViewById(R.id.img_lefttop_cover_vertic_video);
		int coverID = worker.getLeftTopCoverImgID(data);
		if (coverID == 0) {
			cover.setVisibility(View.GONE);
		} else {
			cover.setImageResource(coverID);
			cover.setVisibility(View.VISIBLE);
		}

		TextView info = setText(block, R.id.txt_info_on_poster_vertic_video, worker.getInfoOnPoster(data),
				worker.getInfoOnPosterLineNum(data), worker.getInfoOnPosterAlign(data));
		int infoBg = worker.getInfoOnPosterBgID(data);
		if (infoBg != -1) {
			info.setBackgroundResource(infoBg);
		}

		block.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (interrupter != null && interrupter.interruptFocus(v, hasFocus)) {
					return;
				}
				v.setSelected(hasFocus);
				title.setMarquee(hasFocus);
			}
		});
	}

	public static <T> void initHorizVideoBlock4AllVideos(View block, T data, HorizVideoLayoutWorker<T> worker) {
		initHorizVideoBlock(block, data, worker);
	}

	/**
	 * Fills a block that has the horizontal block's view ids; views it lacks are left out.
	 */
	public static <T> void initHorizVideoBlock(View block, T data, HorizVideoLayoutWorker<T> worker) {
		setPoster(block, R.id.img_poster_horiz_video, worker.getPosterURL(data), -1);
		setText(block, R.id.txt_info_on_poster_horiz_video, worker.getInfoOnPoster(data),
				worker.getInfoOnPosterLineNum(data), 0);
		setText(block, R.id.txt_title_horiz_video, worker.getTitle(data), worker.getTitleLineNum(data), 0);
		TextView info = setText(block, R.id.txt_info_horiz_video, worker.getInfo(data), worker.getInfoLineNum(data),
				worker.getInfoAlign(data));
		if (info != null) {
			info.setCompoundDrawablesWithIntrinsicBounds(worker.getInfoIconID(data), 0, 0, 0);
		}
	}

	private static void setPoster(View block, int id, String url, int bgID) {
		NetworkImageView poster = (NetworkImageView) block.findViewById(id);
		if (poster == null) {
			return;
		}
		if (bgID != -1) {
			poster.setBackgroundResource(bgID);
		}
		poster.setImageUrl(url);
	}

	private static TextView setText(View block, int id, CharSequence text, int lineNum, int align) {
		TextView view = (TextView) block.findViewById(id);
		if (view == null) {
			return null;
		}
		view.setText(text);
		if (lineNum <= 0 || TextUtils.isEmpty(text)) {
			view.setVisibility(View.INVISIBLE);
			return view;
		}
		view.setVisibility(View.VISIBLE);
		if (!(view instanceof MarqueeTextView)) {
			view.setMaxLines(lineNum);
			view.setEllipsize(TextUtils.TruncateAt.END);
		}
		if ((align & 1) == 1) {
			view.setTextAlignment(align >> 1);
		}
		return view;
	}
}
