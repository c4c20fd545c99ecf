/*
 * Caches the six overlay animations. Each getter loads its resource through AnimationUtils with
 * Utils_TVPlayer.mContext on its first call and returns that same instance afterwards, until clear
 * drops them all and the next call to each getter loads a fresh one.
 */
package com.youku.player;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.youku.lib.util.Utils_TVPlayer;

/**
 * Loads the show/hide animations of the player overlay once and hands them out.
 */
public class PlayerAnimationManager {

	private Animation animShowTitleBar, animHideTitleBar, animShowLoading, animHideLoading, animShowRelated, animHideRelated;

	private Animation load(Animation anim, int resId) {
		// Loads only when the cached value is null; the getter stores the result back, so every
		// caller shares one Animation object per resource.
		return anim != null ? anim : AnimationUtils.loadAnimation(Utils_TVPlayer.mContext, resId);
	}

	public Animation getAnimShowTitleBar() {
		return animShowTitleBar = load(animShowTitleBar, R.anim.anim_show_titlebar);
	}

	public Animation getAnimHideTitleBar() {
		return animHideTitleBar = load(animHideTitleBar, R.anim.anim_hide_titlebar);
	}

	public Animation getAnimShowLoading() {
		return animShowLoading = load(animShowLoading, R.anim.anim_show_loading);
	}

	public Animation getAnimHideLoading() {
		return animHideLoading = load(animHideLoading, R.anim.anim_hide_loading);
	}

	public Animation getAnimShowRelated() {
		return animShowRelated = load(animShowRelated, R.anim.anim_show_related);
	}

	public Animation getAnimHideRelated() {
		return animHideRelated = load(animHideRelated, R.anim.anim_hide_related);
	}

	public void clear() {
		animShowTitleBar = null;
		animHideTitleBar = null;
		animShowLoading = null;
		animHideLoading = null;
		animShowRelated = null;
		animHideRelated = null;
	}
}
