package com.youku.tv;

public final class R {
    public static final class drawable {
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
    
    public static final class dimen {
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
    }
}
