package com.youku.tv;

public final class R {
    public static final class styleable {
        public static final int AutoTextSizeCheckedTextView_auto_textsize_checked = 0;
        public static final int AutoTextSizeTextView_auto_textsize = 0;
        public static final int FlowLayout_android_gravity = 0;
        public static final int FlowLayout_android_orientation = 1;
        public static final int FlowLayout_debugDraw = 3;
        public static final int FlowLayout_layoutDirection = 2;
        public static final int FlowLayout_LayoutParams_android_layout_gravity = 0;
        public static final int FlowLayout_LayoutParams_layout_newLine = 1;
        public static final int FlowLayout_LayoutParams_layout_weight = 2;
        public static final int FlowLayout_weightDefault = 4;
        public static final int HAbsListView_cacheColorHint = 4;
        public static final int HAbsListView_drawSelectorOnTop = 0;
        public static final int HAbsListView_fastScrollEnabled = 5;
        public static final int HAbsListView_listSelector = 1;
        public static final int HAbsListView_scrollingCache = 2;
        public static final int HAbsListView_smoothScrollbar = 6;
        public static final int HAbsListView_textFilterEnabled = 3;
        public static final int HGridView_gravity = 5;
        public static final int HGridView_horizontalSpacing = 0;
        public static final int HGridView_numRows = 4;
        public static final int HGridView_rowHeight = 3;
        public static final int HGridView_stretchMode = 2;
        public static final int HGridView_verticalSpacing = 1;
        public static final int HListView_choiceMode = 3;
        public static final int HListView_divider = 1;
        public static final int HListView_dividerWidth = 2;
        public static final int HListView_entries = 0;
        public static final int HListView_footerDividersEnabled = 4;
        public static final int HListView_headerDividersEnabled = 5;
        public static final int HorizontalGrid_row = 0;
        public static final int NewRoundedImageview_border_inside_color = 1;
        public static final int NewRoundedImageview_border_outside_color = 2;
        public static final int NewRoundedImageview_border_thickness = 0;
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_border_color = 3;
        public static final int RoundedImageView_border_width = 2;
        public static final int RoundedImageView_corner_radius = 1;
        public static final int RoundedImageView_mutate_background = 4;
        public static final int RoundedImageView_oval = 5;
        public static final int TopBar_category = 0;
        public static final int ViewPagerWithGrid_grid_column = 0;
        public static final int ViewPagerWithGrid_grid_disable_animation = 2;
        public static final int ViewPagerWithGrid_grid_row = 1;
        public static final int[] AutoTextSizeCheckedTextView =
                new int[] { 2130771968 };
        public static final int[] AutoTextSizeTextView = new int[] { 2130771969 };
        public static final int[] FlowLayout =
                new int[] {
                        16842927,
                        16842948,
                        2130771970,
                        2130771971,
                        2130771972
                };
        public static final int[] FlowLayout_LayoutParams =
                new int[] { 16842931, 2130771973, 2130771974 };
        public static final int[] HAbsListView =
                new int[] {
                        2130771975,
                        2130771976,
                        2130771977,
                        2130771978,
                        2130771979,
                        2130771980,
                        2130771981
                };
        public static final int[] HGridView =
                new int[] {
                        2130771982,
                        2130771983,
                        2130771984,
                        2130771985,
                        2130771986,
                        2130771987
                };
        public static final int[] HListView =
                new int[] {
                        2130771988,
                        2130771989,
                        2130771990,
                        2130771991,
                        2130771992,
                        2130771993
                };
        public static final int[] HorizontalGrid = new int[] { 2130771994 };
        public static final int[] NewRoundedImageview =
                new int[] { 2130771995, 2130771996, 2130771997 };
        public static final int[] RoundedImageView =
                new int[] {
                        16843037,
                        2130771998,
                        2130771999,
                        2130772000,
                        2130772001,
                        2130772002
                };
        public static final int[] TopBar = new int[] { 2130772003 };
        public static final int[] ViewPagerWithGrid =
                new int[] { 2130772004, 2130772005, 2130772006 };
    }
    public static final class xml {
        public static final int update_paths = 0x7f060008;
        public static final int home_channel_item_text_size = 2131099648;
        public static final int home_navigator_item_text_size = 2131099649;
        public static final int home_recommend_item_text_size = 2131099650;
        public static final int home_top_item_text_size = 2131099651;
        public static final int home_top_navigator_item_text_size = 2131099652;
        public static final int selector_header_item_text_size = 2131099653;
        public static final int selector_property_option_item_text_size = 2131099654;
        public static final int sub_channel_item_text_size = 2131099655;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131558401;
        public static final int AppTheme = 2131558404;
        public static final int DroidPluginTheme = 2131558402;
        public static final int DroidPluginThemeDialog = 2131558403;
        public static final int PayDialog = 2131558400;
        public static final int PopupAnimation = 2131558405;
        public static final int RecommendChangingDialog = 2131558406;
        public static final int YoukuTVDialog = 2131558407;
        public static final int detail_info_text = 2131558408;
        public static final int detail_info_text_desc = 2131558409;
        public static final int dialog = 2131558410;
        public static final int dialogButtonStyle = 2131558411;
        public static final int drama_dialog = 2131558412;
        public static final int editTextStyle = 2131558413;
        public static final int filter_item = 2131558414;
        public static final int filter_item_head_title = 2131558415;
        public static final int home_bottom_button = 2131558416;
        public static final int login_dialog = 2131558417;
    }
    public static final class string {
        public static final int clear_history = 0x7f090305;
        public static final int user_center_title = 0x7f090304;
        public static final int search_input_title = 0x7f090303;
        public static final int filter_title = 0x7f090302;
        public static final int lib_menu_youku_channel = 0x7f090300;
        public static final int channel_default_video_title = 0x7f0902ff;
        public static final int Login_failed = 2131296322;
        public static final int Logon_failed = 2131296323;
        public static final int _director = 2131296324;
        public static final int action_haixin = 2131296325;
        public static final int action_tcl = 2131296326;
        public static final int all_people_search = 2131296327;
        public static final int all_search = 2131296328;
        public static final int allapp_tip = 2131296329;
        public static final int allapp_title = 2131296330;
        public static final int allvideo_cartoon = 2131296331;
        public static final int allvideo_movie = 2131296332;
        public static final int allvideo_tv = 2131296333;
        public static final int allvideo_variety = 2131296334;
        public static final int already_favorite = 2131296335;
        public static final int american = 2131296336;
        public static final int app_name = 2131296337;
        public static final int area = 2131296338;
        public static final int aspect_ratio_full_screen = 2131296339;
        public static final int aspect_ratio_original = 2131296340;
        public static final int back_to_other_private_channel = 2131296341;
        public static final int bmp_loading_error = 2131296342;
        public static final int btn_cancel = 2131296343;
        public static final int btn_login_text = 2131296344;
        public static final int btn_unlogin_text = 2131296345;
        public static final int buy = 2131296346;
        public static final int chanels = 2131296347;
        public static final int change_default = 2131296348;
        public static final int channel_desc = 2131296349;
        public static final int channels = 2131296350;
        public static final int choose_categroy = 2131296351;
        public static final int choose_channel = 2131296352;
        public static final int city = 2131296353;
        public static final int clear_search = 2131296354;
        public static final int das_code = 2131296355;
        public static final int das_pid = 2131296356;
        public static final int def_name = 2131296357;
        public static final int default_area_id = 2131296358;
        public static final int default_city = 2131296359;
        public static final int default_district = 2131296360;
        public static final int default_format = 2131296361;
        public static final int default_province = 2131296362;
        public static final int default_vlevel = 2131296363;
        public static final int desc = 2131296364;
        public static final int dialog_msg_api_fail = 2131296365;
        public static final int dialog_msg_api_failed_998 = 2131296366;
        public static final int dialog_msg_api_failed_999 = 2131296367;
        public static final int dialog_msg_api_parse_error = 2131296368;
        public static final int dialog_msg_ask_exit = 2131296369;
        public static final int dialog_msg_bootup = 2131296370;
        public static final int dialog_msg_clear_cloud_playhistory = 2131296371;
        public static final int dialog_msg_clear_playhistory = 2131296372;
        public static final int dialog_msg_login_again = 2131296373;
        public static final int dialog_msg_network_exception = 2131296374;
        public static final int dialog_msg_no_network = 2131296375;
        public static final int dialog_msg_not_adapte = 2131296376;
        public static final int dialog_msg_player_exit = 2131296377;
        public static final int dialog_msg_player_retry_failed = 2131296378;
        public static final int dialog_msg_player_timeout = 2131296379;
        public static final int dialog_msg_server_exception = 2131296380;
        public static final int dialog_msg_server_timeout = 2131296381;
        public static final int dialog_msg_smallscreen = 2131296382;
        public static final int dialog_msg_user_pay = 2131296383;
        public static final int director = 2131296384;
        public static final int district = 2131296385;
        public static final int dmr_service_name = 2131296257;
        public static final int drama = 2131296386;
        public static final int drama_list_title_tip = 2131296387;
        public static final int empty_data = 2131296388;
        public static final int england = 2131296389;
        public static final int error_empty_pwd = 2131296390;
        public static final int error_empty_username = 2131296391;
        public static final int errorcode_401 = 2131296392;
        public static final int errorcode_403 = 2131296393;
        public static final int errorcode_404 = 2131296394;
        public static final int errorcode_405 = 2131296395;
        public static final int errorcode_407 = 2131296396;
        public static final int favorite = 2131296397;
        public static final int fb_mobile = 2131296398;
        public static final int fb_submit_advice = 2131296399;
        public static final int fb_submit_ipAddress = 2131296400;
        public static final int fb_submit_pc = 2131296401;
        public static final int fb_submit_version = 2131296402;
        public static final int fb_url = 2131296403;
        public static final int feedback_GUID = 2131296404;
        public static final int feedback_IP_address = 2131296405;
        public static final int feedback_can_not_login = 2131296406;
        public static final int feedback_can_not_play = 2131296407;
        public static final int feedback_current_version = 2131296408;
        public static final int feedback_force_close = 2131296409;
        public static final int feedback_not_smooth = 2131296410;
        public static final int feedback_play_caton = 2131296411;
        public static final int feedback_play_interrupt = 2131296412;
        public static final int feedback_qq = 2131296413;
        public static final int feedback_title = 2131296414;
        public static final int feedback_two_dimension_code = 2131296415;
        public static final int feedback_ui_complicated = 2131296416;
        public static final int feedback_volume_and_screen_out_of_sync = 2131296417;
        public static final int filter = 2131296418;
        public static final int filter_desc = 2131296419;
        public static final int filter_no_data = 2131296420;
        public static final int filter_reset = 2131296421;
        public static final int filter_video = 2131296422;
        public static final int fullhd_video_should_login = 2131296423;
        public static final int genre = 2131296424;
        public static final int guess_u_search = 2131296425;
        public static final int has_load_native_areas = 2131296426;
        public static final int has_no_history = 2131296427;
        public static final int has_no_subscript = 2131296428;
        public static final int has_not_login = 2131296429;
        public static final int header_feedback = 2131296430;
        public static final int header_launch_options = 2131296431;
        public static final int header_multi_screen = 2131296432;
        public static final int header_player = 2131296433;
        public static final int header_upgrade_version = 2131296434;
        public static final int header_weather = 2131296435;
        public static final int header_wifi = 2131296436;
        public static final int hello_world = 2131296437;
        public static final int hint_film_name = 2131296438;
        public static final int hint_user_name = 2131296439;
        public static final int history = 2131296440;
        public static final int hit_user_pwd = 2131296441;
        public static final int home_setting_commit_feedback = 2131296442;
        public static final int home_setting_decode_setting = 2131296443;
        public static final int home_setting_default_language = 2131296444;
        public static final int home_setting_default_quality = 2131296445;
        public static final int home_setting_dlna_name = 2131296446;
        public static final int home_setting_feedback = 2131296447;
        public static final int home_setting_multi_screen = 2131296448;
        public static final int home_setting_skip_head_tail = 2131296449;
        public static final int home_youku = 2131296450;
        public static final int hongkong = 2131296451;
        public static final int ignore_network_disconnected = 2131296452;
        public static final int image_loading = 2131296453;
        public static final int info_area = 2131296454;
        public static final int info_cats = 2131296455;
        public static final int info_chupin = 2131296456;
        public static final int info_host = 2131296457;
        public static final int info_station = 2131296458;
        public static final int info_teacher = 2131296459;
        public static final int init_can_update = 2131296460;
        public static final int init_dowloading = 2131296461;
        public static final int init_no_network = 2131296462;
        public static final int init_set_wireless = 2131296463;
        public static final int init_update_nexttime = 2131296464;
        public static final int init_update_now = 2131296465;
        public static final int init_willexit = 2131296466;
        public static final int insamplesize = 2131296467;
        public static final int key_down_and_up_control_volume = 2131296468;
        public static final int key_down_and_up_function_panel = 2131296469;
        public static final int korea = 2131296470;
        public static final int language_en = 2131296471;
        public static final int language_ye = 2131296472;
        public static final int language_zh = 2131296473;
        public static final int last_play = 2131296474;
        public static final int launch_options_home = 2131296475;
        public static final int launch_options_power_boot_switch = 2131296476;
        public static final int lib_all_area = 2131296477;
        public static final int lib_all_channel = 2131296478;
        public static final int lib_all_show = 2131296479;
        public static final int lib_all_type = 2131296480;
        public static final int lib_all_types = 2131296481;
        public static final int lib_cancel = 2131296482;
        public static final int lib_confirm_login_out = 2131296483;
        public static final int lib_ensure = 2131296484;
        public static final int lib_entertainment = 2131296485;
        public static final int lib_exit = 2131296486;
        public static final int lib_format_hd = 2131296487;
        public static final int lib_format_hd2 = 2131296488;
        public static final int lib_format_sd = 2131296489;
        public static final int lib_go_download = 2131296490;
        public static final int lib_login_again = 2131296491;
        public static final int lib_login_status_false = 2131296492;
        public static final int lib_max_play = 2131296493;
        public static final int lib_menu_all_videos = 2131296494;
        public static final int lib_menu_cartoon = 2131296495;
        public static final int lib_menu_documentery = 2131296496;
        public static final int lib_menu_education = 2131296497;
        public static final int lib_menu_exit = 2131296498;
        public static final int lib_menu_history = 2131296499;
        public static final int lib_menu_home = 2131296500;
        public static final int lib_menu_movie = 2131296501;
        public static final int lib_menu_search = 2131296502;
        public static final int lib_menu_tv = 2131296503;
        public static final int lib_menu_variety = 2131296504;
        public static final int lib_option_language = 2131296505;
        public static final int lib_option_language_ch = 2131296506;
        public static final int lib_option_language_eg = 2131296507;
        public static final int lib_option_language_yue = 2131296508;
        public static final int lib_option_title_aspect_ratio_fullscreen = 2131296509;
        public static final int lib_option_title_aspect_ratio_original = 2131296510;
        public static final int lib_option_title_child_lock_level_common = 2131296511;
        public static final int lib_option_title_child_lock_level_limit = 2131296512;
        public static final int lib_option_title_child_lock_level_protected = 2131296513;
        public static final int lib_option_title_child_lock_level_under12 = 2131296514;
        public static final int lib_option_title_child_lock_level_under17 = 2131296515;
        public static final int lib_option_title_collected = 2131296516;
        public static final int lib_option_title_dlna_name_bedroom = 2131296517;
        public static final int lib_option_title_dlna_name_largescreen = 2131296518;
        public static final int lib_option_title_dlna_name_livingroom = 2131296519;
        public static final int lib_option_title_dpad_key_up_down_control_volume = 2131296520;
        public static final int lib_option_title_dpad_key_up_down_show_info_bar = 2131296521;
        public static final int lib_option_title_format_1080P = 2131296522;
        public static final int lib_option_title_format_auto = 2131296523;
        public static final int lib_option_title_format_hd = 2131296524;
        public static final int lib_option_title_format_hd2 = 2131296525;
        public static final int lib_option_title_format_sd = 2131296526;
        public static final int lib_option_title_off = 2131296527;
        public static final int lib_option_title_on = 2131296528;
        public static final int lib_option_title_player_type_compatible = 2131296529;
        public static final int lib_option_title_player_type_hardware = 2131296530;
        public static final int lib_option_title_player_type_software = 2131296531;
        public static final int lib_option_title_to_collect = 2131296532;
        public static final int lib_option_value_aspect_ratio_fullscreen = 2131296533;
        public static final int lib_option_value_aspect_ratio_original = 2131296534;
        public static final int lib_option_value_collected = 2131296535;
        public static final int lib_option_value_dlna_name_bedroom = 2131296536;
        public static final int lib_option_value_dlna_name_largescreen = 2131296537;
        public static final int lib_option_value_dlna_name_livingroom = 2131296538;
        public static final int lib_option_value_dpad_key_up_down_control_volume = 2131296539;
        public static final int lib_option_value_dpad_key_up_down_show_info_bar = 2131296540;
        public static final int lib_option_value_format_1080P = 2131296541;
        public static final int lib_option_value_format_auto = 2131296542;
        public static final int lib_option_value_format_hd = 2131296543;
        public static final int lib_option_value_format_hd2 = 2131296544;
        public static final int lib_option_value_format_sd = 2131296545;
        public static final int lib_option_value_off = 2131296546;
        public static final int lib_option_value_on = 2131296547;
        public static final int lib_option_value_player_type_compatible = 2131296548;
        public static final int lib_option_value_player_type_hardware = 2131296549;
        public static final int lib_option_value_player_type_software = 2131296550;
        public static final int lib_option_value_to_collect = 2131296551;
        public static final int lib_page_name_my_collect = 2131296552;
        public static final int lib_page_name_my_history = 2131296553;
        public static final int lib_page_name_my_recommend = 2131296554;
        public static final int lib_page_name_my_subscription = 2131296555;
        public static final int lib_page_name_my_upload = 2131296556;
        public static final int lib_play_format_text = 2131296557;
        public static final int lib_remain_5s = 2131296558;
        public static final int lib_remains = 2131296559;
        public static final int lib_retry = 2131296560;
        public static final int lib_save = 2131296561;
        public static final int lib_set = 2131296562;
        public static final int lib_share = 2131296563;
        public static final int lib_stage = 2131296564;
        public static final int lib_the = 2131296565;
        public static final int lib_tryout = 2131296566;
        public static final int login_can_syn = 2131296567;
        public static final int login_immediately = 2131296568;
        public static final int login_tips = 2131296569;
        public static final int login_wechat_prompt_string = 2131296570;
        public static final int login_youku_prompt_string = 2131296571;
        public static final int logining = 2131296572;
        public static final int member_zone = 2131296573;
        public static final int menu_settings = 2131296574;
        public static final int method_one = 2131296575;
        public static final int method_two = 2131296576;
        public static final int multi_screen = 2131296577;
        public static final int multi_screen_name = 2131296578;
        public static final int multi_screen_switch = 2131296579;
        public static final int my_concerns = 2131296580;
        public static final int my_favorites = 2131296581;
        public static final int my_upload = 2131296582;
        public static final int my_uploads = 2131296583;
        public static final int name_youku_bedroom = 2131296584;
        public static final int name_youku_large_screen = 2131296585;
        public static final int name_youku_livingroom = 2131296586;
        public static final int network_disconnected_tip_to_use = 2131296587;
        public static final int network_error = 2131296588;
        public static final int no_any_upload_video = 2131296589;
        public static final int no_collect_fornow = 2131296590;
        public static final int no_director_info = 2131296591;
        public static final int no_history_fornow = 2131296592;
        public static final int no_info = 2131296593;
        public static final int no_related_recommend = 2131296594;
        public static final int no_video_in_the_private_channel = 2131296595;
        public static final int no_video_name = 2131296596;
        public static final int nodetail = 2131296597;
        public static final int noinfo = 2131296598;
        public static final int none_tv = 2131296599;
        public static final int nothing = 2131296600;
        public static final int ok = 2131296601;
        public static final int onshow = 2131296602;
        public static final int orders = 2131296603;
        public static final int original = 2131296604;
        public static final int paid_video_should_login = 2131296605;
        public static final int pay_dialog_detail_show = 2131296258;
        public static final int pay_dialog_detail_vip = 2131296259;
        public static final int pay_dialog_expiry_date_show = 2131296260;
        public static final int pay_dialog_login_success = 2131296261;
        public static final int pay_dialog_login_success_in_player = 2131296262;
        public static final int pay_dialog_original_price = 2131296263;
        public static final int pay_dialog_per_month = 2131296264;
        public static final int pay_dialog_price_unit = 2131296265;
        public static final int pay_dialog_price_unit_separator = 2131296266;
        public static final int pay_dialog_result_expiry_date = 2131296267;
        public static final int pay_dialog_result_success_show = 2131296268;
        public static final int pay_dialog_result_success_vip = 2131296269;
        public static final int pay_dialog_title_in_player = 2131296270;
        public static final int pay_dialog_title_show = 2131296271;
        public static final int pay_dialog_title_vip = 2131296272;
        public static final int pay_dialog_type_renewal = 2131296273;
        public static final int pay_dialog_type_show = 2131296274;
        public static final int pay_dialog_type_vip = 2131296275;
        public static final int pid_360 = 2131296606;
        public static final int pid_3gshichang = 2131296607;
        public static final int pid_91zhushou = 2131296608;
        public static final int pid_CIBN = 2131296609;
        public static final int pid_LG = 2131296610;
        public static final int pid_Yunos = 2131296611;
        public static final int pid_aijiatv = 2131296612;
        public static final int pid_aimao = 2131296613;
        public static final int pid_anhuidianxin = 2131296614;
        public static final int pid_anzhishichang = 2131296615;
        public static final int pid_anzhuoshichang = 2131296616;
        public static final int pid_baidukaifazhe = 2131296617;
        public static final int pid_baishitong = 2131296618;
        public static final int pid_bianfeng = 2131296619;
        public static final int pid_changhong = 2131296620;
        public static final int pid_channel_no1 = 2131296621;
        public static final int pid_channel_no101 = 2131296622;
        public static final int pid_channel_no103 = 2131296623;
        public static final int pid_channel_no105 = 2131296624;
        public static final int pid_channel_no107 = 2131296625;
        public static final int pid_channel_no109 = 2131296626;
        public static final int pid_channel_no11 = 2131296627;
        public static final int pid_channel_no111 = 2131296628;
        public static final int pid_channel_no113 = 2131296629;
        public static final int pid_channel_no115 = 2131296630;
        public static final int pid_channel_no117 = 2131296631;
        public static final int pid_channel_no119 = 2131296632;
        public static final int pid_channel_no121 = 2131296633;
        public static final int pid_channel_no123 = 2131296634;
        public static final int pid_channel_no125 = 2131296635;
        public static final int pid_channel_no127 = 2131296636;
        public static final int pid_channel_no129 = 2131296637;
        public static final int pid_channel_no13 = 2131296638;
        public static final int pid_channel_no131 = 2131296639;
        public static final int pid_channel_no133 = 2131296640;
        public static final int pid_channel_no135 = 2131296641;
        public static final int pid_channel_no137 = 2131296642;
        public static final int pid_channel_no139 = 2131296643;
        public static final int pid_channel_no141 = 2131296644;
        public static final int pid_channel_no143 = 2131296645;
        public static final int pid_channel_no145 = 2131296646;
        public static final int pid_channel_no147 = 2131296647;
		public static final int pid_test=2131296790;
		public static final int pid_qinghuatongfang=2131296775;
		public static final int pid_xl_update_offline=2131296833;
		public static final int pid_maileshuaji=2131296767;
		public static final int pid_hualu=2131296742;
		public static final int pid_guozitv=2131296735;
		public static final int pid_jinyakeji=2131296752;
		public static final int pid_tuzishipin=2131296797;
		public static final int pid_wandoujia=2131296801;
		public static final int pid_znds=2131296873;
		public static final int pid_lenovo=2131296760;
		public static final int pid_xl_xiaomi_c10=2131296835;
		public static final int pid_sdmc=2131296778;
		public static final int weather_city=2131296999;
		public static final int player_playing=2131296288;
		public static final int wifi_dns=2131297005;
		public static final int setting_quality=2131296940;
		public static final int search=2131296922;
		public static final int pid_pushi=2131296774;
		public static final int pid_diyoumeishuaji=2131296726;
		public static final int pid_xl_xiaomi_c12=2131296837;
		public static final int pid_hefantv=2131296740;
		public static final int pid_googleplay=2131296733;
		public static final int weather_source=2131297001;
		public static final int pid_xiaomishuaji6=2131296821;
		public static final int pid_xl_xiaomi_c9=2131296858;
		public static final int player_tip_resume_from_background=2131296312;
		public static final int pid_xiangshijie=2131296807;
		public static final int subscript=2131296954;
		public static final int pid_jiuzhou=2131296753;
		public static final int setting_language=2131296937;
		public static final int values_dir=2131296256;
		public static final int pid_tv_tongyong_qudaojingjian=2131296798;
		public static final int pid_qipowang=2131296776;
		public static final int pid_himedia=2131296741;
		public static final int weather_area_id=2131296998;
		public static final int pid_yueshipin=2131296869;
		public static final int pid_xl_xiaomi_c13=2131296838;
		public static final int pid_hubeidianshitai=2131296748;
		public static final int pid_yidian=2131296859;
		public static final int pid_channel_no159=2131296654;
		public static final int pid_wanhuatong=2131296804;
		public static final int pid_leshiTV_Market=2131296761;
		public static final int player_ad_pause_close=2131296276;
		public static final int pid_xiongmao=2131296826;
		public static final int player_key_up_and_down=2131296895;
		public static final int setting=2131296932;
		public static final int pid_generalchannel=2131296732;
		public static final int upgrade_version_upgrade_immediately=2131296988;
		public static final int pid_haier=2131296736;
		public static final int player_tips_up=2131296319;
		public static final int sets_num=2131296931;
		public static final int tell_input_name=2131296962;
		public static final int pid_xinanxian=2131296825;
		public static final int pid_yigerui=2131296860;
		public static final int player_tips_menu_serial=2131296318;
		public static final int player_second=2131296292;
		public static final int pid_huanwang=2131296743;
		public static final int pid_leshihezishuaji=2131296763;
		public static final int retry_network_error=2131296920;
		public static final int txt_login_tip=2131296971;
		public static final int upgrade_version_check_upgrade=2131296984;
		public static final int pid_leibo=2131296759;
		public static final int player_aspect_ratio=2131296878;
		public static final int wifi_switch=2131297020;
		public static final int pid_huaweifujianyidong=2131296746;
		public static final int pid_wangyixiazaizhongxin=2131296803;
		public static final int pid_channel_no197=2131296675;
		public static final int pid_channel_no195=2131296674;
		public static final int pid_channel_no193=2131296673;
		public static final int pid_youkuTvzhushoutongyong=2131296866;
		public static final int pid_channel_no191=2131296672;
		public static final int pid_yingyonghui=2131296864;
		public static final int user_center=2131296989;
		public static final int pid_xiaomishuaji11=2131296812;
		public static final int pid_yingfeike=2131296862;
		public static final int pid_chuangweijidinghe=2131296721;
		public static final int player_ad_pre_count_down=2131296277;
		public static final int pid_xl_for_tudou_xl=2131296832;
		public static final int player_tip_play_again=2131296310;
		public static final int pid_not_adapter_tv=2131296773;
		public static final int pid_dangle=2131296724;
		public static final int pid_channel_no93=2131296716;
		public static final int pid_channel_no95=2131296717;
		public static final int pid_channel_no97=2131296718;
		public static final int pid_xiaomi=2131296809;
		public static final int pid_chuangweikukai=2131296722;
		public static final int pid_xl_c_update=2131296830;
		public static final int pid_wobo=2131296806;
		public static final int pid_xl_crack=2131296831;
		public static final int pid_ucweb=2131296799;
		public static final int player_error_f106=2131296888;
		public static final int player_error_f107=2131296889;
		public static final int setting_title=2131296942;
		public static final int player_setting_switch_video=2131296302;
		public static final int pid_ruixinwei=2131296777;
		public static final int player_need_password=2131296897;
		public static final int stage=2131296949;
		public static final int service_name_plugin_manager_service=2131296927;
		public static final int pid_shiyuandianzi=2131296782;
		public static final int setting_skip_head_and_tail_def_on=2131296941;
		public static final int setting_wireless=2131296943;
		public static final int upgrade_version_upgrade=2131296987;
		public static final int player_ugc_below_more=2131296321;
		public static final int pid_laimeng=2131296757;
		public static final int pid_chuangweipute=2131296723;
		public static final int pid_huawei=2131296745;
		public static final int pid_yunbokeji=2131296870;
		public static final int update_time=2131296983;
		public static final int pid_xl_c3=2131296829;
		public static final int pid_huaweimihe=2131296747;
		public static final int pid_channel_no155=2131296652;
		public static final int pid_youle=2131296867;
		public static final int weather_province=2131297000;
		public static final int player_skip_header_and_tail=2131296902;
		public static final int pid_zhongxingjiucheng=2131296872;
		public static final int pid_channel_no37=2131296685;
		public static final int pid_channel_no39=2131296686;
		public static final int pid_channel_no35=2131296684;
		public static final int pid_channel_no33=2131296683;
		public static final int pid_channel_no31=2131296682;
		public static final int tip_use_back_key=2131296964;
		public static final int pid_kaiboer=2131296754;
		public static final int pid_xl_xiaomi_c3=2131296852;
		public static final int player_error_f100=2131296883;
		public static final int pid_xiaomishuaji2=2131296817;
		public static final int pid_channel_no49=2131296691;
		public static final int user_login_timeout=2131296992;
		public static final int pid_channel_no41=2131296687;
		public static final int pid_channel_no43=2131296688;
		public static final int player_error_native=2131296892;
		public static final int wifi_remove_current_access_point=2131297011;
		public static final int pid_feilipu=2131296727;
		public static final int pid_lebo=2131296758;
		public static final int pid_tongshuai=2131296793;
		public static final int pid_youyi=2131296868;
		public static final int player_to_play=2131296320;
		public static final int player_bt_continue=2131296879;
		public static final int player_setting_collected=2131296295;
		public static final int pid_moretv=2131296769;
		public static final int player_input_password=2131296894;
		public static final int player_serial_channel=2131296293;
		public static final int player_tips_down=2131296316;
		public static final int wifi_level=2131297009;
		public static final int setting_dpad_key_up_down=2131296936;
		public static final int tencent_qq=2131296963;
		public static final int player_app_name=2131296278;
		public static final int switch_on=2131296957;
		public static final int qrcode_tip=2131296909;
		public static final int pid_mygica=2131296771;
		public static final int wifi_signal_very_good=2131297016;
		public static final int pid_chuangwei=2131296720;
		public static final int upgrade_version_current_version=2131296985;
		public static final int search_hint_selected=2131296924;
		public static final int pid_wangxunanzhuo=2131296802;
		public static final int pid_haimeidishuaji=2131296737;
		public static final int wifi_connecting=2131297004;
		public static final int player_bt_retry=2131296881;
		public static final int pid_lianchuangrui=2131296764;
		public static final int pid_guanghankeji=2131296734;
		public static final int switch_power_boot=2131296958;
		public static final int wifi_signal_bad=2131297013;
		public static final int videostage=2131296996;
		public static final int player_tips_menu=2131296317;
		public static final int pid_huashu=2131296744;
		public static final int upgrade_version_newest_version=2131296986;
		public static final int search_hint=2131296923;
		public static final int play_video=2131296877;
		public static final int switch_off=2131296956;
		public static final int player_quality=2131296900;
		public static final int pid_nduowang=2131296772;
		public static final int score=2131296921;
		public static final int setting_collect=2131296934;
		public static final int pid_shandongdianshitai=2131296780;
		public static final int tell_input_empty=2131296961;
		public static final int player_error_url_is_nul=2131296893;
		public static final int pid_mumayi=2131296770;
		public static final int pid_tengxun=2131296789;
		public static final int pid_xiaomishuaji3=2131296818;
		public static final int player_no_video_title=2131296287;
		public static final int setting_aspect_ratio=2131296933;
		public static final int unlogin_tips=2131296982;
		public static final int pid_kangjia=2131296755;
		public static final int sorry_unsubscript_fail=2131296947;
		public static final int wifi_signal_general=2131297014;
		public static final int pid_tianmaoshuaji=2131296791;
		public static final int pid_xiaomeihezi=2131296808;
		public static final int pid_yigeruishuaji=2131296861;
		public static final int star=2131296950;
		public static final int player_network_error=2131296898;
		public static final int pid_xl_c2=2131296828;
		public static final int pid_xl_xiaomi_c19=2131296844;
		public static final int pid_jifengwang=2131296750;
		public static final int pid_taobaoshoujizhushou=2131296787;
		public static final int wifi_user_name=2131297021;
		public static final int player_guide_tip_menu=2131296282;
		public static final int pid_xl_xiaomi_c5=2131296854;
		public static final int pid_weilingkeji=2131296805;
		public static final int pid_xiaomishuaji12=2131296813;
		public static final int player_error_f202=2131296891;
		public static final int pid_shixunzhijia=2131296781;
		public static final int sorry_back=2131296944;
		public static final int player_error_f101=2131296884;
		public static final int player_error_f105=2131296887;
		public static final int player_end_play=2131296280;
		public static final int pid_diyomate=2131296725;
		public static final int wifi_connected=2131297003;
		public static final int pid_yunchengkeji=2131296871;
		public static final int wifi_ip_mac=2131297008;
		public static final int pid_kuaishoukanpian=2131296756;
		public static final int player_error_f112=2131296890;
		public static final int play_trial=2131296876;
		public static final int total_fav=2131296967;
		public static final int wifi_status=2131297019;
		public static final int pid_jiashili=2131296749;
		public static final int pid_tudoushaonianpai=2131296796;
		public static final int txt_user_name=2131296972;
		public static final int setting_multi_screen=2131296938;
		public static final int pid_channel_no171=2131296661;
		public static final int pid_channel_no173=2131296662;
		public static final int pid_channel_no175=2131296663;
		public static final int pid_channel_no177=2131296664;
		public static final int pid_xiaomishuaji4=2131296819;
		public static final int video_count=2131296993;
		public static final int wifi_signal_good=2131297015;
		public static final int player_bt_goweb=2131296880;
		public static final int switch_wifi=2131296959;
		public static final int player_setting_next=2131296296;
		public static final int pid_xl_xiaomi_c14=2131296839;
		public static final int pid_shafawang=2131296779;
		public static final int setting_player_type=2131296939;
		public static final int wifi_ssid=2131297018;
		public static final int player_setting_collect_video=2131296294;
		public static final int wifi_gateway=2131297006;
		public static final int pid_channel_no15=2131296649;
		public static final int pid_tongwei=2131296794;
		public static final int pid_xl_xiaomi_c23=2131296849;
		public static final int player_tip_continue_to_play=2131296305;
		public static final int pid_xl_xiaomi_c4=2131296853;
		public static final int player_error_f102=2131296885;
		public static final int pid_xiaomishuaji5=2131296820;
		public static final int player_decode=2131296882;
		public static final int quality_hd2=2131296912;
		public static final int player_setting_video_voice=2131296304;
		public static final int pid_xl_xiaomi_c25=2131296851;
		public static final int pid_xl_xiaomi_c1=2131296834;
		public static final int province=2131296908;
		public static final int player_tip_down_quality=2131296306;
		public static final int player_error_f104=2131296886;
		public static final int pid_channel_no3=2131296681;
		public static final int pid_xl_xiaomi_c20=2131296846;
		public static final int wifi_ip_address=2131297007;
		public static final int pid_xl_xiaomi_c22=2131296848;
		public static final int play_count=2131296874;
		public static final int quality_sd=2131296913;
		public static final int wifi_speed=2131297017;
		public static final int quality_1080P=2131296910;
		public static final int pid_channel_no149=2131296648;
		public static final int pid_channel_no151=2131296650;
		public static final int pid_channel_no153=2131296651;
		public static final int pid_channel_no157=2131296653;
		public static final int pid_channel_no161=2131296655;
		public static final int pid_channel_no163=2131296656;
		public static final int pid_channel_no165=2131296657;
		public static final int pid_channel_no167=2131296658;
		public static final int pid_channel_no169=2131296659;
		public static final int pid_channel_no17=2131296660;
		public static final int pid_channel_no179=2131296665;
		public static final int pid_channel_no181=2131296666;
		public static final int pid_channel_no183=2131296667;
		public static final int pid_channel_no185=2131296668;
		public static final int pid_channel_no187=2131296669;
		public static final int pid_channel_no189=2131296670;
		public static final int pid_channel_no19=2131296671;
		public static final int pid_channel_no21=2131296676;
		public static final int pid_channel_no23=2131296677;
		public static final int pid_channel_no25=2131296678;
		public static final int pid_channel_no27=2131296679;
		public static final int pid_channel_no29=2131296680;
		public static final int pid_channel_no45=2131296689;
		public static final int pid_channel_no47=2131296690;
		public static final int pid_channel_no5=2131296692;
		public static final int pid_channel_no51=2131296693;
		public static final int pid_channel_no53=2131296694;
		public static final int pid_channel_no55=2131296695;
		public static final int pid_channel_no57=2131296696;
		public static final int pid_channel_no59=2131296697;
		public static final int pid_channel_no61=2131296698;
		public static final int pid_channel_no63=2131296699;
		public static final int pid_channel_no65=2131296700;
		public static final int pid_channel_no67=2131296701;
		public static final int pid_channel_no69=2131296702;
		public static final int pid_channel_no7=2131296703;
		public static final int pid_channel_no71=2131296704;
		public static final int pid_channel_no73=2131296705;
		public static final int pid_channel_no75=2131296706;
		public static final int pid_channel_no77=2131296707;
		public static final int pid_channel_no79=2131296708;
		public static final int pid_channel_no81=2131296709;
		public static final int pid_channel_no83=2131296710;
		public static final int pid_channel_no85=2131296711;
		public static final int pid_channel_no87=2131296712;
		public static final int pid_channel_no89=2131296713;
		public static final int pid_channel_no9=2131296714;
		public static final int pid_channel_no91=2131296715;
		public static final int pid_channel_no99=2131296719;
		public static final int pid_forMobileYoukuCom=2131296728;
		public static final int pid_forUmengTest=2131296729;
		public static final int pid_forUpdate=2131296730;
		public static final int pid_forUpdate15=2131296731;
		public static final int pid_haisi=2131296738;
		public static final int pid_haixin=2131296739;
		public static final int pid_jinglundianzi=2131296751;
		public static final int pid_leshidianshishuaji=2131296762;
		public static final int pid_logic=2131296765;
		public static final int pid_maile=2131296766;
		public static final int pid_maopaotang=2131296768;
		public static final int pid_shizimao=2131296783;
		public static final int pid_sougoushichang=2131296784;
		public static final int pid_sougoushoujizhushou=2131296785;
		public static final int pid_taijieshipin=2131296786;
		public static final int pid_tcl=2131296788;
		public static final int pid_tianmin=2131296792;
		public static final int pid_tplink=2131296795;
		public static final int pid_vsttuiguangwei=2131296800;
		public static final int pid_xiaomishuaji1=2131296810;
		public static final int pid_xiaomishuaji10=2131296811;
		public static final int pid_xiaomishuaji13=2131296814;
		public static final int pid_xiaomishuaji14=2131296815;
		public static final int pid_xiaomishuaji15=2131296816;
		public static final int pid_xiaomishuaji7=2131296822;
		public static final int pid_xiaomishuaji8=2131296823;
		public static final int pid_xiaomishuaji9=2131296824;
		public static final int pid_xl_aliyun_os=2131296827;
		public static final int pid_xl_xiaomi_c11=2131296836;
		public static final int pid_xl_xiaomi_c15=2131296840;
		public static final int pid_xl_xiaomi_c16=2131296841;
		public static final int pid_xl_xiaomi_c17=2131296842;
		public static final int pid_xl_xiaomi_c18=2131296843;
		public static final int pid_xl_xiaomi_c2=2131296845;
		public static final int pid_xl_xiaomi_c21=2131296847;
		public static final int pid_xl_xiaomi_c24=2131296850;
		public static final int pid_xl_xiaomi_c6=2131296855;
		public static final int pid_xl_xiaomi_c7=2131296856;
		public static final int pid_xl_xiaomi_c8=2131296857;
		public static final int pid_yingfeikeshuaji=2131296863;
		public static final int pid_youkuTvzhushouSDK=2131296865;
		public static final int play_preview=2131296875;
		public static final int player_channel=2131296279;
		public static final int player_guide_tip_down=2131296281;
		public static final int player_img_content_desc=2131296283;
		public static final int player_keydown_backward=2131296284;
		public static final int player_keydown_forward=2131296285;
		public static final int player_keydown_pause=2131296286;
		public static final int player_language=2131296896;
		public static final int player_password_error=2131296899;
		public static final int player_related_data_loading=2131296289;
		public static final int player_related_no_video=2131296290;
		public static final int player_request_failed=2131296291;
		public static final int player_server_exception=2131296901;
		public static final int player_setting_select_aspect_ratio=2131296297;
		public static final int player_setting_select_dpad_key_up_down=2131296298;
		public static final int player_setting_select_language=2131296299;
		public static final int player_setting_select_quality=2131296300;
		public static final int player_setting_skip_head_tail=2131296301;
		public static final int player_setting_to_collect=2131296303;
		public static final int player_tip_fail_to_play_1080P=2131296307;
		public static final int player_tip_lasttime=2131296308;
		public static final int player_tip_not_validate_m3u8=2131296309;
		public static final int player_tip_play_first=2131296311;
		public static final int player_tip_retry=2131296903;
		public static final int player_tip_skip_head=2131296313;
		public static final int player_tip_skip_tail=2131296314;
		public static final int player_tip_up_quality=2131296315;
		public static final int pls_login_look_more_collect=2131296904;
		public static final int pls_login_look_more_history=2131296905;
		public static final int press_menu_filter_search=2131296906;
		public static final int press_menu_search=2131296907;
		public static final int quality_hd=2131296911;
		public static final int rating_score=2131296914;
		public static final int recommend=2131296915;
		public static final int recommend_change_text=2131296916;
		public static final int record_play=2131296917;
		public static final int requested=2131296918;
		public static final int requested_time=2131296919;
		public static final int search_history=2131296925;
		public static final int search_rec=2131296926;
		public static final int set=2131296928;
		public static final int set_=2131296929;
		public static final int set_all=2131296930;
		public static final int setting_dlna_name=2131296935;
		public static final int sorry_login=2131296945;
		public static final int sorry_subscript_fail=2131296946;
		public static final int sort=2131296948;
		public static final int stub_name_activity=2131296951;
		public static final int stub_name_povider=2131296952;
		public static final int stub_name_service=2131296953;
		public static final int subscripted=2131296955;
		public static final int taiwan=2131296960;
		public static final int top_member_grade_tip=2131296965;
		public static final int top_member_grade_tip_short=2131296966;
		public static final int total_vv=2131296968;
		public static final int tv_app_name=2131296969;
		public static final int tv_pid=2131296970;
		public static final int txt_user_pwd=2131296973;
		public static final int txt_voice_control_guide=2131296974;
		public static final int txt_voice_control_guide1=2131296975;
		public static final int txt_voice_control_guide2=2131296976;
		public static final int txt_voice_control_guide3=2131296977;
		public static final int txt_voice_control_guide4=2131296978;
		public static final int txt_voice_control_guide5=2131296979;
		public static final int txt_voice_control_guide_desc=2131296980;
		public static final int type=2131296981;
		public static final int user_login_error_unknown=2131296990;
		public static final int user_login_success=2131296991;
		public static final int video_detail=2131296994;
		public static final int video_result=2131296995;
		public static final int watch_progress=2131296997;
		public static final int wifi_add_new_access_point=2131297002;
		public static final int wifi_pwd=2131297010;
		public static final int wifi_security=2131297012;
		public static final int year=2131297022;
    }
    public static final class raw {
		public static final int aes=2131165184;
		public static final int key=2131165185;
		public static final int key_sound=2131165186;
    }
    public static final class menu {
        public static final int lib_logcat=2131755008;
    }
    public static final class drawable {
        public static final int home_recommend_item_selector = 0x7f02037d;
        public static final int icon_player_pause = 0x7f02037c;
        public static final int icon_cid_97 = 0x7f02037b;
        public static final int activity_member = 2130837504;
        public static final int activity_member_bought_icon = 2130837505;
        public static final int activity_member_buy = 2130837506;
        public static final int activity_member_buy_btn_selector = 2130837507;
        public static final int activity_member_buy_focus = 2130837508;
        public static final int activity_member_list_shadow = 2130837509;
        public static final int activity_member_logout = 2130837510;
        public static final int activity_member_logout_btn_selector = 2130837511;
        public static final int activity_member_logout_focus = 2130837512;
        public static final int activity_member_privilege = 2130837513;
        public static final int activity_member_privilege_shadow = 2130837514;
        public static final int activity_member_queue = 2130837515;
        public static final int activity_multiscreen_dot = 2130837516;
        public static final int activity_multiscreen_dot_focused = 2130837517;
        public static final int activity_multiscreen_dot_unfocused = 2130837518;
        public static final int activity_multiscreen_left_bg = 2130837519;
        public static final int activity_multiscreen_right_bg = 2130837520;
        public static final int activity_multiscreen_view1 = 2130837521;
        public static final int activity_multiscreen_view2 = 2130837522;
        public static final int activity_multiscreen_view3 = 2130837523;
        public static final int ad_bg = 2130837524;
        public static final int all_app = 2130837525;
        public static final int app_bg_normal = 2130837526;
        public static final int app_bg_recommend = 2130837527;
        public static final int app_bg_top = 2130837528;
        public static final int app_market = 2130837529;
        public static final int application_icon = 2130838386;
        public static final int background_channel_button = 2130837530;
        public static final int background_channel_item = 2130837531;
        public static final int background_channel_item_filter = 2130837532;
        public static final int background_color_selector = 2130837533;
        public static final int background_filter_button = 2130837534;
        public static final int background_sub_channel_item = 2130837535;
        public static final int background_youku_channel_module_item = 2130837536;
        public static final int bar_background = 2130837537;
        public static final int bar_botton_hover = 2130837538;
        public static final int bar_button_normal = 2130837539;
        public static final int bar_button_peseesd = 2130837540;
        public static final int bar_button_selected = 2130837541;
        public static final int bar_piece_focus = 2130837542;
        public static final int bar_piece_normal = 2130837543;
        public static final int bar_piece_present = 2130837544;
        public static final int bar_piece_presentfocus = 2130837545;
        public static final int bar_piece_seen = 2130837546;
        public static final int bg = 2130837547;
        public static final int bg_block_info_on_poster_focus = 2130837548;
        public static final int bg_block_info_on_poster_nor = 2130837549;
        public static final int bg_dialog_pop_menu = 2130837550;
        public static final int bg_fenji = 2130837551;
        public static final int bg_focus_video_block = 2130838387;
        public static final int bg_frame = 2130837552;
        public static final int bg_horiz_video_block_info = 2130837553;
        public static final int bg_horiz_video_block_info_on_poster = 2130837554;
        public static final int bg_horiz_video_block_info_on_poster_focus = 2130838388;
        public static final int bg_horiz_video_block_info_on_poster_nor = 2130838389;
        public static final int bg_image_l = 2130837555;
        public static final int bg_image_m = 2130837556;
        public static final int bg_login = 2130837557;
        public static final int bg_null = 2130837558;
        public static final int bg_player_pip = 2130837559;
        public static final int bg_player_related = 2130837560;
        public static final int bg_player_tips = 2130837561;
        public static final int bg_player_undertab = 2130837562;
        public static final int bg_selectdialog = 2130837563;
        public static final int bg_subscript_sum = 2130837564;
        public static final int bg_topbar_line = 2130837565;
        public static final int bg_txt_nor_video_block = 2130838390;
        public static final int bg_vertic_video_block_info_on_poster = 2130837566;
        public static final int bg_vertic_video_block_info_on_poster_focus = 2130838391;
        public static final int bg_vertic_video_block_info_on_poster_nor = 2130838392;
        public static final int bg_vertic_video_block_title = 2130837567;
        public static final int bg_video_block = 2130837568;
        public static final int bg_video_block_allvideos = 2130837569;
        public static final int bg_video_block_home = 2130837570;
        public static final int boarder_foc = 2130837571;
        public static final int border = 2130837572;
        public static final int bright_less = 2130837573;
        public static final int bright_more = 2130837574;
        public static final int btn_channel_filter_bg_selector = 2130837575;
        public static final int btn_common_bg_selector = 2130837576;
        public static final int btn_common_focused = 2130837577;
        public static final int btn_common_normal = 2130837578;
        public static final int btn_common_pressed = 2130837579;
        public static final int btn_common_selected = 2130837580;
        public static final int btn_detail_buy_bg_selector = 2130837581;
        public static final int btn_detail_buy_focused = 2130837582;
        public static final int btn_detail_buy_normal = 2130837583;
        public static final int btn_detail_buy_pressed = 2130837584;
        public static final int btn_detail_collect_bg_selector = 2130837585;
        public static final int btn_detail_collect_focused = 2130837586;
        public static final int btn_detail_collect_normal = 2130837587;
        public static final int btn_detail_collect_pressed = 2130837588;
        public static final int btn_detail_collected_bg_selector = 2130837589;
        public static final int btn_detail_collected_focused = 2130837590;
        public static final int btn_detail_collected_normal = 2130837591;
        public static final int btn_detail_collected_pressed = 2130837592;
        public static final int btn_detail_drama_bg_selector = 2130837593;
        public static final int btn_detail_drama_focused = 2130837594;
        public static final int btn_detail_drama_normal = 2130837595;
        public static final int btn_detail_drama_pressed = 2130837596;
        public static final int btn_detail_focus = 2130837597;
        public static final int btn_detail_frame = 2130837598;
        public static final int btn_detail_full_desc_bg_selector = 2130837599;
        public static final int btn_detail_full_desc_focused = 2130837600;
        public static final int btn_detail_full_desc_normal = 2130837601;
        public static final int btn_detail_full_desc_pressed = 2130837602;
        public static final int btn_detail_play_bg_selector = 2130837603;
        public static final int btn_detail_play_focused = 2130837604;
        public static final int btn_detail_play_normal = 2130837605;
        public static final int btn_detail_play_pressed = 2130837606;
        public static final int btn_detail_play_preview = 2130837607;
        public static final int btn_detail_play_preview_focused = 2130837608;
        public static final int btn_detail_play_preview_normal = 2130837609;
        public static final int btn_detail_play_preview_pressed = 2130837610;
        public static final int btn_detail_selected = 2130837611;
        public static final int btn_detail_show_focus = 2130837612;
        public static final int btn_detail_show_selected = 2130837613;
        public static final int btn_detail_trial_bg_selector = 2130837614;
        public static final int btn_detail_trial_focused = 2130837615;
        public static final int btn_detail_trial_normal = 2130837616;
        public static final int btn_detail_trial_pressed = 2130837617;
        public static final int btn_login_selector = 2130837618;
        public static final int btn_minor_bg_selector = 2130837619;
        public static final int btn_minor_normal = 2130837620;
        public static final int btn_minor_pressed = 2130837621;
        public static final int btn_pay_vip_bg_selector = 2130837622;
        public static final int btn_pay_vip_normal = 2130837623;
        public static final int btn_pay_vip_pressed = 2130837624;
        public static final int btn_search = 2130837625;
        public static final int btn_search_back_focused = 2130837626;
        public static final int btn_search_back_normal = 2130837627;
        public static final int btn_search_back_selector = 2130837628;
        public static final int btn_search_input_focused = 2130837629;
        public static final int btn_search_input_normal = 2130837630;
        public static final int btn_search_input_selector = 2130837631;
        public static final int btn_search_normal = 2130837632;
        public static final int btn_search_normal_small = 2130837633;
        public static final int btn_search_selector = 2130837634;
        public static final int btn_search_selector_small = 2130837635;
        public static final int btn_search_small = 2130837636;
        public static final int btn_search_space_focused = 2130837637;
        public static final int btn_search_space_normal = 2130837638;
        public static final int btn_search_space_selector = 2130837639;
        public static final int btn_searchinput_bg_selector = 2130837640;
        public static final int btn_theme_focus = 2130837641;
        public static final int btn_theme_normal = 2130837642;
        public static final int btn_theme_selected = 2130837643;
        public static final int button_blue_backgound_selector = 2130837644;
        public static final int button_blue_checked_selector = 2130837645;
        public static final int button_filter = 2130837646;
        public static final int chanel_button_line_1080 = 2130837647;
        public static final int chanel_button_line_720 = 2130837648;
        public static final int channel_anime_icon = 2130837649;
        public static final int channel_bule_line = 2130837650;
        public static final int channel_button_filter = 2130837651;
        public static final int channel_button_filter_on = 2130837652;
        public static final int channel_button_focus_1080 = 2130837653;
        public static final int channel_button_focus_720 = 2130837654;
        public static final int channel_button_normal_1080 = 2130837655;
        public static final int channel_button_normal_720 = 2130837656;
        public static final int channel_button_pressed_1080 = 2130837657;
        public static final int channel_button_pressed_720 = 2130837658;
        public static final int channel_button_selected_1080 = 2130837659;
        public static final int channel_button_selected_720 = 2130837660;
        public static final int channel_child_icon = 2130837661;
        public static final int channel_education_icon = 2130837662;
        public static final int channel_gallery_item_selected = 2130837663;
        public static final int channel_gallery_selector = 2130837664;
        public static final int channel_gradual_change = 2130837665;
        public static final int channel_member_icon = 2130837666;
        public static final int channel_moive_icon = 2130837667;
        public static final int channel_narmal_icon = 2130837668;
        public static final int channel_poster_background = 2130837669;
        public static final int channel_tab = 2130837670;
        public static final int channel_tab_hover = 2130837671;
        public static final int channel_tab_pressed = 2130837672;
        public static final int channel_tab_selected = 2130837673;
        public static final int channel_title_icon = 2130837674;
        public static final int channel_tv_icon = 2130837675;
        public static final int channel_variety_icon = 2130837676;
        public static final int channel_views_720 = 2130837677;
        public static final int channer_documentary_icon = 2130837678;
        public static final int choice = 2130837679;
        public static final int clock = 2130837680;
        public static final int clock_01 = 2130837681;
        public static final int clock_02 = 2130837682;
        public static final int clock_03 = 2130837683;
        public static final int clock_04 = 2130837684;
        public static final int clock_05 = 2130837685;
        public static final int clock_06 = 2130837686;
        public static final int clock_07 = 2130837687;
        public static final int clock_08 = 2130837688;
        public static final int clock_09 = 2130837689;
        public static final int clock_10 = 2130837690;
        public static final int clock_11 = 2130837691;
        public static final int clock_12 = 2130837692;
        public static final int clock_13 = 2130837693;
        public static final int clock_14 = 2130837694;
        public static final int clock_15 = 2130837695;
        public static final int clock_16 = 2130837696;
        public static final int clock_17 = 2130837697;
        public static final int clock_pointer = 2130837698;
        public static final int cloudy_default_32 = 2130837699;
        public static final int cloudy_default_48 = 2130837700;
        public static final int cloudy_focused_48 = 2130837701;
        public static final int cover = 2130837702;
        public static final int detail_btn_play = 2130837703;
        public static final int detail_btn_try = 2130837704;
        public static final int detail_btn_try_focused = 2130837705;
        public static final int detail_btn_try_normal = 2130837706;
        public static final int detail_btn_try_pressed = 2130837707;
        public static final int detail_collection_icon = 0x7f0200cc;
        public static final int detail_dlg_item = 0x7f0200cd;
        public static final int detail_dlg_tab = 0x7f0200ce;
        public static final int detail_full_desc = 0x7f0200cf;
        public static final int detail_fulldesc_btn_focused = 0x7f0200d0;
        public static final int detail_fulldesc_btn_normal = 0x7f0200d1;
        public static final int detail_fulldesc_end = 0x7f0200d2;
        public static final int detail_fulldesc_scroll = 0x7f0200d3;
        public static final int detail_fulldesc_shadow = 0x7f0200d4;
        public static final int detail_fulldesc_start = 0x7f0200d5;
        public static final int detail_fulldesc_title = 0x7f0200d6;
        public static final int detail_list_text_color_selector = 0x7f0200d7;
        public static final int detail_movie_play_button_text_selector = 0x7f0200d8;
        public static final int detail_movie_related_background_selector = 0x7f0200d9;
        public static final int detail_play_button_focused = 0x7f0200da;
        public static final int detail_play_button_normal = 0x7f0200db;
        public static final int detail_play_button_pressed = 0x7f0200dc;
        public static final int detail_play_count = 0x7f0200dd;
        public static final int detail_play_icon = 0x7f0200de;
        public static final int detail_play_notes = 0x7f0200df;
        public static final int detail_poster_flag_exclusive = 0x7f0200e0;
        public static final int detail_poster_flag_new = 0x7f0200e1;
        public static final int detail_poster_flag_pay = 0x7f0200e2;
        public static final int detail_poster_flag_user = 0x7f0200e3;
        public static final int detail_related_person_back = 0x7f0200e4;
        public static final int detail_related_person_bg = 0x7f0200e5;
        public static final int detail_related_person_default = 0x7f0200e6;
        public static final int detail_related_shadow = 0x7f0200e7;
        public static final int detail_seg = 0x7f0200e8;
        public static final int detail_tv_list_bg = 0x7f0200e9;
        public static final int detail_tv_split_line = 0x7f0200ea;
        public static final int detail_tv_tab_left = 0x7f0200eb;
        public static final int detail_tv_tab_middle = 0x7f0200ec;
        public static final int detail_tv_tab_right = 0x7f0200ed;
        public static final int detail_variety_list_view_background_selector = 0x7f0200ee;
        public static final int drama_tab_selected = 0x7f0200ef;
        public static final int drama_text_focused = 0x7f0200f0;
        public static final int drama_text_normal = 0x7f0200f1;
        public static final int drama_text_pressed = 0x7f0200f2;
        public static final int drama_text_selected = 0x7f0200f3;
        public static final int drawable_00000000 = 0x7f020379;
        public static final int drawable_ff3096ec = 0x7f02037a;
        public static final int drawable_player_loading_big = 0x7f0200f4;
        public static final int drawable_player_loading_small = 0x7f0200f5;
        public static final int drizzle_default_32 = 0x7f0200f6;
        public static final int drizzle_default_48 = 0x7f0200f7;
        public static final int drizzle_focused_48 = 0x7f0200f8;
        public static final int edit_text_focused = 0x7f0200f9;
        public static final int edit_text_normal = 0x7f0200fa;
        public static final int edit_text_selector = 0x7f0200fb;
        public static final int edt_search_selector = 0x7f0200fc;
        public static final int edt_search_shape_normal = 0x7f0200fd;
        public static final int edt_search_shape_selected = 0x7f0200fe;
        public static final int ethenet_connect_default_32 = 0x7f0200ff;
        public static final int ethenet_connect_default_48 = 0x7f020100;
        public static final int ethenet_connect_focused_32 = 0x7f020101;
        public static final int ethenet_connect_focused_48 = 0x7f020102;
        public static final int ethernet_default = 0x7f020103;
        public static final int ethernet_focused = 0x7f020104;
        public static final int fairnight_default_32 = 0x7f020105;
        public static final int fairnight_default_48 = 0x7f020106;
        public static final int fairnight_focused_48 = 0x7f020107;
        public static final int feak = 0x7f020108;
        public static final int feedback_background = 0x7f020109;
        public static final int feedback_dimensional_code = 0x7f02010a;
        public static final int feedback_ie_icon = 0x7f02010b;
        public static final int feedback_toast_bg = 0x7f02010c;
        public static final int filter_black_50 = 0x7f02010d;
        public static final int filter_divider = 0x7f02010e;
        public static final int filter_item_background = 0x7f02010f;
        public static final int filter_item_focused = 0x7f020110;
        public static final int filter_item_normal = 0x7f020111;
        public static final int filter_normal = 0x7f020112;
        public static final int filter_select = 0x7f020113;
        public static final int flip_image_bg = 0x7f020114;
        public static final int float_background = 0x7f020115;
        public static final int foggy_default_32 = 0x7f020116;
        public static final int foggy_default_48 = 0x7f020117;
        public static final int foggy_focused_48 = 0x7f020118;
        public static final int frame = 0x7f020119;
        public static final int func_foc = 0x7f02011a;
        public static final int hail_default_32 = 0x7f02011b;
        public static final int hail_default_48 = 0x7f02011c;
        public static final int hail_focused_48 = 0x7f02011d;
        public static final int haze_default_32 = 0x7f02011e;
        public static final int haze_default_48 = 0x7f02011f;
        public static final int haze_focused_48 = 0x7f020120;
        public static final int header_feedback_icon_highlight = 0x7f020121;
        public static final int header_feedback_icon_normal = 0x7f020122;
        public static final int header_item_focused_highlight = 0x7f020123;
        public static final int header_item_unfocused_highlight = 0x7f020124;
        public static final int header_launch_options_icon_highlight = 0x7f020125;
        public static final int header_launch_options_icon_normal = 0x7f020126;
        public static final int header_multi_screen_icon_highlight = 0x7f020127;
        public static final int header_multi_screen_icon_normal = 0x7f020128;
        public static final int header_player_icon_highlight = 0x7f020129;
        public static final int header_player_icon_normal = 0x7f02012a;
        public static final int header_upgrade_version_icon_highlight = 0x7f02012b;
        public static final int header_upgrade_version_icon_normal = 0x7f02012c;
        public static final int header_weather_icon_highlight = 0x7f02012d;
        public static final int header_weather_icon_normal = 0x7f02012e;
        public static final int header_wifi_icon_highlight = 0x7f02012f;
        public static final int header_wifi_icon_normal = 0x7f020130;
        public static final int history_item_progress_horizontal = 0x7f020131;
        public static final int holder_no_content_nor = 0x7f020132;
        public static final int holder_nor = 0x7f020133;
        public static final int home_background_focused = 0x7f020134;
        public static final int home_background_normal = 0x7f020135;
        public static final int home_history = 0x7f020136;
        public static final int home_history_background = 0x7f020137;
        public static final int home_history_focused = 0x7f020138;
        public static final int home_history_pressed = 0x7f020139;
        public static final int home_icon_setting_foc = 0x7f02013a;
        public static final int home_icon_setting_noc = 0x7f02013b;
        public static final int home_icon_setting_nor = 0x7f02013c;
        public static final int home_multiscreen = 0x7f02013d;
        public static final int home_multiscreen_background = 0x7f02013e;
        public static final int home_multiscreen_focused = 0x7f02013f;
        public static final int home_multiscreen_pressed = 0x7f020140;
        public static final int home_multiscreen_tip = 0x7f020141;
        public static final int home_pager_indicator = 0x7f020142;
        public static final int home_recomend_history_top = 0x7f020143;
        public static final int home_recomend_history_top_focused = 0x7f020144;
        public static final int home_recomend_history_top_normal = 0x7f020145;
        public static final int home_recommend_histor_focused = 0x7f020146;
        public static final int home_recommend_histor_normal = 0x7f020147;
        public static final int home_recommend_history = 0x7f020148;
        public static final int home_search = 0x7f020149;
        public static final int home_search_focused = 0x7f02014a;
        public static final int home_search_icon_light_bg = 0x7f02014b;
        public static final int home_search_line_default = 0x7f02014c;
        public static final int home_search_line_default_selector = 0x7f02014d;
        public static final int home_search_line_focused = 0x7f02014e;
        public static final int home_search_line_focused_selector = 0x7f02014f;
        public static final int home_setting = 0x7f020150;
        public static final int home_setting_background = 0x7f020151;
        public static final int home_setting_focused = 0x7f020152;
        public static final int home_setting_icon = 0x7f020153;
        public static final int home_setting_item_checked_selector = 0x7f020154;
        public static final int home_setting_item_normal_selector = 0x7f020155;
        public static final int home_setting_item_selector = 0x7f020156;
        public static final int home_setting_pressed = 0x7f020157;
        public static final int home_tab_backgroud_focused = 0x7f020158;
        public static final int home_tab_line = 0x7f020159;
        public static final int ic_action_search = 0x7f02015a;
        public static final int ic_details_comment = 0x7f02015b;
        public static final int ic_details_fav = 0x7f02015c;
        public static final int ic_details_vv = 0x7f02015d;
        public static final int ic_history_hover = 0x7f02015e;
        public static final int ic_history_normal = 0x7f02015f;
        public static final int ic_history_selector = 0x7f020160;
        public static final int ic_home_tab_focus_hover = 0x7f020161;
        public static final int ic_home_tab_focus_normal = 0x7f020162;
        public static final int ic_home_tab_selector = 0x7f020163;
        public static final int ic_launcher = 0x7f020164;
        public static final int ic_member_selector = 0x7f020165;
        public static final int ic_search_hover = 0x7f020166;
        public static final int ic_search_normal = 0x7f020167;
        public static final int ic_search_selected = 0x7f020168;
        public static final int ic_search_selected__ = 0x7f020169;
        public static final int ic_search_selector = 0x7f02016a;
        public static final int ic_setting_hover = 0x7f02016b;
        public static final int ic_setting_normal = 0x7f02016c;
        public static final int ic_setting_selected = 0x7f02016d;
        public static final int ic_setting_selector = 0x7f02016e;
        public static final int icon = 0x7f02016f;
        public static final int icon_cid_102 = 0x7f020170;
        public static final int icon_cid_103 = 0x7f020171;
        public static final int icon_cid_104 = 0x7f020172;
        public static final int icon_cid_105 = 0x7f020173;
        public static final int icon_cid_174 = 0x7f020174;
        public static final int icon_cid_656 = 0x7f020175;
        public static final int icon_cid_84 = 0x7f020176;
        public static final int icon_cid_86 = 0x7f020177;
        public static final int icon_cid_88 = 0x7f020178;
        public static final int icon_cid_89 = 0x7f020179;
        public static final int icon_cid_90 = 0x7f02017a;
        public static final int icon_cid_91 = 0x7f02017b;
        public static final int icon_cid_92 = 0x7f02017c;
        public static final int icon_cid_94 = 0x7f02017d;
        public static final int icon_cid_95 = 0x7f02017e;
        public static final int icon_cid_98 = 0x7f02017f;
        public static final int icon_cid_99 = 0x7f020180;
        public static final int icon_cid_def = 0x7f020181;
        public static final int icon_detail_list = 0x7f020182;
        public static final int icon_detail_range = 0x7f020183;
        public static final int icon_detail_show_arrow_left = 0x7f020184;
        public static final int icon_detail_show_arrow_middle = 0x7f020185;
        public static final int icon_detail_show_arrow_right = 0x7f020186;
        public static final int icon_detail_tv_arrow_left = 0x7f020187;
        public static final int icon_detail_tv_arrow_middle = 0x7f020188;
        public static final int icon_detail_tv_arrow_right = 0x7f020189;
        public static final int icon_filter = 0x7f02018a;
        public static final int icon_filter_focus = 0x7f02018b;
        public static final int icon_filter_nor = 0x7f02018c;
        public static final int icon_frame_loading = 0x7f02018d;
        public static final int icon_history_clock_focus = 0x7f02018e;
        public static final int icon_history_clock_normal = 0x7f02018f;
        public static final int icon_history_clock_selector = 0x7f020190;
        public static final int icon_history_num_focus = 0x7f020191;
        public static final int icon_history_num_normal = 0x7f020192;
        public static final int icon_history_num_selector = 0x7f020193;
        public static final int icon_loading_focused = 0x7f020194;
        public static final int icon_loading_normal = 0x7f020195;
        public static final int icon_my_collect = 0x7f020196;
        public static final int icon_my_history = 0x7f020197;
        public static final int icon_my_recommend = 0x7f020198;
        public static final int icon_my_subscription = 0x7f020199;
        public static final int icon_my_upload = 0x7f02019a;
        public static final int icon_topbar_logo = 0x7f02019b;
        public static final int icon_topbar_user_nor = 0x7f02019c;
        public static final int icon_topbar_vip = 0x7f02019d;
        public static final int icon_ugc_subchannel_title = 0x7f02019e;
        public static final int icon_verify = 0x7f02019f;
        public static final int image_loading = 0x7f0201a0;
        public static final int img_search_app_focused = 0x7f0201a1;
        public static final int img_search_app_selector = 0x7f0201a2;
        public static final int img_search_film_selector = 0x7f0201a3;
        public static final int img_search_star_focused = 0x7f0201a4;
        public static final int img_search_star_selector = 0x7f0201a5;
        public static final int immi_login_button_focused = 0x7f0201a6;
        public static final int immi_login_button_normal = 0x7f0201a7;
        public static final int immi_login_button_selector = 0x7f0201a8;
        public static final int index_member_focused = 0x7f0201a9;
        public static final int index_member_normal = 0x7f0201aa;
        public static final int index_page = 0x7f0201ab;
        public static final int index_page_on = 0x7f0201ac;
        public static final int index_tab_line = 0x7f0201ad;
        public static final int input_key_selected = 0x7f0201ae;
        public static final int item_drama_text = 0x7f0201af;
        public static final int item_normal = 0x7f02036a;
        public static final int item_press = 0x7f02036b;
        public static final int left_click_icon = 0x7f0201b0;
        public static final int left_focus_icon = 0x7f0201b1;
        public static final int left_normal_icon = 0x7f0201b2;
        public static final int lightsnow_default_32 = 0x7f0201b3;
        public static final int lightsnow_default_48 = 0x7f0201b4;
        public static final int lightsnow_focused_48 = 0x7f0201b5;
        public static final int line_supscript_user = 0x7f0201b6;
        public static final int list_divider_blue = 0x7f0201b7;
        public static final int list_itemline = 0x7f02036c;
        public static final int list_normal = 0x7f02036d;
        public static final int list_poster_flag_exclusive = 0x7f0201b8;
        public static final int list_poster_flag_new = 0x7f0201b9;
        public static final int list_poster_flag_pay = 0x7f0201ba;
        public static final int list_poster_flag_user = 0x7f0201bb;
        public static final int list_selected = 0x7f02036e;
        public static final int listview_shape_search_normal = 0x7f0201bc;
        public static final int lock_level_default_1 = 0x7f0201bd;
        public static final int lock_level_default_2 = 0x7f0201be;
        public static final int lock_level_default_3 = 0x7f0201bf;
        public static final int lock_level_default_4 = 0x7f0201c0;
        public static final int lock_level_focused_1 = 0x7f0201c1;
        public static final int lock_level_focused_2 = 0x7f0201c2;
        public static final int lock_level_focused_3 = 0x7f0201c3;
        public static final int lock_level_focused_4 = 0x7f0201c4;
        public static final int login_background = 0x7f0201c5;
        public static final int login_below_background = 0x7f0201c6;
        public static final int login_button_focused = 0x7f0201c7;
        public static final int login_button_logging = 0x7f0201c8;
        public static final int login_button_normal = 0x7f0201c9;
        public static final int login_button_pressed = 0x7f0201ca;
        public static final int login_button_selector = 0x7f0201cb;
        public static final int login_click_icon = 0x7f0201cc;
        public static final int login_focus_icon = 0x7f0201cd;
        public static final int login_loading = 0x7f0201ce;
        public static final int login_normal_icon = 0x7f0201cf;
        public static final int logindialog_color_selector = 0x7f0201d0;
        public static final int logo = 0x7f0201d1;
        public static final int mine_collect_foc = 0x7f0201d2;
        public static final int mine_grade_icon = 0x7f0201d3;
        public static final int mine_history_foc = 0x7f0201d4;
        public static final int mine_history_pad_focused_icon = 0x7f0201d5;
        public static final int mine_history_pad_icon = 0x7f0201d6;
        public static final int mine_history_pad_selector = 0x7f0201d7;
        public static final int mine_history_pc_focused_icon = 0x7f0201d8;
        public static final int mine_history_pc_icon = 0x7f0201d9;
        public static final int mine_history_pc_selector = 0x7f0201da;
        public static final int mine_history_phone_focused_icon = 0x7f0201db;
        public static final int mine_history_phone_icon = 0x7f0201dc;
        public static final int mine_history_phone_selector = 0x7f0201dd;
        public static final int mine_history_timeline_circle = 0x7f0201de;
        public static final int mine_history_timeline_circleline2 = 0x7f0201df;
        public static final int mine_history_timeline_line = 0x7f0201e0;
        public static final int mine_history_tv_focused_icon = 0x7f0201e1;
        public static final int mine_history_tv_icon = 0x7f0201e2;
        public static final int mine_history_tv_selector = 0x7f0201e3;
        public static final int mine_recommend_change_icon = 0x7f0201e4;
        public static final int mine_recommend_foc = 0x7f0201e5;
        public static final int mine_recommend_icon = 0x7f0201e6;
        public static final int mine_subscription_auth = 0x7f0201e7;
        public static final int mine_subscription_foc = 0x7f0201e8;
        public static final int mine_upload_foc = 0x7f0201e9;
        public static final int mine_user_foc_login = 0x7f0201ea;
        public static final int mine_user_nor_big = 0x7f0201eb;
        public static final int mine_user_nor_small = 0x7f0201ec;
        public static final int mine_user_not_login = 0x7f0201ed;
        public static final int mine_user_photo = 0x7f0201ee;
        public static final int mine_vip_user = 0x7f0201ef;
        public static final int mixedrainsnow_default_32 = 0x7f0201f0;
        public static final int mixedrainsnow_default_48 = 0x7f0201f1;
        public static final int mixedrainsnow_focused_48 = 0x7f0201f2;
        public static final int multi_screen_default_32 = 0x7f0201f3;
        public static final int multi_screen_default_48 = 0x7f0201f4;
        public static final int multi_screen_focused_48 = 0x7f0201f5;
        public static final int multiscreen_tv_ic_voice_left_bg = 0x7f0201f6;
        public static final int multiscreen_tv_ic_voice_recognize = 0x7f0201f7;
        public static final int multiscreen_tv_ic_voice_searching = 0x7f0201f8;
        public static final int multiscreen_tv_ic_voice_volume01 = 0x7f0201f9;
        public static final int multiscreen_tv_ic_voice_volume02 = 0x7f0201fa;
        public static final int multiscreen_tv_ic_voice_volume03 = 0x7f0201fb;
        public static final int multiscreen_tv_voice_volume = 0x7f0201fc;
        public static final int my_border = 0x7f0201fd;
        public static final int nav_focused = 0x7f0201fe;
        public static final int nav_focused_2 = 0x7f0201ff;
        public static final int nav_focused_3 = 0x7f020200;
        public static final int nav_mine_focused = 0x7f020201;
        public static final int nav_mine_normal = 0x7f020202;
        public static final int nav_setting_focused = 0x7f020203;
        public static final int nav_setting_normal = 0x7f020204;
        public static final int navgator_bg2 = 0x7f020205;
        public static final int navgator_bg3 = 0x7f020206;
        public static final int navgator_bg_2unit = 0x7f020207;
        public static final int navgator_bg_3unit = 0x7f020208;
        public static final int network_disconnected_default_32 = 0x7f020209;
        public static final int network_disconnected_default_48 = 0x7f02020a;
        public static final int network_disconnected_focused_32 = 0x7f02020b;
        public static final int network_disconnected_focused_48 = 0x7f02020c;
        public static final int none = 0x7f02020d;
        public static final int notavailable_default = 0x7f02020e;
        public static final int notavailable_focused = 0x7f02020f;
        public static final int notavailable_selected = 0x7f020210;
        public static final int option_back_icon = 0x7f020211;
        public static final int option_checked_tick_focused = 0x7f020212;
        public static final int option_checked_tick_selected = 0x7f020213;
        public static final int partlycloudy_default_32 = 0x7f020214;
        public static final int partlycloudy_default_48 = 0x7f020215;
        public static final int partlycloudy_focused_48 = 0x7f020216;
        public static final int partlycloudynight_default_32 = 0x7f020217;
        public static final int partlycloudynight_default_48 = 0x7f020218;
        public static final int partlycloudynight_focused_48 = 0x7f020219;
        public static final int passwd_icon_focused = 0x7f02021a;
        public static final int passwd_icon_normal = 0x7f02021b;
        public static final int passwd_icon_selector = 0x7f02021c;
        public static final int pay_dialog_bg = 0x7f02021d;
        public static final int pay_dialog_result_icon = 0x7f02021e;
        public static final int pay_dialog_show_icon = 0x7f02021f;
        public static final int pay_dialog_vip_icon = 0x7f020220;
        public static final int play_below_background = 0x7f020221;
        public static final int play_below_more = 0x7f020222;
        public static final int play_diagram_common_down = 0x7f020223;
        public static final int play_diagram_common_menu = 0x7f020224;
        public static final int play_diagram_dlna = 0x7f020225;
        public static final int play_diagram_serial = 0x7f020226;
        public static final int play_keydown_backward = 0x7f020227;
        public static final int play_keydown_forward = 0x7f020228;
        public static final int play_keydown_pause = 0x7f020229;
        public static final int play_loading_big = 0x7f02022a;
        public static final int play_loading_small = 0x7f02022b;
        public static final int play_pause_icon = 0x7f02022c;
        public static final int play_pauseclick_icon = 0x7f02022d;
        public static final int play_play_icon = 0x7f02022e;
        public static final int play_progress_all = 0x7f02022f;
        public static final int play_progress_already = 0x7f020230;
        public static final int play_progress_buff = 0x7f020231;
        public static final int play_rewinddown_icon = 0x7f020232;
        public static final int play_rewinddownclick_icon = 0x7f020233;
        public static final int play_speedup_icon = 0x7f020234;
        public static final int play_speedupclick_icon = 0x7f020235;
        public static final int play_up_background = 0x7f020236;
        public static final int play_youkulogo_common = 0x7f020237;
        public static final int player_20 = 0x7f020238;
        public static final int player_browse_image_bg = 0x7f020239;
        public static final int player_browse_image_over = 0x7f02023a;
        public static final int player_browse_listitem_bk = 0x7f02023b;
        public static final int player_canvas = 0x7f02023c;
        public static final int player_channel_normal = 0x7f02023d;
        public static final int player_channel_selector = 0x7f02023e;
        public static final int player_control_button_bg = 0x7f02023f;
        public static final int player_control_h1 = 0x7f020240;
        public static final int player_control_play_background = 0x7f020241;
        public static final int player_control_play_bg = 0x7f020242;
        public static final int player_control_sound_background = 0x7f020243;
        public static final int player_control_top_bg = 0x7f020244;
        public static final int player_iku_syn_bg = 0x7f020245;
        public static final int player_info_bg = 0x7f020246;
        public static final int player_itemline = 0x7f020247;
        public static final int player_logo = 0x7f020248;
        public static final int player_logo_bg_vip = 0x7f020249;
        public static final int player_logo_icon_vip = 0x7f02024a;
        public static final int player_more_bg = 0x7f02024b;
        public static final int player_null_ = 0x7f02024c;
        public static final int player_pad_bright_less = 0x7f02024d;
        public static final int player_pad_bright_more = 0x7f02024e;
        public static final int player_popbtn_bg_press = 0x7f02024f;
        public static final int player_related_arrow_left = 0x7f020250;
        public static final int player_related_arrow_right = 0x7f020251;
        public static final int player_related_under_tab_bg = 0x7f020252;
        public static final int player_serial_channel_item_bg_selector = 0x7f020253;
        public static final int player_setting_item_bg_selector = 0x7f020254;
        public static final int player_setting_item_left_bg_selector = 0x7f020255;
        public static final int player_setting_item_normal_left = 0x7f020256;
        public static final int player_setting_item_normal_right = 0x7f020257;
        public static final int player_setting_item_right_bg_selector = 0x7f020258;
        public static final int player_tips_down_icon = 0x7f020259;
        public static final int player_tips_menu_icon = 0x7f02025a;
        public static final int player_tips_up_icon = 0x7f02025b;
        public static final int player_top_bar_bg = 0x7f02025c;
        public static final int player_view_left_top = 0x7f02025d;
        public static final int player_watermark = 0x7f02025e;
        public static final int plugin_activity_loading = 0x7f02025f;
        public static final int plugin_activity_loading_bitmap = 0x7f020260;
        public static final int poster_foc = 0x7f020261;
        public static final int poster_foc_shadow = 0x7f020262;
        public static final int poster_focused_shadow = 0x7f020263;
        public static final int poster_holder_focused = 0x7f020264;
        public static final int poster_holder_nor = 0x7f020265;
        public static final int poster_image_foc = 0x7f020266;
        public static final int poster_image_nor = 0x7f020267;
        public static final int poster_nor = 0x7f020268;
        public static final int poster_rim_focus = 0x7f020269;
        public static final int poster_shadow = 0x7f02026a;
        public static final int poster_shadow_1 = 0x7f02026b;
        public static final int poster_shadow_2 = 0x7f02026c;
        public static final int poster_shadow_3 = 0x7f02026d;
        public static final int poster_shadow_4 = 0x7f02026e;
        public static final int progress_bg = 0x7f02026f;
        public static final int pv_result_normal = 0x7f020270;
        public static final int rain_default_32 = 0x7f020271;
        /** <p>This is a drawable resource.</p>
         */
        public static final int rain_default_48=0x7f020272;
        /** <p>This is a drawable resource.</p>
         */
        public static final int rain_focused_48=0x7f020273;
        /** <p>This is a drawable resource.</p>
         */
        public static final int ranking_cinemas_icon=0x7f020274;
        /** <p>This is a drawable resource.</p>
         */
        public static final int ranking_moive_foot_nor=0x7f020275;
        /** <p>This is a drawable resource.</p>
         */
        public static final int ranking_reco_icon=0x7f020276;
        /** <p>This is a drawable resource.</p>
         */
        public static final int ranking_search_icon=0x7f020277;
        /** <p>This is a drawable resource.</p>
         */
        public static final int ranking_tab_one=0x7f020278;
        /** <p>This is a drawable resource.</p>
         */
        public static final int ranking_tab_three=0x7f020279;
        /** <p>This is a drawable resource.</p>
         */
        public static final int ranking_tab_two=0x7f02027a;
        /** <p>This is a drawable resource.</p>
         */
        public static final int ranking_tv_foot_nor=0x7f02027b;
        /** <p>This is a drawable resource.</p>
         */
        public static final int ranking_variety_foot_nor=0x7f02027c;
        /** <p>This is a drawable resource.</p>
         */
        public static final int readme=0x7f02027d;
        /** <p>This is a drawable resource.</p>
         */
        public static final int recommend_flag=0x7f02027e;
        /** <p>This is a drawable resource.</p>
         */
        public static final int recyclerview_horizontal_divider_bg=0x7f02027f;
        /** <p>This is a drawable resource.</p>
         */
        public static final int recycleview_vertical_divider_bg=0x7f020280;
        /** <p>This is a drawable resource.</p>
         */
        public static final int right_arrow_focused=0x7f020281;
        /** <p>This is a drawable resource.</p>
         */
        public static final int right_arrow_normal=0x7f020282;
        /** <p>This is a drawable resource.</p>
         */
        public static final int right_click_icon=0x7f020283;
        /** <p>This is a drawable resource.</p>
         */
        public static final int right_connecting_focused=0x7f020284;
        /** <p>This is a drawable resource.</p>
         */
        public static final int right_connecting_normal=0x7f020285;
        /** <p>This is a drawable resource.</p>
         */
        public static final int right_focus_icon=0x7f020286;
        /** <p>This is a drawable resource.</p>
         */
        public static final int right_normal_icon=0x7f020287;
        /** <p>This is a drawable resource.</p>
         */
        public static final int round_color_list_shape=0x7f020288;
        /** <p>This is a drawable resource.</p>
         */
        public static final int s_edit_text_focused=0x7f020289;
        /** <p>This is a drawable resource.</p>
         */
        public static final int s_edit_text_normal=0x7f02028a;
        /** <p>This is a drawable resource.</p>
         */
        public static final int s_edit_text_selector=0x7f02028b;
        /** <p>This is a drawable resource.</p>
         */
        public static final int s_passwd_icon_focused=0x7f02028c;
        /** <p>This is a drawable resource.</p>
         */
        public static final int s_passwd_icon_normal=0x7f02028d;
        /** <p>This is a drawable resource.</p>
         */
        public static final int s_passwd_icon_selector=0x7f02028e;
        /** <p>This is a drawable resource.</p>
         */
        public static final int s_user_icon_focused=0x7f02028f;
        /** <p>This is a drawable resource.</p>
         */
        public static final int s_user_icon_normal=0x7f020290;
        /** <p>This is a drawable resource.</p>
         */
        public static final int s_user_icon_selector=0x7f020291;
        /** <p>This is a drawable resource.</p>
         */
        public static final int screen_underline=0x7f020292;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_app_default=0x7f020293;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_back=0x7f020294;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_background_light=0x7f020295;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_box=0x7f020296;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_box_bg=0x7f020297;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_button_hover=0x7f020298;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_button_hover_720=0x7f020299;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_edittext_logo=0x7f02029a;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_edittext_logo_focused=0x7f02029b;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_film_bg=0x7f02029c;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_edittext_box=0x7f02029d;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_edittext_box_selector=0x7f02029e;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_edittext_logo=0x7f02029f;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_edittext_right_selector=0x7f0202a0;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_key=0x7f0202a1;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_key_focused=0x7f0202a2;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_key_pressed=0x7f0202a3;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_line_blue=0x7f0202a4;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_line_green=0x7f0202a5;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_line_red=0x7f0202a6;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_line_yellow=0x7f0202a7;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_logo=0x7f0202a8;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_noinfo_bg=0x7f0202a9;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_qrcode_bg=0x7f0202aa;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_recommend_line_blue_selector=0x7f0202ab;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_recommend_line_bule_short=0x7f0202ac;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_recommend_line_green_selector=0x7f0202ad;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_recommend_line_red_selector=0x7f0202ae;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_recommend_line_yellow_selector=0x7f0202af;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_suggest_blue_selector=0x7f0202b0;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_suggest_left_quot=0x7f0202b1;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_suggest_red_selector=0x7f0202b2;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_input_suggest_right_quot=0x7f0202b3;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_keyboard=0x7f0202b4;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_left_background=0x7f0202b5;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_left_background_1080=0x7f0202b6;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_next_icon=0x7f0202b7;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_noresult=0x7f0202b8;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_playcount=0x7f0202b9;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_result=0x7f0202ba;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_result_filter_btn=0x7f0202bb;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_result_filter_btn_focused=0x7f0202bc;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_result_filter_btn_unfocused=0x7f0202bd;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_result_pv=0x7f0202be;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_result_pv_focused=0x7f0202bf;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_result_pv_icon=0x7f0202c0;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_result_pv_normal=0x7f0202c1;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_result_quot_left=0x7f0202c2;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_result_quot_right=0x7f0202c3;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_suggest_bg=0x7f0202c4;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_suggest_bg_focused=0x7f0202c5;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_video_bg=0x7f0202c6;
        /** <p>This is a drawable resource.</p>
         */
        public static final int search_views_720=0x7f0202c7;
        /** <p>This is a drawable resource.</p>
         */
        public static final int seek_bar=0x7f0202c8;
        /** <p>This is a drawable resource.</p>
         */
        public static final int seek_bar_background=0x7f0202c9;
        /** <p>This is a drawable resource.</p>
         */
        public static final int seek_bar_progress=0x7f0202ca;
        /** <p>This is a drawable resource.</p>
         */
        public static final int seek_bar_progress_fill=0x7f0202cb;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_cloudy_02=0x7f0202cc;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_drizzle_06=0x7f0202cd;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_ethenet_connected_32=0x7f0202ce;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_ethenet_connected_48=0x7f0202cf;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_ethernet_icon=0x7f0202d0;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_fairnight_13=0x7f0202d1;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_favorite_show=0x7f0202d2;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_feedback_item=0x7f0202d3;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_foggy_03=0x7f0202d4;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_hail_09=0x7f0202d5;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_haze_04=0x7f0202d6;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_lightsnow_10=0x7f0202d7;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_mixedrainsnow_12=0x7f0202d8;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_multi_screen_48=0x7f0202d9;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_network_disconnected_48=0x7f0202da;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_notavailable_15=0x7f0202db;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_option_checked_tick_icon=0x7f0202dc;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_option_item_background=0x7f0202dd;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_partlycloudy_01=0x7f0202de;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_partlycloudynight_14=0x7f0202df;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_property_connecting_icon=0x7f0202e0;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_property_item_background=0x7f0202e1;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_property_right_arrow_icon=0x7f0202e2;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_property_switch_icon=0x7f0202e3;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_rain_07=0x7f0202e4;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_setting_48=0x7f0202e5;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_shower_05=0x7f0202e6;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_snow_11=0x7f0202e7;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_sunny_00=0x7f0202e8;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_thunderstorms_08=0x7f0202e9;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_cancel_icon=0x7f0202ea;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_connected_48=0x7f0202eb;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_disconnect_icon=0x7f0202ec;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_edittext_background=0x7f0202ed;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_icon=0x7f0202ee;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_lock_level_1=0x7f0202ef;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_lock_level_2=0x7f0202f0;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_lock_level_3=0x7f0202f1;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_lock_level_4=0x7f0202f2;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_signal_icon=0x7f0202f3;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_unlock_level_1=0x7f0202f4;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_unlock_level_2=0x7f0202f5;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_unlock_level_3=0x7f0202f6;
        /** <p>This is a drawable resource.</p>
         */
        public static final int selector_wifi_unlock_level_4=0x7f0202f7;
        /** <p>This is a drawable resource.</p>
         */
        public static final int setting_default_32=0x7f0202f8;
        /** <p>This is a drawable resource.</p>
         */
        public static final int setting_default_48=0x7f0202f9;
        /** <p>This is a drawable resource.</p>
         */
        public static final int setting_focused_48=0x7f0202fa;
        /** <p>This is a drawable resource.</p>
         */
        public static final int setting_icon=0x7f0202fb;
        /** <p>This is a drawable resource.</p>
         */
        public static final int settings_feedback_bg=0x7f0202fc;
        /** <p>This is a drawable resource.</p>
         */
        public static final int shadow_2=0x7f0202fd;
        /** <p>This is a drawable resource.</p>
         */
        public static final int shape_color_transparent=0x7f0202fe;
        /** <p>This is a drawable resource.</p>
         */
        public static final int shower_default_32=0x7f0202ff;
        /** <p>This is a drawable resource.</p>
         */
        public static final int shower_default_48=0x7f020300;
        /** <p>This is a drawable resource.</p>
         */
        public static final int shower_focused_48=0x7f020301;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl=0x7f020302;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_btn=0x7f020303;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_btn_focused=0x7f020304;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_btn_normal=0x7f020305;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_filter_normal=0x7f020306;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_focused=0x7f020307;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_image=0x7f020308;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_image_4grid=0x7f020309;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_image_focused=0x7f02030a;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_image_focused_copy=0x7f02030b;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_image_gradient=0x7f02030c;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_image_home=0x7f02030d;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_image_home_bg=0x7f02030e;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_image_home_focused=0x7f02030f;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_image_home_navigator=0x7f020310;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_image_home_normal=0x7f020311;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_image_nopading=0x7f020312;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_image_normal=0x7f020313;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_layout=0x7f020314;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_layout_focused=0x7f020315;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_list_item=0x7f020316;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_normal=0x7f020317;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_normal_user_center=0x7f020318;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sl_textview=0x7f020319;
        /** <p>This is a drawable resource.</p>
         */
        public static final int small_poster_flag_exclusive=0x7f02031a;
        /** <p>This is a drawable resource.</p>
         */
        public static final int small_poster_flag_new=0x7f02031b;
        /** <p>This is a drawable resource.</p>
         */
        public static final int small_poster_flag_pay=0x7f02031c;
        /** <p>This is a drawable resource.</p>
         */
        public static final int small_poster_flag_user=0x7f02031d;
        /** <p>This is a drawable resource.</p>
         */
        public static final int snow_default_32=0x7f02031e;
        /** <p>This is a drawable resource.</p>
         */
        public static final int snow_default_48=0x7f02031f;
        /** <p>This is a drawable resource.</p>
         */
        public static final int snow_focused_48=0x7f020320;
        /** <p>This is a drawable resource.</p>
         */
        public static final int subject_selector=0x7f020321;
        /** <p>This is a drawable resource.</p>
         */
        public static final int subject_text_color_selector=0x7f020322;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sunny_default_32=0x7f020323;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sunny_default_48=0x7f020324;
        /** <p>This is a drawable resource.</p>
         */
        public static final int sunny_focused_48=0x7f020325;
        /** <p>This is a drawable resource.</p>
         */
        public static final int switch_off=0x7f020326;
        /** <p>This is a drawable resource.</p>
         */
        public static final int switch_on=0x7f020327;
        /** <p>This is a drawable resource.</p>
         */
        public static final int text_bg_focus=0x7f020328;
        /** <p>This is a drawable resource.</p>
         */
        public static final int text_bg_normal=0x7f020329;
        /** <p>This is a drawable resource.</p>
         */
        public static final int thunderstorms_default_32=0x7f02032a;
        /** <p>This is a drawable resource.</p>
         */
        public static final int thunderstorms_default_48=0x7f02032b;
        /** <p>This is a drawable resource.</p>
         */
        public static final int thunderstorms_focused_48=0x7f02032c;
        /** <p>This is a drawable resource.</p>
         */
        public static final int top_logo=0x7f02032d;
        /** <p>This is a drawable resource.</p>
         */
        public static final int transparent_background=0x7f02036f;
        /** <p>This is a drawable resource.</p>
         */
        public static final int transparent_background_progress=0x7f020370;
        /** <p>This is a drawable resource.</p>
         */
        public static final int transparent_bg=0x7f020371;
        /** <p>This is a drawable resource.</p>
         */
        public static final int tuding=0x7f02032e;
        /** <p>This is a drawable resource.</p>
         */
        public static final int tv_gallery_unselected_pressed=0x7f02032f;
        /** <p>This is a drawable resource.</p>
         */
        public static final int tv_related_view_pager_arrow_left=0x7f020330;
        /** <p>This is a drawable resource.</p>
         */
        public static final int tv_related_view_pager_arrow_right=0x7f020331;
        /** <p>This is a drawable resource.</p>
         */
        public static final int tv_search_input_selector=0x7f020332;
        /** <p>This is a drawable resource.</p>
         */
        public static final int tv_search_suggest_selector=0x7f020333;
        /** <p>This is a drawable resource.</p>
         */
        public static final int txt_horiz_video_block_info_on_poster=0x7f020334;
        /** <p>This is a drawable resource.</p>
         */
        public static final int ugc_filter_search=0x7f020335;
        /** <p>This is a drawable resource.</p>
         */
        public static final int unlock_level_default_1=0x7f020336;
        /** <p>This is a drawable resource.</p>
         */
        public static final int unlock_level_default_2=0x7f020337;
        /** <p>This is a drawable resource.</p>
         */
        public static final int unlock_level_default_3=0x7f020338;
        /** <p>This is a drawable resource.</p>
         */
        public static final int unlock_level_default_4=0x7f020339;
        /** <p>This is a drawable resource.</p>
         */
        public static final int unlock_level_focused_1=0x7f02033a;
        /** <p>This is a drawable resource.</p>
         */
        public static final int unlock_level_focused_2=0x7f02033b;
        /** <p>This is a drawable resource.</p>
         */
        public static final int unlock_level_focused_3=0x7f02033c;
        /** <p>This is a drawable resource.</p>
         */
        public static final int unlock_level_focused_4=0x7f02033d;
        /** <p>This is a drawable resource.</p>
         */
        public static final int up_background=0x7f02033e;
        /** <p>This is a drawable resource.</p>
         */
        public static final int up_background_720=0x7f02033f;
        /** <p>This is a drawable resource.</p>
         */
        public static final int up_background_up=0x7f020340;
        /** <p>This is a drawable resource.</p>
         */
        public static final int up_normal_bar=0x7f020341;
        /** <p>This is a drawable resource.</p>
         */
        public static final int user_favorite_icon=0x7f020342;
        /** <p>This is a drawable resource.</p>
         */
        public static final int user_icon_focused=0x7f020343;
        /** <p>This is a drawable resource.</p>
         */
        public static final int user_icon_normal=0x7f020344;
        /** <p>This is a drawable resource.</p>
         */
        public static final int user_icon_selector=0x7f020345;
        /** <p>This is a drawable resource.</p>
         */
        public static final int videomask=0x7f020346;
        /** <p>This is a drawable resource.</p>
         */
        public static final int videoplaynumber_icon=0x7f020347;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_arrow_left=0x7f020348;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_arrow_right=0x7f020349;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_filter_bg=0x7f02034a;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_filter_bg_shape=0x7f02034b;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_filter_gallery_item_hover_bg=0x7f02034c;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_filter_gallery_item_normal_bg=0x7f02034d;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_filter_gallery_selector=0x7f02034e;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_filter_linearlayout_color_selector=0x7f02034f;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_filter_reset_hover=0x7f020350;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_filter_reset_normal=0x7f020351;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_filter_reset_selector=0x7f020352;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_filter_reset_text_selector=0x7f020353;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_program_list_empty_bg=0x7f020354;
        /** <p>This is a drawable resource.</p>
         */
        public static final int view_pager_program_list_text_color_selector=0x7f020355;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wechat_prompt_image=0x7f020356;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_cancel_focused=0x7f020357;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_cancel_normal=0x7f020358;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_connect_default_32=0x7f020359;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_connect_default_48=0x7f02035a;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_connect_focused_48=0x7f02035b;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_default=0x7f02035c;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_disconnect_default=0x7f02035d;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_disconnect_focused=0x7f02035e;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_focused=0x7f02035f;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_id_focused=0x7f020360;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_id_icon=0x7f020361;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_id_normal=0x7f020362;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_pwd_focused=0x7f020363;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_pwd_icon=0x7f020364;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_pwd_normal=0x7f020365;
        /** <p>This is a drawable resource.</p>
         */
        public static final int wifi_selected=0x7f020366;
        /** <p>This is a drawable resource.</p>
         */
        public static final int xiaomi=0x7f020367;
        /** <p>This is a drawable resource.</p>
         */
        public static final int youku_logo=0x7f020368;
        /** <p>This is a drawable resource.</p>
         */
        public static final int youku_prompt_image=0x7f020369;
    }
    public static final class id {
        public static final int btn_filter_ok = 0x7f0b03da;
        public static final int filter_columns = 0x7f0b03d9;
        public static final int filter_title = 0x7f0b03d8;
        public static final int episodes = 0x7f0b03d7;
        public static final int videoTitle = 0x7f0b03d6;
        public static final int tvCurrentPageNo = 0x7f0b03d5;
        public static final int surface_container2 = 0x7f0b03d4;
        public static final int surface_container1 = 0x7f0b03d3;
        public static final int sub_channel_content = 0x7f0b03d2;
        public static final int sub_channel = 0x7f0b03d1;
        public static final int root_vertic_video = 0x7f0b0368;
        public static final int rlLogin = 0x7f0b03d0;
        public static final int rightbutton = 0x7f0b03cf;
        public static final int right_panel = 0x7f0b03ce;
        public static final int rightLayout = 0x7f0b03cd;
        public static final int recommend_fragment_3 = 0x7f0b03cc;
        public static final int recommend_fragment_2 = 0x7f0b03cb;
        public static final int recommend_9 = 0x7f0b03ca;
        public static final int recommend_8 = 0x7f0b03c9;
        public static final int recommend_7 = 0x7f0b03c8;
        public static final int recommend_6 = 0x7f0b03c7;
        public static final int recommend_5 = 0x7f0b03c6;
        public static final int recommend_4 = 0x7f0b03c5;
        public static final int recommend_3 = 0x7f0b03c4;
        public static final int recommend_2 = 0x7f0b03c3;
        public static final int recommend_10 = 0x7f0b03c2;
        public static final int recommend_1 = 0x7f0b03c1;
        public static final int recommend_0 = 0x7f0b03c0;
        public static final int player_layerDefault = 0x7f0b03bf;
        public static final int play_time = 0x7f0b03be;
        public static final int pager = 0x7f0b01f8;
        public static final int no_login_nodata_layout = 0x7f0b03bd;
        public static final int mainframe = 0x7f0b03bc;
        public static final int login_loading = 0x7f0b03bb;
        public static final int loading = 0x7f0b008d;
        public static final int listview_item = 0x7f0b03ba;
        public static final int listGallery = 0x7f0b03b9;
        public static final int leftbutton = 0x7f0b03b8;
        public static final int left_title = 0x7f0b0354;
        public static final int left_panel = 0x7f0b03b7;
        public static final int leftLayout = 0x7f0b03b6;
        public static final int layout_retry = 0x7f0b023b;
        public static final int layout_back_pause_forward = 0x7f0b03b5;
        public static final int layoutQRcode_old = 0x7f0b03b4;
        public static final int layer_loading = 0x7f0b03b3;
        public static final int layerPlayer = 0x7f0b03b2;
        public static final int layerMain = 0x7f0b03b1;
        public static final int layerLoading = 0x7f0b03b0;
        public static final int layerLight = 0x7f0b03af;
        public static final int ivQRCode_old = 0x7f0b03ae;
        public static final int ivQRCode = 0x7f0b03ad;
        public static final int ivCodeImage = 0x7f0b03ac;
        public static final int item_position = 0x7f0b03ab;
        public static final int info_secondary = 0x7f0b03aa;
        public static final int infoContent = 0x7f0b03a9;
        public static final int info = 0x7f0b03a8;
        public static final int img_tab_overlay = 0x7f0b03a7;
        public static final int img_icon_title_channel = 0x7f0b03a6;
        public static final int img_back_pause_forward = 0x7f0b03a5;
        public static final int image = 0x7f0b03a4;
        public static final int icon = 0x7f0b03a3;
        public static final int history_item_tag = 0x7f0b03a2;
        public static final int filter_fragment_container = 0x7f0b03a1;
        public static final int filter_content = 0x7f0b03a0;
        public static final int filter_container = 0x7f0b039f;
        public static final int favorite_video_content = 0x7f0b039e;
        public static final int favorite_show_content = 0x7f0b039d;
        public static final int etUserName = 0x7f0b039c;
        public static final int etPwd = 0x7f0b039b;
        public static final int emptytext = 0x7f0b01f7;
        public static final int content_container = 0x7f0b039a;
        public static final int content = 0x7f0b0399;
        public static final int channel_menu_prompt = 0x7f0b0398;
        public static final int channelGallery = 0x7f0b0397;
        public static final int btn_filter_txt = 0x7f0b0396;
        public static final int btn_filter_img = 0x7f0b0395;
        public static final int btn_filter = 0x7f0b0394;
        public static final int btnPlay = 0x7f0b0393;
        public static final int btnLogin = 0x7f0b0392;
        public static final int btnClear = 0x7f0b0391;
        public static final int all_video = 0x7f0b0390;
        public static final int subject_item_reputation1 = 2131427868;
        public static final int subject_item_reputation2 = 2131427869;
        public static final int subject_item_title = 2131427866;
        public static final int subject_layout = 2131428137;
        public static final int subject_layout1 = 2131428128;
        public static final int subject_layout2 = 2131428129;
        public static final int subject_loading_img = 2131427505;
        public static final int subject_scroll_view = 2131427507;
        public static final int subject_text1 = 2131428130;
        public static final int subject_text2 = 2131428131;
        public static final int subject_text3 = 2131428132;
        public static final int subject_text4 = 2131428133;
        public static final int subject_text5 = 2131428134;
        public static final int subject_text6 = 2131428135;
        public static final int submit_container = 2131428147;
        public static final int submit_image = 2131428140;
        public static final int submit_info_layout = 2131428143;
        public static final int submit_item_container_line1 = 2131428148;
        public static final int submit_item_container_line2 = 2131428149;
        public static final int submit_module_item = 2131428138;
        public static final int submit_title = 2131428141;
        public static final int sujectLayout = 2131427519;
        public static final int suject_recyclerView = 2131427524;
        public static final int surface_black = 2131428233;
        public static final int surface_view = 2131428231;
        public static final int surface_view_debug = 2131428232;
        public static final int surfaceview = 2131427549;
        public static final int system_day = 2131428176;
        public static final int system_hour = 2131428172;
        public static final int system_minute = 2131428171;
        public static final int system_month = 2131428175;
        public static final int system_week = 2131428173;
        public static final int system_year = 2131428174;
        public static final int table_layout = 2131427770;
        public static final int tag_data = 2131427422;
        public static final int tag_home_base_page = 2131427423;
        public static final int tag_home_user_icon = 2131427424;
        public static final int tag_item = 2131427425;
        public static final int tag_url = 2131427426;
        public static final int tag_url4recycle = 2131427427;
        public static final int temp_id = 2131427587;
        public static final int text = 2131427556;
        public static final int textView1 = 2131427722;
        public static final int textView2 = 2131427723;
        public static final int textView3 = 2131427724;
        public static final int textView4 = 2131427725;
        public static final int textView5 = 2131427751;
        public static final int textView6 = 2131427742;
        public static final int textView7 = 2131427754;
        public static final int textView8 = 2131427757;
        public static final int textView9 = 2131427760;
        public static final int textView_detail_movie_vv = 2131427566;
        public static final int text_container = 2131427871;
        public static final int thumb = 2131427553;
        public static final int thumb_container = 2131427641;
        public static final int thumb_overlay = 2131427554;
        public static final int timeview = 2131427495;
        public static final int title = 2131427455;
        public static final int title1 = 2131427585;
        public static final int title2 = 2131428049;
        public static final int title3 = 2131428050;
        public static final int title4 = 2131428051;
        public static final int title5 = 2131428052;
        public static final int title6 = 2131428053;
        public static final int title7 = 2131428054;
        public static final int title8 = 2131428055;
        public static final int title_bar = 2131427472;
        public static final int title_container = 2131428124;
        public static final int title_horizontal_divider = 2131427433;
        public static final int title_layout = 2131427601;
        public static final int title_year = 2131427521;
        public static final int tmp_focus = 2131427617;
        public static final int toast = 2131428209;
        public static final int toastText = 2131427964;
        public static final int toast_title = 2131427603;
        public static final int top_0 = 2131427719;
        public static final int top_1 = 2131427720;
        public static final int top_2 = 2131427721;
        public static final int top_bar = 2131427535;
        public static final int top_panel_container = 2131427620;
        public static final int top_viewpager_navigator = 2131427473;
        public static final int total_time = 2131427555;
        public static final int totle_time = 2131427931;
        public static final int transition_img = 2131427518;
        public static final int trytext = 2131427936;
        public static final int tvPageNo = 2131428198;
        public static final int tvPassword = 2131427817;
        public static final int tvTotalFavorite = 2131427864;
        public static final int tvTotalPage = 2131428199;
        public static final int tvUserImage = 2131428187;
        public static final int tvUserName = 2131427814;
        public static final int tv_access_point_dns = 2131427446;
        public static final int tv_access_point_gateway = 2131427447;
        public static final int tv_access_point_ip = 2131427444;
        public static final int tv_access_point_mac = 2131427445;
        public static final int tv_access_point_security = 2131427443;
        public static final int tv_access_point_signal = 2131427441;
        public static final int tv_access_point_speed = 2131427442;
        public static final int tv_access_point_status = 2131427440;
        public static final int tv_current_version = 2131427634;
        public static final int tv_description = 2131427594;
        public static final int tv_feedback_info = 2131427644;
        public static final int tv_feedback_qq = 2131427613;
        public static final int tv_guid = 2131427616;
        public static final int tv_header_title = 2131428096;
        public static final int tv_icon = 2131428097;
        public static final int tv_ip = 2131427615;
        public static final int tv_login_error = 2131427813;
        public static final int tv_multiscreen_text = 2131428217;
        public static final int tv_no_data_list = 2131427632;
        public static final int tv_no_favorite = 2131427536;
        public static final int tv_property_content = 2131427810;
        public static final int tv_property_switch_off = 2131428106;
        public static final int tv_property_switch_on = 2131428107;
        public static final int tv_property_switch_title = 2131428104;
        public static final int tv_property_title = 2131427809;
        public static final int tv_search = 2131428212;
        public static final int tv_search_empty = 2131428034;
        public static final int tv_server_version = 2131427635;
        public static final int tv_setting_text = 2131428221;
        public static final int tv_setting_title = 2131427514;
        public static final int tv_tip = 2131427976;
        public static final int tv_title_name = 2131427626;
        public static final int tv_upgrade_inf_label = 2131427636;
        public static final int tv_upgrade_info = 2131427637;
        public static final int tv_version = 2131427614;
        public static final int tv_weather_source = 2131427631;
        public static final int tv_weather_text = 2131428229;
        public static final int tv_wifi_text = 2131428225;
        public static final int txt = 2131427789;
        public static final int txtChannelName = 2131427967;
        public static final int txtLogoTitle = 2131427941;
        public static final int txtNextVideo = 2131427968;
        public static final int txtVideoTitle = 2131427966;
        public static final int txt_desc_private_channel = 2131427775;
        public static final int txt_filter_no_data = 2131427465;
        public static final int txt_history_banner = 2131427677;
        public static final int txt_info_horiz_video = 2131427769;
        public static final int txt_info_on_poster_home_block = 2131427682;
        public static final int txt_info_on_poster_horiz_video = 2131427767;
        public static final int txt_info_on_poster_vertic_video = 2131428204;
        public static final int txt_nodata = 2131427672;
        public static final int txt_nodata_big = 2131427511;
        public static final int txt_nodata_small = 2131427512;
        public static final int txt_play_sum_private_channel = 2131427778;
        public static final int txt_related_title = 2131428005;
        public static final int txt_subscript_column_info = 2131428164;
        public static final int txt_subscript_column_title = 2131428163;
        public static final int txt_subscript_date = 2131428166;
        public static final int txt_subscript_info = 2131428159;
        public static final int txt_subscript_sum_private_channel = 2131427777;
        public static final int txt_subscript_username = 2131428157;
        public static final int txt_tip_press_menu = 2131427541;
        public static final int txt_title_channel = 2131428178;
        public static final int txt_title_horiz_video = 2131427768;
        public static final int txt_title_private_channel = 2131427773;
        public static final int txt_title_ugc_recommend_head = 2131427785;
        public static final int txt_title_vertic_video = 2131428202;
        public static final int txt_update_time_private_channel = 2131427779;
        public static final int txt_version = 2131428207;
        public static final int txt_video_count_private_channel = 2131427780;
        public static final int txvChannelName = 2131428001;
        public static final int txv_ad_remain = 2131427920;
        public static final int txv_close_ad = 2131427926;
        public static final int txv_guid = 2131427763;
        public static final int txv_guide_tip = 2131427943;
        public static final int txv_ip_address = 2131428146;
        public static final int txv_pay_dialog_detail = 2131427875;
        public static final int txv_pay_dialog_original_price = 2131427879;
        public static final int txv_pay_dialog_result_expiry_date = 2131427892;
        public static final int txv_pay_dialog_result_tips = 2131427891;
        public static final int txv_pay_dialog_show_price = 2131427878;
        public static final int txv_pay_dialog_title = 2131427874;
        public static final int txv_pay_dialog_type = 2131427877;
        public static final int txv_pay_dialog_type_vip = 2131427881;
        public static final int txv_pay_dialog_vip_price_item_num = 2131427893;
        public static final int txv_pay_dialog_vip_price_item_periods = 2131427895;
        public static final int txv_pay_dialog_vip_price_item_unit = 2131427894;
        public static final int txv_qq = 2131427762;
        public static final int txv_seconds = 2131427921;
        public static final int txv_show_speed = 2131427965;
        public static final int txv_tips_switch_quality = 2131427912;
        public static final int txv_top_bar_cat_name = 2131428183;
        public static final int txv_top_bar_user_name = 2131428184;
        public static final int txv_unit = 2131427922;
        public static final int txv_version = 2131428145;
        public static final int txv_video_grade = 2131427564;
        public static final int ugc_image = 2131427781;
        public static final int ugc_video_container = 2131427532;
        public static final int ugc_videos = 2131427633;
        public static final int update = 2131427482;
        public static final int upload_video_module = 2131427848;
        public static final int uploads_pager = 2131428196;
        public static final int user = 2131427812;
        public static final int user_center_large_sub_title_container = 2131427728;
        public static final int user_center_nav_login = 2131427730;
        public static final int user_center_nav_my_favour = 2131427731;
        public static final int user_center_nav_my_recommend = 2131427734;
        public static final int user_center_nav_my_subscribe = 2131427733;
        public static final int user_center_nav_my_upload = 2131427735;
        public static final int user_center_nav_watch_history = 2131427732;
        public static final int user_icon = 2131427726;
        public static final int user_login_button = 2131427538;
        public static final int user_vip = 2131427727;
        public static final int username = 2131427479;
        public static final int video0 = 2131427984;
        public static final int video1 = 2131427985;
        public static final int video10 = 2131427994;
        public static final int video11 = 2131427995;
        public static final int video12 = 2131427996;
        public static final int video13 = 2131427997;
        public static final int video14 = 2131427998;
        public static final int video2 = 2131427986;
        public static final int video3 = 2131427987;
        public static final int video4 = 2131427988;
        public static final int video5 = 2131427989;
        public static final int video6 = 2131427990;
        public static final int video7 = 2131427991;
        public static final int video8 = 2131427992;
        public static final int video9 = 2131427993;
        public static final int video_fragment_container = 2131427533;
        public static final int videoview = 2131427974;
        public static final int view1 = 2131427547;
        public static final int view_anim = 2131427428;
        public static final int view_history_line = 2131427673;
        public static final int view_id_null = 2131427429;
        public static final int view_subscript_line = 2131428165;
        public static final int view_subscript_line_down = 2131428161;
        public static final int view_subscript_line_up = 2131428152;
        public static final int viewpager = 2131427474;
        public static final int voice_control_guide_layout = 2131427840;
        public static final int voice_control_info = 2131427839;
        public static final int voice_control_info_layout = 2131427841;
        public static final int voice_control_info_ope = 2131427843;
        public static final int voice_control_info_text = 2131427842;
        public static final int voice_level = 2131427846;
        public static final int voice_recognize = 2131427844;
        public static final int voice_searching = 2131427845;
    }
    public static final class dimen {
        public static final int px24 = 0x7f080486;
        public static final int px200 = 0x7f08045a;
        public static final int btn_detail_height=0x7f080838;
        public static final int btn_detail_width=0x7f080839;
        public static final int btn_height=0x7f08083a;
        public static final int btn_text_size=0x7f08083b;
        public static final int btn_width=0x7f08083c;
        public static final int detail_related_person_height=0x7f08083d;
        public static final int detail_related_person_margin=0x7f08083e;
        public static final int detail_related_person_width=0x7f08083f;
        public static final int filter_item_head_width=0x7f080840;
        public static final int filter_item_spacing=0x7f080841;
        public static final int filter_item_width=0x7f080842;
        public static final int filter_sort_item_width=0x7f080843;
        public static final int filter_text_seletected_size=0x7f080844;
        public static final int home_bigdata_item_height=0x7f080845;
        public static final int home_bigdata_item_width=0x7f080846;
        public static final int home_channel_big_height=0x7f080847;
        public static final int home_channel_big_width=0x7f080848;
        public static final int home_channel_horizontal_marging=0x7f080849;
        public static final int home_channel_item_height=0x7f08084a;
        public static final int home_channel_item_width=0x7f08084b;
        public static final int home_channel_small_height=0x7f08084c;
        public static final int home_channel_small_width=0x7f08084d;
        public static final int home_channel_vertical_marging=0x7f08084e;
        public static final int home_item_margin=0x7f08084f;
        public static final int home_item_text_margin=0x7f080850;
        public static final int home_recommend_3items_land_item_height=0x7f080851;
        public static final int home_recommend_3items_land_item_width=0x7f080852;
        public static final int home_recommend_3items_port_item_height=0x7f080853;
        public static final int home_recommend_3items_port_item_width=0x7f080854;
        public static final int home_recommend_app_height=0x7f080855;
        public static final int home_recommend_app_icon_height=0x7f080856;
        public static final int home_recommend_app_icon_wight=0x7f080857;
        public static final int home_recommend_app_margin=0x7f080858;
        public static final int home_recommend_app_wight=0x7f080859;
        public static final int home_recommend_big_item_height=0x7f08085a;
        public static final int home_recommend_big_item_width=0x7f08085b;
        public static final int home_recommend_history_item_height=0x7f08085c;
        public static final int home_recommend_history_width=0x7f08085d;
        public static final int home_recommend_nav_item_wight=0x7f08085e;
        public static final int home_specific_channel_nav_item_height=0x7f08085f;
        public static final int home_specific_channel_nav_item_wight=0x7f080860;
        public static final int home_top_item_height=0x7f080861;
        public static final int home_top_item_width=0x7f080862;
        public static final int home_userconter_big_item_height=0x7f080863;
        public static final int home_userconter_item_width=0x7f080864;
        public static final int home_userconter_small_item_height=0x7f080865;
        public static final int module_item_header_height=0x7f080866;
        public static final int module_item_padding_bottom=0x7f080867;
        public static final int module_item_padding_top=0x7f080868;
        public static final int player_setting_row_height=0x7f080869;
        public static final int px0=0x7f080000;
        public static final int px1=0x7f080001;
        public static final int px10=0x7f080002;
        public static final int px100=0x7f080003;
        public static final int px1000=0x7f080004;
        public static final int px1001=0x7f080005;
        public static final int px1002=0x7f080006;
        public static final int px1003=0x7f080007;
        public static final int px1004=0x7f080008;
        public static final int px1005=0x7f080009;
        public static final int px1006=0x7f08000a;
        public static final int px1007=0x7f08000b;
        public static final int px1008=0x7f08000c;
        public static final int px1009=0x7f08000d;
        public static final int px101=0x7f08000e;
        public static final int px1010=0x7f08000f;
        public static final int px1011=0x7f080010;
        public static final int px1012=0x7f080011;
        public static final int px1013=0x7f080012;
        public static final int px1014=0x7f080013;
        public static final int px1015=0x7f080014;
        public static final int px1016=0x7f080015;
        public static final int px1017=0x7f080016;
        public static final int px1018=0x7f080017;
        public static final int px1019=0x7f080018;
        public static final int px102=0x7f080019;
        public static final int px1020=0x7f08001a;
        public static final int px1021=0x7f08001b;
        public static final int px1022=0x7f08001c;
        public static final int px1023=0x7f08001d;
        public static final int px1024=0x7f08001e;
        public static final int px1025=0x7f08001f;
        public static final int px1026=0x7f080020;
        public static final int px1027=0x7f080021;
        public static final int px1028=0x7f080022;
        public static final int px1029=0x7f080023;
        public static final int px103=0x7f080024;
        public static final int px1030=0x7f080025;
        public static final int px1031=0x7f080026;
        public static final int px1032=0x7f080027;
        public static final int px1033=0x7f080028;
        public static final int px1034=0x7f080029;
        public static final int px1035=0x7f08002a;
        public static final int px1036=0x7f08002b;
        public static final int px1037=0x7f08002c;
        public static final int px1038=0x7f08002d;
        public static final int px1039=0x7f08002e;
        public static final int px104=0x7f08002f;
        public static final int px1040=0x7f080030;
        public static final int px1041=0x7f080031;
        public static final int px1042=0x7f080032;
        public static final int px1043=0x7f080033;
        public static final int px1044=0x7f080034;
        public static final int px1045=0x7f080035;
        public static final int px1046=0x7f080036;
        public static final int px1047=0x7f080037;
        public static final int px1048=0x7f080038;
        public static final int px1049=0x7f080039;
        public static final int px105=0x7f08003a;
        public static final int px1050=0x7f08003b;
        public static final int px1051=0x7f08003c;
        public static final int px1052=0x7f08003d;
        public static final int px1053=0x7f08003e;
        public static final int px1054=0x7f08003f;
        public static final int px1055=0x7f080040;
        public static final int px1056=0x7f080041;
        public static final int px1057=0x7f080042;
        public static final int px1058=0x7f080043;
        public static final int px1059=0x7f080044;
        public static final int px106=0x7f080045;
        public static final int px1060=0x7f080046;
        public static final int px1061=0x7f080047;
        public static final int px1062=0x7f080048;
        public static final int px1063=0x7f080049;
        public static final int px1064=0x7f08004a;
        public static final int px1065=0x7f08004b;
        public static final int px1066=0x7f08004c;
        public static final int px1067=0x7f08004d;
        public static final int px1068=0x7f08004e;
        public static final int px1069=0x7f08004f;
        public static final int px107=0x7f080050;
        public static final int px1070=0x7f080051;
        public static final int px1071=0x7f080052;
        public static final int px1072=0x7f080053;
        public static final int px1073=0x7f080054;
        public static final int px1074=0x7f080055;
        public static final int px1075=0x7f080056;
        public static final int px1076=0x7f080057;
        public static final int px1077=0x7f080058;
        public static final int px1078=0x7f080059;
        public static final int px1079=0x7f08005a;
        public static final int px108=0x7f08005b;
        public static final int px1080=0x7f08005c;
        public static final int px1081=0x7f08005d;
        public static final int px1082=0x7f08005e;
        public static final int px1083=0x7f08005f;
        public static final int px1084=0x7f080060;
        public static final int px1085=0x7f080061;
        public static final int px1086=0x7f080062;
        public static final int px1087=0x7f080063;
        public static final int px1088=0x7f080064;
        public static final int px1089=0x7f080065;
        public static final int px109=0x7f080066;
        public static final int px1090=0x7f080067;
        public static final int px1091=0x7f080068;
        public static final int px1092=0x7f080069;
        public static final int px1093=0x7f08006a;
        public static final int px1094=0x7f08006b;
        public static final int px1095=0x7f08006c;
        public static final int px1096=0x7f08006d;
        public static final int px1097=0x7f08006e;
        public static final int px1098=0x7f08006f;
        public static final int px1099=0x7f080070;
        public static final int px11=0x7f080071;
        public static final int px110=0x7f080072;
        public static final int px1100=0x7f080073;
        public static final int px1101=0x7f080074;
        public static final int px1102=0x7f080075;
        public static final int px1103=0x7f080076;
        public static final int px1104=0x7f080077;
        public static final int px1105=0x7f080078;
        public static final int px1106=0x7f080079;
        public static final int px1107=0x7f08007a;
        public static final int px1108=0x7f08007b;
        public static final int px1109=0x7f08007c;
        public static final int px111=0x7f08007d;
        public static final int px1110=0x7f08007e;
        public static final int px1111=0x7f08007f;
        public static final int px1112=0x7f080080;
        public static final int px1113=0x7f080081;
        public static final int px1114=0x7f080082;
        public static final int px1115=0x7f080083;
        public static final int px1116=0x7f080084;
        public static final int px1117=0x7f080085;
        public static final int px1118=0x7f080086;
        public static final int px1119=0x7f080087;
        public static final int px112=0x7f080088;
        public static final int px1120=0x7f080089;
        public static final int px1121=0x7f08008a;
        public static final int px1122=0x7f08008b;
        public static final int px1123=0x7f08008c;
        public static final int px1124=0x7f08008d;
        public static final int px1125=0x7f08008e;
        public static final int px1126=0x7f08008f;
        public static final int px1127=0x7f080090;
        public static final int px1128=0x7f080091;
        public static final int px1129=0x7f080092;
        public static final int px113=0x7f080093;
        public static final int px1130=0x7f080094;
        public static final int px1131=0x7f080095;
        public static final int px1132=0x7f080096;
        public static final int px1133=0x7f080097;
        public static final int px1134=0x7f080098;
        public static final int px1135=0x7f080099;
        public static final int px1136=0x7f08009a;
		public static final int px1137 = 0x7f08009b;
		public static final int px1138 = 0x7f08009c;
		public static final int px1139 = 0x7f08009d;
		public static final int px114 = 0x7f08009e;
		public static final int px1140 = 0x7f08009f;
		public static final int px1141 = 0x7f0800a0;
		public static final int px1142 = 0x7f0800a1;
		public static final int px1143 = 0x7f0800a2;
		public static final int px1144 = 0x7f0800a3;
		public static final int px1145 = 0x7f0800a4;
		public static final int px1146 = 0x7f0800a5;
		public static final int px1147 = 0x7f0800a6;
		public static final int px1148 = 0x7f0800a7;
		public static final int px1149 = 0x7f0800a8;
		public static final int px115 = 0x7f0800a9;
		public static final int px1150 = 0x7f0800aa;
		public static final int px1151 = 0x7f0800ab;
		public static final int px1152 = 0x7f0800ac;
		public static final int px1153 = 0x7f0800ad;
		public static final int px1154 = 0x7f0800ae;
		public static final int px1155 = 0x7f0800af;
		public static final int px1156 = 0x7f0800b0;
		public static final int px1157 = 0x7f0800b1;
		public static final int px1158 = 0x7f0800b2;
		public static final int px1159 = 0x7f0800b3;
		public static final int px116 = 0x7f0800b4;
		public static final int px1160 = 0x7f0800b5;
		public static final int px1161 = 0x7f0800b6;
		public static final int px1162 = 0x7f0800b7;
		public static final int px1163 = 0x7f0800b8;
		public static final int px1164 = 0x7f0800b9;
		public static final int px1165 = 0x7f0800ba;
		public static final int px1166 = 0x7f0800bb;
		public static final int px1167 = 0x7f0800bc;
		public static final int px1168 = 0x7f0800bd;
		public static final int px1169 = 0x7f0800be;
		public static final int px117 = 0x7f0800bf;
		public static final int px1170 = 0x7f0800c0;
		public static final int px1171 = 0x7f0800c1;
		public static final int px1172 = 0x7f0800c2;
		public static final int px1173 = 0x7f0800c3;
		public static final int px1174 = 0x7f0800c4;
		public static final int px1175 = 0x7f0800c5;
		public static final int px1176 = 0x7f0800c6;
		public static final int px1177 = 0x7f0800c7;
		public static final int px1178 = 0x7f0800c8;
		public static final int px1179 = 0x7f0800c9;
		public static final int px118 = 0x7f0800ca;
		public static final int px1180 = 0x7f0800cb;
		public static final int px1181 = 0x7f0800cc;
		public static final int px1182 = 0x7f0800cd;
		public static final int px1183 = 0x7f0800ce;
		public static final int px1184 = 0x7f0800cf;
		public static final int px1185 = 0x7f0800d0;
		public static final int px1186 = 0x7f0800d1;
		public static final int px1187 = 0x7f0800d2;
		public static final int px1188 = 0x7f0800d3;
		public static final int px1189 = 0x7f0800d4;
		public static final int px119 = 0x7f0800d5;
		public static final int px1190 = 0x7f0800d6;
		public static final int px1191 = 0x7f0800d7;
		public static final int px1192 = 0x7f0800d8;
		public static final int px1193 = 0x7f0800d9;
		public static final int px1194 = 0x7f0800da;
		public static final int px1195 = 0x7f0800db;
		public static final int px1196 = 0x7f0800dc;
		public static final int px1197 = 0x7f0800dd;
		public static final int px1198 = 0x7f0800de;
		public static final int px1199 = 0x7f0800df;
		public static final int px12 = 0x7f0800e0;
		public static final int px120 = 0x7f0800e1;
		public static final int px1200 = 0x7f0800e2;
		public static final int px1201 = 0x7f0800e3;
		public static final int px1202 = 0x7f0800e4;
		public static final int px1203 = 0x7f0800e5;
		public static final int px1204 = 0x7f0800e6;
		public static final int px1205 = 0x7f0800e7;
		public static final int px1206 = 0x7f0800e8;
		public static final int px1207 = 0x7f0800e9;
		public static final int px1208 = 0x7f0800ea;
		public static final int px1209 = 0x7f0800eb;
		public static final int px121 = 0x7f0800ec;
		public static final int px1210 = 0x7f0800ed;
		public static final int px1211 = 0x7f0800ee;
		public static final int px1212 = 0x7f0800ef;
		public static final int px1213 = 0x7f0800f0;
		public static final int px1214 = 0x7f0800f1;
		public static final int px1215 = 0x7f0800f2;
		public static final int px1216 = 0x7f0800f3;
		public static final int px1217 = 0x7f0800f4;
		public static final int px1218 = 0x7f0800f5;
		public static final int px1219 = 0x7f0800f6;
		public static final int px122 = 0x7f0800f7;
		public static final int px1220 = 0x7f0800f8;
		public static final int px1221 = 0x7f0800f9;
		public static final int px1222 = 0x7f0800fa;
		public static final int px1223 = 0x7f0800fb;
		public static final int px1224 = 0x7f0800fc;
		public static final int px1225 = 0x7f0800fd;
		public static final int px1226 = 0x7f0800fe;
		public static final int px1227 = 0x7f0800ff;
		public static final int px1228 = 0x7f080100;
		public static final int px1229 = 0x7f080101;
		public static final int px123 = 0x7f080102;
		public static final int px1230 = 0x7f080103;
		public static final int px1231 = 0x7f080104;
		public static final int px1232 = 0x7f080105;
		public static final int px1233 = 0x7f080106;
		public static final int px1234 = 0x7f080107;
		public static final int px1235 = 0x7f080108;
		public static final int px1236 = 0x7f080109;
		public static final int px1237 = 0x7f08010a;
		public static final int px1238 = 0x7f08010b;
		public static final int px1239 = 0x7f08010c;
		public static final int px124 = 0x7f08010d;
		public static final int px1240 = 0x7f08010e;
		public static final int px1241 = 0x7f08010f;
		public static final int px1242 = 0x7f080110;
		public static final int px1243 = 0x7f080111;
		public static final int px1244 = 0x7f080112;
		public static final int px1245 = 0x7f080113;
		public static final int px1246 = 0x7f080114;
		public static final int px1247 = 0x7f080115;
		public static final int px1248 = 0x7f080116;
		public static final int px1249 = 0x7f080117;
		public static final int px125 = 0x7f080118;
		public static final int px1250 = 0x7f080119;
		public static final int px1251 = 0x7f08011a;
		public static final int px1252 = 0x7f08011b;
		public static final int px1253 = 0x7f08011c;
		public static final int px1254 = 0x7f08011d;
		public static final int px1255 = 0x7f08011e;
		public static final int px1256 = 0x7f08011f;
		public static final int px1257 = 0x7f080120;
		public static final int px1258 = 0x7f080121;
		public static final int px1259 = 0x7f080122;
		public static final int px126 = 0x7f080123;
		public static final int px1260 = 0x7f080124;
		public static final int px1261 = 0x7f080125;
		public static final int px1262 = 0x7f080126;
		public static final int px1263 = 0x7f080127;
		public static final int px1264 = 0x7f080128;
		public static final int px1265 = 0x7f080129;
		public static final int px1266 = 0x7f08012a;
		public static final int px1267 = 0x7f08012b;
		public static final int px1268 = 0x7f08012c;
		public static final int px1269 = 0x7f08012d;
		public static final int px127 = 0x7f08012e;
		public static final int px1270 = 0x7f08012f;
		public static final int px1271 = 0x7f080130;
		public static final int px1272 = 0x7f080131;
		public static final int px1273 = 0x7f080132;
		public static final int px1274 = 0x7f080133;
		public static final int px1275 = 0x7f080134;
		public static final int px1276 = 0x7f080135;
		public static final int px1277 = 0x7f080136;
		public static final int px1278 = 0x7f080137;
		public static final int px1279 = 0x7f080138;
		public static final int px128 = 0x7f080139;
		public static final int px1280 = 0x7f08013a;
		public static final int px1281 = 0x7f08013b;
		public static final int px1282 = 0x7f08013c;
		public static final int px1283 = 0x7f08013d;
		public static final int px1284 = 0x7f08013e;
		public static final int px1285 = 0x7f08013f;
		public static final int px1286 = 0x7f080140;
		public static final int px1287 = 0x7f080141;
		public static final int px1288 = 0x7f080142;
		public static final int px1289 = 0x7f080143;
		public static final int px129 = 0x7f080144;
		public static final int px1290 = 0x7f080145;
		public static final int px1291 = 0x7f080146;
		public static final int px1292 = 0x7f080147;
		public static final int px1293 = 0x7f080148;
		public static final int px1294 = 0x7f080149;
		public static final int px1295 = 0x7f08014a;
		public static final int px1296 = 0x7f08014b;
		public static final int px1297 = 0x7f08014c;
		public static final int px1298 = 0x7f08014d;
		public static final int px1299 = 0x7f08014e;
		public static final int px13 = 0x7f08014f;
		public static final int px130 = 0x7f080150;
		public static final int px1300 = 0x7f080151;
		public static final int px1301 = 0x7f080152;
		public static final int px1302 = 0x7f080153;
		public static final int px1303 = 0x7f080154;
		public static final int px1304 = 0x7f080155;
		public static final int px1305 = 0x7f080156;
		public static final int px1306 = 0x7f080157;
		public static final int px1307 = 0x7f080158;
		public static final int px1308 = 0x7f080159;
		public static final int px1309 = 0x7f08015a;
		public static final int px131 = 0x7f08015b;
		public static final int px1310 = 0x7f08015c;
		public static final int px1311 = 0x7f08015d;
		public static final int px1312 = 0x7f08015e;
		public static final int px1313 = 0x7f08015f;
		public static final int px1314 = 0x7f080160;
		public static final int px1315 = 0x7f080161;
		public static final int px1316 = 0x7f080162;
		public static final int px1317 = 0x7f080163;
		public static final int px1318 = 0x7f080164;
		public static final int px1319 = 0x7f080165;
		public static final int px132 = 0x7f080166;
		public static final int px1320 = 0x7f080167;
		public static final int px1321 = 0x7f080168;
		public static final int px1322 = 0x7f080169;
		public static final int px1323 = 0x7f08016a;
		public static final int px1324 = 0x7f08016b;
		public static final int px1325 = 0x7f08016c;
		public static final int px1326 = 0x7f08016d;
		public static final int px1327 = 0x7f08016e;
		public static final int px1328 = 0x7f08016f;
		public static final int px1329 = 0x7f080170;
		public static final int px133 = 0x7f080171;
		public static final int px1330 = 0x7f080172;
		public static final int px1331 = 0x7f080173;
		public static final int px1332 = 0x7f080174;
		public static final int px1333 = 0x7f080175;
		public static final int px1334 = 0x7f080176;
		public static final int px1335 = 0x7f080177;
		public static final int px1336 = 0x7f080178;
		public static final int px1337 = 0x7f080179;
		public static final int px1338 = 0x7f08017a;
		public static final int px1339 = 0x7f08017b;
		public static final int px134 = 0x7f08017c;
		public static final int px1340 = 0x7f08017d;
		public static final int px1341 = 0x7f08017e;
		public static final int px1342 = 0x7f08017f;
		public static final int px1343 = 0x7f080180;
		public static final int px1344 = 0x7f080181;
		public static final int px1345 = 0x7f080182;
		public static final int px1346 = 0x7f080183;
		public static final int px1347 = 0x7f080184;
		public static final int px1348 = 0x7f080185;
		public static final int px1349 = 0x7f080186;
		public static final int px135 = 0x7f080187;
		public static final int px1350 = 0x7f080188;
		public static final int px1351 = 0x7f080189;
		public static final int px1352 = 0x7f08018a;
		public static final int px1353 = 0x7f08018b;
		public static final int px1354 = 0x7f08018c;
		public static final int px1355 = 0x7f08018d;
		public static final int px1356 = 0x7f08018e;
		public static final int px1357 = 0x7f08018f;
		public static final int px1358 = 0x7f080190;
		public static final int px1359 = 0x7f080191;
		public static final int px136 = 0x7f080192;
		public static final int px1360 = 0x7f080193;
		public static final int px1361 = 0x7f080194;
		public static final int px1362 = 0x7f080195;
		public static final int px1363 = 0x7f080196;
		public static final int px1364 = 0x7f080197;
		public static final int px1365 = 0x7f080198;
		public static final int px1366 = 0x7f080199;
		public static final int px1367 = 0x7f08019a;
		public static final int px1368 = 0x7f08019b;
		public static final int px1369 = 0x7f08019c;
		public static final int px137 = 0x7f08019d;
		public static final int px1370 = 0x7f08019e;
		public static final int px1371 = 0x7f08019f;
		public static final int px1372 = 0x7f0801a0;
		public static final int px1373 = 0x7f0801a1;
		public static final int px1374 = 0x7f0801a2;
		public static final int px1375 = 0x7f0801a3;
		public static final int px1376 = 0x7f0801a4;
		public static final int px1377 = 0x7f0801a5;
		public static final int px1378 = 0x7f0801a6;
		public static final int px1379 = 0x7f0801a7;
		public static final int px138 = 0x7f0801a8;
		public static final int px1380 = 0x7f0801a9;
		public static final int px1381 = 0x7f0801aa;
		public static final int px1382 = 0x7f0801ab;
		public static final int px1383 = 0x7f0801ac;
		public static final int px1384 = 0x7f0801ad;
		public static final int px1385 = 0x7f0801ae;
		public static final int px1386 = 0x7f0801af;
		public static final int px1387 = 0x7f0801b0;
		public static final int px1388 = 0x7f0801b1;
		public static final int px1389 = 0x7f0801b2;
		public static final int px139 = 0x7f0801b3;
		public static final int px1390 = 0x7f0801b4;
		public static final int px1391 = 0x7f0801b5;
		public static final int px1392 = 0x7f0801b6;
		public static final int px1393 = 0x7f0801b7;
		public static final int px1394 = 0x7f0801b8;
		public static final int px1395 = 0x7f0801b9;
		public static final int px1396 = 0x7f0801ba;
		public static final int px1397 = 0x7f0801bb;
		public static final int px1398 = 0x7f0801bc;
		public static final int px1399 = 0x7f0801bd;
		public static final int px14 = 0x7f0801be;
		public static final int px140 = 0x7f0801bf;
		public static final int px1400 = 0x7f0801c0;
		public static final int px1401 = 0x7f0801c1;
		public static final int px1402 = 0x7f0801c2;
		public static final int px1403 = 0x7f0801c3;
		public static final int px1404 = 0x7f0801c4;
		public static final int px1405 = 0x7f0801c5;
		public static final int px1406 = 0x7f0801c6;
		public static final int px1407 = 0x7f0801c7;
		public static final int px1408 = 0x7f0801c8;
		public static final int px1409 = 0x7f0801c9;
		public static final int px141 = 0x7f0801ca;
		public static final int px1410 = 0x7f0801cb;
		public static final int px1411 = 0x7f0801cc;
		public static final int px1412 = 0x7f0801cd;
		public static final int px1413 = 0x7f0801ce;
		public static final int px1414 = 0x7f0801cf;
		public static final int px1415 = 0x7f0801d0;
		public static final int px1416 = 0x7f0801d1;
		public static final int px1417 = 0x7f0801d2;
		public static final int px1418 = 0x7f0801d3;
		public static final int px1419 = 0x7f0801d4;
		public static final int px142 = 0x7f0801d5;
		public static final int px1420 = 0x7f0801d6;
		public static final int px1421 = 0x7f0801d7;
		public static final int px1422 = 0x7f0801d8;
		public static final int px1423 = 0x7f0801d9;
		public static final int px1424 = 0x7f0801da;
		public static final int px1425 = 0x7f0801db;
		public static final int px1426 = 0x7f0801dc;
		public static final int px1427 = 0x7f0801dd;
		public static final int px1428 = 0x7f0801de;
		public static final int px1429 = 0x7f0801df;
		public static final int px143 = 0x7f0801e0;
		public static final int px1430 = 0x7f0801e1;
		public static final int px1431 = 0x7f0801e2;
		public static final int px1432 = 0x7f0801e3;
		public static final int px1433 = 0x7f0801e4;
		public static final int px1434 = 0x7f0801e5;
		public static final int px1435 = 0x7f0801e6;
		public static final int px1436 = 0x7f0801e7;
		public static final int px1437 = 0x7f0801e8;
		public static final int px1438 = 0x7f0801e9;
		public static final int px1439 = 0x7f0801ea;
		public static final int px144 = 0x7f0801eb;
		public static final int px1440 = 0x7f0801ec;
		public static final int px1441 = 0x7f0801ed;
		public static final int px1442 = 0x7f0801ee;
		public static final int px1443 = 0x7f0801ef;
		public static final int px1444 = 0x7f0801f0;
		public static final int px1445 = 0x7f0801f1;
		public static final int px1446 = 0x7f0801f2;
		public static final int px1447 = 0x7f0801f3;
		public static final int px1448 = 0x7f0801f4;
		public static final int px1449 = 0x7f0801f5;
		public static final int px145 = 0x7f0801f6;
		public static final int px1450 = 0x7f0801f7;
		public static final int px1451 = 0x7f0801f8;
		public static final int px1452 = 0x7f0801f9;
		public static final int px1453 = 0x7f0801fa;
		public static final int px1454 = 0x7f0801fb;
		public static final int px1455 = 0x7f0801fc;
		public static final int px1456 = 0x7f0801fd;
		public static final int px1457 = 0x7f0801fe;
		public static final int px1458 = 0x7f0801ff;
		public static final int px1459 = 0x7f080200;
		public static final int px146 = 0x7f080201;
		public static final int px1460 = 0x7f080202;
		public static final int px1461 = 0x7f080203;
		public static final int px1462 = 0x7f080204;
		public static final int px1463 = 0x7f080205;
		public static final int px1464 = 0x7f080206;
		public static final int px1465 = 0x7f080207;
		public static final int px1466 = 0x7f080208;
		public static final int px1467 = 0x7f080209;
		public static final int px1468 = 0x7f08020a;
		public static final int px1469 = 0x7f08020b;
		public static final int px147 = 0x7f08020c;
		public static final int px1470 = 0x7f08020d;
		public static final int px1471 = 0x7f08020e;
		public static final int px1472 = 0x7f08020f;
		public static final int px1473 = 0x7f080210;
		public static final int px1474 = 0x7f080211;
		public static final int px1475 = 0x7f080212;
		public static final int px1476 = 0x7f080213;
		public static final int px1477 = 0x7f080214;
		public static final int px1478 = 0x7f080215;
		public static final int px1479 = 0x7f080216;
		public static final int px148 = 0x7f080217;
		public static final int px1480 = 0x7f080218;
		public static final int px1481 = 0x7f080219;
		public static final int px1482 = 0x7f08021a;
		public static final int px1483 = 0x7f08021b;
		public static final int px1484 = 0x7f08021c;
		public static final int px1485 = 0x7f08021d;
		public static final int px1486 = 0x7f08021e;
		public static final int px1487 = 0x7f08021f;
		public static final int px1488 = 0x7f080220;
		public static final int px1489 = 0x7f080221;
		public static final int px149 = 0x7f080222;
		public static final int px1490 = 0x7f080223;
		public static final int px1491 = 0x7f080224;
		public static final int px1492 = 0x7f080225;
		public static final int px1493 = 0x7f080226;
		public static final int px1494 = 0x7f080227;
		public static final int px1495 = 0x7f080228;
		public static final int px1496 = 0x7f080229;
		public static final int px1497 = 0x7f08022a;
		public static final int px1498 = 0x7f08022b;
		public static final int px1499 = 0x7f08022c;
		public static final int px15 = 0x7f08022d;
		public static final int px150 = 0x7f08022e;
		public static final int px1500 = 0x7f08022f;
		public static final int px1501 = 0x7f080230;
		public static final int px1502 = 0x7f080231;
		public static final int px1503 = 0x7f080232;
		public static final int px1504 = 0x7f080233;
		public static final int px1505 = 0x7f080234;
		public static final int px1506 = 0x7f080235;
		public static final int px1507 = 0x7f080236;
		public static final int px1508 = 0x7f080237;
		public static final int px1509 = 0x7f080238;
		public static final int px151 = 0x7f080239;
		public static final int px1510 = 0x7f08023a;
		public static final int px1511 = 0x7f08023b;
		public static final int px1512 = 0x7f08023c;
		public static final int px1513 = 0x7f08023d;
		public static final int px1514 = 0x7f08023e;
		public static final int px1515 = 0x7f08023f;
		public static final int px1516 = 0x7f080240;
		public static final int px1517 = 0x7f080241;
		public static final int px1518 = 0x7f080242;
		public static final int px1519 = 0x7f080243;
		public static final int px152 = 0x7f080244;
		public static final int px1520 = 0x7f080245;
		public static final int px1521 = 0x7f080246;
		public static final int px1522 = 0x7f080247;
		public static final int px1523 = 0x7f080248;
		public static final int px1524 = 0x7f080249;
		public static final int px1525 = 0x7f08024a;
		public static final int px1526 = 0x7f08024b;
		public static final int px1527 = 0x7f08024c;
		public static final int px1528 = 0x7f08024d;
		public static final int px1529 = 0x7f08024e;
		public static final int px153 = 0x7f08024f;
		public static final int px1530 = 0x7f080250;
		public static final int px1531 = 0x7f080251;
		public static final int px1532 = 0x7f080252;
		public static final int px1533 = 0x7f080253;
		public static final int px1534 = 0x7f080254;
		public static final int px1535 = 0x7f080255;
		public static final int px1536 = 0x7f080256;
		public static final int px1537 = 0x7f080257;
		public static final int px1538 = 0x7f080258;
		public static final int px1539 = 0x7f080259;
		public static final int px154 = 0x7f08025a;
		public static final int px1540 = 0x7f08025b;
		public static final int px1541 = 0x7f08025c;
		public static final int px1542 = 0x7f08025d;
		public static final int px1543 = 0x7f08025e;
		public static final int px1544 = 0x7f08025f;
		public static final int px1545 = 0x7f080260;
		public static final int px1546 = 0x7f080261;
		public static final int px1547 = 0x7f080262;
		public static final int px1548 = 0x7f080263;
		public static final int px1549 = 0x7f080264;
		public static final int px155 = 0x7f080265;
		public static final int px1550 = 0x7f080266;
		public static final int px1551 = 0x7f080267;
		public static final int px1552 = 0x7f080268;
		public static final int px1553 = 0x7f080269;
		public static final int px1554 = 0x7f08026a;
		public static final int px1555 = 0x7f08026b;
		public static final int px1556 = 0x7f08026c;
		public static final int px1557 = 0x7f08026d;
		public static final int px1558 = 0x7f08026e;
		public static final int px1559 = 0x7f08026f;
		public static final int px156 = 0x7f080270;
		public static final int px1560 = 0x7f080271;
		public static final int px1561 = 0x7f080272;
		public static final int px1562 = 0x7f080273;
		public static final int px1563 = 0x7f080274;
		public static final int px1564 = 0x7f080275;
		public static final int px1565 = 0x7f080276;
		public static final int px1566 = 0x7f080277;
		public static final int px1567 = 0x7f080278;
		public static final int px1568 = 0x7f080279;
		public static final int px1569 = 0x7f08027a;
		public static final int px157 = 0x7f08027b;
		public static final int px1570 = 0x7f08027c;
		public static final int px1571 = 0x7f08027d;
		public static final int px1572 = 0x7f08027e;
		public static final int px1573 = 0x7f08027f;
		public static final int px1574 = 0x7f080280;
		public static final int px1575 = 0x7f080281;
		public static final int px1576 = 0x7f080282;
		public static final int px1577 = 0x7f080283;
		public static final int px1578 = 0x7f080284;
		public static final int px1579 = 0x7f080285;
		public static final int px158 = 0x7f080286;
		public static final int px1580 = 0x7f080287;
		public static final int px1581 = 0x7f080288;
		public static final int px1582 = 0x7f080289;
		public static final int px1583 = 0x7f08028a;
		public static final int px1584 = 0x7f08028b;
		public static final int px1585 = 0x7f08028c;
		public static final int px1586 = 0x7f08028d;
		public static final int px1587 = 0x7f08028e;
		public static final int px1588 = 0x7f08028f;
		public static final int px1589 = 0x7f080290;
		public static final int px159 = 0x7f080291;
		public static final int px1590 = 0x7f080292;
		public static final int px1591 = 0x7f080293;
		public static final int px1592 = 0x7f080294;
		public static final int px1593 = 0x7f080295;
		public static final int px1594 = 0x7f080296;
		public static final int px1595 = 0x7f080297;
		public static final int px1596 = 0x7f080298;
		public static final int px1597 = 0x7f080299;
		public static final int px1598 = 0x7f08029a;
		public static final int px1599 = 0x7f08029b;
		public static final int px16 = 0x7f08029c;
		public static final int px160 = 0x7f08029d;
		public static final int px1600 = 0x7f08029e;
		public static final int px1601 = 0x7f08029f;
		public static final int px1602 = 0x7f0802a0;
		public static final int px1603 = 0x7f0802a1;
		public static final int px1604 = 0x7f0802a2;
		public static final int px1605 = 0x7f0802a3;
		public static final int px1606 = 0x7f0802a4;
		public static final int px1607 = 0x7f0802a5;
		public static final int px1608 = 0x7f0802a6;
		public static final int px1609 = 0x7f0802a7;
		public static final int px161 = 0x7f0802a8;
		public static final int px1610 = 0x7f0802a9;
		public static final int px1611 = 0x7f0802aa;
		public static final int px1612 = 0x7f0802ab;
		public static final int px1613 = 0x7f0802ac;
		public static final int px1614 = 0x7f0802ad;
		public static final int px1615 = 0x7f0802ae;
		public static final int px1616 = 0x7f0802af;
		public static final int px1617 = 0x7f0802b0;
		public static final int px1618 = 0x7f0802b1;
		public static final int px1619 = 0x7f0802b2;
		public static final int px162 = 0x7f0802b3;
		public static final int px1620 = 0x7f0802b4;
		public static final int px1621 = 0x7f0802b5;
		public static final int px1622 = 0x7f0802b6;
		public static final int px1623 = 0x7f0802b7;
		public static final int px1624 = 0x7f0802b8;
		public static final int px1625 = 0x7f0802b9;
		public static final int px1626 = 0x7f0802ba;
		public static final int px1627 = 0x7f0802bb;
		public static final int px1628 = 0x7f0802bc;
		public static final int px1629 = 0x7f0802bd;
		public static final int px163 = 0x7f0802be;
		public static final int px1630 = 0x7f0802bf;
		public static final int px1631 = 0x7f0802c0;
		public static final int px1632 = 0x7f0802c1;
        public static final int px335=0x7f0804f0;
    
        public static final int px336=0x7f0804f1;
    
        public static final int px337=0x7f0804f2;
    
        public static final int px338=0x7f0804f3;
    
        public static final int px339=0x7f0804f4;
    
        public static final int px34=0x7f0804f5;
    
        public static final int px340=0x7f0804f6;
    
        public static final int px341=0x7f0804f7;
    
        public static final int px342=0x7f0804f8;
    
        public static final int px343=0x7f0804f9;
    
        public static final int px344=0x7f0804fa;
    
        public static final int px345=0x7f0804fb;
    
        public static final int px346=0x7f0804fc;
    
        public static final int px347=0x7f0804fd;
    
        public static final int px348=0x7f0804fe;
    
        public static final int px349=0x7f0804ff;
    
        public static final int px35=0x7f080500;
    
        public static final int px350=0x7f080501;
    
        public static final int px351=0x7f080502;
    
        public static final int px352=0x7f080503;
    
        public static final int px353=0x7f080504;
    
        public static final int px354=0x7f080505;
    
        public static final int px355=0x7f080506;
    
        public static final int px356=0x7f080507;
    
        public static final int px357=0x7f080508;
    
        public static final int px358=0x7f080509;
    
        public static final int px359=0x7f08050a;
    
        public static final int px36=0x7f08050b;
    
        public static final int px360=0x7f08050c;
    
        public static final int px361=0x7f08050d;
    
        public static final int px362=0x7f08050e;
    
        public static final int px363=0x7f08050f;
    
        public static final int px364=0x7f080510;
    
        public static final int px365=0x7f080511;
    
        public static final int px366=0x7f080512;
    
        public static final int px367=0x7f080513;
    
        public static final int px368=0x7f080514;
    
        public static final int px369=0x7f080515;
    
        public static final int px37=0x7f080516;
    
        public static final int px370=0x7f080517;
    
        public static final int px371=0x7f080518;
    
        public static final int px372=0x7f080519;
    
        public static final int px373=0x7f08051a;
    
        public static final int px374=0x7f08051b;
    
        public static final int px375=0x7f08051c;
    
        public static final int px376=0x7f08051d;
    
        public static final int px377=0x7f08051e;
    
        public static final int px378=0x7f08051f;
    
        public static final int px379=0x7f080520;
    
        public static final int px38=0x7f080521;
    
        public static final int px380=0x7f080522;
    
        public static final int px381=0x7f080523;
    
        public static final int px382=0x7f080524;
    
        public static final int px383=0x7f080525;
    
        public static final int px384=0x7f080526;
    
        public static final int px385=0x7f080527;
    
        public static final int px386=0x7f080528;
    
        public static final int px387=0x7f080529;
    
        public static final int px388=0x7f08052a;
    
        public static final int px389=0x7f08052b;
    
        public static final int px39=0x7f08052c;
    
        public static final int px390=0x7f08052d;
    
        public static final int px391=0x7f08052e;
    
        public static final int px392=0x7f08052f;
    
        public static final int px393=0x7f080530;
    
        public static final int px394=0x7f080531;
    
        public static final int px395=0x7f080532;
    
        public static final int px396=0x7f080533;
    
        public static final int px397=0x7f080534;
    
        public static final int px398=0x7f080535;
    
        public static final int px399=0x7f080536;
    
        public static final int px4=0x7f080537;
    
        public static final int px40=0x7f080538;
    
        public static final int px400=0x7f080539;
    
        public static final int px401=0x7f08053a;
    
        public static final int px402=0x7f08053b;
    
        public static final int px403=0x7f08053c;
    
        public static final int px404=0x7f08053d;
    
        public static final int px405=0x7f08053e;
    
        public static final int px406=0x7f08053f;
    
        public static final int px407=0x7f080540;
    
        public static final int px408=0x7f080541;
    
        public static final int px409=0x7f080542;
    
        public static final int px41=0x7f080543;
    
        public static final int px410=0x7f080544;
    
        public static final int px411=0x7f080545;
    
        public static final int px412=0x7f080546;
    
        public static final int px413=0x7f080547;
    
        public static final int px414=0x7f080548;
    
        public static final int px415=0x7f080549;
    
        public static final int px416=0x7f08054a;
    
        public static final int px417=0x7f08054b;
    
        public static final int px418=0x7f08054c;
    
        public static final int px419=0x7f08054d;
    
        public static final int px42=0x7f08054e;
    
        public static final int px420=0x7f08054f;
    
        public static final int px421=0x7f080550;
    
        public static final int px422=0x7f080551;
    
        public static final int px423=0x7f080552;
    
        public static final int px424=0x7f080553;
    
        public static final int px425=0x7f080554;
    
        public static final int px426=0x7f080555;
    
        public static final int px427=0x7f080556;
    
        public static final int px428=0x7f080557;
    
        public static final int px429=0x7f080558;
    
        public static final int px43=0x7f080559;
    
        public static final int px430=0x7f08055a;
    
        public static final int px431=0x7f08055b;
    
        public static final int px432=0x7f08055c;
    
        public static final int px433=0x7f08055d;
    
        public static final int px434=0x7f08055e;
    
        public static final int px435=0x7f08055f;
    
        public static final int px436=0x7f080560;
    
        public static final int px437=0x7f080561;
    
        public static final int px438=0x7f080562;
    
        public static final int px439=0x7f080563;
    
        public static final int px44=0x7f080564;
    
        public static final int px440=0x7f080565;
    
        public static final int px441=0x7f080566;
    
        public static final int px442=0x7f080567;
    
        public static final int px443=0x7f080568;
    
        public static final int px444=0x7f080569;
    
        public static final int px445=0x7f08056a;
    
        public static final int px446=0x7f08056b;
    
        public static final int px447=0x7f08056c;
    
        public static final int px448=0x7f08056d;
    
        public static final int px449=0x7f08056e;
    
        public static final int px45=0x7f08056f;
    
        public static final int px450=0x7f080570;
    
        public static final int px451=0x7f080571;
    
        public static final int px452=0x7f080572;
    
        public static final int px453=0x7f080573;
    
        public static final int px454=0x7f080574;
    
        public static final int px455=0x7f080575;
    
        public static final int px456=0x7f080576;
    
        public static final int px457=0x7f080577;
    
        public static final int px458=0x7f080578;
    
        public static final int px459=0x7f080579;
    
        public static final int px46=0x7f08057a;
    
        public static final int px460=0x7f08057b;
    
        public static final int px461=0x7f08057c;
    
        public static final int px462=0x7f08057d;
    
        public static final int px463=0x7f08057e;
    
        public static final int px464=0x7f08057f;
    
        public static final int px465=0x7f080580;
    
        public static final int px466=0x7f080581;
    
        public static final int px467=0x7f080582;
    
        public static final int px468=0x7f080583;
    
        public static final int px469=0x7f080584;
    
        public static final int px47=0x7f080585;
    
        public static final int px470=0x7f080586;
    
        public static final int px471=0x7f080587;
    
        public static final int px472=0x7f080588;
    
        public static final int px473=0x7f080589;
    
        public static final int px474=0x7f08058a;
    
        public static final int px475=0x7f08058b;
    
        public static final int px476=0x7f08058c;
    
        public static final int px477=0x7f08058d;
    
        public static final int px478=0x7f08058e;
    
        public static final int px479=0x7f08058f;
    
        public static final int px48=0x7f080590;
    
        public static final int px480=0x7f080591;
    
        public static final int px481=0x7f080592;
    
        public static final int px482=0x7f080593;
    
        public static final int px483=0x7f080594;
    
        public static final int px484=0x7f080595;
    
        public static final int px485=0x7f080596;
    
        public static final int px486=0x7f080597;
    
        public static final int px487=0x7f080598;
    
        public static final int px488=0x7f080599;
    
        public static final int px489=0x7f08059a;
    
        public static final int px49=0x7f08059b;
    
        public static final int px490=0x7f08059c;
    
        public static final int px491=0x7f08059d;
    
        public static final int px492=0x7f08059e;
    
        public static final int px493=0x7f08059f;
    
        public static final int px494=0x7f0805a0;
    
        public static final int px495=0x7f0805a1;
    
        public static final int px496=0x7f0805a2;
    
        public static final int px497=0x7f0805a3;
    
        public static final int px498=0x7f0805a4;
    
        public static final int px499=0x7f0805a5;
    
        public static final int px5=0x7f0805a6;
    
        public static final int px50=0x7f0805a7;
    
        public static final int px500=0x7f0805a8;
    
        public static final int px501=0x7f0805a9;
    
        public static final int px502=0x7f0805aa;
    
        public static final int px503=0x7f0805ab;
    
        public static final int px504=0x7f0805ac;
    
        public static final int px505=0x7f0805ad;
    
        public static final int px506=0x7f0805ae;
    
        public static final int px507=0x7f0805af;
    
        public static final int px508=0x7f0805b0;
    
        public static final int px509=0x7f0805b1;
    
        public static final int px51=0x7f0805b2;
    
        public static final int px510=0x7f0805b3;
    
        public static final int px511=0x7f0805b4;
    
        public static final int px512=0x7f0805b5;
    
        public static final int px513=0x7f0805b6;
    
        public static final int px514=0x7f0805b7;
    
        public static final int px515=0x7f0805b8;
    
        public static final int px516=0x7f0805b9;
    
        public static final int px517=0x7f0805ba;
    
        public static final int px518=0x7f0805bb;
    
        public static final int px519=0x7f0805bc;
    
        public static final int px52=0x7f0805bd;
    
        public static final int px520=0x7f0805be;
    
        public static final int px521=0x7f0805bf;
    
        public static final int px522=0x7f0805c0;
    
        public static final int px523=0x7f0805c1;
    
        public static final int px524=0x7f0805c2;
    
        public static final int px525=0x7f0805c3;
    
        public static final int px526=0x7f0805c4;
    
        public static final int px527=0x7f0805c5;
    
        public static final int px528=0x7f0805c6;
    
        public static final int px529=0x7f0805c7;
    
        public static final int px53=0x7f0805c8;
    
        public static final int px530=0x7f0805c9;
    
        public static final int px531=0x7f0805ca;
    
        public static final int px532=0x7f0805cb;
    
        public static final int px533=0x7f0805cc;
    
        public static final int px534=0x7f0805cd;
    
        public static final int px535=0x7f0805ce;
    
        public static final int px536=0x7f0805cf;
    
        public static final int px537=0x7f0805d0;
    
        public static final int px538=0x7f0805d1;
    
        public static final int px539=0x7f0805d2;
    
        public static final int px54=0x7f0805d3;
    
        public static final int px540=0x7f0805d4;
    
        public static final int px541=0x7f0805d5;
    
        public static final int px542=0x7f0805d6;
    
        public static final int px543=0x7f0805d7;
    
        public static final int px544=0x7f0805d8;
    
        public static final int px545=0x7f0805d9;
    
        public static final int px546=0x7f0805da;
    
        public static final int px547=0x7f0805db;
    
        public static final int px548=0x7f0805dc;
    
        public static final int px549=0x7f0805dd;
    
        public static final int px55=0x7f0805de;
    
        public static final int px550=0x7f0805df;
    
        public static final int px551=0x7f0805e0;
    
        public static final int px552=0x7f0805e1;
    
        public static final int px553=0x7f0805e2;
    
        public static final int px554=0x7f0805e3;
    
        public static final int px555=0x7f0805e4;
    
        public static final int px556=0x7f0805e5;
    
        public static final int px557=0x7f0805e6;
    
        public static final int px558=0x7f0805e7;
    
        public static final int px559=0x7f0805e8;
    
        public static final int px56=0x7f0805e9;
    
        public static final int px560=0x7f0805ea;
    
        public static final int px561=0x7f0805eb;
    
        public static final int px562=0x7f0805ec;
    
        public static final int px563=0x7f0805ed;
    
        public static final int px564=0x7f0805ee;
    
        public static final int px565=0x7f0805ef;
    
        public static final int px566=0x7f0805f0;
    
        public static final int px567=0x7f0805f1;
    
        public static final int px568=0x7f0805f2;
    
        public static final int px569=0x7f0805f3;
    
        public static final int px57=0x7f0805f4;
    
        public static final int px570=0x7f0805f5;
    
        public static final int px571=0x7f0805f6;
    
        public static final int px572=0x7f0805f7;
    
        public static final int px573=0x7f0805f8;
    
        public static final int px574=0x7f0805f9;
    
        public static final int px575=0x7f0805fa;
    
        public static final int px576=0x7f0805fb;
    
        public static final int px577=0x7f0805fc;
    
        public static final int px578=0x7f0805fd;
    
        public static final int px579=0x7f0805fe;
    
        public static final int px58=0x7f0805ff;
    
        public static final int px580=0x7f080600;
    
        public static final int px581=0x7f080601;
    
        public static final int px582=0x7f080602;
    
        public static final int px583=0x7f080603;
    
        public static final int px584=0x7f080604;
    
        public static final int px585=0x7f080605;
    
        public static final int px586=0x7f080606;
    
        public static final int px587=0x7f080607;
    
        public static final int px588=0x7f080608;
    
        public static final int px589=0x7f080609;
    
        public static final int px59=0x7f08060a;
    
        public static final int px590=0x7f08060b;
    
        public static final int px591=0x7f08060c;
    
        public static final int px592=0x7f08060d;
    
        public static final int px593=0x7f08060e;
    
        public static final int px594=0x7f08060f;
    
        public static final int px595=0x7f080610;
    
        public static final int px596=0x7f080611;
    
        public static final int px597=0x7f080612;
    
        public static final int px598=0x7f080613;
    
        public static final int px599=0x7f080614;
    
        public static final int px6=0x7f080615;
    
        public static final int px60=0x7f080616;
    
        public static final int px600=0x7f080617;
    
        public static final int px601=0x7f080618;
    
        public static final int px602=0x7f080619;
    
        public static final int px603=0x7f08061a;
    
        public static final int px604=0x7f08061b;
    
        public static final int px605=0x7f08061c;
    
        public static final int px606=0x7f08061d;
    
        public static final int px607=0x7f08061e;
    
        public static final int px608=0x7f08061f;
    
        public static final int px609=0x7f080620;

        public static final int px61=0x7f080621;
    
        public static final int px610=0x7f080622;
    
        public static final int px611=0x7f080623;
    
        public static final int px612=0x7f080624;
    
        public static final int px613=0x7f080625;
    
        public static final int px614=0x7f080626;
    
        public static final int px615=0x7f080627;
    
        public static final int px616=0x7f080628;
    
        public static final int px617=0x7f080629;
    
        public static final int px618=0x7f08062a;
    
        public static final int px619=0x7f08062b;
    
        public static final int px62=0x7f08062c;
    
        public static final int px620=0x7f08062d;
    
        public static final int px621=0x7f08062e;
    
        public static final int px622=0x7f08062f;
    
        public static final int px623=0x7f080630;
    
        public static final int px624=0x7f080631;
    
        public static final int px625=0x7f080632;
    
        public static final int px626=0x7f080633;
    
        public static final int px627=0x7f080634;
    
        public static final int px628=0x7f080635;
    
        public static final int px629=0x7f080636;
    
        public static final int px63=0x7f080637;
    
        public static final int px630=0x7f080638;
    
        public static final int px631=0x7f080639;
    
        public static final int px632=0x7f08063a;
    
        public static final int px633=0x7f08063b;
    
        public static final int px634=0x7f08063c;
    
        public static final int px635=0x7f08063d;
    
        public static final int px636=0x7f08063e;
    
        public static final int px637=0x7f08063f;
    
        public static final int px638=0x7f080640;
    
        public static final int px639=0x7f080641;
    
        public static final int px64=0x7f080642;
    
        public static final int px640=0x7f080643;
    
        public static final int px641=0x7f080644;
    
        public static final int px642=0x7f080645;
    
        public static final int px643=0x7f080646;
    
        public static final int px644=0x7f080647;
    
        public static final int px645=0x7f080648;
    
        public static final int px646=0x7f080649;
    
        public static final int px647=0x7f08064a;
    
        public static final int px648=0x7f08064b;
    
        public static final int px649=0x7f08064c;
    
        public static final int px65=0x7f08064d;
    
        public static final int px650=0x7f08064e;
    
        public static final int px651=0x7f08064f;
    
        public static final int px652=0x7f080650;
    
        public static final int px653=0x7f080651;
    
        public static final int px654=0x7f080652;
    
        public static final int px655=0x7f080653;
    
        public static final int px656=0x7f080654;
    
        public static final int px657=0x7f080655;
    
        public static final int px658=0x7f080656;
    
        public static final int px659=0x7f080657;
    
        public static final int px66=0x7f080658;
    
        public static final int px660=0x7f080659;
    
        public static final int px661=0x7f08065a;
    
        public static final int px662=0x7f08065b;
    
        public static final int px663=0x7f08065c;
    
        public static final int px664=0x7f08065d;
    
        public static final int px665=0x7f08065e;
    
        public static final int px666=0x7f08065f;
    
        public static final int px667=0x7f080660;
    
        public static final int px668=0x7f080661;
    
        public static final int px669=0x7f080662;
    
        public static final int px67=0x7f080663;
    
        public static final int px670=0x7f080664;
    
        public static final int px671=0x7f080665;

        public static final int px672=0x7f080666;
    
        public static final int px673=0x7f080667;
    
        public static final int px674=0x7f080668;
    
        public static final int px675=0x7f080669;
    
        public static final int px676=0x7f08066a;
    
        public static final int px677=0x7f08066b;
    
        public static final int px678=0x7f08066c;
    
        public static final int px679=0x7f08066d;
    
        public static final int px68=0x7f08066e;
    
        public static final int px680=0x7f08066f;
    
        public static final int px681=0x7f080670;
    
        public static final int px682=0x7f080671;
    
        public static final int px683=0x7f080672;
    
        public static final int px684=0x7f080673;
    
        public static final int px685=0x7f080674;
    
        public static final int px686=0x7f080675;
    
        public static final int px687=0x7f080676;
    
        public static final int px688=0x7f080677;
    
        public static final int px689=0x7f080678;
    
        public static final int px69=0x7f080679;
    
        public static final int px690=0x7f08067a;
    
        public static final int px691=0x7f08067b;
    
        public static final int px692=0x7f08067c;
    
        public static final int px693=0x7f08067d;
    
        public static final int px694=0x7f08067e;
    
        public static final int px695=0x7f08067f;
    
        public static final int px696=0x7f080680;
    
        public static final int px697=0x7f080681;
    
        public static final int px698=0x7f080682;
    
        public static final int px699=0x7f080683;
    
        public static final int px7=0x7f080684;
    
        public static final int px70=0x7f080685;
    
        public static final int px700=0x7f080686;
    
        public static final int px701=0x7f080687;
    
        public static final int px702=0x7f080688;
    
        public static final int px703=0x7f080689;
    
        public static final int px704=0x7f08068a;
    
        public static final int px705=0x7f08068b;
    
        public static final int px706=0x7f08068c;
    
        public static final int px707=0x7f08068d;
    
        public static final int px708=0x7f08068e;
    
        public static final int px709=0x7f08068f;
    
        public static final int px71=0x7f080690;
    
        public static final int px710=0x7f080691;
    
        public static final int px711=0x7f080692;
    
        public static final int px712=0x7f080693;
    
        public static final int px713=0x7f080694;
    
        public static final int px714=0x7f080695;
    
        public static final int px715=0x7f080696;
    
        public static final int px716=0x7f080697;
    
        public static final int px717=0x7f080698;
    
        public static final int px718=0x7f080699;
    
        public static final int px719=0x7f08069a;
    
        public static final int px72=0x7f08069b;
    
        public static final int px720=0x7f08069c;
    
        public static final int px721=0x7f08069d;
    
        public static final int px722=0x7f08069e;
    
        public static final int px723=0x7f08069f;
    
        public static final int px724=0x7f0806a0;
    
        public static final int px725=0x7f0806a1;
    
        public static final int px726=0x7f0806a2;
    
        public static final int px727=0x7f0806a3;
    
        public static final int px728=0x7f0806a4;
    
        public static final int px729=0x7f0806a5;
    
        public static final int px73=0x7f0806a6;
    
        public static final int px730=0x7f0806a7;
    
        public static final int px731=0x7f0806a8;
    
        public static final int px732=0x7f0806a9;
    
        public static final int px733=0x7f0806aa;
    
        public static final int px734=0x7f0806ab;
    
        public static final int px735=0x7f0806ac;
    
        public static final int px736=0x7f0806ad;
    
        public static final int px737=0x7f0806ae;
    
        public static final int px738=0x7f0806af;
    
        public static final int px739=0x7f0806b0;
    
        public static final int px74=0x7f0806b1;
    
        public static final int px740=0x7f0806b2;
    
        public static final int px741=0x7f0806b3;
    
        public static final int px742=0x7f0806b4;
    
        public static final int px743=0x7f0806b5;
    
        public static final int px744=0x7f0806b6;
    
        public static final int px745=0x7f0806b7;
    
        public static final int px746=0x7f0806b8;
    
        public static final int px747=0x7f0806b9;
    
        public static final int px748=0x7f0806ba;
    
        public static final int px749=0x7f0806bb;
    
        public static final int px75=0x7f0806bc;
    
        public static final int px750=0x7f0806bd;
    
        public static final int px751=0x7f0806be;
    
        public static final int px752=0x7f0806bf;
    
        public static final int px753=0x7f0806c0;
    
        public static final int px754=0x7f0806c1;
    
        public static final int px755=0x7f0806c2;
    
        public static final int px756=0x7f0806c3;
    
        public static final int px757=0x7f0806c4;
    
        public static final int px758=0x7f0806c5;
    
        public static final int px759=0x7f0806c6;
    
        public static final int px76=0x7f0806c7;
    
        public static final int px760=0x7f0806c8;
    
        public static final int px761=0x7f0806c9;
    
        public static final int px762=0x7f0806ca;
    
        public static final int px763=0x7f0806cb;
    
        public static final int px764=0x7f0806cc;
    
        public static final int px765=0x7f0806cd;
    
        public static final int px766=0x7f0806ce;
    
        public static final int px767=0x7f0806cf;
    
        public static final int px768=0x7f0806d0;
    
        public static final int px769=0x7f0806d1;
    
        public static final int px77=0x7f0806d2;
    
        public static final int px770=0x7f0806d3;
    
        public static final int px771=0x7f0806d4;
    
        public static final int px772=0x7f0806d5;
    
        public static final int px773=0x7f0806d6;
    
        public static final int px774=0x7f0806d7;
    
        public static final int px775=0x7f0806d8;
    
        public static final int px776=0x7f0806d9;
    
        public static final int px777=0x7f0806da;
    
        public static final int px778=0x7f0806db;
    
        public static final int px779=0x7f0806dc;
    
        public static final int px78=0x7f0806dd;
    
        public static final int px780=0x7f0806de;
    
        public static final int px781=0x7f0806df;
    
        public static final int px782=0x7f0806e0;
    
        public static final int px783=0x7f0806e1;
    
        public static final int px784=0x7f0806e2;
    
        public static final int px785=0x7f0806e3;
    
        public static final int px786=0x7f0806e4;
    
        public static final int px787=0x7f0806e5;
    
        public static final int px788=0x7f0806e6;
    
        public static final int px789=0x7f0806e7;
    
        public static final int px79=0x7f0806e8;
    
        public static final int px790=0x7f0806e9;
    
        public static final int px791=0x7f0806ea;
    
        public static final int px792=0x7f0806eb;
    
        public static final int px793=0x7f0806ec;
    
        public static final int px794=0x7f0806ed;
    
        public static final int px795=0x7f0806ee;
    
        public static final int px796=0x7f0806ef;
    
        public static final int px797=0x7f0806f0;
    
        public static final int px798=0x7f0806f1;
    
        public static final int px799=0x7f0806f2;
    
        public static final int px8=0x7f0806f3;
    
        public static final int px80=0x7f0806f4;
    
        public static final int px800=0x7f0806f5;
    
        public static final int px801=0x7f0806f6;
    
        public static final int px802=0x7f0806f7;
    
        public static final int px803=0x7f0806f8;
    
        public static final int px804=0x7f0806f9;
    
        public static final int px805=0x7f0806fa;
    
        public static final int px806=0x7f0806fb;
    
        public static final int px807=0x7f0806fc;
    
        public static final int px808=0x7f0806fd;
    
        public static final int px809=0x7f0806fe;
    
        public static final int px81=0x7f0806ff;
    
        public static final int px810=0x7f080700;
    
        public static final int px811=0x7f080701;
    
        public static final int px812=0x7f080702;
    
        public static final int px813=0x7f080703;
    
        public static final int px814=0x7f080704;
    
        public static final int px815=0x7f080705;
    
        public static final int px816=0x7f080706;
    
        public static final int px817=0x7f080707;
    
        public static final int px818=0x7f080708;
    
        public static final int px819=0x7f080709;
    
        public static final int px82=0x7f08070a;
    
        public static final int px820=0x7f08070b;
    
        public static final int px821=0x7f08070c;
    
        public static final int px822=0x7f08070d;
    
        public static final int px823=0x7f08070e;
    
        public static final int px824=0x7f08070f;
    
        public static final int px825=0x7f080710;
    
        public static final int px826=0x7f080711;
    
        public static final int px827=0x7f080712;
    
        public static final int px828=0x7f080713;
    
        public static final int px829=0x7f080714;
    
        public static final int px83=0x7f080715;
    
        public static final int px830=0x7f080716;
    
        public static final int px831=0x7f080717;
    
        public static final int px832=0x7f080718;
    
        public static final int px833=0x7f080719;
    
        public static final int px834=0x7f08071a;
    
        public static final int px835=0x7f08071b;
    
        public static final int px836=0x7f08071c;
    
        public static final int px837=0x7f08071d;
    
        public static final int px838=0x7f08071e;
    
        public static final int px839=0x7f08071f;
    
        public static final int px84=0x7f080720;
    
        public static final int px840=0x7f080721;
    
        public static final int px841=0x7f080722;
    
        public static final int px842=0x7f080723;
    
        public static final int px843=0x7f080724;
    
        public static final int px844=0x7f080725;
    
        public static final int px845=0x7f080726;
    
        public static final int px846=0x7f080727;
    
        public static final int px847=0x7f080728;
    
        public static final int px848=0x7f080729;
    
        public static final int px849=0x7f08072a;
    
        public static final int px85=0x7f08072b;
    
        public static final int px850=0x7f08072c;
    
        public static final int px851=0x7f08072d;
    
        public static final int px852=0x7f08072e;
    
        public static final int px853=0x7f08072f;
    
        public static final int px854=0x7f080730;
    
        public static final int px855=0x7f080731;
    
        public static final int px856=0x7f080732;
    
        public static final int px857=0x7f080733;
    
        public static final int px858=0x7f080734;
    
        public static final int px859=0x7f080735;
    
        public static final int px86=0x7f080736;
    
        public static final int px860 = 0x7f080737;
        public static final int px861 = 0x7f080738;
        public static final int px862 = 0x7f080739;
        public static final int px863 = 0x7f08073a;
        public static final int px864 = 0x7f08073b;
        public static final int px865 = 0x7f08073c;
        public static final int px866 = 0x7f08073d;
        public static final int px867 = 0x7f08073e;
        public static final int px868 = 0x7f08073f;
        public static final int px869 = 0x7f080740;
        public static final int px87 = 0x7f080741;
        public static final int px870 = 0x7f080742;
        public static final int px871 = 0x7f080743;
        public static final int px872 = 0x7f080744;
        public static final int px873 = 0x7f080745;
        public static final int px874 = 0x7f080746;
        public static final int px875 = 0x7f080747;
        public static final int px876 = 0x7f080748;
        public static final int px877 = 0x7f080749;
        public static final int px878 = 0x7f08074a;
        public static final int px879 = 0x7f08074b;
        public static final int px88 = 0x7f08074c;
        public static final int px880 = 0x7f08074d;
        public static final int px881 = 0x7f08074e;
        public static final int px882 = 0x7f08074f;
        public static final int px883 = 0x7f080750;
        public static final int px884 = 0x7f080751;
        public static final int px885 = 0x7f080752;
        public static final int px886 = 0x7f080753;
        public static final int px887 = 0x7f080754;
        public static final int px888 = 0x7f080755;
        public static final int px889 = 0x7f080756;
        public static final int px89 = 0x7f080757;
        public static final int px890 = 0x7f080758;
        public static final int px891 = 0x7f080759;
        public static final int px892 = 0x7f08075a;
        public static final int px893 = 0x7f08075b;
        public static final int px894 = 0x7f08075c;
        public static final int px895 = 0x7f08075d;
        public static final int px896 = 0x7f08075e;
        public static final int px897 = 0x7f08075f;
        public static final int px898 = 0x7f080760;
        public static final int px899 = 0x7f080761;
        public static final int px9 = 0x7f080762;
        public static final int px90 = 0x7f080763;
        public static final int px900 = 0x7f080764;
        public static final int px901 = 0x7f080765;
        public static final int px902 = 0x7f080766;
        public static final int px903 = 0x7f080767;
        public static final int px904 = 0x7f080768;
        public static final int px905 = 0x7f080769;
        public static final int px906 = 0x7f08076a;
        public static final int px907 = 0x7f08076b;
        public static final int px908 = 0x7f08076c;
        public static final int px909 = 0x7f08076d;
        public static final int px91 = 0x7f08076e;
        public static final int px910 = 0x7f08076f;
        public static final int px911 = 0x7f080770;
        public static final int px912 = 0x7f080771;
        public static final int px913 = 0x7f080772;
        public static final int px914 = 0x7f080773;
        public static final int px915 = 0x7f080774;
        public static final int px916 = 0x7f080775;
        public static final int px917 = 0x7f080776;
        public static final int px918 = 0x7f080777;
        public static final int px919 = 0x7f080778;
        public static final int px92 = 0x7f080779;
        public static final int px920 = 0x7f08077a;
        public static final int px921 = 0x7f08077b;
        public static final int px922 = 0x7f08077c;
        public static final int px923 = 0x7f08077d;
        public static final int px924 = 0x7f08077e;
        public static final int px925 = 0x7f08077f;
        public static final int px926 = 0x7f080780;
        public static final int px927 = 0x7f080781;
        public static final int px928 = 0x7f080782;
        public static final int px929 = 0x7f080783;
        public static final int px93 = 0x7f080784;
        public static final int px930 = 0x7f080785;
        public static final int px931 = 0x7f080786;
        public static final int px932 = 0x7f080787;
        public static final int px933 = 0x7f080788;
        public static final int px934 = 0x7f080789;
        public static final int px935 = 0x7f08078a;
        public static final int px936 = 0x7f08078b;
        public static final int px937 = 0x7f08078c;
        public static final int px938 = 0x7f08078d;
        public static final int px939 = 0x7f08078e;
        public static final int px94 = 0x7f08078f;
        public static final int px940 = 0x7f080790;
        public static final int px941 = 0x7f080791;
        public static final int px942 = 0x7f080792;
        public static final int px943 = 0x7f080793;
        public static final int px944 = 0x7f080794;
        public static final int px945 = 0x7f080795;
        public static final int px946 = 0x7f080796;
        public static final int px947 = 0x7f080797;
        public static final int px948 = 0x7f080798;
        public static final int px949 = 0x7f080799;
        public static final int px95 = 0x7f08079a;
        public static final int px950 = 0x7f08079b;
        public static final int px951 = 0x7f08079c;
        public static final int px952 = 0x7f08079d;
        public static final int px953 = 0x7f08079e;
        public static final int px954 = 0x7f08079f;
        public static final int px955 = 0x7f0807a0;
        public static final int px956 = 0x7f0807a1;
        public static final int px957 = 0x7f0807a2;
        public static final int px958 = 0x7f0807a3;
        public static final int px959 = 0x7f0807a4;
        public static final int px96 = 0x7f0807a5;
        public static final int px960 = 0x7f0807a6;
        public static final int px961 = 0x7f0807a7;
        public static final int px962 = 0x7f0807a8;
        public static final int px963 = 0x7f0807a9;
        public static final int px964 = 0x7f0807aa;
        public static final int px965 = 0x7f0807ab;
        public static final int px966 = 0x7f0807ac;
        public static final int px967 = 0x7f0807ad;
        public static final int px968 = 0x7f0807ae;
        public static final int px969 = 0x7f0807af;
        public static final int px97 = 0x7f0807b0;
        public static final int px970 = 0x7f0807b1;
        public static final int px971 = 0x7f0807b2;
        public static final int px972 = 0x7f0807b3;
        public static final int px973 = 0x7f0807b4;
        public static final int px974 = 0x7f0807b5;
        public static final int px975 = 0x7f0807b6;
        public static final int px976 = 0x7f0807b7;
        public static final int px977 = 0x7f0807b8;
        public static final int px978 = 0x7f0807b9;
        public static final int px979 = 0x7f0807ba;
        public static final int px98 = 0x7f0807bb;
        public static final int px980 = 0x7f0807bc;
        public static final int px981 = 0x7f0807bd;
        public static final int px982 = 0x7f0807be;
        public static final int px983 = 0x7f0807bf;
        public static final int px984 = 0x7f0807c0;
        public static final int px985 = 0x7f0807c1;
        public static final int px986 = 0x7f0807c2;
        public static final int px987 = 0x7f0807c3;
        public static final int px988 = 0x7f0807c4;
        public static final int px989 = 0x7f0807c5;
        public static final int px99 = 0x7f0807c6;
        public static final int px990 = 0x7f0807c7;
        public static final int px991 = 0x7f0807c8;
        public static final int px992 = 0x7f0807c9;
        public static final int px993 = 0x7f0807ca;
        public static final int px994 = 0x7f0807cb;
        public static final int px995 = 0x7f0807cc;
        public static final int px996 = 0x7f0807cd;
        public static final int px997 = 0x7f0807ce;
        public static final int px998 = 0x7f0807cf;
        public static final int px999 = 0x7f0807d0;
        public static final int px_minus_1 = 0x7f0807d1;
        public static final int px_minus_10 = 0x7f0807d2;
        public static final int px_minus_100 = 0x7f0807d3;
        public static final int px_minus_11 = 0x7f0807d4;
        public static final int px_minus_12 = 0x7f0807d5;
        public static final int px_minus_13 = 0x7f0807d6;
        public static final int px_minus_14 = 0x7f0807d7;
        public static final int px_minus_15 = 0x7f0807d8;
        public static final int px_minus_16 = 0x7f0807d9;
        public static final int px_minus_17 = 0x7f0807da;
        public static final int px_minus_18 = 0x7f0807db;
        public static final int px_minus_19 = 0x7f0807dc;
        public static final int px_minus_2 = 0x7f0807dd;
        public static final int px_minus_20 = 0x7f0807de;
        public static final int px_minus_21 = 0x7f0807df;
        public static final int px_minus_22 = 0x7f0807e0;
        public static final int px_minus_23 = 0x7f0807e1;
        public static final int px_minus_24 = 0x7f0807e2;
        public static final int px_minus_25 = 0x7f0807e3;
        public static final int px_minus_26 = 0x7f0807e4;
        public static final int px_minus_27 = 0x7f0807e5;
        public static final int px_minus_28 = 0x7f0807e6;
        public static final int px_minus_29 = 0x7f0807e7;
        public static final int px_minus_3 = 0x7f0807e8;
        public static final int px_minus_30 = 0x7f0807e9;
        public static final int px_minus_31 = 0x7f0807ea;
        public static final int px_minus_32 = 0x7f0807eb;
        public static final int px_minus_33 = 0x7f0807ec;
        public static final int px_minus_34 = 0x7f0807ed;
        public static final int px_minus_35 = 0x7f0807ee;
        public static final int px_minus_36 = 0x7f0807ef;
        public static final int px_minus_37 = 0x7f0807f0;
        public static final int px_minus_38 = 0x7f0807f1;
        public static final int px_minus_39 = 0x7f0807f2;
        public static final int px_minus_4 = 0x7f0807f3;
        public static final int px_minus_40 = 0x7f0807f4;
        public static final int px_minus_41 = 0x7f0807f5;
        public static final int px_minus_42 = 0x7f0807f6;
        public static final int px_minus_43 = 0x7f0807f7;
        public static final int px_minus_44 = 0x7f0807f8;
        public static final int px_minus_45 = 0x7f0807f9;
        public static final int px_minus_46 = 0x7f0807fa;
        public static final int px_minus_47 = 0x7f0807fb;
        public static final int px_minus_48 = 0x7f0807fc;
        public static final int px_minus_49 = 0x7f0807fd;
        public static final int px_minus_5 = 0x7f0807fe;
        public static final int px_minus_50 = 0x7f0807ff;
        public static final int px_minus_51 = 0x7f080800;
        public static final int px_minus_52 = 0x7f080801;
        public static final int px_minus_53 = 0x7f080802;
        public static final int px_minus_54 = 0x7f080803;
        public static final int px_minus_55 = 0x7f080804;
        public static final int px_minus_56 = 0x7f080805;
        public static final int px_minus_57 = 0x7f080806;
        public static final int px_minus_58 = 0x7f080807;
        public static final int px_minus_59 = 0x7f080808;
        public static final int px_minus_6 = 0x7f080809;
        public static final int px_minus_60 = 0x7f08080a;
        public static final int px_minus_61 = 0x7f08080b;
        public static final int px_minus_62 = 0x7f08080c;
        public static final int px_minus_63 = 0x7f08080d;
        public static final int px_minus_64 = 0x7f08080e;
        public static final int px_minus_65 = 0x7f08080f;
        public static final int px_minus_66 = 0x7f080810;
        public static final int px_minus_67 = 0x7f080811;
        public static final int px_minus_68 = 0x7f080812;
        public static final int px_minus_69 = 0x7f080813;
        public static final int px_minus_7 = 0x7f080814;
        public static final int px_minus_70 = 0x7f080815;
        public static final int px_minus_71 = 0x7f080816;
        public static final int px_minus_72 = 0x7f080817;
        public static final int px_minus_73 = 0x7f080818;
        public static final int px_minus_74 = 0x7f080819;
        public static final int px_minus_75 = 0x7f08081a;
        public static final int px_minus_76 = 0x7f08081b;
        public static final int px_minus_77 = 0x7f08081c;
        public static final int px_minus_78 = 0x7f08081d;
        public static final int px_minus_79 = 0x7f08081e;
        public static final int px_minus_8 = 0x7f08081f;
        public static final int px_minus_80 = 0x7f080820;
        public static final int px_minus_81 = 0x7f080821;
        public static final int px_minus_82 = 0x7f080822;
        public static final int px_minus_83 = 0x7f080823;
        public static final int px_minus_84 = 0x7f080824;
        public static final int px_minus_85 = 0x7f080825;
        public static final int px_minus_86 = 0x7f080826;
        public static final int px_minus_87 = 0x7f080827;
        public static final int px_minus_88 = 0x7f080828;
        public static final int px_minus_89 = 0x7f080829;
        public static final int px_minus_9 = 0x7f08082a;
        public static final int px_minus_90 = 0x7f08082b;
        public static final int px_minus_91 = 0x7f08082c;
        public static final int px_minus_92 = 0x7f08082d;
        public static final int px_minus_93 = 0x7f08082e;
        public static final int px_minus_94 = 0x7f08082f;
        public static final int px_minus_95 = 0x7f080830;
        public static final int px_minus_96 = 0x7f080831;
        public static final int px_minus_97 = 0x7f080832;
        public static final int px_minus_98 = 0x7f080833;
        public static final int px_minus_99 = 0x7f080834;
        public static final int screen_height = 0x7f080836;
        public static final int screen_width = 0x7f080837;
        public static final int special_video_block_height_search = 0x7f08086a;
        public static final int special_video_block_width_search = 0x7f08086b;
        public static final int sub_channel_module_height = 0x7f08086c;
        public static final int sub_channel_module_item_height = 0x7f08086d;
        public static final int top_item_margin = 0x7f08086e;
        public static final int user_center_sub_title_text_size = 0x7f08086f;
        public static final int user_center_title_text_size = 0x7f080870;
        public static final int vertic_video_block_height_detail = 0x7f080871;
        public static final int vertic_video_block_height_list = 0x7f080872;
        public static final int vertic_video_block_height_search = 0x7f080873;
        public static final int vertic_video_block_width_detail = 0x7f080874;
        public static final int vertic_video_block_width_list = 0x7f080875;
        public static final int vertic_video_block_width_search = 0x7f080876;
        public static final int youku_channel_item_height = 0x7f080877;
        public static final int youku_channel_item_width = 0x7f080878;
    }
    public static final class color {
        public static final int anvy = 0x7f0a0050;
        public static final int black = 0x7f0a0000;
        public static final int blue = 0x7f0a0001;
        public static final int blue_afd5f2 = 0x7f0a0002;
        public static final int blue_deep = 0x7f0a0003;
        public static final int blue_e7f1fa = 0x7f0a0004;
        public static final int blue_image_frame = 0x7f0a0005;
        public static final int blue_tint = 0x7f0a0006;
        public static final int btn_common_text_color_selector = 0x7f0a0076;
        public static final int btn_logout_text_color_selector = 0x7f0a0077;
        public static final int btn_minor_text_color_selector = 0x7f0a0078;
        public static final int btn_pay_vip_text_color_selector = 0x7f0a0079;
        public static final int channel_text_color_selector = 0x7f0a007a;
        public static final int channel_video_detail_info_2nd_focus = 0x7f0a0051;
        public static final int channel_video_detail_info_2nd_unfocus = 0x7f0a0052;
        public static final int channel_video_detail_info_focus = 0x7f0a0053;
        public static final int channel_video_detail_info_unfocus = 0x7f0a0054;
        public static final int color_059fe7 = 0x7f0a0055;
        public static final int color_1c9dd7 = 0x7f0a0007;
        public static final int color_3096ec = 0x7f0a0008;
        public static final int color_4d000000 = 0x7f0a0009;
        public static final int color_626463 = 0x7f0a000a;
        public static final int color_79d21a = 0x7f0a0056;
        public static final int color_929292 = 0x7f0a0057;
        public static final int color_999999 = 0x7f0a000b;
        public static final int color_99acd0 = 0x7f0a0058;
        public static final int color_aaaaaa = 0x7f0a000c;
        public static final int color_b3000000 = 0x7f0a000d;
        public static final int color_b5bbc4 = 0x7f0a000e;
        public static final int color_bbbbbb = 0x7f0a000f;
        public static final int color_ca10bb = 0x7f0a0059;
        public static final int color_d6d6d6 = 0x7f0a0010;
        public static final int color_ef4a37 = 0x7f0a0011;
        public static final int color_f99800 = 0x7f0a005a;
        public static final int color_fa351a = 0x7f0a005b;
        public static final int color_ff3096ec = 0x7f0a005c;
        public static final int color_ff5fa2d3 = 0x7f0a005d;
        public static final int color_ff828fa7 = 0x7f0a005e;
        public static final int color_ff99acd0 = 0x7f0a005f;
        public static final int color_ffbfd0f0 = 0x7f0a0060;
        public static final int color_ffef4a37 = 0x7f0a0061;
        public static final int color_ffffffff = 0x7f0a0062;
        public static final int comment_add_circle_bg = 0x7f0a0012;
        public static final int comment_list_bg = 0x7f0a0013;
        public static final int comment_list_circle = 0x7f0a0014;
        public static final int comment_list_circle_bg = 0x7f0a0015;
        public static final int comment_list_content = 0x7f0a0016;
        public static final int comment_list_create_time = 0x7f0a0017;
        public static final int comment_list_user = 0x7f0a0018;
        public static final int comment_list_verify = 0x7f0a0019;
        public static final int darkgray = 0x7f0a001a;
        public static final int detail_brief = 0x7f0a001b;
        public static final int detail_header_bg = 0x7f0a001c;
        public static final int drama_tab_keys = 0x7f0a007b;
        public static final int drama_text_keys = 0x7f0a007c;
        public static final int edittext_focus = 0x7f0a001d;
        public static final int edittext_normal = 0x7f0a001e;
        public static final int edittext_textcolor = 0x7f0a007d;
        public static final int ef4a37 = 0x7f0a0063;
        public static final int feedback_about = 0x7f0a001f;
        public static final int filter_item_head_color = 0x7f0a007e;
        public static final int filter_reset_color = 0x7f0a007f;
        public static final int filter_text_color = 0x7f0a0080;
        public static final int frame_bg = 0x7f0a0020;
        public static final int fuchsia = 0x7f0a0064;
        public static final int gallery_backgroud = 0x7f0a0021;
        public static final int gray = 0x7f0a0022;
        public static final int green = 0x7f0a0065;
        public static final int home_item_text_color = 0x7f0a0081;
        public static final int home_setting_item_text_color_selector = 0x7f0a0082;
        public static final int home_top_nav_right_text_color = 0x7f0a0083;
        public static final int home_top_nav_text_color = 0x7f0a0084;
        public static final int info_bar_bg = 0x7f0a0023;
        public static final int info_blace_bg = 0x7f0a0024;
        public static final int info_gray_bg = 0x7f0a0025;
        public static final int info_gray_text = 0x7f0a0026;
        public static final int info_pop_bg = 0x7f0a0027;
        public static final int info_pop_text_gray = 0x7f0a0028;
        public static final int info_pop_text_white = 0x7f0a0029;
        public static final int info_white_text = 0x7f0a002a;
        public static final int input_keys = 0x7f0a0085;
        public static final int input_keys_number = 0x7f0a0086;
        public static final int input_recommend = 0x7f0a0087;
        public static final int item_divider = 0x7f0a002b;
        public static final int item_normal = 0x7f0a002c;
        public static final int item_press = 0x7f0a002d;
        public static final int light_white = 0x7f0a002e;
        public static final int lime = 0x7f0a0066;
        public static final int login_dialog_background = 0x7f0a002f;
        public static final int login_text_focus = 0x7f0a0030;
        public static final int login_text_normal = 0x7f0a0031;
        public static final int maroon = 0x7f0a0067;
        public static final int olive = 0x7f0a0068;
        public static final int play_history_info = 0x7f0a0032;
        public static final int play_history_name = 0x7f0a0033;
        public static final int player_gray = 0x7f0a0034;
        public static final int player_setting_item_text_color_selector = 0x7f0a0088;
        public static final int player_textcolor = 0x7f0a0035;
        public static final int player_transparent = 0x7f0a0036;
        public static final int player_white = 0x7f0a0037;
        public static final int programs_item_title_color = 0x7f0a0089;
        public static final int progressbar_bg_end = 0x7f0a0038;
        public static final int progressbar_bg_start = 0x7f0a0039;
        public static final int progressbar_cneter = 0x7f0a003a;
        public static final int progressbar_end = 0x7f0a003b;
        public static final int progressbar_start = 0x7f0a003c;
        public static final int purple = 0x7f0a0069;
        public static final int qua = 0x7f0a006a;
        public static final int red = 0x7f0a003d;
        public static final int related_item_text_color_selector = 0x7f0a008a;
        public static final int search_editext = 0x7f0a008b;
        public static final int search_edittext_hint_focus = 0x7f0a006b;
        public static final int search_edittext_hint_unfocus = 0x7f0a006c;
        public static final int search_input_ctrl = 0x7f0a008c;
        public static final int search_pager_text_color_selector = 0x7f0a008d;
        public static final int search_pop_list_text = 0x7f0a008e;
        public static final int selector_header_item_text_color = 0x7f0a008f;
        public static final int selector_option_item_text_color = 0x7f0a0090;
        public static final int selector_property_item_text_color = 0x7f0a0091;
        public static final int silver = 0x7f0a006d;
        public static final int subscript_column_title = 0x7f0a0092;
        public static final int teal = 0x7f0a006e;
        public static final int text_bg_color = 0x7f0a003e;
        public static final int text_color = 0x7f0a003f;
        public static final int text_color_normal = 0x7f0a006f;
        public static final int thumbnail_fg = 0x7f0a0040;
        public static final int timecolor = 0x7f0a0070;
        public static final int tips_bg = 0x7f0a0041;
        public static final int title = 0x7f0a0042;
        public static final int top_bar_item_alpha_color = 0x7f0a0071;
        public static final int top_bar_item_focus_color = 0x7f0a0072;
        public static final int top_bar_item_normal_color = 0x7f0a0073;
        public static final int top_bar_item_search_tip_color = 0x7f0a0074;
        public static final int top_play_button_back = 0x7f0a0043;
        public static final int translucent_background = 0x7f0a0044;
        public static final int translucent_gray = 0x7f0a0045;
        public static final int transparent = 0x7f0a0046;
        public static final int tv_home_right_bg = 0x7f0a0047;
        public static final int txt_horiz_video_block_info = 0x7f0a0093;
        public static final int upload_main_bg = 0x7f0a0048;
        public static final int upload_main_submit_bg = 0x7f0a0049;
        public static final int upload_main_title = 0x7f0a004a;
        public static final int upload_main_video_title_none = 0x7f0a004b;
        public static final int video_header_btn = 0x7f0a004c;
        public static final int view_pager_filter_text_color_selector = 0x7f0a0094;
        public static final int white = 0x7f0a004d;
        public static final int white_transparent = 0x7f0a004e;
        public static final int without_related_result = 0x7f0a004f;
        public static final int yellow = 0x7f0a0075;
        public static final int youku_channel_filter_color_selector = 0x7f0a0095;
        public static final int youku_channel_item_text_color = 0x7f0a0096;
    }
    public static final class bool {
        public static final int flag_hardware_television = 0x7f0f0000;
    }
    public static final class attr {
        public static final int auto_textsize = 0x7f010001;
        public static final int auto_textsize_checked = 0x7f010000;
        public static final int border_color = 0x7f010020;
        public static final int border_inside_color = 0x7f01001c;
        public static final int border_outside_color = 0x7f01001d;
        public static final int border_thickness = 0x7f01001b;
        public static final int border_width = 0x7f01001f;
        public static final int cacheColorHint = 0x7f01000b;
        public static final int category = 0x7f010023;
        public static final int choiceMode = 0x7f010017;
        public static final int corner_radius = 0x7f01001e;
        public static final int debugDraw = 0x7f010003;
        public static final int divider = 0x7f010015;
        public static final int dividerWidth = 0x7f010016;
        public static final int drawSelectorOnTop = 0x7f010007;
        public static final int entries = 0x7f010014;
        public static final int fastScrollEnabled = 0x7f01000c;
        public static final int footerDividersEnabled = 0x7f010018;
        public static final int gravity = 0x7f010013;
        public static final int grid_column = 0x7f010024;
        public static final int grid_disable_animation = 0x7f010026;
        public static final int grid_row = 0x7f010025;
        public static final int headerDividersEnabled = 0x7f010019;
        public static final int horizontalSpacing = 0x7f01000e;
        public static final int layoutDirection = 0x7f010002;
        public static final int layout_newLine = 0x7f010005;
        public static final int layout_weight = 0x7f010006;
        public static final int listSelector = 0x7f010008;
        public static final int mutate_background = 0x7f010021;
        public static final int numRows = 0x7f010012;
        public static final int oval = 0x7f010022;
        public static final int row = 0x7f01001a;
        public static final int rowHeight = 0x7f010011;
        public static final int scrollingCache = 0x7f010009;
        public static final int smoothScrollbar = 0x7f01000d;
        public static final int stretchMode = 0x7f010010;
        public static final int textFilterEnabled = 0x7f01000a;
        public static final int verticalSpacing = 0x7f01000f;
        public static final int weightDefault = 0x7f010004;
    }
    public static final class array {
        public static final int button_text = 0x7f0e0000;
        public static final int intent_ssp = 0x7f0e0001;
        public static final int lib_history_broadcast_category = 0x7f0e0002;
        public static final int lib_video_category = 0x7f0e0003;
        public static final int multi_screen_name = 0x7f0e0004;
        public static final int player_aspect_ratio = 0x7f0e0005;
        public static final int player_decode = 0x7f0e0006;
        public static final int player_key_up_and_down = 0x7f0e0007;
        public static final int player_language = 0x7f0e0008;
        public static final int player_quality = 0x7f0e0009;
        public static final int top_pkgs = 0x7f0e000a;
    }
    public static final class anim {
        public static final int activity_close_enter = 0x7f040000;
        public static final int activity_close_exit = 0x7f040001;
        public static final int activity_open_enter = 0x7f040002;
        public static final int activity_open_exit = 0x7f040003;
        public static final int anim_hide_loading = 0x7f040004;
        public static final int anim_hide_related = 0x7f040005;
        public static final int anim_hide_titlebar = 0x7f040006;
        public static final int anim_show_loading = 0x7f040007;
        public static final int anim_show_related = 0x7f040008;
        public static final int anim_show_titlebar = 0x7f040009;
        public static final int fade_in_anim = 0x7f04000a;
        public static final int fade_out_anim = 0x7f04000b;
        public static final int hide_home_filter_animation = 0x7f04000c;
        public static final int hide_home_menu_animation = 0x7f04000d;
        public static final int loading = 0x7f04000e;
        public static final int none = 0x7f04000f;
        public static final int rotate_voice_searching = 0x7f040010;
        public static final int show_home_filter_animation = 0x7f040011;
        public static final int show_home_menu_animation = 0x7f040012;
        public static final int star_name_in_animation = 0x7f040013;
        public static final int star_name_out_animation = 0x7f040014;
    }
    public static final class layout {
        public static final int detail_episode_item = 0x7f03011b;
        public static final int specialsubject_item = 0x7f03011a;
        public static final int simple_sub_channel_item = 0x7f030119;
        public static final int filter_item = 0x7f030118;
        public static final int filter_column = 0x7f030117;
        public static final int filter_fragment = 0x7f030116;
        public static final int fragment_ugc_recommend = 0x7f030115;
        public static final int fragment_youku_videos = 0x7f030114;
        public static final int fragment_ugc_normal_videos = 0x7f030113;
        public static final int activity_title_only = 0x7f030112;
        public static final int activity_tops = 0x7f030111;
        public static final int activity_detail = 0x7f030110;
        public static final int home_recommend_item = 0x7f03010f;
        public static final int activity_welcome = 0x7f03010e;
        public static final int subchannel_module_header = 0x7f03010d;
        public static final int subchannel_module = 0x7f03010c;
        public static final int login_dialog_qrcode = 0x7f03010b;
        public static final int home_item2 = 0x7f03010a;
        public static final int home_item1 = 0x7f030109;
        public static final int history_with_pager_item = 0x7f030108;
        public static final int history_with_pager = 0x7f030107;
        public static final int gridview_pager_portrait = 0x7f030106;
        public static final int gridview_pager_landscape = 0x7f030105;
        public static final int gridbox_item = 0x7f030104;
        public static final int dialog_select = 0x7f030022;
        public static final int channel_activity = 0x7f030103;
        public static final int activtiy_qrcode = 0x7f030102;
        public static final int activity_user_favorite = 0x7f030101;
        public static final int activity_ugc_channel = 0x7f030100;
        public static final int activity_specialsubject = 0x7f0300ff;
        public static final int activity_channel = 0x7f0300fe;
    }
}
