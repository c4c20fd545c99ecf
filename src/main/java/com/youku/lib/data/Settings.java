/*
 * Holds the string keys under which the settings are stored, together with an enum of the choices
 * the settings offer. Each option keeps two string resource ids and resolves them through
 * YoukuTVBaseApplication.getStr each time it is asked. Because of this, titles and values follow
 * the resources in force at the moment of the call. Some options share the same resources, so a
 * value by itself does not always identify its option.
 */
package com.youku.lib.data;

import com.youku.lib.R;
import com.youku.lib.YoukuTVBaseApplication;

/**
 * Preference keys of the settings, and the options they take. An option is saved by its value;
 * its title is what the user sees.
 */
public class Settings {
    public static final String SKIP_HEAD_AND_TAIL = "setting_skip_head_and_tail";
    public static final String PLAYER_TYPE = "setting_player_type";
    public static final String ASPECT_RATIO = "setting_aspect_ratio";
    public static final String DLNA_NAME = "setting_dlna_name";
    public static final String LANGUAGE = "setting_language";
    public static final String DPAD_KEY_UP_DOWN = "setting_dpad_key_up_down";
    public static final String QUALITY = "setting_quality";
    /**
     * These two keys lack the "setting_" prefix the others have; values stored earlier are found
     * only under the exact same key strings.
     */
    public static final String MULTI_SCREEN = "multi_screen_switch";
    public static final String POWER_BOOT = "switch_power_boot";
    /** boolean: the area list was loaded */
    public static final String HAS_LOAD_NATIVE_AREAS = "has_load_native_areas";
    /** long: when the area list was last loaded, in hours since the epoch */
    public static final String AREA_REQUESTED_TIME = "requested_time";

    /**
     * One constant per choice, each prefixed with the name of its setting key.
     * SKIP_HEAD_AND_TAIL_ON and MULTI_SCREEN_ON share the same title and value, and so do the two
     * OFF constants. A saved value therefore picks out a constant only together with its key.
     */
    public enum SettingOption {
        SKIP_HEAD_AND_TAIL_ON(R.string.lib_option_title_on, R.string.lib_option_value_on),
        SKIP_HEAD_AND_TAIL_OFF(R.string.lib_option_title_off, R.string.lib_option_value_off),
        MULTI_SCREEN_ON(R.string.lib_option_title_on, R.string.lib_option_value_on),
        MULTI_SCREEN_OFF(R.string.lib_option_title_off, R.string.lib_option_value_off),
        PLAYER_TYPE_COMPATIBLE(R.string.lib_option_title_player_type_compatible, R.string.lib_option_value_player_type_compatible),
        PLAYER_TYPE_HARDWARE(R.string.lib_option_title_player_type_hardware, R.string.lib_option_value_player_type_hardware),
        PLAYER_TYPE_SOFTWARE(R.string.lib_option_title_player_type_software, R.string.lib_option_value_player_type_software),
        ASPECT_RATIO_ORIGINAL(R.string.lib_option_title_aspect_ratio_original, R.string.lib_option_value_aspect_ratio_original),
        ASPECT_RATIO_FULLSCREEN(R.string.lib_option_title_aspect_ratio_fullscreen, R.string.lib_option_value_aspect_ratio_fullscreen),
        DLNA_NAME_LARGESCREEN(R.string.lib_option_title_dlna_name_largescreen, R.string.lib_option_value_dlna_name_largescreen),
        DLNA_NAME_LIVINGROOM(R.string.lib_option_title_dlna_name_livingroom, R.string.lib_option_value_dlna_name_livingroom),
        DLNA_NAME_BEDROOM(R.string.lib_option_title_dlna_name_bedroom, R.string.lib_option_value_dlna_name_bedroom),
        DPAD_KEY_UP_DOWN_SHOW_INFO_BAR(R.string.lib_option_title_dpad_key_up_down_show_info_bar, R.string.lib_option_value_dpad_key_up_down_show_info_bar),
        DPAD_KEY_UP_DOWN_CONTROL_VOLUME(R.string.lib_option_title_dpad_key_up_down_control_volume, R.string.lib_option_value_dpad_key_up_down_control_volume),
        /**
         * FORMAT_AUTO has no quality level of its own; SD, HD, HD2 and 1080P follow levels 0 to 3
         * in VideoFormat's order.
         */
        FORMAT_AUTO(R.string.lib_option_title_format_auto, R.string.lib_option_value_format_auto),
        FORMAT_SD(R.string.lib_option_title_format_sd, R.string.lib_option_value_format_sd),
        FORMAT_HD(R.string.lib_option_title_format_hd, R.string.lib_option_value_format_hd),
        FORMAT_HD2(R.string.lib_option_title_format_hd2, R.string.lib_option_value_format_hd2),
        FORMAT_1080P(R.string.lib_option_title_format_1080P, R.string.lib_option_value_format_1080P);

        /**
         * Resource ids rather than strings, so the text is looked up on every call instead of
         * being fixed when the enum loads.
         */
        private final int titleRes;
        private final int valueRes;

        SettingOption(int titleRes, int valueRes) {
            this.titleRes = titleRes;
            this.valueRes = valueRes;
        }

        /**
         * Nothing is cached; every call resolves the resource again through the application.
         */
        public String getTitle() {
            return YoukuTVBaseApplication.getStr(titleRes);
        }

        public String getValue() {
            return YoukuTVBaseApplication.getStr(valueRes);
        }
    }
}
