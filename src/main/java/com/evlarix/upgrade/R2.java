/*
 * Maps resource names to integer ids, grouped into nested holder classes by kind: styleable
 * attribute tables, animations, attributes, colors, dimensions, drawables, view ids, integers,
 * layouts, styles and strings. No methods and no instance state are declared; every member is a
 * public static final field. Styleable ties to Attr: each of its int arrays lists Attr ids in
 * ascending order, and each Styleable index constant is the position of one such id in its array.
 * The scalar ints are compile-time constants that javac copies into every class that reads them,
 * so a changed value reaches other classes only after they are recompiled. The arrays are read at
 * run time. The same simple name can appear in several holders with different values, so the
 * holder class decides which id a caller gets.
 */
package com.evlarix.upgrade;

/**
 * Resource ids used by the upgrade module.
 */
public final class R2 {
	/**
	 * Pairs each attribute table with index constants. A constant named Table_attr holds the
	 * position of Attr.attr inside the array Table. For example, LoadingImageView_circleCrop is 2,
	 * LoadingImageView[2] is 2130772169, and that is Attr.circleCrop. The index constants follow
	 * array order, not name order, so reading a table by a guessed position instead of the named
	 * constant picks the wrong attribute.
	 */
	public static final class Styleable {
		/**
		 * The three LoadingImageView indices run 0 to 2 in the order imageAspectRatioAdjust,
		 * imageAspectRatio, circleCrop, which is the ascending order of their Attr ids
		 * (2130772167, 2130772168, 2130772169).
		 */
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		/**
		 * The ten ProgressWheel indices use each of 0 through 9 once, matching the ten array
		 * entries. Trace: ProgressWheel_matProg_barWidth is 8, ProgressWheel[8] is 2130772195, and
		 * that equals Attr.matProg_barWidth. progressIndeterminate is 0 because its id,
		 * 2130772187, is the smallest in the table.
		 */
		public static final int ProgressWheel_matProg_barColor = 1;
		public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
		public static final int ProgressWheel_matProg_barWidth = 8;
		public static final int ProgressWheel_matProg_circleRadius = 6;
		public static final int ProgressWheel_matProg_fillRadius = 7;
		public static final int ProgressWheel_matProg_linearProgress = 9;
		public static final int ProgressWheel_matProg_progressIndeterminate = 0;
		public static final int ProgressWheel_matProg_rimColor = 2;
		public static final int ProgressWheel_matProg_rimWidth = 3;
		public static final int ProgressWheel_matProg_spinSpeed = 4;
		/**
		 * SignInButton indices 0, 1 and 2 line up with Attr.buttonSize, Attr.colorScheme and
		 * Attr.scopeUris, which are 2130772214, 2130772215 and 2130772216 in the SignInButton
		 * array.
		 */
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
		/**
		 * In the arrow table, paintStrokeWidth2 sits at 0 because its id 2130772263 is the lowest
		 * of the three. headWidth (2130772264) follows at 1 and headHeight (2130772265) at 2. So
		 * the index order differs from the order these lines are declared in.
		 */
		public static final int arrow_headHeight = 2;
		public static final int arrow_headWidth = 1;
		public static final int arrow_paintStrokeWidth2 = 0;
		/**
		 * The eight curtain indices cover 0 through 7 once each. Trace: curtain_direction is 4,
		 * curtain[4] is 2130772282, and that is Attr.direction. curtain_ratio is 0 because
		 * Attr.ratio, 2130772278, opens the array.
		 */
		public static final int curtain_backColor = 2;
		public static final int curtain_direction = 4;
		public static final int curtain_dragAway = 6;
		public static final int curtain_frontColor = 1;
		public static final int curtain_middleHeight = 7;
		public static final int curtain_mode = 5;
		public static final int curtain_pivot = 3;
		public static final int curtain_ratio = 0;
		/**
		 * The nine ripple indices cover 0 through 8. Trace: ripple_circleCount is 6, ripple[6] is
		 * 2130772316, and that is Attr.circleCount. ripple_speed is 8, the last slot, holding
		 * 2130772318.
		 */
		public static final int ripple_circleCount = 6;
		public static final int ripple_circleGap = 4;
		public static final int ripple_directionOut = 2;
		public static final int ripple_fadeOut = 3;
		public static final int ripple_minRadius = 0;
		public static final int ripple_paintStrokeWidth = 1;
		public static final int ripple_repeatCount = 7;
		public static final int ripple_rippleGap = 5;
		public static final int ripple_speed = 8;
		/**
		 * triangle_color is 0 because Attr.color, 2130772156, is lower than vertexPosition
		 * (2130772348) and rotationDegrees (2130772349), even though its id lies far from the
		 * other two.
		 */
		public static final int triangle_color = 0;
		public static final int triangle_rotationDegrees = 2;
		public static final int triangle_vertexPosition = 1;
		/**
		 * Each array below is sorted ascending, and its length equals the number of index
		 * constants sharing its prefix. Adding an id in the middle shifts every later position, so
		 * the matching index constants must be renumbered in the same change or lookups read a
		 * neighbouring attribute. Unlike the scalar ints, these arrays are not compile-time
		 * constants, so callers reach them through the field at run time.
		 */
		public static final int[] LoadingImageView = {2130772167, 2130772168, 2130772169};
		/**
		 * Ten entries, one per ProgressWheel_ index constant. The ids form a consecutive run from
		 * 2130772187 to 2130772196, so index n holds 2130772187 + n, and the last valid index is
		 * 9.
		 */
		public static final int[] ProgressWheel = {2130772187, 2130772188, 2130772189, 2130772190, 2130772191,
				2130772192, 2130772193, 2130772194, 2130772195, 2130772196};
		/**
		 * Three entries in ascending order, read by the SignInButton_ indices 0 to 2.
		 */
		public static final int[] SignInButton = {2130772214, 2130772215, 2130772216};
		/**
		 * Three entries. The first is Attr.paintStrokeWidth2, not Attr.paintStrokeWidth, which
		 * belongs to the ripple table.
		 */
		public static final int[] arrow = {2130772263, 2130772264, 2130772265};
		/**
		 * Eight entries, 2130772278 through 2130772285, so curtain_middleHeight (7) is the last
		 * valid index.
		 */
		public static final int[] curtain = {2130772278, 2130772279, 2130772280, 2130772281, 2130772282, 2130772283,
				2130772284, 2130772285};
		/**
		 * Nine entries, 2130772310 through 2130772318, read by ripple_ indices 0 to 8.
		 * Attr.paintStrokeWidth is at index 1 here.
		 */
		public static final int[] ripple = {2130772310, 2130772311, 2130772312, 2130772313, 2130772314, 2130772315,
				2130772316, 2130772317, 2130772318};
		/**
		 * The first entry is not next to the other two, but the array is still ascending, which is
		 * what keeps triangle_color at index 0.
		 */
		public static final int[] triangle = {2130772156, 2130772348, 2130772349};

	}

	/**
	 * Holds animation resource ids. These are plain constants and take no part in the Styleable
	 * index scheme, so each can change alone, though callers that copied the old value need
	 * recompiling.
	 */
	public static final class Animation2 {
		/**
		 * The ids from anim through main_menu_dialog_exit rise by one per line in declaration
		 * order. Nothing in this file relies on that run.
		 */
		public static final int anim = 2131034122;
		public static final int base_dialog_enter = 2131034123;
		public static final int base_dialog_enter_overshoot_interpolator = 2131034124;
		public static final int base_dialog_exit = 2131034125;
		public static final int custom_toast_appear = 2131034126;
		public static final int custom_toast_disappear = 2131034127;
		public static final int fade_in = 2131034128;
		public static final int fade_out = 2131034129;
		public static final int main_menu_dialog_enter = 2131034130;
		public static final int main_menu_dialog_exit = 2131034131;
		public static final int no_animtion = 2131034133;

	}

	/**
	 * Holds attribute ids. Each of these 39 ids appears in exactly one Styleable array, and those
	 * arrays hold no other values. If a value here changes, the matching array entry must change
	 * with it, and the array must stay ascending, or the Styleable index for that attribute stops
	 * pointing at this id.
	 */
	public static final class Attr {
		/**
		 * backColor is curtain[2] (curtain_backColor = 2).
		 */
		public static final int backColor = 2130772280;
		/**
		 * buttonSize, colorScheme and scopeUris fill the SignInButton table in that order.
		 */
		public static final int buttonSize = 2130772214;
		/**
		 * circleCount is ripple[6].
		 */
		public static final int circleCount = 2130772316;
		/**
		 * circleCrop is LoadingImageView[2].
		 */
		public static final int circleCrop = 2130772169;
		public static final int circleGap = 2130772314;
		/**
		 * color is triangle[0], the lowest id in any Styleable array.
		 */
		public static final int color = 2130772156;
		public static final int colorScheme = 2130772215;
		/**
		 * direction is curtain[4], while directionOut on the next line is ripple[2]. These two
		 * similar names belong to different tables.
		 */
		public static final int direction = 2130772282;
		public static final int directionOut = 2130772312;
		public static final int dragAway = 2130772284;
		public static final int fadeOut = 2130772313;
		public static final int frontColor = 2130772279;
		/**
		 * headHeight and headWidth both belong to the arrow table, at indices 2 and 1.
		 */
		public static final int headHeight = 2130772265;
		public static final int headWidth = 2130772264;
		/**
		 * imageAspectRatio and imageAspectRatioAdjust are LoadingImageView[1] and
		 * LoadingImageView[0].
		 */
		public static final int imageAspectRatio = 2130772168;
		public static final int imageAspectRatioAdjust = 2130772167;
		/**
		 * All ten matProg_ ids belong to the ProgressWheel table, and their Styleable indices
		 * equal the id minus 2130772187. For example, barColor gives 2130772188 - 2130772187 = 1.
		 */
		public static final int matProg_barColor = 2130772188;
		public static final int matProg_barSpinCycleTime = 2130772192;
		public static final int matProg_barWidth = 2130772195;
		public static final int matProg_circleRadius = 2130772193;
		public static final int matProg_fillRadius = 2130772194;
		public static final int matProg_linearProgress = 2130772196;
		public static final int matProg_progressIndeterminate = 2130772187;
		public static final int matProg_rimColor = 2130772189;
		public static final int matProg_rimWidth = 2130772190;
		public static final int matProg_spinSpeed = 2130772191;
		/**
		 * middleHeight is curtain[7], the last entry of that table.
		 */
		public static final int middleHeight = 2130772285;
		/**
		 * minRadius is ripple[0].
		 */
		public static final int minRadius = 2130772310;
		public static final int mode = 2130772283;
		/**
		 * paintStrokeWidth is ripple[1] and paintStrokeWidth2 on the next line is arrow[0].
		 * Swapping them would feed one table's attribute into the other's lookup.
		 */
		public static final int paintStrokeWidth = 2130772311;
		public static final int paintStrokeWidth2 = 2130772263;
		/**
		 * pivot is curtain[3] and ratio is curtain[0].
		 */
		public static final int pivot = 2130772281;
		public static final int ratio = 2130772278;
		/**
		 * repeatCount and rippleGap are ripple[7] and ripple[5].
		 */
		public static final int repeatCount = 2130772317;
		public static final int rippleGap = 2130772315;
		/**
		 * rotationDegrees and vertexPosition are triangle[2] and triangle[1].
		 */
		public static final int rotationDegrees = 2130772349;
		public static final int scopeUris = 2130772216;
		/**
		 * speed is ripple[8].
		 */
		public static final int speed = 2130772318;
		public static final int vertexPosition = 2130772348;

	}

	/**
	 * Holds color resource ids. Several names here also occur in other holders with different
	 * values: common_fire_unit also exists in Dimen, and common_item_name and
	 * dialog_common_button_green also exist in Style. A reference must go through Color2 to get
	 * the color id.
	 */
	public static final class Color2 {
		public static final int actionbar_bg = 2131623945;
		public static final int actionbar_title_color = 2131623946;
		public static final int app_foreground = 2131623951;
		public static final int app_lock_ad_download_normal = 2131623953;
		public static final int app_lock_ad_download_pressed = 2131623954;
		public static final int applock_intruder_entrance_bg_normal = 2131623955;
		public static final int applocker_banner_ad_bg_normal = 2131623956;
		public static final int clean_dialog_color = 2131623989;
		public static final int clean_group_size_color = 2131623990;
		public static final int clean_list_unit_color = 2131623991;
		public static final int color_10p_black = 2131623996;
		public static final int color_50p_black = 2131623997;
		public static final int color_75p_black = 2131623998;
		public static final int common_blue_normal = 2131624024;
		public static final int common_blue_pressed = 2131624025;
		public static final int common_dialog_btn_normal = 2131624026;
		public static final int common_dialog_btn_press = 2131624027;
		public static final int common_dialog_btn_red = 2131624028;
		public static final int common_dialog_green = 2131624029;
		public static final int common_dialog_grey = 2131624030;
		public static final int common_dialog_text_red = 2131624031;
		public static final int common_dialog_title_color_v1_13 = 2131624032;
		/**
		 * Same name as Dimen.common_fire_unit, but the value differs (2131624033 here, 2131362051
		 * there).
		 */
		public static final int common_fire_unit = 2131624033;
		/**
		 * common_google_signin_btn_text_dark, text_light and tint are separate ids from the
		 * _default, _disabled, _focused and _pressed ids listed with them. Using one where a
		 * state-specific id is expected selects a different resource.
		 */
		public static final int common_google_signin_btn_text_dark = 2131624341;
		public static final int common_google_signin_btn_text_dark_default = 2131624034;
		public static final int common_google_signin_btn_text_dark_disabled = 2131624035;
		public static final int common_google_signin_btn_text_dark_focused = 2131624036;
		public static final int common_google_signin_btn_text_dark_pressed = 2131624037;
		public static final int common_google_signin_btn_text_light = 2131624342;
		public static final int common_google_signin_btn_text_light_default = 2131624038;
		public static final int common_google_signin_btn_text_light_disabled = 2131624039;
		public static final int common_google_signin_btn_text_light_focused = 2131624040;
		public static final int common_google_signin_btn_text_light_pressed = 2131624041;
		public static final int common_google_signin_btn_tint = 2131624343;
		public static final int common_green_normal = 2131624042;
		public static final int common_green_pressed = 2131624043;
		public static final int common_item_alternative = 2131624044;
		public static final int common_item_info = 2131624045;
		/**
		 * Shares its name with Style.common_item_name, whose value is 2131493292, so only the
		 * Color2 field gives this id.
		 */
		public static final int common_item_name = 2131624046;
		public static final int common_item_name_half_transparent = 2131624047;
		public static final int common_list_item_text_color = 2131624048;
		public static final int common_listview_divider = 2131624049;
		public static final int common_listview_divider_level0 = 2131624050;
		public static final int common_listview_divider_level1 = 2131624051;
		public static final int common_module_name = 2131624052;
		public static final int common_red_half_transparent = 2131624053;
		public static final int common_red_normal = 2131624054;
		public static final int common_red_pressed = 2131624055;
		public static final int common_title_background = 2131624056;
		public static final int default_text_color_deep = 2131624058;
		public static final int default_text_color_light = 2131624059;
		public static final int default_text_color_main = 2131624060;
		public static final int default_text_color_red = 2131624061;
		/**
		 * Style.dialog_common_button_green has the same name but holds 2131493303, so the holder
		 * decides whether a color or a style is meant.
		 */
		public static final int dialog_common_button_green = 2131624064;
		public static final int dialog_common_button_light = 2131624065;
		public static final int dialog_common_button_title_gray = 2131624066;
		public static final int dialog_common_button_uninstall = 2131624067;
		public static final int dialog_common_detail_color = 2131624068;
		public static final int dialog_item_press = 2131624069;
		public static final int dialog_rate_button_light = 2131624070;
		public static final int edit_text_color = 2131624077;
		public static final int edit_text_color_hint = 2131624078;
		public static final int enable_super_devider = 2131624079;
		public static final int enable_super_normal_yellow = 2131624080;
		public static final int file_category_image_item_bg = 2131624089;
		public static final int filebrowser_list_item_selector_bg_pressed = 2131624090;
		public static final int filebrowser_list_item_selector_grey = 2131624091;
		public static final int filecategory_color_cyan = 2131624092;
		public static final int filecategory_color_darkgreen = 2131624093;
		public static final int filecategory_color_lightcyan = 2131624094;
		public static final int filecategory_color_lightgreen = 2131624095;
		public static final int filecategory_color_lightyellow = 2131624096;
		public static final int float_background_color = 2131624097;
		public static final int float_cleanview_bg = 2131624098;
		public static final int float_smallview_green = 2131624099;
		public static final int float_smallview_red = 2131624100;
		public static final int float_smallview_yellow = 2131624101;
		public static final int hand_finger_circle_color = 2131624105;
		public static final int home_guide_page_orange = 2131624109;
		public static final int home_guide_page_simple_text = 2131624110;
		public static final int item_clicked_bg = 2131624119;
		public static final int light_gray_title = 2131624121;
		public static final int listview_expand_item_below = 2131624122;
		public static final int locker_anti_peep_img_title_bg = 2131624124;
		public static final int locker_header_btn_color = 2131624125;
		public static final int locker_header_menu_item = 2131624126;
		public static final int main_screen_bottom_back_grey_color = 2131624127;
		public static final int main_screen_bottom_back_red_color = 2131624128;
		public static final int menu_item_normal = 2131624141;
		public static final int menu_item_pressed = 2131624142;
		public static final int menu_setting_no = 2131624143;
		public static final int menu_setting_ok = 2131624144;
		public static final int menu_setting_title = 2131624145;
		public static final int menu_test = 2131624146;
		public static final int notification_common_text_two_black = 2131624148;
		public static final int notification_common_text_two_white = 2131624149;
		public static final int notification_toggle_click_click = 2131624153;
		public static final int notification_toggle_click_normal = 2131624154;
		public static final int preinstall_disable_list_group_subtitle_color = 2131624158;
		public static final int preinstall_disable_text_color_green = 2131624159;
		public static final int preinstall_disable_text_color_grey = 2131624160;
		public static final int preinstall_disable_text_color_red = 2131624161;
		public static final int set_graphic_password_bg = 2131624199;
		public static final int set_graphic_password_btn_clickable = 2131624200;
		public static final int set_graphic_password_btn_unclickable = 2131624201;
		public static final int set_graphic_password_message_text_color = 2131624202;
		public static final int set_graphic_password_message_text_color_warn = 2131624203;
		public static final int set_numeric_password_title_set_password = 2131624204;
		public static final int shullfe_devider = 2131624208;
		public static final int simple_theme_background_color = 2131624209;
		public static final int start_set_bg = 2131624211;
		public static final int status_bar_color = 2131624212;
		public static final int trans = 2131624236;
		public static final int white = 2131624318;

	}

	/**
	 * Holds dimension resource ids. Values are not in name order; they are keyed by name only, so
	 * sorting or regrouping these lines changes nothing for callers.
	 */
	public static final class Dimen {
		public static final int activity_horizontal_margin = 2131361887;
		public static final int activity_vertical_margin = 2131361953;
		public static final int appmanager_common_text_size = 2131361979;
		public static final int appmanager_main_title_and_tab_title_height = 2131361980;
		public static final int appmanager_main_top_panel_no_tab_title_height = 2131361981;
		public static final int appmanager_margin_left = 2131361982;
		public static final int black_hole_appear_border_distance = 2131361985;
		public static final int black_hole_slide_in_center_distance = 2131361986;
		public static final int boost_ad_toast_banner_font_size = 2131361888;
		public static final int boost_ad_toast_banner_left_margin = 2131361987;
		public static final int boost_disable_apps_app_icon_size = 2131361988;
		public static final int boost_disable_apps_done_description_view_width = 2131361989;
		public static final int boost_disable_apps_done_numuber_size = 2131361990;
		public static final int boost_main_tab_title_height = 2131361991;
		public static final int boost_main_title_and_tab_title_height = 2131361992;
		public static final int boost_main_top_panel_info_layout_height = 2131361993;
		public static final int boost_main_top_panel_no_tab_title_height = 2131361994;
		public static final int boost_main_top_panel_with_tab_title_height = 2131361995;
		public static final int clean_list_common_content_horizontal_margin = 2131362014;
		public static final int clean_list_common_horizontal_margin = 2131362015;
		public static final int clean_list_common_text_size = 2131362016;
		public static final int clean_list_group_height = 2131362017;
		public static final int clean_list_group_total_size_text_size = 2131362018;
		public static final int clean_list_item_title_margin_left = 2131362019;
		/**
		 * Together with the item title id on the next line, this is one of the Dimen ids below the
		 * 2131361887 of activity_horizontal_margin, so numeric order is not a guide to where a
		 * name sits in this list.
		 */
		public static final int clean_main_list_group_title_max_length = 2131361821;
		public static final int clean_main_list_item_title_max_length = 2131361822;
		public static final int clean_main_list_sub_item_icon_horizontal_margin = 2131362020;
		public static final int clean_main_list_sub_item_icon_size = 2131362021;
		public static final int clean_main_list_sub_item_title_size = 2131362022;
		public static final int clean_main_scrollview_float_height = 2131362023;
		public static final int clean_main_scrollview_float_height_plus = 2131362024;
		public static final int clean_main_scrollview_height = 2131362025;
		public static final int clean_main_scrollview_totalView = 2131362026;
		public static final int clean_main_top_height = 2131362027;
		/**
		 * Same simple name as Color2.common_fire_unit but a different id; the holder class decides
		 * which resource is meant.
		 */
		public static final int common_fire_unit = 2131362051;
		public static final int common_header_height = 2131362052;
		public static final int common_header_tip_text_size = 2131362053;
		public static final int common_icon_width = 2131362054;
		public static final int common_item_height = 2131362055;
		public static final int common_listview_divider_height = 2131362056;
		public static final int common_listview_divider_height_level0 = 2131362057;
		public static final int common_listview_divider_height_level1 = 2131362058;
		public static final int common_listview_divider_margin_bottom = 2131362059;
		public static final int common_listview_scroll_space_headview_height = 2131362060;
		public static final int common_margin = 2131362061;
		public static final int common_module_item_height = 2131362062;
		public static final int common_round_button_layout_height = 2131362063;
		public static final int common_round_button_layout_width = 2131362064;
		public static final int common_round_button_size = 2131362065;
		public static final int common_tab_title_height = 2131362066;
		public static final int common_tab_title_text_size = 2131362067;
		public static final int common_text_size_item_name = 2131362068;
		public static final int common_text_size_l = 2131362069;
		public static final int common_text_size_module_name = 2131362070;
		public static final int common_text_size_xl = 2131362071;
		public static final int common_text_size_xxl = 2131362072;
		public static final int common_title_and_tab_height = 2131362073;
		public static final int common_title_back_padding_left = 2131362074;
		public static final int common_title_back_padding_top = 2131362075;
		public static final int common_title_extra_padding_right = 2131362076;
		public static final int common_title_height = 2131362077;
		public static final int common_title_item_height = 2131362078;
		public static final int common_title_main_text_margin_left = 2131362079;
		public static final int common_title_main_text_size = 2131362080;
		public static final int common_top_content_panel_height = 2131362081;
		public static final int common_top_content_panel_small_height = 2131362082;
		public static final int common_top_panel_height = 2131362083;
		public static final int common_top_panel_no_tab_height = 2131362084;
		public static final int curtain_ad_layout_ad_padding = 2131362085;
		public static final int curtain_ad_layout_padding = 2131362086;
		public static final int custom_toast_height = 2131362087;
		/**
		 * The diable_lab_dialog_ ids rise by one per line from 2131362104 to 2131362111. Callers
		 * still must use each name, not an offset from the first.
		 */
		public static final int diable_lab_dialog_content_margin_bottom = 2131362104;
		public static final int diable_lab_dialog_content_margin_top = 2131362105;
		public static final int diable_lab_dialog_content_textsize = 2131362106;
		public static final int diable_lab_dialog_height_at_least = 2131362107;
		public static final int diable_lab_dialog_logo_margin_top = 2131362108;
		public static final int diable_lab_dialog_logo_width = 2131362109;
		public static final int diable_lab_dialog_title_margin_top = 2131362110;
		public static final int diable_lab_dialog_title_textsize = 2131362111;
		public static final int dialog_common_appmanager_height = 2131362113;
		public static final int dialog_common_button_text_size = 2131362114;
		public static final int dialog_common_button_text_size_dp = 2131362115;
		public static final int dialog_common_detail_size = 2131362116;
		public static final int dialog_common_height = 2131362117;
		public static final int dialog_common_icon_widthorheght = 2131362118;
		public static final int dialog_common_large_height = 2131362119;
		public static final int dialog_common_margin = 2131362120;
		public static final int dialog_common_padding = 2131362121;
		public static final int dialog_common_title_size = 2131362122;
		public static final int dialog_common_title_size_v1_13 = 2131362123;
		public static final int dialog_common_version_text_size = 2131362124;
		public static final int dialog_common_versionname_size = 2131362125;
		public static final int dialog_icon_width = 2131362127;
		public static final int dialog_residue_height = 2131362128;
		public static final int dialog_update_height = 2131362130;
		public static final int dialog_width = 2131362131;
		public static final int file_category_image_album_text_size = 2131362168;
		public static final int filecategory_piechar_center_textsize = 2131361889;
		public static final int float_small_window_height = 2131362169;
		public static final int float_small_window_width = 2131362170;
		public static final int float_view_boost_accessibility_service_tips_layout_size = 2131362171;
		public static final int fragment_appmanager_preinstall_batch_button_height = 2131362184;
		public static final int fragment_appmanager_preinstall_batch_button_image_margin_right = 2131362185;
		public static final int fragment_appmanager_preinstall_batch_button_image_width = 2131362186;
		public static final int fragment_appmanager_preinstall_batch_button_textsize = 2131362187;
		public static final int game_accel_anim_bubble_max_width = 2131362188;
		public static final int game_accel_anim_bubble_min_width = 2131362189;
		public static final int game_accel_anim_cloak_width = 2131362190;
		public static final int game_accel_anim_fly_away_offset = 2131362191;
		public static final int game_accel_anim_icon_anim_max_offset = 2131362192;
		public static final int game_accel_anim_icon_width = 2131362193;
		public static final int game_accel_anim_round_rect_radius = 2131362194;
		public static final int game_accel_anim_text_margin_top = 2131362195;
		public static final int game_accel_anim_toast_height = 2131362196;
		public static final int game_accel_anim_toast_icon_width = 2131362197;
		public static final int game_accel_anim_toast_margin_bottom = 2131362198;
		public static final int game_accel_anim_toast_padding_left = 2131362199;
		public static final int game_accel_anim_toast_text_margin_left = 2131362200;
		public static final int game_accel_anim_toast_text_textsize = 2131362201;
		public static final int game_accel_guide_ok_margin_top = 2131362202;
		public static final int game_accel_guide_ok_width = 2131362203;
		public static final int game_accel_guide_text1_margin_top = 2131362204;
		public static final int game_accel_guide_text2_margin_top = 2131362205;
		public static final int game_accel_guide_textsize = 2131362206;
		public static final int game_accel_guide_try_btn_margin_top = 2131362207;
		public static final int game_accel_guide_try_btn_width = 2131362208;
		public static final int game_accel_guide_try_text_margin_top = 2131362209;
		public static final int game_accel_guide_try_text_textsize = 2131362210;
		public static final int game_accel_tip_dialog_at_least_height = 2131362211;
		public static final int game_boost_about_icon_length = 2131362212;
		public static final int game_boost_cell_item_icon_size = 2131362213;
		public static final int game_boost_cell_item_width = 2131362214;
		public static final int game_boost_folder_baseheight = 2131362215;
		public static final int game_boost_pager_tab_height = 2131362216;
		public static final int home_drawer_item_margin = 2131361890;
		public static final int home_guide_page_btn_top = 2131361823;
		public static final int home_guide_page_button_shadow_height = 2131362258;
		public static final int home_guide_page_button_size = 2131362259;
		public static final int home_guide_page_content_layout_top = 2131361824;
		public static final int install_listen_dialog_content_apksize_textSize = 2131362267;
		public static final int install_listen_dialog_content_text_margin_left = 2131362268;
		public static final int install_listen_dialog_content_textsize = 2131362269;
		public static final int install_listen_dialog_corner_width = 2131362270;
		public static final int install_listen_dialog_diver_height = 2131362271;
		public static final int install_listen_dialog_eye_footer_btn_textsize = 2131362272;
		public static final int install_listen_dialog_eye_height = 2131362273;
		public static final int install_listen_dialog_eye_margin_left = 2131362274;
		public static final int install_listen_dialog_eye_width = 2131362275;
		public static final int install_listen_dialog_height_at_least_1 = 2131362276;
		public static final int install_listen_dialog_height_at_least_2 = 2131362277;
		public static final int install_listen_dialog_icon_scrollview_height_at_least_1 = 2131362278;
		public static final int install_listen_dialog_icon_scrollview_height_at_least_2 = 2131362279;
		public static final int install_listen_dialog_margin_left = 2131362280;
		public static final int install_listen_dialog_scroll_margin_bottom = 2131362281;
		public static final int install_listen_dialog_scroll_margin_top = 2131362282;
		public static final int install_listen_icon_layout_margin_top = 2131362283;
		public static final int install_listen_icon_margin_right_2 = 2131362284;
		public static final int install_listen_icon_margin_right_3 = 2131362285;
		public static final int install_listen_icon_view_icon_container_width = 2131362286;
		public static final int install_listen_icon_view_icon_margin_top = 2131362287;
		public static final int install_listen_icon_view_icon_width = 2131362288;
		public static final int install_listen_icon_view_select_box_width = 2131362289;
		public static final int install_listen_icon_view_text_margin_top = 2131362290;
		public static final int install_listen_icon_view_textsize = 2131362291;
		public static final int install_listen_icon_view_width = 2131362292;
		public static final int language_setting_item_height = 2131362296;
		public static final int launcher_icon_common_cell_length = 2131362297;
		public static final int launcher_icon_common_margin = 2131362298;
		public static final int launcher_icon_label = 2131362299;
		public static final int launcher_icon_width = 2131362300;
		/**
		 * The locker_ad_ and main_ ids below form runs in declaration order. No arithmetic on them
		 * appears in this file.
		 */
		public static final int locker_ad_cover_height = 2131361825;
		public static final int locker_ad_height = 2131361826;
		public static final int locker_header_menu_item_height = 2131362301;
		public static final int locker_header_menu_item_width = 2131362302;
		public static final int main_available_textsize = 2131361827;
		public static final int main_button_layout_height = 2131361828;
		public static final int main_menu_item_height = 2131361829;
		public static final int main_menu_offset_x = 2131361830;
		public static final int main_menu_offset_y = 2131361831;
		public static final int main_menu_width = 2131361832;
		public static final int main_pv_ram_progress_ring_padding = 2131361833;
		public static final int main_pv_ram_progress_ring_width = 2131361834;
		public static final int main_pv_ram_progress_textsize = 2131361835;
		public static final int main_pv_ram_size = 2131361836;
		public static final int main_pv_ram_title_padding = 2131361837;
		public static final int main_pv_ram_title_textsize = 2131361838;
		public static final int main_pv_ram_unit_textsize = 2131361839;
		public static final int main_pv_storage_progress_ring_padding = 2131361840;
		public static final int main_pv_storage_progress_ring_width = 2131361841;
		public static final int main_pv_storage_progress_textsize = 2131361842;
		public static final int main_pv_storage_size = 2131361843;
		public static final int main_pv_storage_title_padding = 2131361844;
		public static final int main_pv_storage_title_textsize = 2131361845;
		public static final int main_pv_storage_unit_textsize = 2131361846;
		public static final int main_ram_margin = 2131361847;
		public static final int main_ram_size_textsize = 2131361848;
		public static final int main_storage_margin = 2131361849;
		public static final int main_storage_size_textsize = 2131361850;
		public static final int main_total_textsize = 2131361851;
		public static final int notification_common_text_one = 2131362311;
		public static final int notification_common_text_two = 2131362312;
		public static final int preinstall_disable_app_info_dialog_atleast_height = 2131362325;
		public static final int preinstall_disable_app_info_dialog_header_margin_bottom = 2131362326;
		public static final int preinstall_disable_app_info_dialog_icon_width = 2131362327;
		public static final int preinstall_disable_list_child_item_rate_textsize = 2131362328;
		public static final int preinstall_disable_list_group_item_icon_margin_left = 2131362329;
		public static final int preinstall_disable_list_group_item_icon_width = 2131362330;
		public static final int preinstall_disable_list_group_item_subtitle_textsize = 2131362331;
		public static final int preinstall_disable_list_no_data_image_height = 2131362332;
		public static final int preinstall_disable_list_no_data_image_margin_bottom = 2131362333;
		public static final int preinstall_disable_list_no_data_image_width = 2131362334;
		public static final int preinstall_lab_icon_margin_right = 2131362335;
		public static final int preinstall_lab_icon_width = 2131362336;
		public static final int setting_pwd_img_margintop = 2131362396;
		public static final int shortcut_boost_length = 2131361868;
		public static final int shortcut_boost_padding = 2131361891;
		public static final int shortcut_boost_padding_left = 2131361852;
		public static final int shortcut_boost_padding_top = 2131361853;
		public static final int shortcut_widget_icon_size = 2131361892;
		public static final int shortcut_widget_minheight = 2131361893;
		public static final int shortcut_widget_minwidth = 2131361894;
		public static final int shortcut_widget_scale_size = 2131361895;
		public static final int shortcut_widget_text_size = 2131361896;
		public static final int storage_main_bottom_tab_height = 2131362405;
		public static final int uninstall_dialog_common_padding = 2131362555;
		public static final int uninstall_dialog_height = 2131362556;
		public static final int user_app_manager_tab_small_size = 2131362558;
		public static final int user_app_tab_heght = 2131362559;
		public static final int user_app_tab_padding = 2131362560;
		public static final int user_app_tab_size = 2131362561;
		public static final int z_home_main_bottom_tab_text = 2131362584;

	}

	/**
	 * Holds drawable resource ids. As with the other scalar holders, each field stands alone, and
	 * nothing in this file uses the declaration order of these fields.
	 */
	public static final class Drawable2 {
		public static final int app_item_checkbox = 2130837589;
		public static final int app_item_checkbox_selected = 2130837590;
		/**
		 * Its value, 2130838330, is far from its neighbours. Each value is looked up by name, so
		 * gaps and jumps have no effect on the other fields.
		 */
		public static final int common_button_bg_pressed = 2130838330;
		public static final int common_dialog_btn_selector = 2130837677;
		public static final int common_full_open_on_phone = 2130837678;
		public static final int common_google_signin_btn_icon_dark = 2130837679;
		public static final int common_google_signin_btn_icon_dark_focused = 2130837680;
		public static final int common_google_signin_btn_icon_dark_normal = 2130837681;
		public static final int common_google_signin_btn_icon_dark_normal_background = 2130837682;
		public static final int common_google_signin_btn_icon_disabled = 2130837683;
		public static final int common_google_signin_btn_icon_light = 2130837684;
		public static final int common_google_signin_btn_icon_light_focused = 2130837685;
		public static final int common_google_signin_btn_icon_light_normal = 2130837686;
		public static final int common_google_signin_btn_icon_light_normal_background = 2130837687;
		public static final int common_google_signin_btn_text_dark = 2130837688;
		public static final int common_google_signin_btn_text_dark_focused = 2130837689;
		public static final int common_google_signin_btn_text_dark_normal = 2130837690;
		public static final int common_google_signin_btn_text_dark_normal_background = 2130837691;
		public static final int common_google_signin_btn_text_disabled = 2130837692;
		public static final int common_google_signin_btn_text_light = 2130837693;
		public static final int common_google_signin_btn_text_light_focused = 2130837694;
		public static final int common_google_signin_btn_text_light_normal = 2130837695;
		public static final int common_google_signin_btn_text_light_normal_background = 2130837696;
		public static final int common_horizontal_checkbox_selector = 2130837697;
		public static final int common_select = 2130837698;
		public static final int common_select_all = 2130837699;
		public static final int common_select_empty = 2130837700;
		public static final int common_select_mult = 2130837701;
		public static final int common_select_null = 2130837702;
		public static final int common_select_null_2 = 2130837703;
		public static final int common_tick_checkbox_selector = 2130837704;
		public static final int googleg_disabled_color_18 = 2130837732;
		public static final int googleg_standard_color_18 = 2130837733;
		public static final int new_version = 2130837986;
		/**
		 * start_page_checkbox_selector is declared before start_page_checkbox_select although its
		 * value is one higher. Only the names bind callers to values.
		 */
		public static final int start_page_checkbox = 2130838058;
		public static final int start_page_checkbox_selector = 2130838060;
		public static final int start_page_checkbox_select = 2130838059;

	}

	/**
	 * Holds view and value ids. The lines are grouped by use rather than sorted by name or value,
	 * and each name maps to a distinct value in this holder.
	 */
	public static final class Id {
		public static final int adjust_height = 2131755044;
		public static final int adjust_width = 2131755045;
		public static final int auto = 2131755058;
		public static final int dark = 2131755059;
		public static final int light = 2131755060;
		public static final int icon_only = 2131755055;
		public static final int wide = 2131755057;
		public static final int standard = 2131755056;
		public static final int none = 2131755029;
		public static final int up = 2131755023;
		public static final int middle = 2131755043;
		public static final int left = 2131755070;
		public static final int right = 2131755071;
		public static final int leftBottom = 2131755077;
		public static final int leftTop = 2131755078;
		public static final int rightBottom = 2131755079;
		public static final int rightTop = 2131755080;
		public static final int down = 2131755081;
		public static final int restart = 2131755082;
		public static final int reverse = 2131755083;
		/**
		 * The four confirm_common_dialog_ ids are consecutive (2131755375 to 2131755378), followed
		 * by the dialog_common_detail_ run up to 2131755388.
		 */
		public static final int confirm_common_dialog_title = 2131755375;
		public static final int confirm_common_dialog_confirm = 2131755376;
		public static final int confirm_common_dialog_cancel = 2131755377;
		public static final int confirm_common_dialog_contentview = 2131755378;
		public static final int dialog_common_detail_top = 2131755379;
		public static final int dialog_common_detail_top_icon = 2131755380;
		public static final int dialog_common_detail_top_appname = 2131755381;
		public static final int dialog_common_detail_top_layout = 2131755382;
		public static final int dialog_common_detail_top_appdetail = 2131755383;
		public static final int dialog_common_detail_bottom = 2131755384;
		public static final int dialog_common_detail_left = 2131755385;
		public static final int dialog_common_detail_right = 2131755386;
		public static final int dialog_common_detail_middle = 2131755387;
		public static final int dialog_common_detail_container = 2131755388;
		/**
		 * The confirm_dialog_style1 to style4 message ids continue the run from 2131755389 to
		 * 2131755398.
		 */
		public static final int confirm_dialog_style1_message1 = 2131755389;
		public static final int confirm_dialog_style1_message2 = 2131755390;
		public static final int confirm_dialog_style2_message1 = 2131755391;
		public static final int confirm_dialog_style2_message2 = 2131755392;
		public static final int confirm_dialog_style2_message3 = 2131755393;
		public static final int confirm_dialog_style3_message1 = 2131755394;
		public static final int confirm_dialog_style3_message2 = 2131755395;
		public static final int confirm_dialog_style4_message1 = 2131755396;
		public static final int confirm_dialog_style4_message2 = 2131755397;
		public static final int confirm_dialog_style4_message3 = 2131755398;
		/**
		 * update_content is declared among the confirm-dialog ids, but its value 2131755406 lies
		 * above the style5 run that follows, which ends at 2131755403.
		 */
		public static final int update_content = 2131755406;
		public static final int dialog_confirm_style5_layout_notice1 = 2131755399;
		public static final int dialog_confirm_style5_layout_notice2 = 2131755400;
		public static final int dialog_confirm_style5_layout_notice3_layout = 2131755401;
		public static final int dialog_confirm_style5_layout_notice3_layout_checkbox = 2131755402;
		public static final int dialog_confirm_style5_layout_notice3_layout_notice = 2131755403;

	}

	/**
	 * Inside R2, the simple name Integer resolves to this nested class, not to java.lang.Integer.
	 * Code added to R2 that needs the wrapper type or its static methods must write
	 * java.lang.Integer in full.
	 */
	public static final class Integer {
		public static final int app_lock_below_height = 2131427328;
		/**
		 * Holds the id of an integer resource, not the integer value itself. Reading the number
		 * requires a resource lookup with this id.
		 */
		public static final int google_play_services_version = 2131427340;

	}

	/**
	 * Holds layout resource ids. The five dialog_confirm_style ids rise by one from 2130968658 to
	 * 2130968662, and dialog_update_layout stands apart at 2130968666.
	 */
	public static final class Layout {
		public static final int dialog_common_confirm_layout = 2130968656;
		public static final int dialog_common_detail_layout = 2130968657;
		public static final int dialog_confirm_style1_layout = 2130968658;
		public static final int dialog_confirm_style2_layout = 2130968659;
		public static final int dialog_confirm_style3_layout = 2130968660;
		public static final int dialog_confirm_style4_layout = 2130968661;
		public static final int dialog_confirm_style5_layout = 2130968662;
		public static final int dialog_update_layout = 2130968666;

	}

	/**
	 * Holds style and theme ids. Some names match Color2 fields (common_item_name,
	 * dialog_common_button_green and others), but their values differ, so a style id must not be
	 * passed where a color id is expected.
	 */
	public static final class Style {
		public static final int AccessibilityBoostAidActivity_Theme = 2131493030;
		public static final int Common_Activity_Theme = 2131493090;
		public static final int Home_Activity_Theme = 2131493097;
		public static final int MemoryBoostingActivity_Theme = 2131493099;
		public static final int Pop_Activity_Theme = 2131493114;
		public static final int PrivacyConfirm_Activity_Theme = 2131493115;
		public static final int UninstallActivity_Theme = 2131493191;
		public static final int WindowAnimation_NoAnimation = 2131493265;
		public static final int animation_baseDialog = 2131493266;
		public static final int animation_main_menu_dialog = 2131493267;
		public static final int base_dialog_theme = 2131493268;
		public static final int clean_dialog_theme = 2131493272;
		public static final int common_dialog_button_gray = 2131493282;
		public static final int common_dialog_button_green = 2131493283;
		public static final int common_dialog_button_red = 2131493284;
		public static final int common_dialog_large_num = 2131493285;
		public static final int common_dialog_tips = 2131493286;
		public static final int common_file_size = 2131493287;
		public static final int common_file_unit = 2131493288;
		public static final int common_horizontal_checkbox = 2131493289;
		public static final int common_item_info_gray = 2131493290;
		public static final int common_item_info_green = 2131493291;
		public static final int common_item_name = 2131493292;
		/**
		 * common_listview_divider_level0 and level1 also exist in Color2 with other values, so the
		 * holder class decides whether the style or the color is used.
		 */
		public static final int common_listview_divider_level0 = 2131493293;
		public static final int common_listview_divider_level1 = 2131493294;
		public static final int common_module_name = 2131493295;
		public static final int common_tick_checkbox = 2131493296;
		public static final int common_title_main_text = 2131493297;
		public static final int custom_toast_style = 2131493300;
		public static final int dialog_common_button_green = 2131493303;
		public static final int dialog_common_button_light = 2131493304;
		public static final int dialog_common_button_uninstall = 2131493305;
		public static final int dialog_common_detail = 2131493306;
		public static final int dialog_common_title = 2131493307;
		public static final int dialog_common_version_text = 2131493308;
		public static final int dialog_common_versionname = 2131493309;
		public static final int dialog_rate_button_light = 2131493312;
		public static final int game_box = 2131493319;
		public static final int locker_header_menu_item = 2131493321;
		public static final int main_menu_dialog_theme = 2131493322;
		public static final int music_group_size = 2131493323;
		public static final int music_group_title = 2131493324;
		public static final int music_item_size_num = 2131493325;
		public static final int music_item_size_unit = 2131493326;

	}

	/**
	 * Holds string resource ids. Values are not in name order: app_name, at 2131296445, is lower
	 * than every app_manager_ id above it. Each field must be used by name.
	 */
	public static final class StringRes {
		public static final int app_manager = 2131296703;
		public static final int app_manager_android_system = 2131296704;
		public static final int app_manager_apps_desc = 2131296705;
		public static final int app_manager_apps_running = 2131296706;
		public static final int app_manager_back_up_fail_tips = 2131296707;
		public static final int app_manager_back_up_fail_tips_for_one = 2131296708;
		public static final int app_manager_back_up_success_tips = 2131296709;
		public static final int app_manager_back_up_success_tips_for_one = 2131296710;
		public static final int app_manager_backing_up = 2131296711;
		public static final int app_manager_dialog_backup = 2131296712;
		public static final int app_manager_dialog_cancel = 2131296713;
		public static final int app_manager_dialog_uninstall = 2131296714;
		public static final int app_manager_freed = 2131296715;
		public static final int app_manager_my_backups = 2131296716;
		public static final int app_manager_no_backup_found = 2131296717;
		public static final int app_manager_no_uerapp = 2131296718;
		public static final int app_manager_others = 2131296719;
		public static final int app_manager_path = 2131296720;
		public static final int app_manager_pre_installed_apps = 2131296721;
		public static final int app_manager_preinstall_disable_batch_button_text = 2131296722;
		public static final int app_manager_preinstall_disable_caution_dialog_title = 2131296723;
		public static final int app_manager_preinstall_disable_caution_msg1 = 2131296724;
		public static final int app_manager_preinstall_disable_toast = 2131296725;
		public static final int app_manager_preinstall_disbale_list = 2131296726;
		public static final int app_manager_preinstall_disbale_list_item_statement = 2131296727;
		public static final int app_manager_preinstall_enable_toast = 2131296728;
		public static final int app_manager_preinstall_noyice = 2131296729;
		public static final int app_manager_preinstall_reommend_disable = 2131296730;
		public static final int app_manager_preinstall_reommend_keep = 2131296731;
		public static final int app_manager_preinstall_reommend_none = 2131296732;
		public static final int app_manager_preinstall_tip = 2131296733;
		public static final int app_manager_running = 2131296734;
		public static final int app_manager_select_app_first = 2131296735;
		public static final int app_manager_shit = 2131296736;
		public static final int app_manager_stop = 2131296737;
		public static final int app_manager_tab_system = 2131296738;
		public static final int app_manager_tab_text_battery = 2131296739;
		public static final int app_manager_tab_text_date = 2131296740;
		public static final int app_manager_tab_text_frequance = 2131296741;
		public static final int app_manager_tab_text_name = 2131296742;
		public static final int app_manager_tab_text_size = 2131296743;
		public static final int app_manager_tab_userapps = 2131296744;
		public static final int app_manager_tap_to_disable = 2131296745;
		public static final int app_manager_tap_to_enable = 2131296746;
		public static final int app_manager_use_commonly = 2131296747;
		public static final int app_manager_use_rare = 2131296748;
		public static final int app_manager_use_rare_days = 2131296749;
		public static final int app_manager_use_rare_month = 2131296750;
		public static final int app_name = 2131296445;
		public static final int clean_dialog_message1 = 2131296764;
		public static final int clean_dialog_title = 2131296765;
		public static final int common_back_up = 2131298062;
		public static final int common_cancel = 2131298063;
		public static final int common_comma = 2131298064;
		public static final int common_delete = 2131298065;
		public static final int common_download = 2131298066;
		/**
		 * The common_google_play_services_ ids form a consecutive run from 2131296298 to
		 * 2131296311, separate from the common_ ids around them, which lie near 2131298062.
		 */
		public static final int common_google_play_services_enable_button = 2131296298;
		public static final int common_google_play_services_enable_text = 2131296299;
		public static final int common_google_play_services_enable_title = 2131296300;
		public static final int common_google_play_services_install_button = 2131296301;
		public static final int common_google_play_services_install_text = 2131296302;
		public static final int common_google_play_services_install_title = 2131296303;
		public static final int common_google_play_services_notification_ticker = 2131296304;
		public static final int common_google_play_services_unknown_issue = 2131296305;
		public static final int common_google_play_services_unsupported_text = 2131296306;
		public static final int common_google_play_services_update_button = 2131296307;
		public static final int common_google_play_services_update_text = 2131296308;
		public static final int common_google_play_services_update_title = 2131296309;
		public static final int common_google_play_services_updating_text = 2131296310;
		public static final int common_google_play_services_wear_update_text = 2131296311;
		public static final int common_install = 2131298067;
		public static final int common_installed = 2131298068;
		public static final int common_insufficient_storate = 2131298069;
		public static final int common_more = 2131298070;
		public static final int common_new = 2131298071;
		public static final int common_no = 2131298072;
		public static final int common_no_content = 2131298073;
		public static final int common_no_sdcard = 2131298074;
		public static final int common_off = 2131298075;
		public static final int common_ok = 2131298076;
		public static final int common_on = 2131298077;
		public static final int common_open_on_phone = 2131296312;
		public static final int common_others = 2131298078;
		public static final int common_period = 2131298079;
		public static final int common_select = 2131298080;
		public static final int common_signin_button_text = 2131296313;
		public static final int common_signin_button_text_long = 2131296314;
		public static final int common_slogan = 2131298081;
		public static final int common_stop = 2131298082;
		public static final int common_uninstall = 2131298083;
		public static final int common_uninstalled = 2131298084;
		public static final int common_update = 2131298085;
		public static final int common_vertion = 2131298086;
		public static final int common_warning = 2131298087;
		public static final int common_yes = 2131298088;
		public static final int font_families_roboto = 2131298114;
		public static final int font_families_roboto_condensed = 2131298115;
		public static final int font_families_roboto_light = 2131298116;
		public static final int font_families_roboto_thin = 2131298117;
		/**
		 * The four update_ ids are consecutive, 2131298305 to 2131298308, in declaration order.
		 */
		public static final int update_cancel = 2131298305;
		public static final int update_later = 2131298306;
		public static final int update_notice = 2131298307;
		public static final int update_update = 2131298308;

	}

}
