package com.youku.player;

public final class R
{
	public static final class anim
	{
		public static final int anim_hide_loading = 2130968580;  
		public static final int anim_hide_related = 2130968581; 
		public static final int anim_hide_titlebar = 2130968582;
		
		public static final int anim_show_loading= 2130968583;
		public static final int anim_show_related = 2130968584;
		public static final int anim_show_titlebar = 2130968585;
		

		public static final int activity_close_enter = 2130968576;
		public static final int activity_close_exit = 2130968577;
		public static final int activity_open_enter = 2130968578;
		public static final int activity_open_exit = 2130968579;
		public static final int loading = 2130968590;
		public static final int none = 2130968591;
	}
	
	public static final class array
	{
		public static final int lib_history_broadcast_category = 2131623938;
		public static final int lib_video_category = 2131623939;
		public static final int multi_screen_name = 2131623940;
		public static final int player_aspect_ratio = 2131623941;
		public static final int player_decode = 2131623942;
		public static final int player_key_up_and_down = 2131623943;
		public static final int player_language = 2131623944;
		public static final int player_quality = 2131623945;
	}
	
	public static final class attr
	{
        public static final int auto_textsize_checked = 2130771968;
        public static final int auto_textsize = 2130771969;
        public static final int divider = 2130771989;
        public static final int dividerWidth = 2130771990;
        public static final int choiceMode = 2130771991;
        public static final int footerDividersEnabled = 2130771992;
        public static final int headerDividersEnabled = 2130771993;
        public static final int category = 2130772003;
		public static final int listSelector = 2130771976;
		public static final int drawSelectorOnTop = 2130771975;
        public static final int stretchMode = 2130771984;
        public static final int numRows = 2130771986;
        public static final int rowHeight = 2130771985;
        public static final int gravity = 2130771987;
        public static final int entries = 2130771988;
        public static final int cacheColorHint = 2130771979;
        public static final int scrollingCache = 2130771977;
        public static final int textFilterEnabled = 2130771978;
        public static final int fastScrollEnabled = 2130771980;
        public static final int smoothScrollbar = 2130771981;
        public static final int horizontalSpacing = 2130771982;
        public static final int verticalSpacing = 2130771983;
        public static final int border_thickness = 2130771995;
        public static final int border_inside_color = 2130771996;
        public static final int border_outside_color = 2130771997;
	}
	
	public static final class color
	{
		public static final int white = 2131361869;
		public static final int black = 2131361792;
		public static final int gray = 2131361826;
		public static final int transparent = 2131361862;
		public static final int translucent_gray = 2131361861;
		public static final int translucent_background = 2131361860;
		public static final int tips_bg = 2131361857;
		public static final int title = 2131361858;
		public static final int text_color = 2131361855;
		public static final int thumbnail_fg = 2131361856;
		public static final int text_bg_color = 2131361854;
		public static final int red = 2131361853;
		public static final int progressbar_start = 2131361852;
		public static final int progressbar_end = 2131361851;
		public static final int progressbar_cneter=2131361850;
		public static final int darkgray = 2131361818;
		
        public static final int progressbar_bg_start = 2131361849;
        public static final int progressbar_bg_end = 2131361848;
        
		public static final int play_history_name = 2131361843;
		public static final int play_history_info = 2131361842;
		public static final int item_normal = 2131361836;
		public static final int item_divider = 2131361835;
		public static final int item_press = 2131361837;
		public static final int info_white_text = 2131361834;
		public static final int info_pop_text_white = 2131361833;
		public static final int info_pop_text_gray = 2131361832;
		public static final int info_pop_bg = 2131361831;
		public static final int info_gray_text = 2131361830;
		public static final int info_gray_bg = 2131361829;
		public static final int info_blace_bg = 2131361828;
		public static final int info_bar_bg = 2131361827;
		public static final int gallery_backgroud = 2131361825;
		public static final int frame_bg = 2131361824;
		public static final int feedback_about = 2131361823;
		public static final int edittext_textcolor=2131361917;
		public static final int edittext_normal=2131361822;
		public static final int edittext_focus=2131361821;
		public static final int detail_header_bg=2131361820;
		public static final int detail_brief = 2131361819;
		public static final int comment_list_verify = 2131361817;
		public static final int comment_list_user = 2131361816;
		public static final int comment_list_create_time = 2131361815;
		public static final int comment_list_content = 2131361814;
		public static final int comment_list_circle_bg = 2131361813;
		public static final int comment_list_circle = 2131361812;
		public static final int comment_list_bg = 2131361811;
		public static final int comment_add_circle_bg=2131361810;
		public static final int blue= 2131361793;
		public static final int blue_deep=2131361795;
		public static final int blue_tint=2131361798;
		public static final int blue_e7f1fa=2131361796;
		public static final int blue_afd5f2=2131361794;
		public static final int blue_image_frame=2131361797;
		public static final int light_white = 2131361838;
		public static final int player_transparent = 2131361846;
		public static final int login_dialog_background = 2131361839;
		public static final int login_text_normal=2131361841;
		public static final int login_text_focus=2131361840;
		public static final int top_play_button_back = 2131361859;
		public static final int color_3096ec = 2131361800;
		public static final int color_ff3096ec = 2131361884;
		public static final int color_1c9dd7 = 2131361799;
		public static final int color_626463 = 2131361802;
		public static final int color_4d000000 = 2131361801;
		public static final int color_999999 = 2131361803;
		public static final int color_aaaaaa = 2131361804;
		public static final int color_bbbbbb = 2131361807;
		public static final int color_d6d6d6 = 2131361808;
		public static final int color_ef4a37 = 2131361809;
		public static final int color_ffffffff = 2131361890;
		public static final int color_b3000000 = 2131361805;
		public static final int color_b5bbc4 = 2131361806;
        public static final int color_ff828fa7 = 2131361886;
        
        public static final int color_929292 = 2131361879;
        public static final int color_f99800 = 2131361882;
        public static final int color_fa351a = 2131361883;

        public static final int color_059fe7 = 2131361877;
        public static final int color_79d21a = 2131361878;
        public static final int color_ff5fa2d3 = 2131361885;
        public static final int color_99acd0 = 2131361880;
        public static final int color_ffbfd0f0 = 2131361888;
        public static final int color_ff99acd0 = 2131361887;
        public static final int color_ca10bb = 2131361881;
        public static final int color_ffef4a37 = 2131361889;
        public static final int without_related_result=2131361871;
        
        public static final int white_transparent = 2131361870;
        public static final int tv_home_right_bg = 2131361863;
        public static final int upload_main_bg = 2131361864;
        public static final int upload_main_submit_bg = 2131361865;
        public static final int upload_main_title = 2131361866;
        public static final int upload_main_video_title_none = 2131361867;
        public static final int video_header_btn = 2131361868;
        public static final int btn_common_text_color_selector=2131361910;
        
        public static final int player_textcolor = 2131361845;
        public static final int player_white = 2131361847;
        public static final int player_gray = 2131361844;
        public static final int timecolor=2131361904;
        
        public static final int selector_header_item_text_color=2131361935;
        public static final int selector_option_item_text_color=2131361936;
        public static final int selector_property_item_text_color=2131361937;
        public static final int player_setting_item_text_color_selector=2131361928;
        public static final int related_item_text_color_selector=2131361930;
        public static final int txt_horiz_video_block_info=2131361939;
	}
	
	public static final class dimen
	{
		public static final int px120 = 2131230945;
		public static final int px180 = 2131231611;
		public static final int px274 = 2131231916;
		public static final int px776 = 2131232473;
		public static final int px777 = 2131232474;
		public static final int px778 = 2131232475;
		public static final int px779 = 2131232476;

		public static final int px78 = 2131232477;
		public static final int px780 = 2131232478;
		public static final int px781 = 2131232479;
		public static final int px782 = 2131232480;
		public static final int px783 = 2131232481;
		public static final int px784 = 2131232482;
		public static final int px785 = 2131232483;
		public static final int px786 = 2131232484;
		public static final int px787 = 2131232485;
		public static final int px788 = 2131232486;
		public static final int px789 = 2131232487;

		public static final int px79 = 2131232488;
		public static final int px790 = 2131232489;
		public static final int px791 = 2131232490;
		public static final int px792 = 2131232491;
		public static final int px793 = 2131232492;
		public static final int px794 = 2131232493;
		public static final int px795 = 2131232494;
		public static final int px796 = 2131232495;
		public static final int px797 = 2131232496;
		public static final int px798 = 2131232497;
		public static final int px799 = 2131232498;

		public static final int px8 = 2131232499;

		public static final int px80 = 2131232500;
		public static final int px800 = 2131232501;
		public static final int px801 = 2131232502;
		public static final int px802 = 2131232503;
		public static final int px803 = 2131232504;
		public static final int px804 = 2131232505;
		public static final int px805 = 2131232506;
		public static final int px806 = 2131232507;
		public static final int px807 = 2131232508;
		public static final int px808 = 2131232509;
		public static final int px809 = 2131232510;

		public static final int px81 = 2131232511;
		public static final int px810 = 2131232512;
		public static final int px811 = 2131232513;
		public static final int px812 = 2131232514;
		public static final int px813 = 2131232515;
		public static final int px814 = 2131232516;
		public static final int px815 = 2131232517;
		public static final int px816 = 2131232518;
		public static final int px817 = 2131232519;
		public static final int px818 = 2131232520;
		public static final int px819 = 2131232521;

		public static final int px82 = 2131232522;
		public static final int px820 = 2131232523;
		public static final int px821 = 2131232524;
		public static final int px822 = 2131232525;
		public static final int px823 = 2131232526;
		public static final int px824 = 2131232527;
		public static final int px825 = 2131232528;
		public static final int px826 = 2131232529;
		public static final int px827 = 2131232530;
		public static final int px828 = 2131232531;
		public static final int px829 = 2131232532;

		public static final int px83 = 2131232533;
		public static final int px830 = 2131232534;
		public static final int px831 = 2131232535;
		public static final int px832 = 2131232536;
		public static final int px833 = 2131232537;
		public static final int px834 = 2131232538;
		public static final int px835 = 2131232539;
		public static final int px836 = 2131232540;
		public static final int px837 = 2131232541;
		public static final int px838 = 2131232542;
		public static final int px839 = 2131232543;

		public static final int px84 = 2131232544;
		public static final int px840 = 2131232545;
		public static final int px841 = 2131232546;
		public static final int px842 = 2131232547;
		public static final int px843 = 2131232548;
		public static final int px844 = 2131232549;
		public static final int px845 = 2131232550;
		public static final int px846 = 2131232551;
		public static final int px847 = 2131232552;
		public static final int px848 = 2131232553;
		public static final int px849 = 2131232554;

		public static final int px85 = 2131232555;
		public static final int px850 = 2131232556;
		public static final int px851 = 2131232557;
		public static final int px852 = 2131232558;
		public static final int px853 = 2131232559;
		public static final int px854 = 2131232560;
		public static final int px855 = 2131232561;
		public static final int px856 = 2131232562;
		public static final int px857 = 2131232563;
		public static final int px858 = 2131232564;
		public static final int px859 = 2131232565;

		public static final int px86 = 2131232566;
		public static final int px860 = 2131232567;
		public static final int px861 = 2131232568;
		public static final int px862 = 2131232569;
		public static final int px863 = 2131232570;
		public static final int px864 = 2131232571;
		public static final int px865 = 2131232572;
		public static final int px866 = 2131232573;
		public static final int px867 = 2131232574;
		public static final int px868 = 2131232575;
		public static final int px869 = 2131232576;

		public static final int px87 = 2131232577;
		public static final int px870 = 2131232578;
		public static final int px871 = 2131232579;
		public static final int px872 = 2131232580;
		public static final int px873 = 2131232581;
		public static final int px874 = 2131232582;
		public static final int px875 = 2131232583;
		public static final int px876 = 2131232584;
		public static final int px877 = 2131232585;
		public static final int px878 = 2131232586;
		public static final int px879 = 2131232587;

		public static final int px88 = 2131232588;
		public static final int px880 = 2131232589;
		public static final int px881 = 2131232590;
		public static final int px882 = 2131232591;
		public static final int px883 = 2131232592;
		public static final int px884 = 2131232593;
		public static final int px885 = 2131232594;
		public static final int px886 = 2131232595;
		public static final int px887 = 2131232596;
		public static final int px888 = 2131232597;
		public static final int px889 = 2131232598;

		public static final int px89 = 2131232599;
		public static final int px890 = 2131232600;
		public static final int px891 = 2131232601;
		public static final int px892 = 2131232602;
		public static final int px893 = 2131232603;
		public static final int px894 = 2131232604;
		public static final int px895 = 2131232605;
		public static final int px896 = 2131232606;
		public static final int px897 = 2131232607;
		public static final int px898 = 2131232608;
		public static final int px899 = 2131232609;

		public static final int px9 = 2131232610;

		public static final int px90 = 2131232611;
		public static final int px900 = 2131232612;
		public static final int px901 = 2131232613;
		public static final int px902 = 2131232614;
		public static final int px903 = 2131232615;
		public static final int px904 = 2131232616;
		public static final int px905 = 2131232617;
		public static final int px906 = 2131232618;
		public static final int px907 = 2131232619;
		public static final int px908 = 2131232620;
		public static final int px909 = 2131232621;

		public static final int px91 = 2131232622;
		public static final int px910 = 2131232623;
		public static final int px911 = 2131232624;
		public static final int px912 = 2131232625;
		public static final int px913 = 2131232626;
		public static final int px914 = 2131232627;
		public static final int px915 = 2131232628;
		public static final int px916 = 2131232629;
		public static final int px917 = 2131232630;
		public static final int px918 = 2131232631;
		public static final int px919 = 2131232632;

		public static final int px92 = 2131232633;
		public static final int px920 = 2131232634;
		public static final int px921 = 2131232635;
		public static final int px922 = 2131232636;
		public static final int px923 = 2131232637;
		public static final int px924 = 2131232638;
		public static final int px925 = 2131232639;
		public static final int px926 = 2131232640;
		public static final int px927 = 2131232641;
		public static final int px928 = 2131232642;
		public static final int px929 = 2131232643;

		public static final int px93 = 2131232644;
		public static final int px930 = 2131232645;
		public static final int px931 = 2131232646;
		public static final int px932 = 2131232647;
		public static final int px933 = 2131232648;
		public static final int px934 = 2131232649;
		public static final int px935 = 2131232650;
		public static final int px936 = 2131232651;
		public static final int px937 = 2131232652;
		public static final int px938 = 2131232653;
		public static final int px939 = 2131232654;

		public static final int px94 = 2131232655;
		public static final int px940 = 2131232656;
		public static final int px941 = 2131232657;
		public static final int px942 = 2131232658;
		public static final int px943 = 2131232659;
		public static final int px944 = 2131232660;
		public static final int px945 = 2131232661;
		public static final int px946 = 2131232662;
		public static final int px947 = 2131232663;
		public static final int px948 = 2131232664;
		public static final int px949 = 2131232665;

		public static final int px95 = 2131232666;
		public static final int px950 = 2131232667;
		public static final int px951 = 2131232668;
		public static final int px952 = 2131232669;
		public static final int px953 = 2131232670;
		public static final int px954 = 2131232671;
		public static final int px955 = 2131232672;
		public static final int px956 = 2131232673;
		public static final int px957 = 2131232674;
		public static final int px958 = 2131232675;
		public static final int px959 = 2131232676;

		public static final int px96 = 2131232677;
		public static final int px960 = 2131232678;
		public static final int px961 = 2131232679;
		public static final int px962 = 2131232680;
		public static final int px963 = 2131232681;
		public static final int px964 = 2131232682;
		public static final int px965 = 2131232683;
		public static final int px966 = 2131232684;
		public static final int px967 = 2131232685;
		public static final int px968 = 2131232686;
		public static final int px969 = 2131232687;

		public static final int px97 = 2131232688;
		public static final int px970 = 2131232689;
		public static final int px971 = 2131232690;
		public static final int px972 = 2131232691;
		public static final int px973 = 2131232692;
		public static final int px974 = 2131232693;
		public static final int px975 = 2131232694;
		public static final int px976 = 2131232695;
		public static final int px977 = 2131232696;
		public static final int px978 = 2131232697;
		public static final int px979 = 2131232698;

		public static final int px98 = 2131232699;
		public static final int px980 = 2131232700;
		public static final int px981 = 2131232701;
		public static final int px982 = 2131232702;
		public static final int px983 = 2131232703;
		public static final int px984 = 2131232704;
		public static final int px985 = 2131232705;
		public static final int px986 = 2131232706;
		public static final int px987 = 2131232707;
		public static final int px988 = 2131232708;
		public static final int px989 = 2131232709;

		public static final int px99 = 2131232710;
		public static final int px990 = 2131232711;
		public static final int px991 = 2131232712;
		public static final int px992 = 2131232713;
		public static final int px993 = 2131232714;
		public static final int px994 = 2131232715;
		public static final int px995 = 2131232716;
		public static final int px996 = 2131232717;
		public static final int px997 = 2131232718;
		public static final int px998 = 2131232719;
		public static final int px999 = 2131232720;

		public static final int px_minus_1 = 2131232721;
		public static final int px_minus_10 = 2131232722;
		public static final int px_minus_100 = 2131232723;
		public static final int px_minus_11 = 2131232724;
		public static final int px_minus_12 = 2131232725;
		public static final int px_minus_13 = 2131232726;
		public static final int px_minus_14 = 2131232727;
		public static final int px_minus_15 = 2131232728;
		public static final int px_minus_16 = 2131232729;
		public static final int px_minus_17 = 2131232730;
		public static final int px_minus_18 = 2131232731;
		public static final int px_minus_19 = 2131232732;

		public static final int px_minus_2 = 2131232733;
		public static final int px_minus_20 = 2131232734;
		public static final int px_minus_21 = 2131232735;
		public static final int px_minus_22 = 2131232736;
		public static final int px_minus_23 = 2131232737;
		public static final int px_minus_24 = 2131232738;
		public static final int px_minus_25 = 2131232739;
		public static final int px_minus_26 = 2131232740;
		public static final int px_minus_27 = 2131232741;
		public static final int px_minus_28 = 2131232742;
		public static final int px_minus_29 = 2131232743;

		public static final int px_minus_3 = 2131232744;

		public static final int px_minus_30 = 2131232745;
		public static final int px_minus_31 = 2131232746;
		public static final int px_minus_32 = 2131232747;
		public static final int px_minus_33 = 2131232748;
		public static final int px_minus_34 = 2131232749;
		public static final int px_minus_35 = 2131232750;
		public static final int px_minus_36 = 2131232751;
		public static final int px_minus_37 = 2131232752;
		public static final int px_minus_38 = 2131232753;
		public static final int px_minus_39 = 2131232754;

		public static final int px_minus_4 = 2131232755;
		public static final int px_minus_40 = 2131232756;
		public static final int px_minus_41 = 2131232757;
		public static final int px_minus_42 = 2131232758;
		public static final int px_minus_43 = 2131232759;
		public static final int px_minus_44 = 2131232760;
		public static final int px_minus_45 = 2131232761;
		public static final int px_minus_46 = 2131232762;
		public static final int px_minus_47 = 2131232763;
		public static final int px_minus_48 = 2131232764;
		public static final int px_minus_49 = 2131232765;

		public static final int px_minus_5 = 2131232766;
		public static final int px_minus_50 = 2131232767;
		public static final int px_minus_51 = 2131232768;
		public static final int px_minus_52 = 2131232769;
		public static final int px_minus_53 = 2131232770;
		public static final int px_minus_54 = 2131232771;
		public static final int px_minus_55 = 2131232772;
		public static final int px_minus_56 = 2131232773;
		public static final int px_minus_57 = 2131232774;
		public static final int px_minus_58 = 2131232775;
		public static final int px_minus_59 = 2131232776;

		public static final int px_minus_6 = 2131232777;
		public static final int px_minus_60 = 2131232778;
		public static final int px_minus_61 = 2131232779;
		public static final int px_minus_62 = 2131232780;
		public static final int px_minus_63 = 2131232781;
		public static final int px_minus_64 = 2131232782;
		public static final int px_minus_65 = 2131232783;
		public static final int px_minus_66 = 2131232784;
		public static final int px_minus_67 = 2131232785;
		public static final int px_minus_68 = 2131232786;
		public static final int px_minus_69 = 2131232787;

		public static final int px_minus_7 = 2131232788;
		public static final int px_minus_70 = 2131232789;
		public static final int px_minus_71 = 2131232790;
		public static final int px_minus_72 = 2131232791;
		public static final int px_minus_73 = 2131232792;
		public static final int px_minus_74 = 2131232793;
		public static final int px_minus_75 = 2131232794;
		public static final int px_minus_76 = 2131232795;
		public static final int px_minus_77 = 2131232796;
		public static final int px_minus_78 = 2131232797;
		public static final int px_minus_79 = 2131232798;

		public static final int px_minus_8 = 2131232799;
		public static final int px_minus_80 = 2131232800;
		public static final int px_minus_81 = 2131232801;
		public static final int px_minus_82 = 2131232802;
		public static final int px_minus_83 = 2131232803;
		public static final int px_minus_84 = 2131232804;
		public static final int px_minus_85 = 2131232805;
		public static final int px_minus_86 = 2131232806;
		public static final int px_minus_87 = 2131232807;
		public static final int px_minus_88 = 2131232808;
		public static final int px_minus_89 = 2131232809;

		public static final int px_minus_9 = 2131232810;
		public static final int px_minus_90 = 2131232811;
		public static final int px_minus_91 = 2131232812;
		public static final int px_minus_92 = 2131232813;
		public static final int px_minus_93 = 2131232814;
		public static final int px_minus_94 = 2131232815;
		public static final int px_minus_95 = 2131232816;
		public static final int px_minus_96 = 2131232817;
		public static final int px_minus_97 = 2131232818;
		public static final int px_minus_98 = 2131232819;
		public static final int px_minus_99 = 2131232820;

		public static final int screen_height = 2131232822;
		public static final int screen_width = 2131232823;

		public static final int special_video_block_height_search = 2131232874;
		public static final int special_video_block_width_search = 2131232875;

		public static final int vertic_video_block_height_detail = 2131232881;
		public static final int vertic_video_block_height_list = 2131232882;
		public static final int vertic_video_block_height_search = 2131232883;

		public static final int vertic_video_block_width_detail = 2131232884;
		public static final int vertic_video_block_width_list = 2131232885;
		public static final int vertic_video_block_width_search = 2131232886;

	}
	
}
