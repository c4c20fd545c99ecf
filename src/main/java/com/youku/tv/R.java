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
    }
}
