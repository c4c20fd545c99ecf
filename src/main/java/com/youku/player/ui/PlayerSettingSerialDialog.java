/*
 * Adds a next-video button and a favourite log event to the base player settings dialog, for
 * series playback. It uses its own layout and two option groups, quality then language. That order
 * must match the order of the options list built in initOptionsAndDefaultValues. The base dialog's
 * Handler receives the next-video request.
 */
package com.youku.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.youku.logger.utils.Logger;
import com.youku.player.ConfigForPlayer;
import com.youku.player.R;
import com.youku.player.utils.CommUtil;
import com.youku.player.utils.MessageID_TV;

import java.util.ArrayList;

public class PlayerSettingSerialDialog extends PlayerSettingDialog {

	private final String TAG = PlayerSettingSerialDialog.class.getSimpleName();
	private Button btnNextVideo;

	public PlayerSettingSerialDialog(Context context, int theme,
			Handler baseHandler, ConfigForPlayer configRatio) {
		super(context, theme, baseHandler,configRatio);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which is assumed to have set the layout returned by
		// getLayoutId, so btnNextVideo can be found.
		btnNextVideo = (Button) findViewById(R.id.btnNextVideo);
		btnNextVideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Logger.d(TAG, "click btnNextVideo~~");
				clickNextVideo();

			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.player_setting_serial;
	}

	@Override
	protected void setCurFocus() {
	}

	@Override
	public void specialConfig() {
	}

	@Override
	protected void initParentGroups() {
		parentGroups = new ArrayList<RadioGroup>();
		parentGroups
				.add((RadioGroup) findViewById(R.id.parent_player_select_quality));
		parentGroups
				.add((RadioGroup) findViewById(R.id.parent_player_select_language));
	}

	@Override
	protected void initOptionsAndDefaultValues() {
		// With no groups found, OptionsAndDefaultValues is left unset.
		if (parentGroups != null && parentGroups.size() > 0) {
			OptionsAndDefaultValues = new ArrayList<>(
					parentGroups.size());
			OptionsAndDefaultValues.add(initQualityOptionsAndDefaultValue());// 清晰度的位置值和默认的值
			OptionsAndDefaultValues.add(initLanguageOptionsAndDefaultValue());
		}else {
			Logger.d(TAG, "parentGroups is empty what initialize OptionsAndDefaultValues ");
		}
	}

	private void clickNextVideo() {
		// Without a handler no request is sent, but the dialog still closes.
		if (baseHandler != null) {
			// request the next video
			baseHandler.sendEmptyMessage(MessageID_TV.SERIAL_NEXT_VIDEO);
		}
		dismiss();
	}

	@Override
	protected void clickFav(boolean favOn) {
		super.clickFav(favOn);
		// The serial log event is sent only when the favourite is switched on.
		if (favOn)
			CommUtil.sendSerialDLog("2");
	}

}
