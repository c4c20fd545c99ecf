/*
 * Binds a list of videos to item holders, each showing a title and a poster. Each holder forwards
 * clicks and focus changes to optional listeners that the owner sets. The list reference is kept
 * as given, so the count and the bound items follow that list. The RecyclerView must sit in an
 * Activity context, since binding casts its context to Activity.
 */
package com.youku.tv.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youku.tv.R;
import com.youku.tv.Youku;
import com.youku.tv.widget.listener.HorizontalRecyclerItemClickListener;
import com.youku.tv.widget.listener.SepcialSujectRecyclerItemFocusListener;
import com.youku.tv.widget.viewholder.HorizontalBaseItemHolder;
import com.youku.vo.Video;

import java.util.ArrayList;

/**
 * The videos of a special subject as a row of focusable posters with titles.
 */
public class SpecialSubjectAdapter extends RecyclerView.Adapter<HorizontalBaseItemHolder> {

	private RecyclerView mRecyclerView;
	private ArrayList<Video> mVideos;
	private HorizontalRecyclerItemClickListener mClickListener;
	private SepcialSujectRecyclerItemFocusListener mFocusListener;
	/**
	 * NO_ID by default, which leaves up-navigation to the framework's own focus search.
	 */
	private int mNextFocusUpId = View.NO_ID;

	public SpecialSubjectAdapter(Context context, RecyclerView recyclerView, ArrayList<Video> videos) {
		mRecyclerView = recyclerView;
		mVideos = videos;
	}

	public void setOnItemClickListener(HorizontalRecyclerItemClickListener listener) {
		mClickListener = listener;
	}

	public void setItemNextFocusUpId(int id) {
		mNextFocusUpId = id;
	}

	public void setOnItemFocus(SepcialSujectRecyclerItemFocusListener listener) {
		mFocusListener = listener;
	}

	@Override
	public HorizontalBaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without attaching, because the RecyclerView attaches the item itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.specialsubject_item, parent, false);
		return new HorizontalBaseItemHolder(view);
	}

	@Override
	public void onBindViewHolder(final HorizontalBaseItemHolder holder, int position) {
		final Video video = mVideos.get(position);
		holder.mTitle.setText(video.title);
		// The image worker is asked for with the hosting activity.
		Youku.getImageWorker((Activity) mRecyclerView.getContext()).loadImage(video.big_vertical_image, holder.mPoster);
		// Set on every bind because holders are reused across positions.
		holder.itemView.setNextFocusUpId(mNextFocusUpId);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mClickListener != null) {
					// The position is read at click time because items may have moved since
					// binding, while video stays the one captured at bind.
					mClickListener.onItemClick(v, holder.getAdapterPosition(), video);
				}
			}
		});
		holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Listeners are read when the event fires, so they may be set before or after
				// binding.
				if (mFocusListener != null) {
					mFocusListener.onFocusChange(v, holder, hasFocus, holder.getAdapterPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mVideos.size();
	}
}
