package com.youku.lib.ui;

import android.support.v4.app.Fragment;

/**
 * A fragment that fills one page of a screen (the player's related-videos panel is looked up as
 * one).
 */
public class PageFragment extends Fragment {
}
