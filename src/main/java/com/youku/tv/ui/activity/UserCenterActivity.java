/*
 * Fills the shared title-only layout with the user center title; nothing here opens a dialog, so
 * both dialog callbacks are left empty.
 */
package com.youku.tv.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.youku.tv.R;

/**
 * Shows its title only.
 */
public class UserCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.title)).setText(R.string.user_center_title);
    }

    /**
     * This screen shows no dialog.
     */
    @Override
    public void onClickDialogRetry() {
    }

    @Override
    public void onClickDialogCancel() {
    }
}
