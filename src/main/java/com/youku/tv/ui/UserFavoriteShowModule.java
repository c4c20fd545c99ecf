/*
 * Shows favorites as rows of up to six poster blocks. synthesize cuts each List<Favorite> passed
 * to setData into type-2 rows, and getView reuses a row's block children, filling the slots in use
 * and hiding the rest. Each block carries its Favorite as its tag, so its click listener reports
 * whatever the block shows at click time. createBlock and fillBlock are the hooks a subclass
 * overrides to change the block kind.
 */
package com.youku.tv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.youku.lib.data.Favorite;
import com.youku.lib.ui.ViewBlockHelper;
import com.youku.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorite shows: rows of vertical posters with titles. A click reports the Favorite.
 */
public class UserFavoriteShowModule extends AbsGridModules<List<Favorite>, Favorite> {

	/**
	 * While it is null, clicks on blocks do nothing.
	 */
	private IDataCollection.OnDataClickListener<Favorite> mListener;

	public UserFavoriteShowModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnDataClickListener(IDataCollection.OnDataClickListener<Favorite> listener) {
		mListener = listener;
	}

	@Override
	protected int getColumn() {
		return 6;
	}

	@Override
	protected List<SynthesizeItem> synthesize(List<Favorite> data, int column) {
		List<SynthesizeItem> items = new ArrayList<SynthesizeItem>();
		// E.g. 14 favorites with column 6 give i = 0, 6 and 12, so rows of 6, 6 and 2, the last
		// with mCount = min(6, 14 - 12) = 2. An empty list gives no rows.
		for (int i = 0; i < data.size(); i += column) {
			SynthesizeItem item = new SynthesizeItem();
			item.mType = 2;
			// Copies the slice, so the row no longer depends on the source list; a subList view
			// would fail once its backing list is structurally changed.
			item.mData = new ArrayList<Favorite>(data.subList(i, Math.min(i + column, data.size())));
			item.mCount = Math.min(column, data.size() - i);
			items.add(item);
		}
		return items;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected View getView(int position, View convertView, ViewGroup parent, ArrayAdapter<SynthesizeItem> adapter) {
		List<Favorite> row = (List<Favorite>) adapter.getItem(position).mData;
		// Only a newly inflated row needs its title container hidden; a recycled row had it hidden
		// when it was created.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.subchannel_module, null);
			convertView.findViewById(R.id.title_container).setVisibility(View.GONE);
		}
		ViewGroup content = (ViewGroup) convertView.findViewById(R.id.content);
		for (int i = 0; i < getColumn(); i++) {
			// Blocks are created lazily up to getColumn() and stay in the recycled row, so child
			// index i is always slot i.
			if (content.getChildCount() <= i) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = mDefaultMargin;
				params.rightMargin = mDefaultMargin;
				content.addView(createBlock(content), params);
			}
			View block = content.getChildAt(i);
			// Slots past the row's items keep their space, so the columns stay aligned.
			if (i >= row.size()) {
				block.setVisibility(View.INVISIBLE);
				continue;
			}
			block.setVisibility(View.VISIBLE);
			fillBlock(block, row.get(i));
			// Set on every bind, because a recycled block may have shown another favorite; the
			// click listener reads the tag rather than the loop variable.
			block.setTag(row.get(i));
			block.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onDataClick((Favorite) v.getTag());
					}
				}
			});
		}
		return convertView;
	}

	protected View createBlock(ViewGroup root) {
		return ViewBlockHelper.createListVerticVideoBlock(getContext(), root);
	}

	protected void fillBlock(View block, Favorite favorite) {
		ViewBlockHelper.initVerticVideoBlock(block, favorite, new ViewBlockHelper.VerticVideoLayoutWorker<Favorite>() {
			@Override
			public CharSequence getTitle(Favorite data) {
				return data.title;
			}

			@Override
			public String getPosterURL(Favorite data) {
				return data.img_hd;
			}

			@Override
			public int getPosterBgID(Favorite data) {
				return -1;
			}

			@Override
			public int getInfoOnPosterLineNum(Favorite data) {
				return 1;
			}

			@Override
			public int getLeftTopCoverImgID(Favorite data) {
				return 0;
			}

			@Override
			public CharSequence getInfoOnPoster(Favorite data) {
				return "";
			}

			@Override
			public int getInfoOnPosterBgID(Favorite data) {
				return -1;
			}

			@Override
			public int getInfoOnPosterAlign(Favorite data) {
				return 11;
			}
		}, null);
	}
}
