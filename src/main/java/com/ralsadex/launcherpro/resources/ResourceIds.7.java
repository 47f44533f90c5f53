package com.ralsadex.launcherpro.resources;

/**
 * Generated resource identifiers.
 */
public final class ResourceIds {

	/** Integer resource ids. */
	public static final class Integers {
		/**
		 * Each field is a compile-time constant, so Java copies its value into every class that
		 * reads it. A changed number only reaches callers that are recompiled against it, so refer
		 * to these fields by name rather than copying the numbers.
		 */
		public static final int google_play_services_version = 2131427340;
		/**
		 * Every tp_ name in this class except the two folder counts also appears in Drawables,
		 * with a different value. For example, Integers.tp_camera is 2131427347 while
		 * Drawables.tp_camera is 2130838078. Both are plain ints, so taking the field from the
		 * wrong nested class still compiles.
		 */
		public static final int tp_browser = 2131427344;
		public static final int tp_calculator = 2131427345;
		public static final int tp_calendar = 2131427346;
		public static final int tp_camera = 2131427347;
		public static final int tp_clock = 2131427348;
		public static final int tp_compass = 2131427349;
		public static final int tp_contacts = 2131427350;
		public static final int tp_dial = 2131427351;
		public static final int tp_download = 2131427352;
		public static final int tp_email = 2131427353;
		public static final int tp_facebook = 2131427354;
		public static final int tp_file_explorer = 2131427355;
		/**
		 * tp_folder_column_num and tp_folder_row_num share the tp_ prefix. Unlike their
		 * neighbours, they have no Drawables field of the same name.
		 */
		public static final int tp_folder_column_num = 2131427356;
		public static final int tp_folder_row_num = 2131427357;
		public static final int tp_gallery = 2131427358;
		public static final int tp_instagram = 2131427359;
		public static final int tp_mms = 2131427360;
		public static final int tp_music = 2131427361;
		public static final int tp_radio = 2131427362;
		public static final int tp_recorder = 2131427363;
		public static final int tp_setting = 2131427364;

		/**
		 * This tp_tcl_ block holds 18 consecutive values, 2131427365 through 2131427382. Drawables
		 * has the same names plus tp_tcl_launcher_setting and tp_tcl_user_center, 20 in all. Those
		 * two have no field in this class.
		 */
		public static final int tp_tcl_airshare = 2131427365;
		public static final int tp_tcl_alcatel_support = 2131427366;
		public static final int tp_tcl_app_center = 2131427367;
		public static final int tp_tcl_color_catcher = 2131427368;
		public static final int tp_tcl_colorkey = 2131427369;
		public static final int tp_tcl_funday = 2131427370;
		public static final int tp_tcl_game_center = 2131427371;
		public static final int tp_tcl_launcher_allapp = 2131427372;
		public static final int tp_tcl_onetouch_cloud = 2131427373;
		public static final int tp_tcl_phone_guard = 2131427374;
		public static final int tp_tcl_security = 2131427375;
		public static final int tp_tcl_space_plus = 2131427376;
		public static final int tp_tcl_theme_store = 2131427377;
		public static final int tp_tcl_turbo_browser = 2131427378;
		public static final int tp_tcl_updates = 2131427379;
		public static final int tp_tcl_user_care = 2131427380;
		public static final int tp_tcl_vr_home = 2131427381;
		public static final int tp_tcl_vr_store = 2131427382;

		/**
		 * This class ends at tp_whatsapp. Drawables.tp_tw and Drawables.tp_weather_widget have no
		 * field of the same name here.
		 */
		public static final int tp_twitter = 2131427383;
		public static final int tp_weather = 2131427384;
		public static final int tp_whatsapp = 2131427385;
	}

	/** View ids. */
	public static final class Ids {
     /**
      * Unlike Integers and Drawables, values in this class do not follow name order. For example,
      * auto is 2131755058 while auto_center is 2131755093, and title (2131755103) is far below
      * tv_title (2131755220). Nothing about a view follows from the size or nearness of its
      * number.
      */
     public static final int auto = 2131755058;
     public static final int auto_center = 2131755093;
     public static final int banner = 2131755734;
     /**
      * The base_activity_ fields hold the lowest values in this class, 2131755012 through
      * 2131755017, consecutive in name order.
      */
     public static final int base_activity_content_panel = 2131755012;
     public static final int base_activity_footer_panel = 2131755013;
     public static final int base_activity_head_panel = 2131755014;
     public static final int base_activity_ly_title = 2131755015;

     public static final int base_activity_root_view = 2131755016;
     public static final int base_activity_title_panel = 2131755017;
     public static final int bottom = 2131755061;
     public static final int btn_apply = 2131755672;
     public static final int btn_cancel = 2131755673;
     public static final int btn_empty = 2131755642;
     public static final int btn_feedback_send = 2131755684;
     public static final int cancel_select = 2131755766;
     public static final int cb_cover = 2131755696;
     public static final int cb_selection = 2131755727;
     public static final int center = 2131755069;
     public static final int clip_cancel = 2131755663;
     public static final int clip_done = 2131755665;
     public static final int clip_reset = 2131755664;
     public static final int clip_view = 2131755659;
     public static final int details_activity_title_view_id = 2131755770;
     public static final int dialog_cancel = 2131755493;
     public static final int dialog_checkbox = 2131755678;
     public static final int dialog_confirm = 2131755679;
     public static final int dialog_confirm_background = 2131755674;
     public static final int dialog_image = 2131755680;
     public static final int dialog_message = 2131755677;
     public static final int divider = 2131755725;
     public static final int download_bar = 2131755688;
     public static final int et_feedback_email = 2131755714;
     public static final int et_feedback_msg = 2131755713;
     public static final int footer = 2131755712;
     public static final int icon_view = 2131755732;
     public static final int image_classify_wallpaper = 2131755717;
     public static final int image_view_back = 2131755767;
     public static final int image_view_first = 2131755722;

     public static final int image_view_second = 2131755723;
     public static final int image_view_third = 2131755724;
     public static final int item_layout = 2131755706;
     /**
      * item_touch_helper_previous_elevation (2131755019) sits just after the base_activity_ run,
      * far from the other item_ names.
      */
     public static final int item_touch_helper_previous_elevation = 2131755019;
     public static final int iv_back = 2131755711;
     public static final int iv_banner = 2131755730;
     public static final int iv_close = 2131755668;
     public static final int iv_current = 2131755708;
     public static final int iv_edit = 2131755761;
     public static final int iv_empty = 2131755640;
     public static final int iv_live = 2131755698;
     public static final int iv_loading = 2131755647;
     public static final int iv_local_gallery = 2131755704;
     public static final int iv_mark = 2131755699;
     public static final int iv_new = 2131755719;
     public static final int iv_play = 2131755728;
     public static final int iv_share = 2131755771;
     public static final int iv_theme = 2131755669;
     public static final int iv_thumb = 2131755707;
     public static final int iv_thumbnail = 2131755694;
     public static final int iv_updatable = 2131755697;
     public static final int layout_content_classify = 2131755758;
     public static final int layout_content_recommended = 2131755759;
     public static final int layout_content_special = 2131755760;
     public static final int layout_item = 2131755716;
     public static final int line = 2131755612;
     public static final int linear = 2131755091;
     public static final int ll_edit = 2131755685;
     public static final int ll_item = 2131755705;
     public static final int loading = 2131755443;
     public static final int local_wallpaper_content = 2131755645;
     public static final int local_wallpaper_del = 2131755687;
     public static final int local_wallpaper_op_select_all = 2131755686;
     public static final int local_wallpaper_title_view = 2131755764;

     public static final int ly_dialog_info = 2131755676;
     public static final int matte_view = 2131755703;
     public static final int pb_progress = 2131755689;
     public static final int point_banner = 2131755735;
     public static final int point_classify = 2131755753;
     public static final int point_recommended = 2131755755;
     public static final int point_special = 2131755757;
     public static final int preview_container = 2131755651;
     public static final int preview_scroller = 2131755650;

     public static final int pv_local_wallpaper_details = 2131755646;
     public static final int rl_custom_toast = 2131755774;
     public static final int rl_download_manage = 2131755741;
     public static final int rl_empty = 2131755639;
     public static final int rl_item = 2131755726;
     public static final int rl_local_theme_title = 2131755736;
     public static final int rl_local_wallpaper_title = 2131755738;
     public static final int rl_thumbnail = 2131755693;
     public static final int rl_title = 2131755763;

     public static final int rv_all = 2131755638;
     public static final int rv_local_theme = 2131755643;
     public static final int rv_local_wallpaper = 2131755740;
     public static final int rv_online_theme = 2131755746;
     public static final int select_image_view_back = 2131755765;
     public static final int shadow = 2131755715;
     public static final int smart = 2131755092;
     public static final int special_image_content = 2131755721;
     public static final int srl_classify_wallpaper = 2131755748;
     public static final int srl_online_theme = 2131755745;

     public static final int srl_special_wallpaper = 2131755750;
     public static final int srl_wallpaper = 2131755747;
     public static final int stl_tab = 2131755769;
     public static final int text_classify = 2131755718;
     public static final int text_title = 2131755720;
     public static final int text_view_type_name = 2131755773;
     public static final int theme_author_content = 2131755657;
     public static final int theme_author_label = 2131755656;
     public static final int theme_description = 2131755658;
     public static final int theme_op_apply_btn = 2131755691;
     public static final int theme_op_btn = 2131755692;
     public static final int theme_scroll = 2131755649;
     public static final int theme_size_content = 2131755655;
     public static final int theme_size_label = 2131755654;
     public static final int theme_title = 2131755709;
     public static final int theme_version_name_content = 2131755653;
     public static final int theme_version_name_label = 2131755652;
     public static final int title = 2131755103;
     public static final int title_spacing = 2131755731;
     public static final int title_view = 2131755733;
     public static final int top = 2131755062;
     public static final int tv_check_all = 2131755682;
     public static final int tv_custom_toast = 2131755775;
     public static final int tv_delete = 2131755683;
     public static final int tv_description = 2131755671;
     public static final int tv_dialog_alert = 2131755675;
     public static final int tv_edit = 2131755762;
     public static final int tv_empty = 2131755641;
     public static final int tv_hint = 2131755670;
     public static final int tv_local_theme = 2131755737;
     public static final int tv_local_theme_title = 2131755768;
     public static final int tv_local_wallpaper = 2131755739;
     public static final int tv_name = 2131755700;
     public static final int tv_progress = 2131755690;
     public static final int tv_secondary_progress = 2131755729;
     public static final int tv_title = 2131755220;
     public static final int tv_type = 2131755710;
     public static final int tv_wallpaper_classify = 2131755752;
     public static final int tv_wallpaper_recommended = 2131755754;
     public static final int tv_wallpaper_special = 2131755756;
     public static final int tw_iv_download = 2131755742;
     public static final int tw_iv_feedback = 2131755744;
     public static final int tw_radio_group = 2131755660;
     public static final int tw_radio_horizontal = 2131755662;
     public static final int tw_radio_vertical = 2131755661;
     public static final int tw_rl_feedback = 2131755743;
     public static final int tw_wallpaper_show = 2131755749;
     public static final int v_cover = 2131755695;
     public static final int v_spacing = 2131755701;
     public static final int view_local_wallpaper = 2131755644;
     public static final int viewpager_pre_image = 2131755681;
     public static final int vp_container = 2131755648;
     public static final int wallpaper_content = 2131755666;
     public static final int wallpaper_item_content = 2131755702;
     public static final int wallpaper_special_show = 2131755751;
     public static final int wallpaper_title_view = 2131755772;
     public static final int wvp_preview = 2131755667;
	}

	/** Drawable resource ids. */
	public static final class Drawables {

		/**
		 * Within each run, values rise by exactly one per field in name order. For example,
		 * tp_boost_active is 2130838073 and tp_boost_normal is 2130838074. A new field placed
		 * between two existing ones has no free value unless later values move. Callers compiled
		 * against the old values keep the old numbers.
		 */
		public static final int tp_boost_active = 2130838073;
		public static final int tp_boost_normal = 2130838074;
		public static final int tp_browser = 2130838075;
		public static final int tp_calculator = 2130838076;
		public static final int tp_calendar = 2130838077;
		public static final int tp_camera = 2130838078;
		public static final int tp_check_box_icon_off = 2130838079;
		public static final int tp_check_box_icon_on = 2130838080;
		public static final int tp_clock = 2130838081;
		public static final int tp_compass = 2130838082;
		public static final int tp_contacts = 2130838083;
		public static final int tp_dial = 2130838084;
		public static final int tp_download = 2130838085;
		public static final int tp_email = 2130838086;
		public static final int tp_facebook = 2130838087;
		public static final int tp_feedback = 2130838088;
		public static final int tp_file_explorer = 2130838089;
		public static final int tp_folder_bg = 2130838090;
		public static final int tp_g_chrome = 2130838091;
		public static final int tp_g_drive = 2130838092;
		public static final int tp_g_gmail = 2130838093;
		public static final int tp_g_google = 2130838094;
		public static final int tp_g_google_setting = 2130838095;
		public static final int tp_g_hangous = 2130838096;
		public static final int tp_g_maps = 2130838097;
		public static final int tp_g_photos = 2130838098;
		public static final int tp_g_play_games = 2130838099;
		public static final int tp_g_play_movies = 2130838100;
		public static final int tp_g_play_music = 2130838101;
		public static final int tp_g_play_store = 2130838102;
		public static final int tp_g_voice_search = 2130838103;
		public static final int tp_g_youtube = 2130838104;
		public static final int tp_gallery = 2130838105;
		public static final int tp_hi_gesture = 2130838106;
		public static final int tp_hidden_apps = 2130838107;
		public static final int tp_icon_bg = 2130838108;
		public static final int tp_icon_fg = 2130838109;
		public static final int tp_icon_template = 2130838110;
		public static final int tp_instagram = 2130838111;
		public static final int tp_loading = 2130838112;
		public static final int tp_ls = 2130838113;
		public static final int tp_lw = 2130838114;
		public static final int tp_mms = 2130838115;
		public static final int tp_music = 2130838116;
		public static final int tp_radio = 2130838117;
		public static final int tp_radio_icon_off = 2130838118;
		public static final int tp_radio_icon_on = 2130838119;
		public static final int tp_recorder = 2130838120;
		public static final int tp_search_bar = 2130838121;
		public static final int tp_search_del = 2130838122;
		public static final int tp_setting = 2130838123;
		public static final int tp_shuffle_bg = 2130838124;
		public static final int tp_skype = 2130838125;
		public static final int tp_snapchat = 2130838126;

		/**
		 * The tp_tcl_ drawables run from 2130838127 to 2130838146, twenty values.
		 * tp_tcl_launcher_setting and tp_tcl_user_center are the two with no Integers field of the
		 * same name.
		 */
		public static final int tp_tcl_airshare = 2130838127;
		public static final int tp_tcl_alcatel_support = 2130838128;
		public static final int tp_tcl_app_center = 2130838129;
		public static final int tp_tcl_color_catcher = 2130838130;
		public static final int tp_tcl_colorkey = 2130838131;
		public static final int tp_tcl_funday = 2130838132;
		public static final int tp_tcl_game_center = 2130838133;
		public static final int tp_tcl_launcher_allapp = 2130838134;
		public static final int tp_tcl_launcher_setting = 2130838135;
		public static final int tp_tcl_onetouch_cloud = 2130838136;
		public static final int tp_tcl_phone_guard = 2130838137;
		public static final int tp_tcl_security = 2130838138;
		public static final int tp_tcl_space_plus = 2130838139;
		public static final int tp_tcl_theme_store = 2130838140;
		public static final int tp_tcl_turbo_browser = 2130838141;
		public static final int tp_tcl_updates = 2130838142;
		public static final int tp_tcl_user_care = 2130838143;
		public static final int tp_tcl_user_center = 2130838144;
		public static final int tp_tcl_vr_home = 2130838145;
		public static final int tp_tcl_vr_store = 2130838146;

		/**
		 * tp_tw and tp_weather_widget have no Integers field of the same name. The tw_ fields that
		 * follow continue the same consecutive run without a break.
		 */
		public static final int tp_tw = 2130838147;
		public static final int tp_twitter = 2130838148;
		public static final int tp_weather = 2130838149;
		public static final int tp_weather_widget = 2130838150;
		public static final int tp_whatsapp = 2130838151;
		public static final int tw_bg_clip_bottom = 2130838152;
		public static final int tw_bg_clip_title = 2130838153;
		public static final int tw_bg_corner_stroke_transparent = 2130838154;
		public static final int tw_bg_custom_toast = 2130838155;
		public static final int tw_bg_details_tittle = 2130838156;
		public static final int tw_bg_dialog_white_round = 2130838157;
		public static final int tw_bg_gradient_orange = 2130838158;
		public static final int tw_bg_launcher_dialog = 2130838159;
		public static final int tw_bg_oval_stroke_transparent = 2130838160;
		public static final int tw_bg_oval_stroke_transparent_disabled = 2130838161;
		public static final int tw_bg_oval_stroke_transparent_light = 2130838162;
		public static final int tw_bg_rollpicture_point_empty = 2130838163;
		public static final int tw_bg_rollpicture_point_solid = 2130838164;
		public static final int tw_bg_separator = 2130838165;
		public static final int tw_bg_texture = 2130838166;
		public static final int tw_bg_theme_details_footer = 2130838167;
		public static final int tw_btn_blue = 2130838168;
		public static final int tw_btn_blue_disabled = 2130838169;
		public static final int tw_btn_blue_normal = 2130838170;
		public static final int tw_btn_blue_pressed = 2130838171;
		public static final int tw_checkbox_selector = 2130838172;
		public static final int tw_dialog_checkbox_selector = 2130838173;
		public static final int tw_download_checkbox_selector = 2130838174;
		public static final int tw_edit_text_background = 2130838175;
		public static final int tw_gradient_bg_black = 2130838176;
		public static final int tw_ic_back = 2130838177;
		public static final int tw_ic_blue_enter = 2130838178;
		public static final int tw_ic_cancel = 2130838179;
		public static final int tw_ic_checked = 2130838180;
		public static final int tw_ic_choice = 2130838181;
		public static final int tw_ic_delete = 2130838182;

		public static final int tw_ic_dialog_checked = 2130838183;
		public static final int tw_ic_dialog_unchecked = 2130838184;
		public static final int tw_ic_done = 2130838185;
		public static final int tw_ic_download = 2130838186;
		public static final int tw_ic_download_checked = 2130838187;
		public static final int tw_ic_download_unchecked = 2130838188;
		public static final int tw_ic_empty = 2130838189;
		public static final int tw_ic_enter = 2130838190;
		public static final int tw_ic_feedback = 2130838191;
		public static final int tw_ic_gallery = 2130838192;
		public static final int tw_ic_gray_enter = 2130838193;
		public static final int tw_ic_hi_launcher = 2130838194;
		public static final int tw_ic_in_use = 2130838195;
		public static final int tw_ic_launcher = 2130838196;
		public static final int tw_ic_loading = 2130838197;
		public static final int tw_ic_loading_data = 2130838198;
		public static final int tw_ic_no_network = 2130838199;
		public static final int tw_ic_no_theme = 2130838200;
		public static final int tw_ic_no_wallpaper = 2130838201;
		public static final int tw_ic_pause = 2130838202;
		public static final int tw_ic_reset = 2130838203;
		public static final int tw_ic_restart = 2130838204;

		public static final int tw_ic_share = 2130838205;
		public static final int tw_ic_start = 2130838206;
		public static final int tw_ic_tag_live = 2130838207;
		public static final int tw_ic_tag_new = 2130838208;
		public static final int tw_ic_theme_default = 2130838209;
		public static final int tw_ic_tile = 2130838210;
		public static final int tw_ic_unchecked = 2130838211;
		public static final int tw_ic_updatable = 2130838212;
		public static final int tw_ic_wallpaper_air_share = 2130838213;
		public static final int tw_ic_wallpaper_app = 2130838214;
		public static final int tw_ic_wallpaper_color_catcher = 2130838215;
		public static final int tw_ic_wallpaper_colorkey = 2130838216;
		public static final int tw_ic_wallpaper_default = 2130838217;
		public static final int tw_ic_wallpaper_funday = 2130838218;
		public static final int tw_ic_wallpaper_game = 2130838219;
		public static final int tw_ic_wallpaper_onetouch_cloud = 2130838220;
		public static final int tw_ic_wallpaper_phone_guard = 2130838221;
		public static final int tw_ic_wallpaper_security = 2130838222;
		public static final int tw_ic_wallpaper_space_cleaner = 2130838223;
		public static final int tw_ic_wallpaper_support = 2130838224;
		public static final int tw_ic_wallpaper_updates = 2130838225;

		public static final int tw_loading_round_bg = 2130838226;
		public static final int tw_local_wallpaper = 2130838227;
		public static final int tw_point_checked = 2130838228;
		public static final int tw_point_red = 2130838229;
		public static final int tw_point_unchecked = 2130838230;
		public static final int tw_preview_selector = 2130838231;
		public static final int tw_progressbar_download_thin = 2130838232;
		public static final int tw_progressbar_theme_download = 2130838233;
		public static final int tw_progressbar_wallpaper_download = 2130838234;
		public static final int tw_radio_clip_bg = 2130838235;
		public static final int tw_selector_oval_stroke_transparent = 2130838236;
		public static final int tw_stroke_gradient = 2130838237;
		public static final int tw_wallpaper_categories_selected = 2130838238;
		public static final int tw_wallpaper_categories_unselected = 2130838239;
		public static final int tw_wallpaper_classify = 2130838240;
		public static final int tw_wallpaper_feature_selected = 2130838241;
		public static final int tw_wallpaper_feature_unselected = 2130838242;
		public static final int tw_wallpaper_featured = 2130838243;
		public static final int tw_wallpaper_topic_selected = 2130838244;
		public static final int tw_wallpaper_topic_unselected = 2130838245;
		public static final int tw_wallpaper_topics = 2130838246;

		/**
		 * Values jump from 2130838246 (tw_wallpaper_topics) to 2130838333, so no field in this
		 * class takes the 86 values 2130838247 to 2130838332. This run is consecutive again up to
		 * 2130838341. tw_thumbnail_default_background sits between _b and _c because that is its
		 * place in name order.
		 */
		public static final int tw_thumbnail_default_a = 2130838333;
		public static final int tw_thumbnail_default_b = 2130838334;
		public static final int tw_thumbnail_default_background = 2130838335;
		public static final int tw_thumbnail_default_c = 2130838336;
		public static final int tw_thumbnail_default_d = 2130838337;
		public static final int tw_thumbnail_default_e = 2130838338;
		public static final int tw_thumbnail_default_f = 2130838339;
		public static final int tw_thumbnail_default_g = 2130838340;
		public static final int tw_thumbnail_default_h = 2130838341;
	}
}
