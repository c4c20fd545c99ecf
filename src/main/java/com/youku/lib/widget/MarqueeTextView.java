package com.youku.lib.widget;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView whose text scrolls while marquee is on (the focused poster's title) and
 * ends in "..." otherwise.
 */
public class MarqueeTextView extends TextView {

	private boolean mMarquee;

	public MarqueeTextView(Context context) {
		super(context);
		init();
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setSingleLine(true);
		setMarqueeRepeatLimit(-1);
		setEllipsize(TruncateAt.END);
	}

	public void setMarquee(boolean marquee) {
		mMarquee = marquee;
		setEllipsize(marquee ? TruncateAt.MARQUEE : TruncateAt.END);
		setSelected(marquee);
	}

	/**
	 * Selects the text itself; the marquee runs while it is selected and its ellipsize is MARQUEE.
	 */
	public void setSelectedIndeed(boolean selected) {
		setSelected(selected);
	}

	/**
	 * A text with marquee on scrolls as if it had the focus, which stays on the poster.
	 */
	@Override
	public boolean isFocused() {
		return mMarquee || super.isFocused();
	}
}
