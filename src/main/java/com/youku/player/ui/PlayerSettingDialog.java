/*
 * onCreate builds the dialog in a fixed order: the five RadioGroups are looked up, one
 * OptionsAndDefaultValue is built per row from PlayData, Profile_TVPlayer and Settings, then
 * initGroups pairs them by index into radio buttons. A change of choice reaches onOptionSelected,
 * which updates the setting in memory where it has one, saves the preference and posts a message
 * for quality, language and aspect ratio. The favourite checkbox works through
 * CommUtil.implCollectVideo. Focus is then placed on the first shown row's current choice.
 */
package com.youku.player.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.youku.lib.YoukuTVBaseApplication;
import com.youku.lib.data.Favorite;
import com.youku.lib.data.Settings;
import com.youku.lib.data.VideoFormat;
import com.youku.lib.util.Utils_TVPlayer;
import com.youku.logger.utils.Logger;
import com.youku.player.ConfigForPlayer;
import com.youku.player.Profile_TVPlayer;
import com.youku.player.R;
import com.youku.player.data.Language;
import com.youku.player.data.PlayData;
import com.youku.player.utils.CommUtil;
import com.youku.player.utils.MessageID_TV;

import java.util.ArrayList;

/**
 * The MENU dialog of the player: one row of choices per setting (quality, language, aspect ratio,
 * what D-pad up/down does, skipping head and tail) and the favourite switch. A choice is saved in
 * the preferences; quality (602), language (600) and aspect ratio (601, obj = the value) are also
 * posted to the player's handler.
 */
public class PlayerSettingDialog extends Dialog {

	private static final String TAG = "PlayerSettingDialog";

	/**
	 * Each value equals its row's index in parentGroups and OptionsAndDefaultValues; initGroups
	 * pairs the two lists by index while onOptionSelected switches on type.
	 */
	protected static final int QUALITY = 0, LANGUAGE = 1, ASPECT_RATIO = 2, DPAD_KEY_UP_DOWN = 3, SKIP_HEAD_TAIL = 4;

	protected Handler baseHandler;

	protected ConfigForPlayer configuration;

	/** One group per row, in the order of OptionsAndDefaultValues. */
	protected ArrayList<RadioGroup> parentGroups;

	protected ArrayList<OptionsAndDefaultValue> OptionsAndDefaultValues;

	/** The choices of one row: titles shown, values saved, and the one now in force. */
	public static class OptionsAndDefaultValue {
		public int type;
		public ArrayList<String> titles = new ArrayList<String>();
		public ArrayList<String> values = new ArrayList<String>();
		/**
		 * -1 leaves the row unchecked.
		 */
		public int defaultIndex = -1;

		OptionsAndDefaultValue(int type) {
			this.type = type;
		}

		/**
		 * The index is taken before the add, so it is the new entry's index; if several entries
		 * are flagged, the last one wins.
		 */
		void add(String title, String value, boolean isDefault) {
			if (isDefault) {
				defaultIndex = titles.size();
			}
			titles.add(title);
			values.add(value);
		}
	}

	public PlayerSettingDialog(Context context, int theme, Handler baseHandler, ConfigForPlayer configuration) {
		super(context, theme);
		this.baseHandler = baseHandler;
		this.configuration = configuration;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initParentGroups();
		initOptionsAndDefaultValues();
		initGroups();
		initCollectVideo();
		specialConfig();
		setCurFocus();
	}

	public int getLayoutId() {
		return R.layout.player_setting;
	}

	protected void initParentGroups() {
		parentGroups = new ArrayList<RadioGroup>();
		parentGroups.add((RadioGroup) findViewById(R.id.parent_player_select_quality));
		parentGroups.add((RadioGroup) findViewById(R.id.parent_player_select_language));
		parentGroups.add((RadioGroup) findViewById(R.id.parent_player_select_aspect_ratio));
		parentGroups.add((RadioGroup) findViewById(R.id.parent_player_select_dpad_key_up_down));
		parentGroups.add((RadioGroup) findViewById(R.id.parent_player_skip_head_tail));
	}

	protected void initOptionsAndDefaultValues() {
		OptionsAndDefaultValues = new ArrayList<OptionsAndDefaultValue>();
		OptionsAndDefaultValues.add(initQualityOptionsAndDefaultValue());
		OptionsAndDefaultValues.add(initLanguageOptionsAndDefaultValue());
		// An aspect ratio of -1 selects index 1 (fullscreen); any other value selects index 0
		// (original).
		OptionsAndDefaultValues.add(initOptions(ASPECT_RATIO, Profile_TVPlayer.getAspectRatio() == -1 ? 1 : 0,
				Settings.SettingOption.ASPECT_RATIO_ORIGINAL, Settings.SettingOption.ASPECT_RATIO_FULLSCREEN));
		// equals is called on the option's value, so a null profile value simply selects index 0.
		OptionsAndDefaultValues.add(initOptions(DPAD_KEY_UP_DOWN,
				Settings.SettingOption.DPAD_KEY_UP_DOWN_CONTROL_VOLUME.getValue().equals(Profile_TVPlayer.getDpadKeyUpDownFunction()) ? 1 : 0,
				Settings.SettingOption.DPAD_KEY_UP_DOWN_SHOW_INFO_BAR, Settings.SettingOption.DPAD_KEY_UP_DOWN_CONTROL_VOLUME));
		// Skipping on selects index 0, off selects index 1.
		OptionsAndDefaultValues.add(initOptions(SKIP_HEAD_TAIL, Profile_TVPlayer.isSkipHeadAndTail() ? 0 : 1,
				Settings.SettingOption.SKIP_HEAD_AND_TAIL_ON, Settings.SettingOption.SKIP_HEAD_AND_TAIL_OFF));
	}

	private OptionsAndDefaultValue initOptions(int type, int defaultIndex, Settings.SettingOption... options) {
		OptionsAndDefaultValue result = new OptionsAndDefaultValue(type);
		for (int i = 0; i < options.length; i++) {
			// A defaultIndex outside the options leaves the row unchecked.
			result.add(options[i].getTitle(), options[i].getValue(), i == defaultIndex);
		}
		return result;
	}

	/** The qualities this video has, highest first; the one playing is the default. */
	public OptionsAndDefaultValue initQualityOptionsAndDefaultValue() {
		OptionsAndDefaultValue result = new OptionsAndDefaultValue(QUALITY);
		// A null list gives an empty row, which initGroups hides.
		ArrayList<Settings.SettingOption> qualities = PlayData.getAllQuality(PlayData.getVideoFormat());
		if (qualities != null) {
			for (Settings.SettingOption quality : qualities) {
				// The default is the quality whose level equals the level now playing.
				result.add(quality.getTitle(), quality.getValue(),
						Utils_TVPlayer.qualityToLevel(quality.getValue()) == PlayData.getCurVideoLevel());
			}
		}
		return result;
	}

	/** The audio languages of this video; the one set is the default. */
	public OptionsAndDefaultValue initLanguageOptionsAndDefaultValue() {
		OptionsAndDefaultValue result = new OptionsAndDefaultValue(LANGUAGE);
		for (Language language : CommUtil.getLanguages()) {
			// The title serves as both the text and the saved value, so setLanguage and the
			// preference receive the title; a null title is never the default.
			result.add(language.title, language.title, language.title != null && language.title.equals(Profile_TVPlayer.getLanguage()));
		}
		return result;
	}

	/** Fills each group with its choices; a row with fewer than two choices is hidden. */
	private void initGroups() {
		if (parentGroups == null || OptionsAndDefaultValues == null) {
			return;
		}
		// Stops at the shorter list, so an extra group or option set is skipped.
		for (int i = 0; i < parentGroups.size() && i < OptionsAndDefaultValues.size(); i++) {
			final RadioGroup group = parentGroups.get(i);
			final OptionsAndDefaultValue options = OptionsAndDefaultValues.get(i);
			if (group == null) {
				continue;
			}
			group.removeAllViews();
			for (int j = 0; j < options.titles.size(); j++) {
				RadioButton button = new RadioButton(getContext());
				// Unique ids let group.check, findViewById and getCheckedRadioButtonId find the
				// button.
				button.setId(View.generateViewId());
				button.setText(options.titles.get(j));
				group.addView(button);
			}
			if (options.defaultIndex != -1) {
				// Checked before the listener is set, so the initial choice does not fire
				// onOptionSelected.
				group.check(group.getChildAt(options.defaultIndex).getId());
			}
			// A row with zero or one choice has its parent hidden, and setCurFocus skips it.
			if (options.titles.size() < 2) {
				((View) group.getParent()).setVisibility(View.GONE);
			}
			group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
					int index = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
					// Reselecting the current choice does nothing; otherwise defaultIndex moves so
					// it tracks the choice in force.
					if (index >= 0 && index < options.values.size() && index != options.defaultIndex) {
						options.defaultIndex = index;
						onOptionSelected(options.type, options.values.get(index));
					}
				}
			});
		}
	}

	private void onOptionSelected(int type, String value) {
		Logger.d(TAG, "onOptionSelected type=" + type + " value=" + value);
		switch (type) {
		case QUALITY:
			int level = Utils_TVPlayer.qualityToLevel(value);
			// Keeps the video type, replaces only the level, and clears the special level.
			PlayData.setVideoFormat(new VideoFormat(PlayData.getVideoFormat().videoType, level));
			PlayData.setSpecialLevel(-1);
			YoukuTVBaseApplication.putPreferenceString(Settings.QUALITY, value);
			sendMessage(MessageID_TV.CHANGE_QUALITY, null);
			break;
		case LANGUAGE:
			Profile_TVPlayer.setLanguage(value);
			YoukuTVBaseApplication.putPreferenceString(Settings.LANGUAGE, value);
			sendMessage(MessageID_TV.CHANGE_LANGUAGE, null);
			break;
		case ASPECT_RATIO:
			YoukuTVBaseApplication.putPreferenceString(Settings.ASPECT_RATIO, value);
			sendMessage(MessageID_TV.CHANGE_ASPECT_RATIO, value);
			break;
		case DPAD_KEY_UP_DOWN:
			// No message is posted for these two; they act through Profile_TVPlayer.
			Profile_TVPlayer.setDpadKeyUpDownFunction(value);
			YoukuTVBaseApplication.putPreferenceString(Settings.DPAD_KEY_UP_DOWN, value);
			break;
		case SKIP_HEAD_TAIL:
			Profile_TVPlayer.setSkipHeadAndTail(Settings.SettingOption.SKIP_HEAD_AND_TAIL_ON.getValue().equals(value));
			YoukuTVBaseApplication.putPreferenceString(Settings.SKIP_HEAD_AND_TAIL, value);
			break;
		default:
			break;
		}
	}

	private void sendMessage(int what, Object obj) {
		if (baseHandler != null) {
			// Dropping a pending message of the same kind leaves only the latest choice queued
			// when choices change quickly.
			baseHandler.removeMessages(what);
			baseHandler.obtainMessage(what, obj).sendToTarget();
		}
	}

	private void initCollectVideo() {
		CheckBox cbCollectVideo = (CheckBox) findViewById(R.id.cbCollectVideo);
		if (cbCollectVideo == null) {
			return;
		}
		if (CommUtil.implCollectVideo == null) {
			// Without a collection implementation the favourite row is hidden.
			CommUtil.setVisibilityOfView(findViewById(R.id.layout_player_collect_video), View.GONE);
			return;
		}
		// Checked before the listener is set, so the stored state is not taken as a click.
		cbCollectVideo.setChecked(CommUtil.implCollectVideo.checkCollection(PlayData.getVid()));
		cbCollectVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				clickFav(isChecked);
			}
		});
	}

	/** Adds the video now playing to the favourites, or takes it out. */
	protected void clickFav(boolean favOn) {
		if (CommUtil.implCollectVideo == null) {
			return;
		}
		if (favOn) {
			Favorite favorite = new Favorite();
			favorite.videoid = PlayData.getVid();
			favorite.showid = PlayData.getShowId();
			favorite.title = PlayData.getTitle();
			favorite.img_hd = PlayData.videoUrl != null ? PlayData.videoUrl.img_hd : null;
			favorite.state = 3;
			CommUtil.implCollectVideo.addCollection(favorite);
		} else {
			CommUtil.implCollectVideo.removeCollection(PlayData.getVid());
		}
	}

	/** Applies the caller's configuration. */
	public void specialConfig() {
		if (configuration != null && !configuration.showAspectRatio) {
			CommUtil.setVisibilityOfView(findViewById(R.id.layout_player_select_aspect_ratio), View.GONE);
		}
	}

	/** Focus starts on the choice in force of the first row shown. */
	protected void setCurFocus() {
		if (parentGroups == null) {
			return;
		}
		for (RadioGroup group : parentGroups) {
			// Takes the first row whose parent is visible and that has a checked button.
			if (group != null && ((View) group.getParent()).getVisibility() == View.VISIBLE && group.getCheckedRadioButtonId() != -1) {
				group.findViewById(group.getCheckedRadioButtonId()).requestFocus();
				return;
			}
		}
	}

	public void clear() {
		// With the handler gone, later choices still save preferences but post no message.
		baseHandler = null;
		configuration = null;
		parentGroups = null;
		OptionsAndDefaultValues = null;
	}
}
