/*
 * Holds integer identifiers as public static final fields in nested classes, with no methods. Each
 * int field has a constant initializer, so Java copies its value into every class that reads it at
 * compile time, and a changed value reaches those readers only once they are recompiled; the three
 * int arrays in StyleableIds are instead read at run time as one shared instance. Values switch
 * between hexadecimal and decimal, even within one class, so searches and comparisons must be
 * numeric. Some classes list fields by name and others by value, so source neighbours need not be
 * value neighbours.
 */
package com.ralsadex.launcherpro.resources;

/**
 * Only the nested classes carry data, so a value is reached by its full path, for example
 * ResourceIds.Drawables.tp_browser. The same simple name can sit in two nested classes with
 * different values: tp_browser is 2131427344 in Integers but 2130838075 in Drawables, and
 * tw_local_wallpaper is 2131296416 in ActivityIds but 2130838227 in Drawables. Static-importing
 * both classes on demand makes such a name ambiguous, and the compiler rejects any unqualified use
 * of it.
 */
public final class ResourceIds {

	/**
	 * Holds 44 fields, all written in decimal except update_download_path. The 42 fields named tp_
	 * take 2131427344 through 2131427385 in source order, one value each with none skipped, which
	 * is 0x7f0b0010 through 0x7f0b0039. google_play_services_version sits four below the first of
	 * them at 2131427340, and no field in this class holds 2131427341 to 2131427343. Every tp_
	 * name here except tp_folder_column_num and tp_folder_row_num also names a field in Drawables,
	 * whose values differ.
	 */
	public static final class Integers {
		/**
		 * In hexadecimal this is 0x7f070006, which is 2131165190 in decimal: 262150 below
		 * google_play_services_version and outside the 2131427344 to 2131427385 run of the tp_
		 * fields, so a range test built on that run does not cover it.
		 */
		public static final int update_download_path = 0x7f070006;
		/**
		 * 2131427340 is 0x7f0b000c, which makes it directly comparable with the hexadecimal value
		 * on the line above.
		 */
		public static final int google_play_services_version = 2131427340;
		/**
		 * Because the tp_ values ascend by exactly one per field, a field's position in the run is
		 * its value minus 2131427344: tp_browser is 0 and tp_setting, at 2131427364, is 20.
		 * Inserting or reordering a field in the middle shifts this arithmetic for everything
		 * after it, so code that turns a value back into a position relies on the run staying
		 * unbroken.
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
		 * This field and the next, 2131427356 and 2131427357, are the only tp_ names in this class
		 * with no same-named field in Drawables, so a loop that pairs each tp_ integer with the
		 * drawable of the same name has nothing to pair them with.
		 */
		public static final int tp_folder_column_num = 2131427356;
		public static final int tp_folder_row_num = 2131427357;
		public static final int tp_gallery = 2131427358;
		public static final int tp_instagram = 2131427359;
		public static final int tp_mms = 2131427360;
		public static final int tp_music = 2131427361;
		public static final int tp_radio = 2131427362;
		public static final int tp_recorder = 2131427363;
		/**
		 * tp_setting, at 2131427364, ends the first block. The blank line after it is spacing
		 * only, and the next field continues at 2131427365.
		 */
		public static final int tp_setting = 2131427364;

		/**
		 * Starts an 18-field block running 2131427365 to 2131427382. Drawables has a block with
		 * the same name prefix that holds 20 fields, two more than here, so the two classes cannot
		 * be matched one to one by position within these blocks.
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
		 * The last three fields, 2131427383 to 2131427385, close the run; 2131427385 (0x7f0b0039)
		 * is the highest value in this class.
		 */
		public static final int tp_twitter = 2131427383;
		public static final int tp_weather = 2131427384;
		public static final int tp_whatsapp = 2131427385;
	}

	/**
	 * Holds three groups. Each group is an int array named after a component plus, for each of the
	 * array's slots, a constant named array_attribute whose value is that slot's index. The index
	 * constants are listed by name, not by slot. For each array, its constants cover every index
	 * from zero to length minus one exactly once, so element [index] always exists. In every
	 * array, the values ascend from the first slot to the last.
	 */
	public static final class StyleableIds {
		/**
		 * Twelve consecutive values, 0x7f0100ad through 0x7f0100b8, so slot i holds 0x7f0100ad +
		 * i. For example, CircularProgressButton_colorError is 7, giving 0x7f0100b4, and
		 * CircularProgressButton_textComplete is 0, giving 0x7f0100ad. The final modifier fixes
		 * only the reference, so every reader shares this one array instance.
		 */
		public static final int CircularProgressButton[] = { 0x7f0100ad, 0x7f0100ae, 0x7f0100af, 0x7f0100b0, 0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 0x7f0100b4, 0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8 };
		/**
		 * In slot order the attributes run textComplete 0, textIdle 1, textError 2, colorProgress
		 * 3, colorIndicator 4, colorIndicatorBackground 5, colorComplete 6, colorError 7,
		 * colorIdle 8, iconError 9, iconComplete 10 and cornerRadius 11. The alphabetical listing
		 * below scatters these, so to find which attribute fills a slot, search by value.
		 */
		public static final int CircularProgressButton_colorComplete = 6;
		public static final int CircularProgressButton_colorError = 7;
		public static final int CircularProgressButton_colorIdle = 8;
		public static final int CircularProgressButton_colorIndicator = 4;
		public static final int CircularProgressButton_colorIndicatorBackground = 5;
		public static final int CircularProgressButton_colorProgress = 3;
		/**
		 * cornerRadius takes 11, the last of the twelve slots, which holds 0x7f0100b8. An index of
		 * 12 or more would throw ArrayIndexOutOfBoundsException on this array.
		 */
		public static final int CircularProgressButton_cornerRadius = 11;
		public static final int CircularProgressButton_iconComplete = 10;
		public static final int CircularProgressButton_iconError = 9;
		public static final int CircularProgressButton_textComplete = 0;
		public static final int CircularProgressButton_textError = 2;
		public static final int CircularProgressButton_textIdle = 1;
		/**
		 * Six values: the first two begin 0x0101 and the last four are consecutive from
		 * 0x7f0100e5, so the array ascends. The two index constants whose names carry android_
		 * point at those first two slots: orientation at 0 (0x010100c4) and descendantFocusability
		 * at 1 (0x010100f1). layoutManager 2, spanCount 3, reverseLayout 4 and stackFromEnd 5 then
		 * take 0x7f0100e5 through 0x7f0100e8 in that order.
		 */
		public static final int RecyclerView[] = { 0x010100c4, 0x010100f1, 0x7f0100e5, 0x7f0100e6, 0x7f0100e7, 0x7f0100e8 };
		public static final int RecyclerView_android_descendantFocusability = 1;
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 2;
		/**
		 * Listed before spanCount by name, yet its slot, 4, comes after spanCount's 3; the field
		 * order here says nothing about slot order.
		 */
		public static final int RecyclerView_reverseLayout = 4;
		public static final int RecyclerView_spanCount = 3;
		public static final int RecyclerView_stackFromEnd = 5;
		/**
		 * Twenty-nine consecutive values, 0x7f01015f through 0x7f01017b, so slot i holds
		 * 0x7f01015f + i. For example, stl_SmartTabLayout_stl_indicatorColor is 5, giving
		 * 0x7f010164, and stl_SmartTabLayout_stl_clickable is 26, giving 0x7f010179. The 29 index
		 * constants below take 0 through 28 once each.
		 */
		public static final int stl_SmartTabLayout[] = { 0x7f01015f, 0x7f010160, 0x7f010161, 0x7f010162, 0x7f010163, 0x7f010164, 0x7f010165, 0x7f010166, 0x7f010167, 0x7f010168, 0x7f010169, 0x7f01016a, 0x7f01016b, 0x7f01016c, 0x7f01016d, 0x7f01016e, 0x7f01016f, 0x7f010170, 0x7f010171, 0x7f010172, 0x7f010173, 0x7f010174, 0x7f010175, 0x7f010176, 0x7f010177, 0x7f010178, 0x7f010179, 0x7f01017a, 0x7f01017b };
		/**
		 * Ordered by slot, the attributes run indicatorAlwaysInCenter 0, indicatorWithoutPadding
		 * 1, indicatorInFront 2, indicatorInterpolation 3, indicatorGravity 4, indicatorColor 5,
		 * indicatorColors 6, indicatorThickness 7, indicatorWidth 8, indicatorCornerRadius 9,
		 * overlineColor 10, overlineThickness 11, underlineColor 12, underlineThickness 13,
		 * dividerColor 14, dividerColors 15 and dividerThickness 16. Then come the six defaultTab
		 * attributes at 17 to 22, customTabTextLayoutId 23, customTabTextViewId 24,
		 * distributeEvenly 25, clickable 26, titleOffset 27 and drawDecorationAfterTab 28.
		 */
		public static final int stl_SmartTabLayout_stl_clickable = 26;
		public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 23;
		public static final int stl_SmartTabLayout_stl_customTabTextViewId = 24;
		public static final int stl_SmartTabLayout_stl_defaultTabBackground = 17;
		public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 18;
		public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 19;
		public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 21;
		public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 22;
		public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 20;
		public static final int stl_SmartTabLayout_stl_distributeEvenly = 25;
		/**
		 * dividerColor (14) and dividerColors (15) differ by one letter and point at adjacent
		 * slots, 0x7f01016d and 0x7f01016e. Swapping them reads the neighbouring attribute rather
		 * than failing.
		 */
		public static final int stl_SmartTabLayout_stl_dividerColor = 14;
		public static final int stl_SmartTabLayout_stl_dividerColors = 15;
		public static final int stl_SmartTabLayout_stl_dividerThickness = 16;
		/**
		 * drawDecorationAfterTab, at 28, is the last slot and holds 0x7f01017b, the highest value
		 * in the array.
		 */
		public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 28;
		public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 0;
		/**
		 * indicatorColor (5) and indicatorColors (6) likewise sit in adjacent slots, 0x7f010164
		 * and 0x7f010165, and differ only by the trailing s.
		 */
		public static final int stl_SmartTabLayout_stl_indicatorColor = 5;
		public static final int stl_SmartTabLayout_stl_indicatorColors = 6;
		public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 9;
		public static final int stl_SmartTabLayout_stl_indicatorGravity = 4;
		public static final int stl_SmartTabLayout_stl_indicatorInFront = 2;
		public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 3;
		public static final int stl_SmartTabLayout_stl_indicatorThickness = 7;
		public static final int stl_SmartTabLayout_stl_indicatorWidth = 8;
		public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 1;
		public static final int stl_SmartTabLayout_stl_overlineColor = 10;
		public static final int stl_SmartTabLayout_stl_overlineThickness = 11;
		public static final int stl_SmartTabLayout_stl_titleOffset = 27;
		public static final int stl_SmartTabLayout_stl_underlineColor = 12;
		public static final int stl_SmartTabLayout_stl_underlineThickness = 13;
	}

	/**
	 * Twenty fields, all in hexadecimal, listed in an order that follows neither name nor value.
	 * Twelve of them fill 0x7f0c003a through 0x7f0c0045 with one value each: local_style_base and
	 * the three local_style_ fields after it, recyclerView_download_style, the two style_rtl_
	 * fields, theme_top_banner and the first four TW_SDK_Theme_ fields. The other eight lie
	 * higher, from 0x7f0c00ac up to 0x7f0c01e4.
	 */
	public static final class StyleIds {
		/**
		 * 0x7f0c00ac is 2131493036 in decimal. In ascending order, the eight values outside the
		 * low run are this one, TW_SDK_Theme_StyleTransparent 0x7f0c00fd, button_submit_style
		 * 0x7f0c0197, custom_dialog 0x7f0c01b3, loading_dialog 0x7f0c01c8, pre_image_dialog
		 * 0x7f0c01cf, toast_dialog 0x7f0c01e3 and toast_dialog_shadow 0x7f0c01e4.
		 */
		public static final int Animation_Toast = 0x7f0c00ac;
		public static final int custom_dialog = 0x7f0c01b3;
		public static final int loading_dialog = 0x7f0c01c8;
		/**
		 * Begins the low run at 0x7f0c003a, which is 2131492922 in decimal. The run continues on
		 * the next three lines and resumes after pre_image_dialog at 0x7f0c003e.
		 */
		public static final int local_style_base = 0x7f0c003a;
		public static final int local_style_image_blue_arrow = 0x7f0c003b;
		public static final int local_style_image_gray_arrow = 0x7f0c003c;
		public static final int local_style_text_title = 0x7f0c003d;
		public static final int pre_image_dialog = 0x7f0c01cf;
		public static final int recyclerView_download_style = 0x7f0c003e;
		public static final int style_rtl_match_base = 0x7f0c003f;
		public static final int style_rtl_wrap_base = 0x7f0c0040;
		public static final int theme_top_banner = 0x7f0c0041;
		/**
		 * toast_dialog and the field below are adjacent in both source and value, at 0x7f0c01e3
		 * and 0x7f0c01e4.
		 */
		public static final int toast_dialog = 0x7f0c01e3;
		public static final int toast_dialog_shadow = 0x7f0c01e4;
		/**
		 * The four TW_SDK_Theme_ fields from here close the low run at 0x7f0c0042 through
		 * 0x7f0c0045. The fifth, TW_SDK_Theme_StyleTransparent, sits apart at 0x7f0c00fd despite
		 * its shared prefix.
		 */
		public static final int TW_SDK_Theme_BaseStyle = 0x7f0c0042;
		public static final int TW_SDK_Theme_BaseStyleNoLight = 0x7f0c0043;
		public static final int TW_SDK_Theme_BaseStyleNoStatusLight = 0x7f0c0044;
		public static final int TW_SDK_Theme_StatusWhiteStyle = 0x7f0c0045;
		public static final int TW_SDK_Theme_StyleTransparent = 0x7f0c00fd;
		/**
		 * Listed last, but its value, 0x7f0c0197, falls between TW_SDK_Theme_StyleTransparent's
		 * 0x7f0c00fd and custom_dialog's 0x7f0c01b3.
		 */
		public static final int button_submit_style = 0x7f0c0197;
	}

	/**
	 * Every value here, whatever its notation, lies between 0x7f090000 and 0x7f09ffff. A decimal
	 * value therefore converts by subtracting 2131296256 and writing the rest as four hexadecimal
	 * digits: 2131296931 minus 2131296256 is 675, which is 0x2a3, giving 0x7f0902a3. Long names
	 * built from a prefix and a class-like tail sit alongside plainly named fields such as
	 * app_name, common_google_play_services_unknown_issue and the tw_ fields, so the class name
	 * alone does not tell what kind of entry a field is.
	 */
	public static final class ActivityIds {
		/**
		 * app_name is 0x7f0900bd, or 2131296445 in decimal. It heads the class even though most
		 * fields below are ordered by name, under which it would follow the android_ fields.
		 */
		public static final int app_name = 0x7f0900bd;
		/**
		 * Upper-case letters sort before lower-case ones in character order, which puts this name
		 * first among the long names. From here the hexadecimal values climb with source order,
		 * starting at 0x7f0901ad, though not always by one.
		 */
		public static final int RadioPad_all_RadioPad_all_Welcome = 0x7f0901ad;
		public static final int android_dopod_FileManager_android_dopod_FileManager_dopodFileManager = 0x7f0901bc;
		public static final int android_radio_android_radio_PreRadioActivity = 0x7f0901bd;
		/**
		 * From this field, at 0x7f0901f3, each line is one above the last until the jump to
		 * 0x7f0901fe a few lines down.
		 */
		public static final int borqs_mms_borqs_mms_ui_ConversationList = 0x7f0901f3;
		public static final int borqs_mms_borqs_mms_ui_ViewControllerActivity = 0x7f0901f4;
		public static final int borqs_soundrecorder_borqs_soundrecorder_SoundRecorder = 0x7f0901f5;
		public static final int bu_yao_bao_du_ok_bu_yao_bao_du_ok_OhSoundRecorder = 0x7f0901f6;
		public static final int ccom_htc_calculator_com_htc_calculator_Calculator = 0x7f0901f7;
		public static final int ch_bitspin_timely_ch_bitspin_timely_activity_MainActivity_ = 0x7f0901f8;
		public static final int changhong_rsstore_changhong_rsstore_MainActivity = 0x7f0901f9;
		/**
		 * 0x7f0901fe is five above the 0x7f0901f9 on the line before, and no field in this class
		 * holds 0x7f0901fa through 0x7f0901fd. Counting lines from an earlier field therefore no
		 * longer predicts values past this point.
		 */
		public static final int cn_com_nd_s_skin_radio_cn_com_nd_skin_SingleApkActivity = 0x7f0901fe;
		/**
		 * From here the values again rise by exactly one per line, up to 0x7f09026d.
		 */
		public static final int cn_com_rising_appcenter_cn_com_rising_appcenter_InitActivity = 0x7f0901ff;
		public static final int cn_com_xy_duoqu_cn_com_xy_duoqu_ui_MainActivity = 0x7f090200;
		public static final int cn_duo123_browser_cn_duo123_browser_activity_BrowserActivity = 0x7f090201;
		public static final int cn_goapk_market_cn_goapk_market_GoApkLoginAndRegister = 0x7f090202;
		public static final int cn_liangds_soundrecorder_cn_liangds_soundrecorder_SoundRecorder = 0x7f090203;
		public static final int cn_mobgo_filego_cn_mobgo_filego_FileGo = 0x7f090204;
		public static final int cn_opda_a_phonoalbumshoushou_cn_com_opda_android_filemanageractivity_filemanager_FileManagerActivity = 0x7f090205;
		public static final int cn_opda_a_phonoalbumshoushou_com_dianxinos_optimizer_module_appmgr_appclassify_AppClassifyLauncherActivity = 0x7f090206;
		public static final int cn_tcl_usercare_com_ralsadex_usercare_ui_activity_main_MainActivity = 0x7f090207;
		public static final int cn_xiejunjie_contact_cn_xiejunjie_contact_activity_MyContactsActivity = 0x7f090208;
		public static final int cn_zte_music_cn_zte_music_activity_MusicBrowserActivity = 0x7f090209;
		public static final int cn_zte_recorder_cn_zte_recorder_SoundRecorder = 0x7f09020a;
		public static final int com_acer_android_acersoundrecorder_com_acer_android_acersoundrecorder_AcerSoundRecorder = 0x7f09020b;
		public static final int com_acer_c5photo_com_acer_c5photo_activity_PhotoBrowserFragActivity = 0x7f09020c;
		public static final int com_adammiuinexus_media_com_adammiuinexus_media_Gallery = 0x7f09020d;
		public static final int com_aedesign_deskclock_com_aedesign_deskclock_DeskClockGroupActivity = 0x7f09020e;
		public static final int com_aedesign_deskclock_com_aedesign_deskclock_alarmclock_AnalogAppWidgetProvider = 0x7f09020f;
		public static final int com_alcatel_music5_china_com_alcatel_music5_activities_BaseMusicPlayerActivity = 0x7f090210;
		public static final int com_alcatel_music5_china_com_alcatel_music5_activities_Music5WelcomeActivity = 0x7f090211;
		public static final int com_alcatel_music5_com_alcatel_music5_activities_Music5WelcomeActivity = 0x7f090212;
		public static final int com_alensw_PicFolder_com_alensw_PicFolder_GalleryActivity = 0x7f090213;
		public static final int com_aliyun_SecurityCenter_com_aliyun_SecurityCenter_ui_SecurityCenterActivity = 0x7f090214;
		public static final int com_aliyun_browser_com_aliyun_browser_android_BrowserActivity = 0x7f090215;
		public static final int com_aliyun_image_com_aliyun_gallery_GalleryShortCutActivity = 0x7f090216;
		public static final int com_aliyun_image_com_aliyun_image_app_Gallery = 0x7f090217;
		public static final int com_aliyun_mobile_browser_com_aliyun_mobile_browser_ui_screen_ABrwWebPageScreen = 0x7f090218;
		public static final int com_aliyun_mobile_email_com_aliyun_mobile_email_activity_Welcome = 0x7f090219;
		public static final int com_aliyun_soundrecorder_com_aliyun_soundrecorder_AliSoundRecorder = 0x7f09021a;
		public static final int com_aliyunos_filemanager_com_aliyunos_filemanager_FileManagerAppFrame = 0x7f09021b;
		public static final int com_amazon_camera_com_amazon_camera_AmazonCameraActivity = 0x7f09021c;
		public static final int com_amazon_photos_com_amazon_gallery_tate_app_activity_CameraActivity = 0x7f09021d;
		public static final int com_amazon_photos_com_amazon_gallery_tate_app_activity_TateCollectionListActivity = 0x7f09021e;
		public static final int com_amazon_photos_com_amazon_gallery_thor_app_activity_ThorLauncherActivity = 0x7f09021f;
		public static final int com_andrew_apollo_com_andrew_apollo_activities_MusicLibrary = 0x7f090220;
		public static final int com_android_BBKClock_com_android_BBKClock_Timer = 0x7f090221;
		public static final int com_android_DeskClock_com_android_DeskClock_ClockActivity = 0x7f090222;
		public static final int com_android_Dialer_com_android_Dialer_Dialer = 0x7f090223;
		public static final int com_android_FMUI_com_android_FMUI_FMUIActivity = 0x7f090224;
		public static final int com_android_FileManager_Activity_com_android_FileManager_Activity_FileManager = 0x7f090225;
		public static final int com_android_Fm_com_android_Fm_Fm = 0x7f090226;
		public static final int com_android_SDFileBrowser_com_android_SDFileBrowser_SDFileBrowser = 0x7f090227;
		public static final int com_android_alarmclock_com_android_alarmclock_AlarmClock = 0x7f090228;
		public static final int com_android_alarmclock_com_android_alarmclock_Clock = 0x7f090229;
		public static final int com_android_alarmclock_com_android_alarmclock_ClockActivity = 0x7f09022a;
		public static final int com_android_alarmclock_com_android_alarmclock_MainTabActivity = 0x7f09022b;
		public static final int com_android_alarmclock_com_meizu_flyme_alarmclock_AlarmClock = 0x7f09022c;
		public static final int com_android_alarmclock_com_meizu_flyme_alarmclock_DeskClock = 0x7f09022d;
		public static final int com_android_apk_com_android_apk_ShowApps = 0x7f09022e;
		public static final int com_android_asuscamera_com_android_asuscamera_Camera = 0x7f09022f;
		public static final int com_android_bbkcalculator_com_android_bbkcalculator_Calculator = 0x7f090230;
		public static final int com_android_bbkmms_com_android_bbkmms_ui_ConversationList = 0x7f090231;
		public static final int com_android_bbkmusic_com_android_bbkmusic_MusicBrowserActivity = 0x7f090232;
		public static final int com_android_bbkmusic_com_android_bbkmusic_WidgetToTrackActivity = 0x7f090233;
		public static final int com_android_bbksoundrecorder_com_android_bbksoundrecorder_SoundRecorder = 0x7f090234;
		public static final int com_android_browser_com_android_browser_BookmarkAppWidgetProvider = 0x7f090235;
		public static final int com_android_browser_com_android_browser_BrowserActivity = 0x7f090236;
		public static final int com_android_browser_com_android_browser_BrowserActivity2 = 0x7f090237;
		public static final int com_android_browser_com_android_browser_BrowserEnterPage = 0x7f090238;
		public static final int com_android_browser_com_android_browser_BrowserHomeActivity = 0x7f090239;
		public static final int com_android_browser_com_android_browser_BrowserLauncher = 0x7f09023a;
		public static final int com_android_browser_com_android_browser_CombinedBookmarkHistoryActivity = 0x7f09023b;
		public static final int com_android_browser_com_android_browser_ComboViewActivity = 0x7f09023c;
		public static final int com_android_browser_com_android_browser_GNBrowserActivity = 0x7f09023d;
		public static final int com_android_browser_com_android_browser_LoginBrowserActivity = 0x7f09023e;
		public static final int com_android_browser_com_android_browser_widget_BookmarkThumbnailWidgetProvider = 0x7f09023f;
		public static final int com_android_browser_com_opera_android_OupengStartActivity = 0x7f090240;
		public static final int com_android_browser_com_tencent_mtt_SplashActivity = 0x7f090241;
		public static final int com_android_browser_com_yulong_android_browser_BrowserStartPage = 0x7f090242;
		public static final int com_android_browserentry_com_android_browserentry_BrowserEntryActivity = 0x7f090243;
		public static final int com_android_calculator2_com_android_calculator2_Calculator = 0x7f090244;
		public static final int com_android_calendar_com_android_calendar_AllInOneActivity = 0x7f090245;
		public static final int com_android_calendar_com_android_calendar_CalendarTabActivity = 0x7f090246;
		public static final int com_android_calendar_com_android_calendar_JumpActivity = 0x7f090247;
		public static final int com_android_calendar_com_android_calendar_LaunchActivity = 0x7f090248;
		public static final int com_android_calendar_com_android_calendar_MonthActivity = 0x7f090249;
		public static final int com_android_calendar_com_android_calendar_activity_CalendarActivity = 0x7f09024a;
		public static final int com_android_calendar_com_android_calendar_homepage_AllInOneActivity = 0x7f09024b;
		public static final int com_android_calendar_com_meizu_flyme_calendar_AllInOneActivity = 0x7f09024c;
		public static final int com_android_camera_jh_com_android_camera_jh_Camera = 0x7f09024d;
		public static final int com_android_camera1_com_android_camera_Camera = 0x7f09024e;
		public static final int com_android_camera2_com_android_camera_CameraLauncher = 0x7f09024f;
		public static final int com_android_camera_com_android_camera_ArcCamera = 0x7f090250;
		public static final int com_android_camera_com_android_camera_Camera = 0x7f090251;
		public static final int com_android_camera_com_android_camera_CameraActivity = 0x7f090252;
		public static final int com_android_camera_com_android_camera_CameraActivityWraper = 0x7f090253;
		public static final int com_android_camera_com_android_camera_CameraEntry = 0x7f090254;
		public static final int com_android_camera_com_android_camera_CameraLauncher = 0x7f090255;
		public static final int com_android_camera_com_android_camera_CameraLoading = 0x7f090256;
		public static final int com_android_camera_com_android_camera_CameraPre = 0x7f090257;
		public static final int com_android_camera_com_android_camera_CameraPreView = 0x7f090258;
		public static final int com_android_camera_com_android_camera_Cartoon = 0x7f090259;
		public static final int com_android_camera_com_android_camera_DefaultCameraActivity = 0x7f09025a;
		public static final int com_android_camera_com_android_camera_FirstCamera = 0x7f09025b;
		public static final int com_android_camera_com_android_camera_GalleryPicker = 0x7f09025c;
		public static final int com_android_camera_com_android_camera_IfHdmi = 0x7f09025d;
		public static final int com_android_camera_com_android_camera_LaunchCamera = 0x7f09025e;
		public static final int com_android_camera_com_android_camera_LoadActivity = 0x7f09025f;
		public static final int com_android_camera_com_android_camera_LoadingCamera = 0x7f090260;
		public static final int com_android_camera_com_android_camera_Luncher = 0x7f090261;
		public static final int com_android_camera_com_android_camera_PrepareCamera = 0x7f090262;
		public static final int com_android_camera_com_android_camera_Welcome_camera = 0x7f090263;
		public static final int com_android_camera_com_android_camera_camera = 0x7f090264;
		public static final int com_android_camera_com_android_camera_cameraLoadActivity = 0x7f090265;
		public static final int com_android_camera_com_android_hwcamera = 0x7f090266;
		public static final int com_android_camera_com_marginz_camera_CameraLauncher = 0x7f090267;
		public static final int com_android_camerastub_com_android_camerastub_CameraStub = 0x7f090268;
		public static final int com_android_cameraswitch_com_android_cameraswitch_CameraSwitch = 0x7f090269;
		public static final int com_android_cameraswitch_com_android_cameraswitch_LaunchCamera = 0x7f09026a;
		public static final int com_android_clock_com_android_clock_Clock = 0x7f09026b;
		public static final int com_android_clock_com_android_clock_ClockPackage = 0x7f09026c;
		public static final int com_android_clock_com_android_clock_MainActivity = 0x7f09026d;
		/**
		 * 0x7f09026f follows the 0x7f09026d on the line above. 0x7f09026e belongs to the field
		 * whose name begins com_android_contacts_dialpad; name order places it further down, where
		 * it is written in decimal as 2131296878.
		 */
		public static final int com_android_contacts1_com_android_contacts1_dialer_FourTabhost = 0x7f09026f;
		public static final int com_android_contacts2_com_android_contacts2_DialtactsActivity = 0x7f090270;
		public static final int com_android_contacts_alias_ContactsActivity = 0x7f090271;
		public static final int com_android_contacts_alias_ConversationList = 0x7f090272;
		public static final int com_android_contacts_alias_Dialtacts = 0x7f090273;
		public static final int com_android_contacts_com_android_contacts_CallDialtactsActivity = 0x7f090274;
		public static final int com_android_contacts_com_android_contacts_CallEntryActivity = 0x7f090275;
		public static final int com_android_contacts_com_android_contacts_ContactHostActivity = 0x7f090276;
		public static final int com_android_contacts_com_android_contacts_ContactsActivity = 0x7f090277;
		public static final int com_android_contacts_com_android_contacts_ContactsChildTabActivity = 0x7f090278;
		public static final int com_android_contacts_com_android_contacts_ContactsLaunchActivity = 0x7f090279;
		public static final int com_android_contacts_com_android_contacts_ContactsListActivity = 0x7f09027a;
		public static final int com_android_contacts_com_android_contacts_ContactsLoadActivity = 0x7f09027b;
		public static final int com_android_contacts_com_android_contacts_ContactsMainActivity = 0x7f09027c;
		public static final int com_android_contacts_com_android_contacts_DialerActivity = 0x7f09027d;
		public static final int com_android_contacts_com_android_contacts_DialerLauncherActivity = 0x7f09027e;
		public static final int com_android_contacts_com_android_contacts_DialerTabActivity = 0x7f09027f;
		public static final int com_android_contacts_com_android_contacts_DialtactsActivity = 0x7f090280;
		public static final int com_android_contacts_com_android_contacts_DialtactsActivityAlias = 0x7f090281;
		public static final int com_android_contacts_com_android_contacts_DialtactsContactsEntryActivity = 0x7f090282;
		public static final int com_android_contacts_com_android_contacts_DialtactsContactsEntryActivityForDialpad = 0x7f090283;
		public static final int com_android_contacts_com_android_contacts_DialtactsDialerEntryActivity = 0x7f090284;
		public static final int com_android_contacts_com_android_contacts_DialtactsDialerPhoneActivity = 0x7f090285;
		public static final int com_android_contacts_com_android_contacts_DialtactsDialpadEntryActivity = 0x7f090286;
		public static final int com_android_contacts_com_android_contacts_DialtactsEntryActivity = 0x7f090287;
		public static final int com_android_contacts_com_android_contacts_DialtactsShortcutDialerEntryActivity = 0x7f090288;
		public static final int com_android_contacts_com_android_contacts_FakePeopleActivity = 0x7f090289;
		public static final int com_android_contacts_com_android_contacts_GoToCallActivity = 0x7f09028a;
		public static final int com_android_contacts_com_android_contacts_LaunchKeyDialerEntryActivity = 0x7f09028b;
		public static final int com_android_contacts_com_android_contacts_MultiSelectCalllogDeleteActivity = 0x7f09028c;
		public static final int com_android_contacts_com_android_contacts_MyContacts = 0x7f09028d;
		public static final int com_android_contacts_com_android_contacts_NonPhoneActivity = 0x7f09028e;
		public static final int com_android_contacts_com_android_contacts_OutgoingToTwelveKeyDialer = 0x7f09028f;
		public static final int com_android_contacts_com_android_contacts_PeopleActivityAlias = 0x7f090290;
		public static final int com_android_contacts_com_android_contacts_PeopleEntryActivity = 0x7f090291;
		public static final int com_android_contacts_com_android_contacts_PhoneCallDialtactsActivity = 0x7f090292;
		public static final int com_android_contacts_com_android_contacts_PhoneContactsActivity = 0x7f090293;
		public static final int com_android_contacts_com_android_contacts_PhoneDialtactsActivity = 0x7f090294;
		public static final int com_android_contacts_com_android_contacts_SmartDialerActivity = 0x7f090295;
		public static final int com_android_contacts_com_android_contacts_TwelveKeyDialer = 0x7f090296;
		public static final int com_android_contacts_com_android_contacts_activities_AliasDialtactsActivity = 0x7f090297;
		public static final int com_android_contacts_com_android_contacts_activities_AuroraPeopleActivity = 0x7f090298;
		public static final int com_android_contacts_com_android_contacts_activities_ContactTabBrowserActivity = 0x7f090299;
		public static final int com_android_contacts_com_android_contacts_activities_ContactsChildTabActivity = 0x7f09029a;
		public static final int com_android_contacts_com_android_contacts_activities_ContactsFrontDoor = 0x7f09029b;
		public static final int com_android_contacts_com_android_contacts_activities_ContactsLauncherActivity = 0x7f09029c;
		public static final int com_android_contacts_com_android_contacts_activities_DialerActivity = 0x7f09029d;
		public static final int com_android_contacts_com_android_contacts_activities_DialerPeopleActivity = 0x7f09029e;
		public static final int com_android_contacts_com_android_contacts_activities_DialpadActivity = 0x7f09029f;
		public static final int com_android_contacts_com_android_contacts_activities_DialtactsActivity = 0x7f0902a0;
		public static final int com_android_contacts_com_android_contacts_activities_DialtactsActivityToPeople = 0x7f0902a1;
		public static final int com_android_contacts_com_android_contacts_activities_LauncherContactsActivity = 0x7f0902a2;
		/**
		 * This is the first decimal value in the class. 2131296878 minus 2131296256 is 622, or
		 * 0x26e, so by value it sits between the 0x7f09026d and 0x7f09026f fields far above, not
		 * after the 0x7f0902a2 on the previous line.
		 */
		public static final int com_android_contacts_dialpad_com_android_contacts_dialpad_DialpadActivity = 2131296878;
		/**
		 * 2131296931 is 0x7f0902a3, one above the last hexadecimal value two lines up, so the
		 * change of notation does not break the value run. Values rise by one per line from here
		 * to 2131297159, apart from one field further down that sits out of value order.
		 */
		public static final int com_android_contacts_com_android_contacts_activities_LenovoStyleActivity = 2131296931;
		public static final int com_android_contacts_com_android_contacts_activities_MinActivity = 2131296932;
		public static final int com_android_contacts_com_android_contacts_activities_MyDialtactsActivity = 2131296933;
		public static final int com_android_contacts_com_android_contacts_activities_NonPhoneActivity = 2131296934;
		public static final int com_android_contacts_com_android_contacts_activities_PCUDialtactsActivity = 2131296935;
		public static final int com_android_contacts_com_android_contacts_activities_PeopleActivity = 2131296936;
		public static final int com_android_contacts_com_android_contacts_activities_PhoneFrontDoor = 2131296937;
		public static final int com_android_contacts_com_android_contacts_activities_TabContactsActivity = 2131296938;
		public static final int com_android_contacts_com_android_contacts_activities_TabDialerActivity = 2131296939;
		public static final int com_android_contacts_com_android_contacts_activities_TwelveKeyDialer = 2131296940;
		public static final int com_android_contacts_com_android_contacts_dialer_DialerPhoneActivity = 2131296941;
		public static final int com_android_contacts_com_android_contacts_gridwidget_ContactWidgetProvider = 2131296942;
		public static final int com_android_contacts_com_android_contacts_mms_ui_ConversationList = 2131296943;
		public static final int com_android_contacts_com_android_contacts_socialwidget_SocialWidgetProvider = 2131296944;
		public static final int com_android_contacts_com_android_dialer_DialtactsActivity = 2131296945;
		public static final int com_android_contacts_com_android_mms_ui_ConversationList = 2131296946;
		public static final int com_android_contacts_com_android_mms_widget_MmsWidgetProvider = 2131296947;
		public static final int com_android_contacts_com_huawei_contacts_activity_ShowPhone = 2131296948;
		public static final int com_android_contacts_com_notioni_android_app_contacts_ContactsTabActivity = 2131296949;
		public static final int com_android_contacts_com_oneplus_contacts_activities_OPDialtactsActivity = 2131296950;
		public static final int com_android_contacts_com_oneplus_contacts_activities_OPPeopleActivity = 2131296951;
		public static final int com_android_contacts_com_oppo_contacts_OppoDialtactsActivity = 2131296952;
		public static final int com_android_contacts_com_sec_android_app_contacts_ContactsEntryActivity = 2131296953;
		public static final int com_android_contacts_com_sec_android_app_contacts_DialerEntryActivity = 2131296954;
		public static final int com_android_contacts_com_sec_android_app_contacts_PhoneBookSplitTopMenuActivity = 2131296955;
		public static final int com_android_contacts_com_sec_android_app_contacts_PhoneBookTopMenuActivity = 2131296956;
		public static final int com_android_contacts_com_sec_android_app_contacts_dialer_DialerActivity = 2131296957;
		public static final int com_android_deskclock2_com_android_alarmclock_AnalogAppWidgetProvider = 2131296958;
		public static final int com_android_deskclock2_com_android_deskclock2_SamsungDeskClock = 2131296959;
		public static final int com_android_deskclock_com_agold_deskclocks_AgoldFragmentTabs = 2131296960;
		public static final int com_android_deskclock_com_android_alarmclock_AnalogAppWidgetProvider = 2131296961;
		/**
		 * A name that repeats the one above with a trailing _2 is a separate field holding the
		 * next value, 2131296962, not another name for the same entry.
		 */
		public static final int com_android_deskclock_com_android_alarmclock_AnalogAppWidgetProvider_2 = 2131296962;
		public static final int com_android_deskclock_com_android_alarmclock_ClassicAppWidgetProvider = 2131296963;
		public static final int com_android_deskclock_com_android_alarmclock_DigitalAppWidgetProvider = 2131296964;
		public static final int com_android_deskclock_com_android_alarmclock_DigitalClockWidget = 2131296965;
		public static final int com_android_deskclock_com_android_alarmclock_DigtalClockAppWidgetProvider = 2131296966;
		public static final int com_android_deskclock_com_android_alarmclock_FXAppWidgetProvider = 2131296967;
		public static final int com_android_deskclock_com_android_alarmclock_GnAnalogAppWidgetProvider = 2131296968;
		public static final int com_android_deskclock_com_android_alarmclock_ModernAppWidgetProvider = 2131296969;
		public static final int com_android_deskclock_com_android_alarmclock_OutdoorAppWidgetProvider = 2131296970;
		public static final int com_android_deskclock_com_android_alarmclock_QuartzAppWidgetProvider = 2131296971;
		public static final int com_android_deskclock_com_android_alarmclock_ShenduSimpleClockWidget = 2131296972;
		public static final int com_android_deskclock_com_android_alarmclock_SpreadAnalogAppWidgetProvider2 = 2131296973;
		public static final int com_android_deskclock_com_android_alarmclock_UniqueAppWidgetProvider = 2131296974;
		public static final int com_android_deskclock_com_android_alarmclock_WorldAnalogClockWidget = 2131296975;
		public static final int com_android_deskclock_com_android_alarmclock_WorldClockAppWidgetProvider = 2131296976;
		public static final int com_android_deskclock_com_android_clock_Clock = 2131296977;
		public static final int com_android_deskclock_com_android_deskclock_AlarmActivity = 2131296978;
		public static final int com_android_deskclock_com_android_deskclock_AlarmClock = 2131296979;
		public static final int com_android_deskclock_com_android_deskclock_AlarmsMainActivity = 2131296980;
		public static final int com_android_deskclock_com_android_deskclock_AnalogAppWidgetProvider = 2131296981;
		public static final int com_android_deskclock_com_android_deskclock_ClockActivity = 2131296982;
		public static final int com_android_deskclock_com_android_deskclock_ClockPackage = 2131296983;
		public static final int com_android_deskclock_com_android_deskclock_ClockProjActivity = 2131296984;
		public static final int com_android_deskclock_com_android_deskclock_ClockTabActivity = 2131296985;
		public static final int com_android_deskclock_com_android_deskclock_ClockTabBar = 2131296986;
		public static final int com_android_deskclock_com_android_deskclock_ClockTabMenu = 2131296987;
		public static final int com_android_deskclock_com_android_deskclock_ConversationStarterActivity = 2131296988;
		public static final int com_android_deskclock_com_android_deskclock_DesayClockActivity = 2131296989;
		public static final int com_android_deskclock_com_android_deskclock_DeskClock = 2131296990;
		public static final int com_android_deskclock_com_android_deskclock_DeskClockActivity = 2131296991;
		public static final int com_android_deskclock_com_android_deskclock_DeskClockGroupActivity = 2131296992;
		public static final int com_android_deskclock_com_android_deskclock_DeskClockMain = 2131296993;
		public static final int com_android_deskclock_com_android_deskclock_DeskClockMainActivity = 2131296994;
		public static final int com_android_deskclock_com_android_deskclock_DeskClockTabActivity = 2131296995;
		public static final int com_android_deskclock_com_android_deskclock_InitTab = 2131296996;
		public static final int com_android_deskclock_com_android_deskclock_IphoneDeskClock = 2131296997;
		public static final int com_android_deskclock_com_android_deskclock_MagicAnalogClockWidgetProvider = 2131296998;
		public static final int com_android_deskclock_com_android_deskclock_Main = 2131296999;
		public static final int com_android_deskclock_com_android_deskclock_MainActivity = 2131297000;
		public static final int com_android_deskclock_com_android_deskclock_MultiClockTab = 2131297001;
		public static final int com_android_deskclock_com_android_deskclock_MyTimerTableActivity = 2131297002;
		public static final int com_android_deskclock_com_android_deskclock_TabDetails = 2131297003;
		public static final int com_android_deskclock_com_android_deskclock_activity_DeskClockGroupActivity = 2131297004;
		public static final int com_android_deskclock_com_android_deskclock_alarmclock_AnalogAppWidgetProvider = 2131297005;
		public static final int com_android_deskclock_com_android_deskclock_newtime_NewTimeActivity = 2131297006;
		public static final int com_android_deskclock_com_android_deskclock_shlyclock_SHLYClockTabActivity = 2131297007;
		public static final int com_android_deskclock_com_android_deskclock_tab_MainActivity = 2131297008;
		public static final int com_android_deskclock_com_android_ghong_GhongDeskClockActivity = 2131297009;
		public static final int com_android_deskclock_com_android_main_TabsActivity = 2131297010;
		public static final int com_android_deskclock_com_android_worldclock_TYClock = 2131297011;
		public static final int com_android_deskclock_com_gfsmart_clock_Clock = 2131297012;
		public static final int com_android_deskclock_com_hisense_timetools_TimeToolsMainActivity = 2131297013;
		public static final int com_android_deskclock_com_jrdcom_timetool_TimeToolActivity = 2131297014;
		public static final int com_android_dialer_com_android_dialer_DialtactsActivity = 2131297015;
		public static final int com_android_dialer_com_android_dialer_TwelveKeyDialer = 2131297016;
		public static final int com_android_dialer_com_android_dialer_activity_ContactsToDialerActivity = 2131297017;
		public static final int com_android_documentsui_com_android_documentsui_LauncherActivity = 2131297018;
		public static final int com_android_edlAlarm_com_android_edlAlarm_EdlClockPackageActivity = 2131297019;
		public static final int com_android_email_com_android_email_activity_EmailActivity = 2131297020;
		public static final int com_android_email_com_android_email_activity_Welcome = 2131297021;
		public static final int com_android_filebrowser_com_android_filebrowser_FileManagerActivity = 2131297022;
		public static final int com_android_filebrowser_com_android_filebrowser_MyFile = 2131297023;
		public static final int com_android_fileexplorer_com_android_fileexplorer_FileExplorerTabActivity = 2131297024;
		public static final int com_android_fileexplorer_com_android_fileexplorer_activity_FileExplorerTabActivity = 2131297025;
		public static final int com_android_filelist_com_android_filelist_FileList = 2131297026;
		public static final int com_android_filemanager_com_android_filemanager_FileManager = 2131297027;
		public static final int com_android_filemanager_com_android_filemanager_FileManagerActivity = 2131297028;
		public static final int com_android_fm_com_android_fm_FM = 2131297029;
		public static final int com_android_fm_com_android_fm_FMRadioMain = 2131297030;
		public static final int com_android_fm_com_android_fm_radio_FMRadio = 2131297031;
		public static final int com_android_fmradio_com_android_fmradio_FmMainActivity = 2131297032;
		public static final int com_android_gallery3d_com_android_camera = 2131297033;
		public static final int com_android_gallery3d_com_android_camera_Camera = 2131297034;
		public static final int com_android_gallery3d_com_android_camera_CameraActivity = 2131297035;
		public static final int com_android_gallery3d_com_android_camera_CameraLauncher = 2131297036;
		public static final int com_android_gallery3d_com_android_camera_KbStyle2Camera = 2131297037;
		public static final int com_android_gallery3d_com_android_gallery3d_app_CameraActivity = 2131297038;
		public static final int com_android_gallery3d_com_android_gallery3d_app_Gallery = 2131297039;
		public static final int com_android_gallery3d_com_android_gallery3d_app_GalleryActivity = 2131297040;
		public static final int com_android_gallery3d_com_android_gallery3d_app_IskinGallery = 2131297041;
		public static final int com_android_gallery3d_com_android_gallery3d_app_LewaGalleryActivity = 2131297042;
		public static final int com_android_gallery3d_com_android_gallery3d_g4_ZZZG4HealthWidgetProvider = 2131297043;
		public static final int com_android_gallery3d_com_android_gallery3d_gadget_NewGalleryWidgetProvider = 2131297044;
		public static final int com_android_gallery3d_com_android_gallery3d_gadget_PhotoAppWidgetProvider = 2131297045;
		public static final int com_android_gallery3d_com_android_gallery3d_gadget_PhotoFrameWidgetProvider = 2131297046;
		public static final int com_android_gallery3d_com_android_gallery3d_main_MyGalleryActivity = 2131297047;
		public static final int com_android_gallery3d_com_android_gallery3d_vivo_GalleryTabActivity = 2131297048;
		public static final int com_android_gallery3d_com_android_hwcamera = 2131297049;
		public static final int com_android_gallery3d_com_android_improve_slideshow_SlideShowWidgetProvider = 2131297050;
		public static final int com_android_gallery3d_com_huawei_gallery_app_GalleryActivity = 2131297051;
		public static final int com_android_gallery3d_com_huawei_gallery_app_GalleryMain = 2131297052;
		public static final int com_android_gallery_com_android_camera_AlbumListActivity = 2131297053;
		public static final int com_android_gallery_com_android_camera_ConversationStarterActivity = 2131297054;
		public static final int com_android_gallery_com_android_camera_GalleryPicker = 2131297055;
		public static final int com_android_gallery_com_android_camera_PhotoAppWidgetProvider = 2131297056;
		public static final int com_android_gallery_com_android_gallery_ui_MainActivity = 2131297057;
		public static final int com_android_gallery_com_cooliris_media_Gallery = 2131297058;
		public static final int com_android_guc_worldclock_com_example_jishiqi_Index = 2131297059;
		public static final int com_android_htccontacts_com_android_htccontacts_BrowseLayerCarouselActivity = 2131297060;
		public static final int com_android_htccontacts_com_android_htccontacts_ContactsTabActivity = 2131297061;
		public static final int com_android_htccontacts_com_android_htccontacts_DialerTabActivity = 2131297062;
		public static final int com_android_htccontacts_com_android_htccontacts_MultipleActivitiesMain = 2131297063;
		public static final int com_android_htcdialer_com_android_htcdialer_Dialer = 2131297064;
		public static final int com_android_htcdialer_com_android_htcdialer_DialerActivity = 2131297065;
		public static final int com_android_huamobile_filemanager_com_android_huamobile_filemanager_FileManagerActivity = 2131297066;
		public static final int com_android_hwcamera_com_android_hwcamera_Camera = 2131297067;
		public static final int com_android_inccamera_com_android_inccamera_Camera = 2131297068;
		public static final int com_android_internal_app_com_android_internal_app_TestActivity = 2131297069;
		public static final int com_android_internet_com_android_internet_Internet = 2131297070;
		public static final int com_android_iwap_com_android_iwap_IWAPRedirectActivity = 2131297071;
		public static final int com_android_jcontacts_com_android_jcontacts_activities_DialtactsActivity = 2131297072;
		public static final int com_android_jcontacts_com_android_jcontacts_activities_PeopleActivity = 2131297073;
		public static final int com_android_kptsxsoundrecorder_com_android_kptsxsoundrecorder_SoundRecorder = 2131297074;
		public static final int com_android_lc_dialpad_com_android_lc_dialpad_DialpadStarter = 2131297075;
		public static final int com_android_lgecamera_com_android_lgecamera_ArcCamera = 2131297076;
		public static final int com_android_lgecamera_com_android_lgecamera_CameraLoading = 2131297077;
		public static final int com_android_ligux_com_android_ligux_MainActivity = 2131297078;
		public static final int com_android_mediacenter_com_android_mediacenter_ListBrowserActivity = 2131297079;
		public static final int com_android_mediacenter_com_android_mediacenter_PageActivity = 2131297080;
		public static final int com_android_mideskclock_com_android_mideskclock_DeskClockTabActivity = 2131297081;
		public static final int com_android_mifileexplorerClone_com_android_mifileexplorerClone_FileExplorerFragment = 2131297082;
		public static final int com_android_mifileexplorer_com_android_mifileexplorer_FileExplorerFragment = 2131297083;
		public static final int com_android_mifileexplorer_com_android_mifileexplorer_FileExplorerTabActivity = 2131297084;
		public static final int com_android_mifileexplorer_com_android_mifileexplorer_activities_BrowseActivity = 2131297085;
		public static final int com_android_misoundrecorder_com_android_misoundrecorder_SoundRecorder = 2131297086;
		public static final int com_android_mms_com_ahong_base_AhongMmsMain = 2131297087;
		public static final int com_android_mms_com_android_mms_MainUISelection = 2131297088;
		public static final int com_android_mms_com_android_mms_MultipleActivitiesMain = 2131297089;
		public static final int com_android_mms_com_android_mms_NonMmsActivity = 2131297090;
		/**
		 * This field's value, 2131297120 (0x7f090360), is out of step with its neighbours. By
		 * name, the 2 after ui sorts before the underscore, so it is listed ahead of the ui_
		 * fields, whose values run 2131297091 to 2131297119. Read in value order, the 2131297090
		 * two lines up, the ui_ run, this value and the 2131297121 of the widget field below form
		 * one unbroken sequence.
		 */
		public static final int com_android_mms_com_android_mms_ui2_ConversationList = 2131297120;
		public static final int com_android_mms_com_android_mms_ui_AMmsMain = 2131297091;
		public static final int com_android_mms_com_android_mms_ui_BootActivity = 2131297092;
		public static final int com_android_mms_com_android_mms_ui_ConversationAndMesasgeBox = 2131297093;
		public static final int com_android_mms_com_android_mms_ui_ConversationComposer = 2131297094;
		public static final int com_android_mms_com_android_mms_ui_ConversationList = 2131297095;
		public static final int com_android_mms_com_android_mms_ui_ConversationStarterActivity = 2131297096;
		public static final int com_android_mms_com_android_mms_ui_Conversationlistpage = 2131297097;
		public static final int com_android_mms_com_android_mms_ui_EntryActivity = 2131297098;
		public static final int com_android_mms_com_android_mms_ui_FolderListActivity = 2131297099;
		public static final int com_android_mms_com_android_mms_ui_FunctionSwitchActivity = 2131297100;
		public static final int com_android_mms_com_android_mms_ui_LaunchActivity = 2131297101;
		public static final int com_android_mms_com_android_mms_ui_MainActivity = 2131297102;
		public static final int com_android_mms_com_android_mms_ui_MainLayerTabSwitchActivity = 2131297103;
		public static final int com_android_mms_com_android_mms_ui_MessageEntry = 2131297104;
		public static final int com_android_mms_com_android_mms_ui_MessageLaunchActivity = 2131297105;
		public static final int com_android_mms_com_android_mms_ui_MessageTabActivity = 2131297106;
		public static final int com_android_mms_com_android_mms_ui_MmsActivity = 2131297107;
		public static final int com_android_mms_com_android_mms_ui_MmsTabActivity = 2131297108;
		public static final int com_android_mms_com_android_mms_ui_ModeActivity = 2131297109;
		public static final int com_android_mms_com_android_mms_ui_ModeChooser = 2131297110;
		public static final int com_android_mms_com_android_mms_ui_TabMain = 2131297111;
		public static final int com_android_mms_com_android_mms_ui_UiController = 2131297112;
		public static final int com_android_mms_com_android_mms_ui_ViewChoiceActivity = 2131297113;
		public static final int com_android_mms_com_android_mms_ui_ViewControllerActivity = 2131297114;
		public static final int com_android_mms_com_android_mms_ui_Welcome = 2131297115;
		public static final int com_android_mms_com_android_mms_ui_WelcomeActivity = 2131297116;
		public static final int com_android_mms_com_android_mms_ui_cellon_CellonMainTraditional = 2131297117;
		public static final int com_android_mms_com_android_mms_ui_phone_MessageTabActivity = 2131297118;
		public static final int com_android_mms_com_android_mms_ui_traditional_MessageLaunchActivity = 2131297119;
		/**
		 * 2131297121 continues from the 2131297120 listed earlier, not from the 2131297119 on the
		 * previous line.
		 */
		public static final int com_android_mms_com_android_mms_widget_MmsWidgetProvider = 2131297121;
		public static final int com_android_mms_com_gionee_mms_ui_MmsSmsTabActivity = 2131297122;
		public static final int com_android_mms_com_lenovo_leos_FolderFragment_FolderBrowserActivity = 2131297123;
		public static final int com_android_mms_com_yulong_android_mms_ui_MmsMainListFormActivity = 2131297124;
		public static final int com_android_mmscg94_com_android_mmscg94_ui_ConversationList = 2131297125;
		public static final int com_android_mmscg94_com_android_mmscg94_ui_UiController = 2131297126;
		public static final int com_android_music_com_android_auroramusic_ui_AuroraMediaPlayHome = 2131297127;
		public static final int com_android_music_com_android_music_MusicBrowserActivity = 2131297128;
		public static final int com_android_music_com_android_music_MusicBrowserTabActivity = 2131297129;
		public static final int com_android_music_com_android_music_MusicMainActivity = 2131297130;
		public static final int com_android_music_com_android_music_MusicScanResultActivity = 2131297131;
		public static final int com_android_music_com_android_music_fragment_ListBrowserActivity = 2131297132;
		public static final int com_android_music_com_android_music_list_activity_MpMainTabActivity = 2131297133;
		public static final int com_android_music_com_android_music_ui_MusicBrowserActivity = 2131297134;
		public static final int com_android_phone_com_android_phone_EmptyDialActivity = 2131297135;
		public static final int com_android_phone_com_android_phone_LaunchCallInterface = 2131297136;
		public static final int com_android_phone_com_android_phone_TouchDialer = 2131297137;
		public static final int com_android_phone_com_android_phone_TwelveKeyDialer = 2131297138;
		public static final int com_android_providers_downloads_ui_com_android_providers_downloads_ui_DownloadActivity = 2131297139;
		public static final int com_android_providers_downloads_ui_com_android_providers_downloads_ui_DownloadList = 2131297140;
		public static final int com_android_providers_downloads_ui_com_android_providers_downloads_ui_DownloadPagerActivity = 2131297141;
		public static final int com_android_providers_downloads_ui_com_android_providers_downloads_ui_DownloadsListTab = 2131297142;
		public static final int com_android_qrdfileexplorer_com_android_qrdfileexplorer_FileExplorerTab = 2131297143;
		public static final int com_android_qrdfileexplorer_com_android_qrdfileexplorer_QRDFileExplorer = 2131297144;
		public static final int com_android_rk_com_android_rk_RockExplorer = 2131297145;
		public static final int com_android_sec_gallery3d_com_android_sec_gallery3d_app_Gallery = 2131297146;
		public static final int com_android_settings_com_android_settings_GnSettingsTabActivity = 2131297147;
		public static final int com_android_settings_com_android_settings_GridSettings = 2131297148;
		public static final int com_android_settings_com_android_settings_HWSettings = 2131297149;
		public static final int com_android_settings_com_android_settings_LewaSettings = 2131297150;
		public static final int com_android_settings_com_android_settings_MainSettings = 2131297151;
		public static final int com_android_settings_com_android_settings_MiuiSettings = 2131297152;
		public static final int com_android_settings_com_android_settings_Settings = 2131297153;
		public static final int com_android_settings_com_android_settings_SettingsEMUI = 2131297154;
		public static final int com_android_settings_com_android_settings_SettingsMain = 2131297155;
		public static final int com_android_settings_com_android_settings_SettingsTab = 2131297156;
		public static final int com_android_settings_com_android_settings_TabSettings = 2131297157;
		public static final int com_android_settings_com_android_settings_aliyun_AliNetStates = 2131297158;
		/**
		 * 2131297159 (0x7f090387) ends this decimal run. The next field jumps to 2131297377, and
		 * no field in this class holds any value from 2131297160 through 2131297373.
		 */
		public static final int com_android_settings_com_android_settings_aliyun_AliNetStatesSelect = 2131297159;
		/**
		 * Values resume at 2131297377 (0x7f090461). This field and the next two are in name order,
		 * but their values are 2131297377, 2131297374 and 2131297375, and no field in this class
		 * holds 2131297376. The missing spaces around the equals sign from here on are style only.
		 */
		public static final int com_guo2_com_guo_browsers_BrowserActivity2=2131297377;
		public static final int com_guo_happysms_com_guo_browsers_BrowserActivity1=2131297374;
		public static final int com_guo_happysms_com_guo_browsers_BrowserActivity2=2131297375;
		/**
		 * From 2131297378 the values climb by exactly one per line through 2131297475, the field
		 * just before the commented one.
		 */
		public static final int com_guoguo_deskclock_com_guoguo_deskclock_DeskClockGroupActivity=2131297378;
		public static final int com_handcent_nextsms_com_handcent_sms_ui_ConversationExList=2131297379;
		public static final int com_hawk_android_browser_com_hawk_android_browser_BrowserActivity=2131297380;
		public static final int com_hawk_clean_spaceplus_com_clean_spaceplus_main_SplashActivity=2131297381;
		public static final int com_hctsh_appstore_com_skymobi_appstore_activity_LogoActivity=2131297382;
		public static final int com_henglv_FileManager_com_henglv_FileManager_FileManagerActivity=2131297383;
		public static final int com_henglv_android_fmradio_com_henglv_android_fmradio_FMRadioMain=2131297384;
		public static final int com_hisense_FileManager_Activity_com_hisense_FileManager_Activity_ClassifyFileManager=2131297385;
		public static final int com_hisense_FileManager_Activity_com_hisense_FileManager_Activity_FileManager=2131297386;
		public static final int com_hisense_hitv_appstore_com_hisense_hitv_appstore_client_ui_application_portal_StartUpActivity=2131297387;
		public static final int com_hisense_recorder_com_hisense_recorder_Recorder=2131297388;
		public static final int com_hisense_store_itv_com_hisense_store_itv_ui_application_portal_StartUpActivity=2131297389;
		public static final int com_hljsdt_com_hljsdt_SplashActivity=2131297390;
		public static final int com_hmct_FileManager_Activity_com_hmct_FileManager_Activity_ClassifyFileManager=2131297391;
		public static final int com_hmct_fmradio_com_hmct_fmradio_FMRadioActivity=2131297392;
		public static final int com_hskj_iphonegallery_com_hskj_iphonecamera_GalleryPicker=2131297393;
		public static final int com_hskj_iphonemms_com_hskj_iphonemms_ui_ConversationList=2131297394;
		public static final int com_htc_Weather_com_htc_Weather_WeatherEntry=2131297395;
		public static final int com_htc_album_com_htc_album_AlbumMain_ActivityMainCarousel=2131297396;
		public static final int com_htc_album_com_htc_album_AlbumMain_ActivityMainDropList=2131297397;
		public static final int com_htc_album_com_htc_album_AlbumMain_ActivityMainMultiPanel=2131297398;
		public static final int com_htc_album_com_htc_album_AlbumMain_ActivityMainTabHost=2131297399;
		public static final int com_htc_album_com_htc_album_AlbumTabSwitchActivity=2131297400;
		public static final int com_htc_album_com_htc_album_CollectionsActivity=2131297401;
		public static final int com_htc_album_com_htc_album_PhotoAppWidgetProvider=2131297402;
		public static final int com_htc_album_com_htc_album_addons_ActivityImageViewer=2131297403;
		public static final int com_htc_android_mail_com_htc_android_mail_MailListTab=2131297404;
		public static final int com_htc_android_mail_com_htc_android_mail_MultipleActivitiesMain=2131297405;
		public static final int com_htc_android_worldclock_com_htc_android_worldclock_WorldClockTabControl=2131297406;
		public static final int com_htc_calendar_com_htc_calendar_CalendarActivityMain=2131297407;
		public static final int com_htc_calendar_com_htc_calendar_LaunchActivity=2131297408;
		public static final int com_htc_camera_com_htc_camera_CameraEntry=2131297409;
		public static final int com_htc_contacts_com_htc_contacts_BrowseLayerCarouselActivity=2131297410;
		public static final int com_htc_contacts_com_htc_contacts_DialerTabActivity=2131297411;
		public static final int com_htc_filemanager_com_htc_filemanager_FileManagerActivity=2131297412;
		public static final int com_htc_fm_com_htc_fm_FMRadio=2131297413;
		public static final int com_htc_fm_com_htc_fm_activity_FMRadioMain=2131297414;
		public static final int com_htc_fm_com_htc_fm_ap_activity_FMRadioMain=2131297415;
		public static final int com_htc_htccnfilemanager_com_htc_htccnfilemanager_htccnFileManager=2131297416;
		public static final int com_htc_music_com_htc_music_HtcMusic=2131297417;
		public static final int com_htc_music_com_htc_music_browserlayer_MusicBrowserTabActivity=2131297418;
		public static final int com_htc_sense_mms_com_htc_sense_mms_ui_ConversationList=2131297419;
		public static final int com_htc_soundrecorder_com_htc_soundrecorder_SoundRecorder=2131297420;
		public static final int com_htc_soundrecorder_com_htc_soundrecorder_SoundRecorderBG=2131297421;
		public static final int com_htcmarket_com_htc_android_sense_activity_HelpActivity=2131297422;
		public static final int com_htcstyle_nmarket_com_htc_android_sense_activity_HelpActivity=2131297423;
		public static final int com_huangmengqitool_mediarecorder_com_huangmengqitool_mediarecorder_SoundRecorder=2131297424;
		public static final int com_huaqin_filemanager_com_huaqin_filemanager_FileManager=2131297425;
		public static final int com_huaqin_filemanager_com_huaqin_filemanager_FileManagerOperationActivity=2131297426;
		public static final int com_huaqin_hqclocktools_com_huaqin_hqclocktools_DeskClockEntryActivity=2131297427;
		public static final int com_huaqin_market_com_huaqin_market_SplashActivity=2131297428;
		public static final int com_huawei_android_FMRadio_com_huawei_android_FMRadio_FMRadioMainActivity=2131297429;
		public static final int com_huawei_android_FMRadio_com_huawei_android_FMRadio_FMRadioWidget=2131297430;
		public static final int com_huawei_android_browser_com_android_browser_BrowserActivity=2131297431;
		public static final int com_huawei_android_webcustomize_com_huawei_android_webcustomize_WebCustomize=2131297432;
		public static final int com_huawei_appmarket_com_huawei_appmarket_MainActivity=2131297433;
		public static final int com_huawei_camera_com_huawei_camera=2131297434;
		public static final int com_huawei_hidisk_com_huawei_hidisk_Main=2131297435;
		public static final int com_huawei_hidisk_com_huawei_hidisk_filemanager_FileManager=2131297436;
		public static final int com_huawei_message_com_huawei_hotalk_MainActivity=2131297437;
		public static final int com_huawei_systemmanager_com_huawei_systemmanager_mainscreen_MainScreenActivity=2131297438;
		public static final int com_hufeng_filemanager_com_hufeng_filemanager_FileManagerTabActivity=2131297439;
		public static final int com_hufeng_filemanager_com_hufeng_filemanager_MainActivity=2131297440;
		public static final int com_hymost_fm_ui_com_hymost_fm_ui_FMRadio=2131297441;
		public static final int com_ianyi_filemanager_com_ianyi_filemanager_ui_FileManager=2131297442;
		public static final int com_infinit_wostore_ui_com_infinit_wostore_ui_ZBeginActivity=2131297443;
		public static final int com_inqmobile_android_InqFBDeepLinks_com_inqmobile_android_InqFBDeepLinks_FBMessages=2131297444;
		public static final int com_inqmobile_android_InqFBDeepLinks_com_inqmobile_android_InqFBDeepLinks_FBPhotos=2131297445;
		public static final int com_inqmobile_radio_com_inqmobile_radio_activities_RadioMainActivity=2131297446;
		public static final int com_instagram_android_com_instagram_android_activity_MainTabActivity=2131297447;
		public static final int com_intel_camera_com_intel_camera_Camera=2131297448;
		public static final int com_ios_browser_com_ios_browser_activities_BrowserActivity=2131297449;
		public static final int com_iphones_mms_com_iphones_mms_ui_ConversationList=2131297450;
		public static final int com_iphonestyle_mms4_com_iphonestyle_mms4_ui_ConversationList=2131297451;
		public static final int com_iphonestyle_mms_com_iphonestyle_mms_ui_ConversationList=2131297452;
		public static final int com_iworks_camera_app_camera_com_iworks_camera_app_camera_Camera=2131297453;
		public static final int com_iworks_clock_com_iworks_clock_tabwidget_ClockTabWidget=2131297454;
		public static final int com_iworks_contacts_com_iworks_contacts_ContactsListActivity=2131297455;
		public static final int com_jb_gosms_com_jb_gosms_ui_mainscreen_GoSmsMainActivity=2131297456;
		public static final int com_jb_mms_com_jb_mms_ui_ConversationList=2131297457;
		public static final int com_jbapps_contact_com_jbapps_contact_ui_ContactListLaunch=2131297458;
		public static final int com_jbapps_contact_com_jbapps_contact_ui_MainEntry=2131297459;
		public static final int com_jbapps_contactpro_com_jbapps_contactpro_ui_ContactListLaunch=2131297460;
		public static final int com_jbapps_contactpro_com_jbapps_contactpro_ui_MainEntry=2131297461;
		public static final int com_jijiangks_time_com_jijiangks_time_MainActivity=2131297462;
		public static final int com_jiubang_gopim_com_jiubang_gopim_viewCalls=2131297463;
		public static final int com_jiubang_gopim_com_jiubang_gopim_viewContacts=2131297464;
		public static final int com_jiubang_gopim_com_jiubang_gopim_viewSms=2131297465;
		public static final int com_jjshome_android_erp_com_jjshome_android_erp_DialActivity=2131297466;
		public static final int com_jrdcom_android_gallery3d_com_android_jrdcamera_CameraLauncher=2131297467;
		public static final int com_jrdcom_android_gallery3d_com_jrdcom_android_gallery3d_app_Gallery=2131297468;
		public static final int com_jrdcom_compass_com_jrdcom_compass_Compass=2131297469;
		public static final int com_jrdcom_compass_com_jrdcom_compass_CompassMainActivity=2131297470;
		public static final int com_jrdcom_filemanager_com_jrdcom_filemanager_activity_FileBrowserActivity=2131297471;
		public static final int com_jrdcom_fm_com_jrdcom_fm_FmRadio=2131297472;
		public static final int com_jrdcom_fmradio_com_jrdcom_fmradio_ui_FMActivity=2131297473;
		public static final int com_jrdcom_gallery3d_com_jrdcom_camera_CameraLauncher=2131297474;
		public static final int com_jrdcom_gallery3d_com_jrdcom_gallery3d_app_GalleryActivity=2131297475;
		/**
		 * One package can appear with a class from a wholly different namespace, as this
		 * com.jrdcom entry with a com.ralsadex class shows. The value applies only to this exact pair.
		 */
		public static final int com_jrdcom_launcher_com_ralsadex_tw_client_ThemeStoreTabActivity=2131297476;
		/**
		 * Resumes one above the commented field's 2131297476. Values rise by one per line until
		 * three fields further down whose value order differs from their source order.
		 */
		public static final int com_jrdcom_music_com_jrdcom_music_SplashActivity=2131297477;
		public static final int com_jrdcom_timetool_com_jrdcom_timetool_TimeToolActivity=2131297478;
		public static final int com_jrdcom_usercard_com_jrdcom_usercard_JrdUserCardActivity=2131297479;
		public static final int com_jrdcom_weather_com_jrdcom_weather_MainActivity=2131297480;
		public static final int com_jsr_internet_com_jsr_internet_InternetActivity=2131297481;
		public static final int com_jsr_radio_com_jsr_radio_Radio=2131297482;
		public static final int com_k_phone_camera_com_k_phone_camera_Camera=2131297483;
		public static final int com_k_phone_soundrecorder_com_k_phone_soundrecorder_SoundRecorder=2131297484;
		public static final int com_kaiqi_com_kaiqi_LoginActivity=2131297485;
		public static final int com_kddi_android_cmail_com_kddi_android_cmail_ui_mainmenu_MainMenuActivity=2131297486;
		public static final int com_keyphone_com_uucun_android_cms_activity_MarketLoginAndRegisterActivity=2131297487;
		public static final int com_kkandroid_contacts_com_kkandroid_contacts_activities_DialtactsActivity=2131297488;
		public static final int com_kkandroid_contacts_com_kkandroid_contacts_activities_PeopleActivity=2131297489;
		public static final int com_konka_Message_com_konka_Message_ui_BootActivity=2131297490;
		public static final int com_konka_Message_com_konka_Message_ui_ConversationList=2131297491;
		public static final int com_kt_mmsclient_com_kt_mmsclient_activity_MainTabActivity=2131297492;
		public static final int com_kt_mmsclient_com_kt_mmsclient_ui_ConversationList=2131297493;
		public static final int com_kttech_media_com_kttech_media_Gallery=2131297494;
		public static final int com_kyocera_integratedapp_com_kyocera_integratedapp_recent_BrowserRecentActivity=2131297495;
		public static final int com_kyocera_integratedapp_com_kyocera_integratedapp_recent_ContactsRecentActivity=2131297496;
		public static final int com_kyocera_integratedapp_com_kyocera_integratedapp_recent_GalleryRecentActivity=2131297497;
		public static final int com_kyocera_integratedapp_com_kyocera_integratedapp_recent_MmsRecentActivity=2131297498;
		public static final int com_kyocera_integratedapp_com_kyocera_integratedapp_recent_PhoneRecentActivity=2131297499;
		public static final int com_kyocera_webstart_com_kyocera_webstart_LinkToLaunchActivity=2131297500;
		public static final int com_leadcore_clock_com_leadcore_clock_Clock=2131297501;
		public static final int com_leadcore_clock_com_leadcore_clock_alarmclock_AnalogAppWidgetProvider=2131297502;
		public static final int com_lenovo_FileBrowser_com_lenovo_FileBrowser_FileBrowser=2131297503;
		public static final int com_lenovo_FileBrowser_com_lenovo_FileBrowser_FileBrowserActivity=2131297504;
		public static final int com_lenovo_FileBrowser_com_lenovo_FileBrowser_activities_FileBrowserMain=2131297505;
		public static final int com_lenovo_app_Calendar_com_lenovo_app_Calendar_MonthActivityNew=2131297506;
		public static final int com_lenovo_app_Calendar_com_lenovo_app_Calendar_MonthUI=2131297507;
		public static final int com_lenovo_browser_com_lenovo_browser_BrowserActivity=2131297508;
		public static final int com_lenovo_browser_com_lenovo_browser_LeEntryActivity=2131297509;
		public static final int com_lenovo_browser_com_lenovo_browser_LeMainActivity=2131297510;
		public static final int com_lenovo_calculator_com_lenovo_calculator_Calculator=2131297511;
		public static final int com_lenovo_calendar_com_lenovo_calendar_SplashActivity=2131297512;
		public static final int com_lenovo_chita_mms_com_lenovo_chita_mms_ui_ConversationList=2131297513;
		public static final int com_lenovo_chita_mms_com_lenovo_chita_mms_ui_ConversationListActivity=2131297514;
		public static final int com_lenovo_compass_com_lenovo_compass_CompassActivity=2131297515;
		public static final int com_lenovo_deskclock_com_lenovo_clock_Clock=2131297516;
		public static final int com_lenovo_deskclock_com_lenovo_deskclock_DeskClock=2131297517;
		public static final int com_lenovo_email_com_android_email_activity_Welcome=2131297518;
		public static final int com_lenovo_fm_com_lenovo_fm_RadioActivity=2131297519;
		public static final int com_lenovo_gallery_com_lenovo_gallery_app_GalleryActivity=2131297520;
		public static final int com_lenovo_gameworldphone_com_lenovo_game_phone_introduce_IntroduceActivtiy=2131297521;
		public static final int com_lenovo_ideafriend_com_lenovo_ideafriend_alias_DialtactsActivity=2131297522;
		public static final int com_lenovo_ideafriend_com_lenovo_ideafriend_alias_MmsActivity=2131297523;
		public static final int com_lenovo_ideafriend_com_lenovo_ideafriend_alias_PeopleActivity=2131297524;
		public static final int com_lenovo_ideafriend_com_lenovo_ideafriend_contacts_activities_NonPhoneActivity=2131297525;
		public static final int com_lenovo_leos_appstore_com_lenovo_leos_appstore_AppStore=2131297527;
		public static final int com_lenovo_leos_appstore_com_lenovo_leos_appstore_ui_Loft=2131297528;
		/**
		 * Name order puts this field after the two above, whose values are 2131297527 and
		 * 2131297528, yet its own value, 2131297526, is lower than both. The next line resumes at
		 * 2131297529.
		 */
		public static final int com_lenovo_leos_appstore_pad_com_lenovo_leos_appstore_pad_Main=2131297526;
		public static final int com_lenovo_leos_filebrowser_com_lenovo_leos_filebrowser_FileBrowser=2131297529;
		public static final int com_lenovo_leos_filebrowser_com_lenovo_leos_filebrowser_ui_FileBrowser=2131297530;
		public static final int com_lenovo_leos_fm_com_lenovo_leos_fm_FmMainActivity=2131297531;
		public static final int com_lenovo_leos_fmradio_com_lenovo_leos_fmradio_RadioActivity=2131297532;
		public static final int com_lenovo_leos_lenovocamera_com_android_camera_Camera=2131297533;
		public static final int com_lenovo_leos_lephone_music_com_lenovo_leos_lephone_music_MusicMainActivity=2131297534;
		public static final int com_lenovo_leos_photoplayer_com_cooliris_media_Gallery=2131297535;
		public static final int com_lenovo_music_com_lenovo_music_ui_LeAppLoadingActivity=2131297536;
		public static final int com_lenovo_recorder_com_lenovo_recorder_SoundRecorder=2131297537;
		public static final int com_lenovo_safecenter_com_lenovo_safecenter_MainTab_SplashActivity=2131297538;
		public static final int com_lenovo_scg_com_android_camera_CameraLauncher=2131297539;
		public static final int com_lenovo_scg_com_lenovo_scg_app_Gallery=2131297540;
		public static final int com_lenovo_scg_com_lenovo_scg_camera_CameraLauncher=2131297541;
		public static final int com_lenovo_soundrecorder_com_lenovo_soundrecorder_SoundRecorder=2131297542;
		public static final int com_lenovomobile_deskclock_com_lenovomobile_alarmclock_AnalogAppWidgetProvider=2131297543;
		public static final int com_lenovomobile_deskclock_com_lenovomobile_clock_Clock=2131297544;
		public static final int com_leon_deskclock_com_leon_deskclock_DeskClockGroupActivity=2131297545;
		public static final int com_leos_soundrecorder_com_leos_soundrecorder_SoundRecorder=2131297546;
		public static final int com_leos_soundrecorder_com_leos_soundrecorder_SoundRecorderActivity=2131297547;
		public static final int com_letv_android_compass_com_letv_android_compass_MainActivity=2131297548;
		public static final int com_letv_android_recorder_com_letv_android_recorder_RecorderActivity=2131297549;
		public static final int com_letv_filemanager_com_letv_filemanager_activity_FileManagerActivity=2131297550;
		public static final int com_letv_gallery4_com_letv_gallery4_MainActivity=2131297551;
		public static final int com_lewa_FMRadio_com_mediatek_FMRadio_LewaFMRadioActivity=2131297552;
		public static final int com_lewa_PIM_com_lewa_PIM_contacts_activities_ContactsEntryActivity=2131297553;
		public static final int com_lewa_PIM_com_lewa_PIM_contacts_activities_DialtactsActivity=2131297554;
		public static final int com_lewa_PIM_com_lewa_PIM_contacts_activities_MessageActivity=2131297555;
		public static final int com_lewa_PIM_com_lewa_PIM_contacts_activities_PeopleActivity=2131297556;
		public static final int com_lewa_PIM_com_lewa_PIM_dialpad_ui_DialpadActivity=2131297557;
		public static final int com_lewa_PIM_com_lewa_PIM_mms_widget_MmsWidgetProvider=2131297558;
		public static final int com_lewa_PIM_com_lewa_PIM_ui_ContactsEntryActivity=2131297559;
		public static final int com_lewa_PIM_com_lewa_PIM_ui_DialpadEntryActivity=2131297560;
		public static final int com_lewa_PIM_com_lewa_PIM_ui_MessageEntryActivity=2131297561;
		public static final int com_lewa_compass_com_lewa_compass_MainActivity=2131297562;
		public static final int com_lewa_filemanager_com_lewa_filemanager_FileManagerMainActivity=2131297563;
		public static final int com_lewa_gallery3d_com_android_camera_CameraLauncher=2131297564;
		public static final int com_lewa_gallery3d_com_android_gallery3d_app_LewaGalleryActivity=2131297565;
		public static final int com_lewa_gamecenter_com_lewa_gamecenter_MainActivity=2131297566;
		public static final int com_lewa_player_com_lewa_player_activity_SplashActivity=2131297567;
		public static final int com_lewa_player_com_lewa_player_ui_outer_MusicMainEntryActivity=2131297568;
		public static final int com_lewa_security_com_lewa_security_SecurityActivity=2131297569;
		public static final int com_lewa_weather_com_lewa_weather_LewaWeather=2131297570;
		public static final int com_lextel_ALovePhone_com_lextel_ALovePhone_Main=2131297571;
		public static final int com_lezo_filemanager_com_lezo_filemanager_FileExplorerTabActivity=2131297572;
		public static final int com_lge_camera_com_lge_camera_CamLoading=2131297573;
		public static final int com_lge_camera_com_lge_camera_CameraApp=2131297574;
		public static final int com_lge_camera_com_lge_camera_CameraAppLauncher=2131297575;
		public static final int com_lge_camera_com_lge_camera_CameraMain=2131297576;
		public static final int com_lge_clock_com_lge_clock_ATTAlarmClockActivity=2131297577;
		public static final int com_lge_clock_com_lge_clock_AlarmClockActivity=2131297578;
		public static final int com_lge_clock_com_lge_clock_DefaultAlarmClockActivity=2131297579;
		public static final int com_lge_email_com_lge_email_activity_AccountList=2131297580;
		public static final int com_lge_fmradio_com_lge_fmradio_FmRadio=2131297581;
		public static final int com_lge_fmradio_com_lge_fmradio_FmRadioApp=2131297582;
		public static final int com_lge_message_com_lge_message_ui_ConversationList=2131297583;
		public static final int com_lge_music_com_lge_music_MusicBrowserActivity=2131297584;
		public static final int com_lge_soundrecorder_com_lge_soundrecorder_SoundRecorder=2131297585;
		public static final int com_lge_voicerecorder_com_lge_voicerecorder_VoiceRecorder=2131297586;

		/**
		 * The blank line above is spacing only. 2131297587 is one above the 2131297586 that ends
		 * the previous block, and values climb by one per line from here to 2131297798. The
		 * exceptions are two reordered groups below, one of six fields and one of four, whose
		 * source order differs from their value order.
		 */
		public static final int com_lidroid_contacts_com_lidroid_contacts_DialpadActivity = 2131297587;
		public static final int com_lidroid_market_com_lidroid_market_ui_MainActivity = 2131297588;
		public static final int com_liufan_mms_com_liufan_mms_ui_ConversationList = 2131297589;
		public static final int com_longcheer_fmradio_com_longcheer_fmradio_FMRadio = 2131297590;
		public static final int com_lonshinetech_fileexplorer_com_lonshinetech_fileexplorer_FileExplorerTabActivity = 2131297591;
		public static final int com_lousou_mms_com_lousou_mms_ui_ConversationList = 2131297592;
		public static final int com_marginz_snap_com_marginz_camera_CameraLauncher = 2131297593;
		public static final int com_marginz_snap_com_marginz_snap_app_Gallery = 2131297594;
		public static final int com_mari_cmcccall_com_mari_cmcccall_Main = 2131297595;
		public static final int com_mars_miuifilemanager_com_mars_miuifilemanager_ui_FileExplorerTabActivity = 2131297596;
		public static final int com_marvell_fmradio_com_marvell_fmradio_MainActivity = 2131297597;
		public static final int com_mediatek_FMRadio_com_broadcom_bt_app_fm_rx_fmradio = 2131297598;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_FM = 2131297599;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_FMRadio = 2131297600;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_FMRadioActivity = 2131297601;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_FMRadioDoroActivity = 2131297602;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_FMRadioMainActivity = 2131297603;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_FMWidgetProvider = 2131297604;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_LewaFMRadioActivity = 2131297605;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_MainActivity = 2131297606;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_Welcome = 2131297607;
		public static final int com_mediatek_camera_com_android_camera_CameraLauncher = 2131297608;
		public static final int com_mediatek_camera_com_mediatek_camera_Camera = 2131297609;
		public static final int com_mediatek_camera_com_mediatek_camera_LaunchCamera = 2131297610;
		public static final int com_mediatek_filemanager_com_mediatek_filemanager_FileExplorerTabActivity = 2131297611;
		public static final int com_mediatek_filemanager_com_mediatek_filemanager_FileManagerActivity = 2131297612;
		public static final int com_mediatek_filemanager_com_mediatek_filemanager_FileManagerOperationActivity = 2131297613;
		public static final int com_mediatek_filemanager_com_mediatek_filemanager_tinnoui_TinnoUIFileManager = 2131297614;
		public static final int com_mediatek_filemanager_com_mediatek_filemanager_tinnoui_TinnoUIViewPager = 2131297615;
		public static final int com_mediatek_fmradio_com_broadcom_bt_app_fm_rx_fmradio = 2131297616;
		public static final int com_mediatek_fmradio_com_mediatek_fmradio_FMRadioActivity = 2131297617;
		public static final int com_meitu_gallery_com_android_camera_CameraLauncher = 2131297618;
		public static final int com_meitu_gallery_com_android_gallery3d_app_Gallery = 2131297619;
		public static final int com_meitui_com_meitui_MainActivity = 2131297620;
		public static final int com_meizu_filemanager_com_meizu_filemanager_managefile_FileManagerActivity = 2131297621;
		public static final int com_meizu_filemanager_com_meizu_flyme_filemanager_activity_FileManagerActivity = 2131297622;
		public static final int com_meizu_filemanager_com_meizu_flyme_filemanager_activity_HomeActivity = 2131297623;
		public static final int com_meizu_flyme_calculator_com_meizu_flyme_calculator_Calculator = 2131297624;
		public static final int com_meizu_media_camera_com_meizu_media_camera_CameraLauncher = 2131297625;
		public static final int com_meizu_media_gallery_com_meizu_media_gallery_GalleryActivity = 2131297626;
		public static final int com_meizu_media_music_com_meizu_media_music_MusicActivity = 2131297627;
		public static final int com_meizu_media_music_com_meizu_media_music_MusicMainActivity = 2131297628;
		public static final int com_meizu_mstore_com_meizu_mstore_MStoreMainPlusActivity = 2131297629;
		public static final int com_meizu_safe_com_meizu_safe_SecurityCenterActivity = 2131297630;
		public static final int com_mh_localapk_com_mediatek_filemanager_FileManagerActivity = 2131297631;
		public static final int com_mideatek_media_com_cooliris_media_Gallery = 2131297632;
		public static final int com_mikersmicros_fm_unlock_com_mikersmicros_fm_unlock_fm_apln = 2131297633;
		public static final int com_miui_camera_com_miui_camera_Camera = 2131297634;
		public static final int com_miui_compass_com_miui_compass_CompassActivity = 2131297635;
		public static final int com_miui_fm_com_miui_fmradio_FmActivity = 2131297636;
		public static final int com_miui_fmradio_com_miui_fmradio_FMRadio = 2131297637;
		public static final int com_miui_fmradio_com_miui_fmradio_FMRadioActivity = 2131297638;
		public static final int com_miui_fmradio_com_miui_fmradio_FMRadioMain = 2131297639;
		public static final int com_miui_fmradio_com_miui_fmradio_FmRadioActivity = 2131297640;
		public static final int com_miui_gallery_com_miui_gallery_activity_HomePageActivity = 2131297641;
		public static final int com_miui_gallery_com_miui_gallery_app_Gallery = 2131297642;
		public static final int com_miui_gallery_com_miui_gallery_gadget_PhotoAppWidgetProvider = 2131297643;
		public static final int com_miui_player_com_miui_player_drawerActivityGroup_MainActivityGroup = 2131297644;
		public static final int com_miui_player_com_miui_player_ui_MusicBrowserActivity = 2131297645;
		public static final int com_miui_weather2_com_miui_weather2_ActivityWeatherMain = 2131297646;
		public static final int com_mobile_app_filemanager_com_mobile_app_filemanager_FileExplorerTabActivity = 2131297647;
		public static final int com_mobile_deskclock_com_mobile_deskclock_InitTab = 2131297648;
		public static final int com_mobisystems_fileman_sonychina_com_mobisystems_office_FileBrowser = 2131297649;
		public static final int com_moblynx_cameraics_com_moblynx_cameraics_Camera = 2131297650;
		public static final int com_moblynx_cameraicsplus_com_moblynx_cameraics_Camera = 2131297651;
		public static final int com_moblynx_camerajbplus_com_android_camera_CameraLauncher = 2131297652;
		public static final int com_moblynx_camerajbplus_com_android_gallery3d_app_Gallery = 2131297653;
		public static final int com_moblynx_camerajbplus_com_moblynx_camerajb_CameraLauncher = 2131297654;
		public static final int com_moblynx_camerajbplus_com_moblynx_galleryjb_app_Gallery = 2131297655;
		public static final int com_moblynx_clockjbplus_com_android_deskclock_DeskClock = 2131297656;
		public static final int com_moblynx_galleryics_com_moblynx_galleryics_app_Gallery = 2131297657;
		public static final int com_modoohut_dialer_com_android_internal_app_ResolverActivity = 2131297661;
		public static final int com_modoohut_dialer_com_modoohut_dialer_ContactsTabActivity = 2131297662;
		public static final int com_modoohut_dialer_com_modoohut_dialer_DialActivity = 2131297663;
		/**
		 * These three values, 2131297658 to 2131297660, lie below the three above them (2131297661
		 * to 2131297663) and directly follow the 2131297657 four lines up. Name order, not value
		 * order, places them second.
		 */
		public static final int com_modoohut_dialer_donate_com_android_internal_app_ResolverActivity = 2131297658;
		public static final int com_modoohut_dialer_donate_com_modoohut_dialer_ContactsTabActivity = 2131297659;
		public static final int com_modoohut_dialer_donate_com_modoohut_dialer_DialActivity = 2131297660;
		/**
		 * Value order resumes here at 2131297664, one above the highest of the six reordered
		 * fields.
		 */
		public static final int com_moji_tcl_com_moji_tcl_CSplashScreen = 2131297664;
		public static final int com_moscooliris_media_com_moscooliris_media_Gallery = 2131297665;
		public static final int com_moscooliris_media_com_moscooliris_media_PhotoAppWidgetProvider = 2131297666;
		public static final int com_moto_mobile_appstore_com_moto_mobile_appstore_activity_MainActivity = 2131297667;
		public static final int com_moto_mobile_appstore_com_moto_mobile_appstore_activity_StartActivity = 2131297668;
		public static final int com_motorola_CameraF_com_motorola_CameraF_Camera = 2131297669;
		public static final int com_motorola_Camera_com_motorola_Camera_Camera = 2131297670;
		public static final int com_motorola_FileManager_com_motorola_FileManager_FileManager = 2131297671;
		public static final int com_motorola_FileManager_com_motorola_FileManager_FileManagerActivity = 2131297672;
		public static final int com_motorola_MotGallery2_com_android_gallery3d_app_Gallery = 2131297673;
		public static final int com_motorola_MotGallery2_com_android_gallery3d_app_GalleryActivity = 2131297674;
		public static final int com_motorola_blur_alarmclock_com_motorola_blur_alarmclock_AlarmClock = 2131297675;
		public static final int com_motorola_blur_contacts_com_motorola_blur_contacts_ViewIdentitiesFacetActivity = 2131297676;
		public static final int com_motorola_blur_conversations_com_motorola_blur_conversations_ui_ConversationList = 2131297677;
		public static final int com_motorola_blur_email_com_motorola_blur_email_mailbox_ViewFolderActivity = 2131297678;
		public static final int com_motorola_blur_messaging_com_motorola_blur_messaging_MessagingActivity = 2131297679;
		public static final int com_motorola_blur_music_com_motorola_blur_music_DashboardActivity = 2131297680;
		public static final int com_motorola_blurgallery_com_motorola_cgallery_Dashboard = 2131297681;
		public static final int com_motorola_calendar_com_android_calendar_AllInOneActivity = 2131297682;
		public static final int com_motorola_camera_com_motorola_camera_Camera = 2131297683;
		public static final int com_motorola_dialer_com_motorola_dialer_DialtactsContactsEntryActivity = 2131297684;
		public static final int com_motorola_email_com_android_email_activity_Welcome = 2131297685;
		public static final int com_motorola_filemanager_com_motorola_filemanager_MainFileManagerActivity = 2131297686;
		public static final int com_motorola_filemanager_com_motorola_filemanager_activity_FileManagerActivity = 2131297687;
		public static final int com_motorola_fmplayer_com_motorola_fmplayer_FMPlayer = 2131297688;
		public static final int com_motorola_fmradio_com_motorola_fmradio_FMPlayer = 2131297689;
		public static final int com_motorola_fmradio_com_motorola_fmradio_FMRadioMain = 2131297690;
		public static final int com_motorola_gallery_com_motorola_gallery_LaunchActivity = 2131297691;
		public static final int com_motorola_gallery_com_motorola_gallery_TopScreen = 2131297692;
		public static final int com_motorola_messaging_com_motorola_messaging_activity_ConversationListActivity = 2131297693;
		public static final int com_motorola_motgallery_com_motorola_cgallery_Dashboard = 2131297694;
		public static final int com_motorola_motmusic_com_motorola_motmusic_DashboardActivity = 2131297695;
		public static final int com_motorola_motofmradio_com_motorola_motofmradio_FMPlayer = 2131297696;
		public static final int com_motorola_soundrecorder_com_motorola_soundrecorder_SoundRecorder = 2131297697;
		public static final int com_muzhiwan_installer_com_muzhiwan_gamehelper_classify_ShortcutActivity = 2131297698;
		public static final int com_mx_app_filemanager_com_mx_app_filemanager_FileManagerActivity = 2131297699;
		public static final int com_mx_browser_com_mx_browser_MxBrowserActivity = 2131297700;
		public static final int com_my_leo_audiorecorder_com_my_leo_audiorecorder_RecordMain = 2131297701;
		public static final int com_naduolai_flag_app_recommend_com_naduolai_flag_app_recommend_NDAppRecommendActivity = 2131297702;
		public static final int com_nanogrid_camera_com_nanogrid_camera_Camera = 2131297703;
		public static final int com_nature_sunjian_time_com_nature_sunjian_time_MainActivity = 2131297704;
		public static final int com_nd_android_smarthome_filemanager_com_nd_android_smarthome_filemanager_activity_FileManagerMainActivity = 2131297705;
		public static final int com_nd_contacts_com_nd_contacts_MainActivity = 2131297706;
		public static final int com_nd_desktopcontacts_com_nd_desktopcontacts_MainActivity = 2131297707;
		public static final int com_nd_desktopcontacts_com_nd_desktopcontacts_MainContactActivity = 2131297708;
		public static final int com_nd_desktopcontacts_com_nd_mms_activity_ConversationList = 2131297709;
		public static final int com_nd_sms_com_nd_sms_activity_MainActivity = 2131297710;
		public static final int com_nearme_gamecenter_com_nearme_gamecenter_ui_activity_SplashActivity = 2131297711;
		public static final int com_neastestudios_procapture_com_neastestudios_procapture_Camera = 2131297712;
		public static final int com_neaststudios_procapturev2b1_com_neaststudios_procapturev2b1_Camera = 2131297713;
		public static final int com_netease_mobimail_oneplus_com_netease_mobimail_activity_LaunchActivity = 2131297714;
		public static final int com_newbee_FileExplorer_com_newbee_FileExplorer_FileExplorer = 2131297715;
		public static final int com_nmi_com_nmi_FffActivity = 2131297716;
		public static final int com_noahedu_application_fileexplorer_com_noahedu_application_fileexplorer_FileExplorer = 2131297717;
		public static final int com_noahedu_application_soundrecorder_com_noahedu_application_soundrecorder_SoundRecorder = 2131297718;
		public static final int com_nokia_xpress_com_nokia_xpress_activities_BrowserActivity = 2131297719;
		public static final int com_notioni_android_app_dialer_com_notioni_android_app_dialer_DialtactsActivity = 2131297720;
		public static final int com_notioni_camera_com_notioni_camera_Camera = 2131297721;
		public static final int com_nubia_quicinc_fmradio_com_nubia_quicinc_fmradio_FMRadio = 2131297722;
		public static final int com_nubia_soundrecorder_com_nubia_soundrecorder_SoundRecorderBrowserActivity = 2131297723;
		public static final int com_nuclearpotato_soundrecorder_com_nuclearpotato_soundrecorder_SoundRecorderActivity = 2131297724;
		public static final int com_oem_fmradio_com_oem_fmradio_FMRadioMain = 2131297725;
		public static final int com_oneplus_calculator_com_oneplus_calculator_Calculator = 2131297726;
		public static final int com_oneplus_calendar_com_android_calendar_AllInOneActivity = 2131297727;
		public static final int com_oneplus_camera_com_oneplus_camera_OPCameraActivity = 2131297728;
		public static final int com_oneplus_deskclock_com_oneplus_deskclock_DeskClock = 2131297729;
		public static final int com_oneplus_filemanager_com_oneplus_filemanager_HomePageActivity = 2131297730;
		public static final int com_oneplus_gallery_com_oneplus_gallery_OPGalleryActivity = 2131297731;
		public static final int com_oneplus_market_com_oneplus_market_activity_MainActivity = 2131297732;
		public static final int com_oneplus_soundrecorder_com_oneplus_soundrecorder_SoundRecorder = 2131297733;
		public static final int com_ontim_clock_com_ontim_clock_ClockApp = 2131297734;
		public static final int com_ontim_clock_com_ontim_clock_DigitalClockWidget_DigitalClockWidgetProvider = 2131297735;
		public static final int com_ontim_clock_com_ontim_clock_WorldClock_WorldClockWidgetV2 = 2131297736;
		public static final int com_ontim_filemanager_com_ontim_filemanager_activity_FileManagerActivity = 2131297737;
		public static final int com_oppo_aidial_com_oppo_aidial_DialTabActivity = 2131297738;
		public static final int com_oppo_alarmclock_com_oppo_alarmclock_AlarmClock = 2131297739;
		public static final int com_oppo_camera_com_oppo_camera_Camera = 2131297740;
		public static final int com_oppo_camera_com_oppo_camera_CameraLauncher = 2131297741;
		public static final int com_oppo_camera_com_oppo_camera_OppoCamera = 2131297742;
		public static final int com_oppo_camera_com_oppo_camera_activity_CameraActivity = 2131297743;
		public static final int com_oppo_compass_com_oppo_compass_flat_FlatCompass = 2131297744;
		public static final int com_oppo_cooliris_media_com_oppo_cooliris_media_Gallery = 2131297745;
		public static final int com_oppo_cooliris_media_com_oppo_cooliris_media_PhotoAppWidgetProvider = 2131297746;
		public static final int com_oppo_filemanager_com_oppo_filemanager_FileBrowser = 2131297747;
		public static final int com_oppo_filemanager_com_oppo_filemanager_FileManagerMainActivity = 2131297748;
		public static final int com_oppo_filemanager_com_oppo_filemanager_Main = 2131297749;
		public static final int com_oppo_gallery3d_com_oppo_camera_Camera = 2131297750;
		public static final int com_oppo_gallery3d_com_oppo_camera_CameraLauncher = 2131297751;
		public static final int com_oppo_gallery3d_com_oppo_gallery3d_app_Gallery = 2131297752;
		public static final int com_oppo_market_com_oppo_market_activity_MainActivity = 2131297753;
		public static final int com_oppo_music_com_oppo_music_MainListActivity = 2131297754;
		public static final int com_oppo_music_com_oppo_music_MediaPlaybackActivity = 2131297755;
		public static final int com_oppo_music_com_oppo_music_MusicPagerViewActivity = 2131297756;
		public static final int com_org_zhixin_contact_com_org_zhixin_contact_Logo = 2131297757;
		public static final int com_ow_sms_fake_com_ow_sms_fake_ui_FakeMessageListActivity = 2131297758;
		public static final int com_panasonic_mobile_contacts_com_panasonic_mobile_contacts_DialtactsActivity = 2131297759;
		public static final int com_panasonic_mobile_contacts_com_panasonic_mobile_contacts_DialtactsContactsEntryActivity = 2131297760;
		public static final int com_pantech_app_camera_com_pantech_app_camera_Camera = 2131297761;
		public static final int com_pantech_app_clock_com_pantech_app_clock_launcher_ClockManager = 2131297762;
		public static final int com_pantech_app_mms_com_pantech_app_mms_ui_EntryActivity = 2131297765;
		public static final int com_pantech_app_mms_com_pantech_app_mms_ui_TopMenuActivity = 2131297766;
		/**
		 * Here too name order lists this field and the next, at 2131297763 and 2131297764, after
		 * two fields holding 2131297765 and 2131297766, although by value they follow the
		 * 2131297762 just above those two.
		 */
		public static final int com_pantech_app_mms_skt_com_pantech_app_mms_skt_ui_MMSTopMenu = 2131297763;
		public static final int com_pantech_app_mms_skt_com_pantech_app_mms_skt_ui_XnewmessageBox = 2131297764;
		public static final int com_pantech_app_pvm2_com_pantech_app_pvm2_Activity_Recoding_Activity = 2131297767;
		public static final int com_pantech_app_pvm_com_pantech_app_pvm_PVMRecording = 2131297768;
		public static final int com_pantech_app_pvm_com_pantech_app_pvm_voicememo = 2131297769;
		public static final int com_pantech_app_skycamera_com_pantech_app_skycamera_Camera = 2131297770;
		public static final int com_pantech_app_skyengcalculator_com_pantech_app_skyengcalculator_SkyEngCalculator = 2131297771;
		public static final int com_pantech_app_skysettings_com_pantech_app_skysettings_SKYSettings = 2131297772;
		public static final int com_pantech_app_vegacamera_com_pantech_app_vegacamera_Camera = 2131297773;
		public static final int com_pekall_FileManager_com_pekall_FileManager_FileManagerActivity = 2131297774;
		public static final int com_pekall_clockset_com_pekall_clockset_ClockSet = 2131297775;
		public static final int com_pekall_clockset_com_pekall_clockset_ClockTabActivity = 2131297776;
		public static final int com_pekall_clockset_com_pekall_clockset_alarmclock_AnalogAppWidgetProvider = 2131297777;
		public static final int com_pekall_deskclock_com_pekall_deskclock_DeskClock = 2131297778;
		public static final int com_pekall_voicerecorder_com_pekall_voicerecorder_VoiceRecorder = 2131297779;
		public static final int com_phicomm_soundrecorder_com_phicomm_soundrecorder_SoundRecordActivity = 2131297780;
		public static final int com_phonetools_recorder_com_joymeng_soundrecorder_activity_SoundRecorderActivity = 2131297781;
		public static final int com_pozhuxuan_fileexplorer_com_pozhuxuan_fileexplorer_FileExplorerTabActivity = 2131297782;
		public static final int com_pozhuxuan_soundrecorder_com_pozhuxuan_soundrecorder_SoundRecorder = 2131297783;
		public static final int com_puff_fileexplorer_com_puff_fileexplorer_FileExplorerTabActivity = 2131297784;
		public static final int com_qihoo_explorer_com_qihoo_explorer_HomeActivity = 2131297785;
		public static final int com_qine_camera2_free_com_android_camera_CameraLauncher = 2131297786;
		public static final int com_qs_android_fileex_com_qs_android_fileex_ExplorerActivity = 2131297787;
		public static final int com_qual_activity_com_qual_activity_ControlSDActivity = 2131297788;
		public static final int com_quicinc_fmplayer_com_quicinc_fmplayer_FMRadio = 2131297789;
		public static final int com_quicinc_fmradio_com_broadcom_bt_app_fm_rx_FmRadio = 2131297790;
		public static final int com_quicinc_fmradio_com_quicinc_fmradio_FMRadio = 2131297791;
		public static final int com_quicinc_fmradio_com_quicinc_fmradio_FMRadioMain = 2131297792;
		public static final int com_quicinc_fmradio_com_quicinc_fmradio_FmAppwidgetProvider = 2131297793;
		public static final int com_quicinc_fmradio_com_quicinc_fmradio_FmAppwidgetProvider2 = 2131297794;
		public static final int com_quicinc_fmradio_com_quicinc_fmradio_RadioTest = 2131297795;
		public static final int com_qytx_com_qytx_ydtxzl_contacts_activity_CornetMainActivity = 2131297796;
		public static final int com_ragtek_fm_com_ragtek_fm_RagtekFMActivity = 2131297797;
		public static final int com_ranfeng_androidmaster_filemanager_com_ranfeng_androidmaster_filemanager_ui_TabsActivity = 2131297798;
        /**
         * Notation returns to hexadecimal. 0x7f090607 is 2131297799, one above the decimal
         * 2131297798 on the line before, so the run continues unbroken across the change.
         */
        public static final int com_readboy_filemanage_com_readboy_filemanage_Hooker = 0x7f090607;
        public static final int com_recorder_sound_com_recorder_sound_SoundRecorder = 0x7f090608;
        public static final int com_release_ua_appstore_com_skymobi_appstore_activity_LogoActivity = 0x7f090609;
        public static final int com_rim_messaging_com_rim_messaging_NativeSmsMms = 0x7f09060a;
        public static final int com_samsung_android_app_episodes_com_samsung_android_app_episodes_ui_timeline_TimelineActivity = 0x7f09060b;
        public static final int com_samsung_android_email_provider_com_samsung_android_email_ui_activity_MessageListXL = 0x7f09060c;
        public static final int com_samsung_android_email_ui_com_samsung_android_email_ui_activity_MessageListXL = 0x7f09060d;
        public static final int com_sand_airdroid_com_sand_airdroid_FileManagerActivity = 0x7f09060e;
        public static final int com_sangsou_AppStore_com_sangsou_AppStore_Splash = 0x7f09060f;
        public static final int com_scalado_apps_camera_com_scalado_apps_camera_Camera = 0x7f090610;
        public static final int com_sec_android_app_calculator_com_sec_android_app_calculator_Calculator = 0x7f090611;
        public static final int com_sec_android_app_camera_com_sec_android_app_camera_Camera = 0x7f090612;
        public static final int com_sec_android_app_clockpackage_com_sec_android_app_clockpackage_ClockPackage = 0x7f090613;
        public static final int com_sec_android_app_clockpackage_com_sec_android_app_clockpackage_alarmwidget_AlarmWidgetProvider = 0x7f090614;
        public static final int com_sec_android_app_dialertab_com_sec_android_app_dialertab_DialerTabActivity = 0x7f090615;
        public static final int com_sec_android_app_fm_com_sec_android_app_fm_MainActivity = 0x7f090616;
        public static final int com_sec_android_app_latin_launcher_alarmclock_com_sec_android_app_latin_launcher_alarmclock_Launcher = 0x7f090617;
        public static final int com_sec_android_app_latin_launcher_browser_com_sec_android_app_latin_launcher_browser_Launcher = 0x7f090618;
        public static final int com_sec_android_app_latin_launcher_camera_com_sec_android_app_latin_launcher_camera_Launcher = 0x7f090619;
        public static final int com_sec_android_app_latin_launcher_contact_com_sec_android_app_latin_launcher_contact_Launcher = 0x7f09061a;
        public static final int com_sec_android_app_latin_launcher_download_com_sec_android_app_latin_launcher_download_Launcher = 0x7f09061b;
        public static final int com_sec_android_app_latin_launcher_gallery_com_sec_android_app_latin_launcher_gallery_Launcher = 0x7f09061c;
        public static final int com_sec_android_app_latin_launcher_message_com_sec_android_app_latin_launcher_message_Launcher = 0x7f09061d;
        public static final int com_sec_android_app_music_com_samsung_musicplus_MusicMainActivity = 0x7f09061e;
        public static final int com_sec_android_app_music_com_sec_android_app_music_MusicActionTabActivity = 0x7f09061f;
        public static final int com_sec_android_app_music_com_sec_android_app_music_MusicBrowserTabActivity = 0x7f090620;
        public static final int com_sec_android_app_music_com_sec_android_app_music_common_activity_MusicMainActivity = 0x7f090621;
        public static final int com_sec_android_app_music_com_sec_android_app_music_list_activity_MpMainTabActivity = 0x7f090622;
        public static final int com_sec_android_app_myfiles_com_sec_android_app_myfiles_MainActivity = 0x7f090623;
        public static final int com_sec_android_app_myfiles_com_sec_android_app_myfiles_common_MainActivity = 0x7f090624;
        public static final int com_sec_android_app_popupcalculator_com_sec_android_app_popupcalculator_Calculator = 0x7f090625;
        public static final int com_sec_android_app_samsungapps_com_sec_android_app_samsungapps_SamsungAppsMainActivity = 0x7f090626;
        public static final int com_sec_android_app_sbrowser_com_sec_android_app_sbrowser_BookmarkThumbnailWidgetProvider = 0x7f090627;
        public static final int com_sec_android_app_sbrowser_com_sec_android_app_sbrowser_OfflinePageActivity = 0x7f090628;
        public static final int com_sec_android_app_sbrowser_com_sec_android_app_sbrowser_SBrowserMainActivity = 0x7f090629;
        public static final int com_sec_android_app_voicenote_com_sec_android_app_voicenote_main_VNMainActivity = 0x7f09062a;
        public static final int com_sec_android_app_voicerecorder_com_sec_android_app_voicerecorder_VoiceRecorder = 0x7f09062b;
        public static final int com_sec_android_app_voicerecorder_com_sec_android_app_voicerecorder_VoiceRecorderMainActivity = 0x7f09062c;
        public static final int com_sec_android_gallery3d_com_sec_android_gallery3d_app_Gallery = 0x7f09062d;
        public static final int com_sec_android_gallery3d_com_sec_android_gallery3d_app_GalleryActivity = 0x7f09062e;
        public static final int com_sec_android_gallery3d_com_sec_android_gallery3d_app_GalleryOpaqueActivity = 0x7f09062f;
        public static final int com_sec_android_gallery3d_com_sec_android_gallery3d_gadget_EasyPhotoAppWidgetProvider = 0x7f090630;
        public static final int com_sec_android_gallery3d_com_sec_android_gallery3d_gadget_PhotoAppWidgetProvider = 0x7f090631;
        public static final int com_sec_android_mms_kor_com_sec_android_mms_kor_ui_list_ListFragmentActivity = 0x7f090632;
        public static final int com_sec_mms_com_sec_mms_Mms = 0x7f090633;
        public static final int com_sec_mms_com_sec_mms_ui_ConversationList = 0x7f090634;
        public static final int com_sec_phone_dummy_com_sec_phone_dummy_DummyPhoneNonCallActivity = 0x7f090635;
        public static final int com_sharp_poco_PCamera_com_sharp_poco_PCamera_PocoCamera = 0x7f090636;
        public static final int com_signaltech_fileexplorer_com_signaltech_fileexplorer_ui_MainActivity = 0x7f090637;
        public static final int com_sim_fm_com_sim_fm_MainActivity = 0x7f090639;
        /**
         * This value, 0x7f090638, is one below the 0x7f090639 on the line above. The pair is
         * listed by name, so here source order is the reverse of value order.
         */
        public static final int com_sim_fm_ui_com_sim_fm_ui_FMRadio = 0x7f090638;
        public static final int com_sjl_soundrecorder_com_sjl_soundrecorder_RRSoundRecorder = 0x7f09063a;
        public static final int com_skymobi_browser_com_skymobi_browser_main_EntryActivity = 0x7f09063b;
        public static final int com_skymobi_gallery_com_skymobi_gallery_GalleryPicker = 0x7f09063c;
        public static final int com_skymobi_icontact_com_skymobi_icontact_ContactsListActivity = 0x7f09063d;
        public static final int com_skymobi_icontact_com_skymobi_icontact_DialtactsActivity = 0x7f09063e;
        public static final int com_skymobi_icontact_com_skymobi_icontact_DialtactsContactsEntryActivity = 0x7f09063f;
        public static final int com_skymobi_imms_com_skymobi_imms_ui_ConversationList = 0x7f090640;
        public static final int com_skymobi_iphonecamera_com_skymobi_iphonecamera_Camera = 0x7f090641;
        public static final int com_smartisan_clock_com_smartisan_clock_activity_ClockActivity = 0x7f090642;
        public static final int com_smartisanos_clock_com_smartisanos_clock_activity_ClockActivity = 0x7f090643;
        public static final int com_snda_gk_browser_com_snda_gk_browser_BrowserActivity = 0x7f090644;
        public static final int com_snda_gk_soundrecorder_com_snda_gk_soundrecorder_SoundRecorder = 0x7f090645;
        public static final int com_snda_tt_com_snda_tt_ui_MainActivity = 0x7f090646;
        public static final int com_snda_ttcontact_com_snda_ttcontact_ContactActivity = 0x7f090647;
        public static final int com_snda_ttcontact_com_snda_ttcontact_DialerActivity = 0x7f090648;
        public static final int com_snda_youni_com_snda_youni_YouNi = 0x7f090649;
        public static final int com_softwinner_explore_com_softwinner_explore_Main = 0x7f09064a;
        public static final int com_sominwoo_screcorder_com_sominwoo_screcorder_ScTabMain = 0x7f09064b;
        public static final int com_song_com_song_ui_BucketListActivity = 0x7f09064c;
        public static final int com_sony_nfx_app_browser_com_android_browser_BrowserActivity = 0x7f09064d;
        public static final int com_sony_nfx_app_camera_com_android_camera_Camera = 0x7f09064e;
        public static final int com_sony_nfx_app_gallery3d_com_android_gallery3d_app_Gallery = 0x7f09064f;
        public static final int com_sonyericsson_album_com_sonyericsson_album_MainActivity = 0x7f090650;
        public static final int com_sonyericsson_android_camera_com_sonyericsson_android_camera_CameraActivity = 0x7f090651;
        public static final int com_sonyericsson_android_socialphonebook_com_sonyericsson_android_socialphonebook_DialerEntryActivity = 0x7f090652;
        public static final int com_sonyericsson_android_socialphonebook_com_sonyericsson_android_socialphonebook_LaunchActivity = 0x7f090653;
        public static final int com_sonyericsson_android_socialphonebook_com_sonyericsson_android_socialphonebook_NonPhoneActivity = 0x7f090654;
        public static final int com_sonyericsson_android_socialphonebook_com_sonyericsson_android_socialphonebook_SocialPhonebookActivity = 0x7f090655;
        public static final int com_sonyericsson_android_socialphonebook_com_sonyericsson_android_socialphonebook_socialwidget_SocialWidgetProvider = 0x7f090656;
        public static final int com_sonyericsson_conversations_com_sonyericsson_conversations_ui_ConversationListActivity = 0x7f090657;
        public static final int com_sonyericsson_fmradio_com_sonyericsson_fmradio_ui_FmRadioActivity = 0x7f090658;
        public static final int com_sonyericsson_gallery_com_sonyericsson_gallery_Gallery = 0x7f090659;
        public static final int com_sonyericsson_gallery_com_sonyericsson_gallery_PhotoAppWidgetProvider = 0x7f09065a;
        public static final int com_sonyericsson_music_com_sonyericsson_music_MusicActivity = 0x7f09065b;
        public static final int com_sonyericsson_music_com_sonyericsson_music_PlayerActivity = 0x7f09065c;
        public static final int com_sonyericsson_organizer_com_sonyericsson_organizer_Organizer = 0x7f09065d;
        /**
         * This name and the next differ only by the final k, yet they are two separate fields with
         * adjacent values, 0x7f09065e and 0x7f09065f, so lookups by name must match the whole
         * string.
         */
        public static final int com_sonyericsson_organizer_com_sonyericsson_organizer_deskclock_DeskCloc = 0x7f09065e;
        public static final int com_sonyericsson_organizer_com_sonyericsson_organizer_deskclock_DeskClock = 0x7f09065f;
        public static final int com_sonyericsson_organizer_com_sonyericsson_organizer_icsdeskclock_ICSDeskClock = 0x7f090660;
        public static final int com_sonymobile_androidapp_audiorecorder_com_sonymobile_androidapp_audiorecorder_activity_MainActivity = 0x7f090661;
        public static final int com_speedsoftware_rootexplorer_com_speedsoftware_rootexplorer_RootExplorer = 0x7f090662;
        public static final int com_sprd_fileexplorer_com_sprd_fileexplorer_activities_FileExploreActivity = 0x7f090663;
        public static final int com_suning_market_com_suning_market_activitygroup_Main = 0x7f090664;
        public static final int com_suning_markethd_com_suning_markethd_activity_StartActivity = 0x7f090665;
        public static final int com_sunmontech_deskclock_jason_alarmclock_com_sunmontech_deskclock_main_TabsActivity = 0x7f090666;
        public static final int com_t1s1_t1s1filemanager_com_t1s1_t1s1filemanager_FileManager = 0x7f090667;
        public static final int com_tarena_manager_com_tarena_manager_TManagerActivity = 0x7f090668;
        public static final int com_ralsadex_account_com_ralsadex_account_activity_guide_WelcomeActivity = 0x7f090669;
        public static final int com_ralsadex_alcatel_offical_launcherpro_com_ralsadex_tw_client_ThemeStoreTabActivity = 0x7f09066a;
        public static final int com_ralsadex_email_com_kingsoft_email_activity_Welcome = 0x7f09066b;
        public static final int com_ralsadex_gc_china_com_ralsadex_gc_china_activity_StartupActivity = 0x7f09066c;
        public static final int com_ralsadex_gc_com_ralsadex_gc_activity_StartupActivity = 0x7f09066d;
        public static final int com_ralsadex_hawk_ts_com_ralsadex_hawk_ts_ApkThemeStoreTabActivity = 0x7f09066e;
        /**
         * Seven fields end in boost_active, boost_normal, feedback, hi_gesture, hidden_apps,
         * shuffle_bg and weather_widget: this one, the next, and the five after the
         * ThemeStoreTabActivity field that follows. Drawables holds fields named tp_ plus the same
         * seven endings. Nothing in this file links the two sets, so any pairing has to be written
         * out in code, and their values differ in every case, for example 0x7f09066f here against
         * 2130838073 for tp_boost_active.
         */
        public static final int com_ralsadex_launcherpro_boost_active = 0x7f09066f;
        public static final int com_ralsadex_launcherpro_boost_normal = 0x7f090670;
        public static final int com_ralsadex_launcherpro_com_ralsadex_tw_client_ThemeStoreTabActivity = 0x7f090671;
        public static final int com_ralsadex_launcherpro_feedback = 0x7f090672;
        public static final int com_ralsadex_launcherpro_hi_gesture = 0x7f090673;
        public static final int com_ralsadex_launcherpro_hidden_apps = 0x7f090674;
        public static final int com_ralsadex_launcherpro_shuffle_bg = 0x7f090675;
        public static final int com_ralsadex_launcherpro_weather_widget = 0x7f090676;
        public static final int com_ralsadex_live_com_ralsadex_live_activity_MainActivity = 0x7f090677;
        public static final int com_ralsadex_live_com_ralsadex_live_activity_StartupActivity = 0x7f090678;
        public static final int com_ralsadex_mid_android_camera_com_ralsadex_mid_android_camera_Camera = 0x7f090679;
        public static final int com_ralsadex_ota_com_ralsadex_ota_SystemUpdatesActivity = 0x7f09067a;
        public static final int com_tclmarket_com_tclmarket_sz_activity_WelcomeActivity = 0x7f09067b;
        public static final int com_tct_calculator_com_tct_calculator_Calculator = 0x7f09067c;
        public static final int com_tct_calendar_com_tct_calendar_AllInOneActivity = 0x7f09067d;
        public static final int com_tct_camera3_com_android_camera_CameraLauncher = 0x7f09067e;
        public static final int com_tct_camera_com_android_camera_CameraLauncher = 0x7f09067f;
        public static final int com_tct_colorcatcher_com_tct_colorcatcher_activities_CameraPreviewActivity = 0x7f090680;
        public static final int com_tct_email_com_tct_email_activity_Welcome = 0x7f090681;
        public static final int com_tct_fmradio_com_tct_fmradio_ui_FMActivity = 0x7f090682;
        public static final int com_tct_fmradio_com_tct_fmradio_utils_BaseActivity = 0x7f090683;
        public static final int com_tct_gallery3d_com_tct_gallery3d_app_GalleryActivity = 0x7f090684;
        public static final int com_tct_gallery3d_com_tct_gallery3d_app_PermissionActivity = 0x7f090685;
        public static final int com_tct_hz_camera_com_android_camera_CameraLauncher = 0x7f090686;
        /**
         * Four fields in this class end in tw_client_ThemeStoreTabActivity after different
         * prefixes, with values 2131297476, 0x7f09066a, 0x7f090671 and this one, 0x7f090687. Code
         * that starts from that tail alone cannot tell which of the four it needs.
         */
        public static final int com_tct_launcher_com_ralsadex_tw_client_ThemeStoreTabActivity = 0x7f090687;
        public static final int com_tct_phoneguard_com_tct_phoneguard_ui_PhoneManagerMainActivity = 0x7f090688;
        public static final int com_tct_soundrecorder_com_tct_soundrecorder_SoundRecorder = 0x7f090689;
        public static final int com_tct_soundrecorder_com_tct_soundrecorder_TctSoundRecorder = 0x7f09068a;
        public static final int com_tct_timetool_com_tct_timetool_DeskClock = 0x7f09068b;
        public static final int com_tct_weather_com_tct_weather_MainActivity = 0x7f09068c;
        public static final int com_tencent_qrom_alarmClock_com_tencent_qrom_deskClock_DeskClock = 0x7f09068d;
        public static final int com_tencent_qrom_appmanager_com_tencent_qrom_appmanager_MainActivity = 0x7f09068e;
        public static final int com_tencent_qrom_calculator_com_tencent_qrom_calculator_Calculator = 0x7f09068f;
        public static final int com_tencent_qrom_calendar_com_tencent_qrom_calendar_AllInOneActivity = 0x7f090690;
        public static final int com_tencent_qrom_contacts_com_tencent_contacts_activities_ContactsActivity = 0x7f090691;
        public static final int com_tencent_qrom_filemanager_com_tencent_qrom_filemanager_activity_FileManagerActivity = 0x7f090692;
        public static final int com_tencent_qrom_gallery_com_tencent_gallery_app_imp_Gallery = 0x7f090693;
        public static final int com_tencent_qrom_mms_com_tencent_qrom_mms_ui_ConversationActivity = 0x7f090694;
        public static final int com_textra_com_mplus_lib_ui_main_Main = 0x7f090695;
        public static final int com_thunderst_dialer_com_thunderst_dialer_TwelveKeyDialer = 0x7f090696;
        public static final int com_thunderst_filemanager_com_thunderst_filemanager_FileManagerActivity = 0x7f090697;
        public static final int com_thunderst_radio_com_thunderst_radio_FMAppWidgetProvider = 0x7f090698;
        public static final int com_thunderst_radio_com_thunderst_radio_FMPlay = 0x7f090699;
        public static final int com_thunderst_radio_com_thunderst_radio_FMRadioMainActivity = 0x7f09069a;
        public static final int com_thunderst_radio_com_thunderst_radio_Radio = 0x7f09069b;
        public static final int com_ti_fmrxapp_com_ti_fmrxapp_FmRxApp = 0x7f09069c;
        public static final int com_ti_omap3_android_camera_com_ti_omap3_android_camera_Camera = 0x7f09069d;
        public static final int com_ti_omap4_android_camera_com_ti_omap4_android_camera_Camera = 0x7f09069e;
        public static final int com_tiger_filebrowser_com_tiger_filebrowser_MyFile = 0x7f09069f;
        public static final int com_tl_pic_brow_com_tl_pic_brow_FoldList = 0x7f0906a0;
        public static final int com_topapploft_free_gallery3d_com_android_camera_CameraLauncher = 0x7f0906a1;
        public static final int com_topapploft_free_gallery3d_com_android_gallery3d_app_Gallery = 0x7f0906a2;
        public static final int com_trendsnet_a_jttxl_com_trendsnet_a_jttxl_activity_home_JumpToDialPageActivity = 0x7f0906a3;
        public static final int com_trendsnet_a_jttxl_com_trendsnet_a_jttxl_activity_home_JumpToSMSPageActivity = 0x7f0906a4;
        public static final int com_twitter_android_com_twitter_android_StartActivity = 0x7f0906a5;
        public static final int com_ty_clock_com_ty_clock_MainActivity = 0x7f0906a6;
        public static final int com_ty_clock_com_ty_clock_TYAnalogappWidgetProvider = 0x7f0906a7;
        public static final int com_tyd_calculator_com_tyd_calculator_AdvancedCalulator = 0x7f0906a8;
        public static final int com_tyd_camera_com_tyd_camera_Camera = 0x7f0906a9;
        public static final int com_tyd_gallery_com_tyd_gallery_GalleryPicker = 0x7f0906aa;
        public static final int com_ucamera_ucam_com_ucamera_ucam_Camera = 0x7f0906ab;
        public static final int com_ucamera_ucam_com_ucamera_ucam_CameraActivity = 0x7f0906ac;
        public static final int com_ucamera_ucam_com_ucamera_ucam_launcher_LauncherActivity = 0x7f0906ad;
        public static final int com_ucamera_ucam_com_ucamera_ugallery_ImageGallery = 0x7f0906ae;
        public static final int com_ucamera_ucampro_com_ucamera_ucampro_Camera = 0x7f0906af;
        public static final int com_ule88_market_com_ule88_market_ActivityStart = 0x7f0906b0;
        public static final int com_ume_browser_com_ume_browser_MainActivity = 0x7f0906b1;
        public static final int com_unc_camera_com_unc_camera_CameraApp = 0x7f0906b2;
        public static final int com_unicooliris_media_com_unicooliris_media_Gallery = 0x7f0906b3;
        public static final int com_uniscope_filemanager_com_uniscope_filemanager_FileManagerActivity = 0x7f0906b4;
        public static final int com_uniscope_filemanager_com_uniscope_filemanager_FileManagerOperationActivity = 0x7f0906b5;
        public static final int com_uniscope_fmradio_com_uniscope_fmradio_FMRadioActivity = 0x7f0906b6;
        public static final int com_uucun2341_android_cms_com_uucun2341_android_cms_activity_MarketLoginAndRegisterActivity = 0x7f0906b7;
        public static final int com_uucun50000209_android_cms_com_uucun50000209_android_cms_activity_MarketLoginAndRegisterActivity = 0x7f0906b8;
        /**
         * This field holds 0x7f0906ba and the next holds 0x7f0906b9. At the first place the two
         * names differ, this one has a digit where the next has an underscore, and digits sort
         * first, so name order lists the higher value first.
         */
        public static final int com_uucun50000329_android_cms_com_uucun50000329_android_cms_activity_MarketLoginAndRegisterActivity = 0x7f0906ba;
        public static final int com_uucun50000329_android_cms_com_uucun_android_cms_activity_MarketLoginAndRegisterActivity = 0x7f0906b9;
        public static final int com_uucun50001148_android_cms_com_uucun50001148_android_cms_activity_MarketLoginAndRegisterActivity = 0x7f0906bb;
        public static final int com_uucun51111341_android_cms_com_uucun_android_cms_activity_MarketLoginAndRegisterActivity = 0x7f0906bc;
        public static final int com_uucun51111531_android_cms_com_uucun_android_cms_activity_MarketLoginAndRegisterActivity = 0x7f0906bd;
        public static final int com_uucun51111724_android_cms_com_uucun_android_cms_activity_MarketLoginAndRegisterActivity = 0x7f0906be;
        public static final int com_vee_launchermv_com_vee_launchermv_VeePhone = 0x7f0906bf;
        public static final int com_vee_launcheryyhq_com_vee_launcheryyhq_VeePhone = 0x7f0906c0;
        public static final int com_vee_yylauncher2_com_vee_yylauncher2_VeePhone = 0x7f0906c1;
        public static final int com_vinnywusz_recorder_com_vinnywusz_recorder_SoundRecorder = 0x7f0906c2;
        public static final int com_vivo_FMRadio_com_vivo_FMRadio_FMRadio = 0x7f0906c3;
        public static final int com_vivo_browser_com_vivo_browser_BrowserActivity = 0x7f0906c4;
        public static final int com_vivo_compass_com_vivo_compass_CalibrationActivity = 0x7f0906c5;
        public static final int com_vivo_gallery_com_android_gallery3d_vivo_GalleryTabActivity = 0x7f0906c6;
        public static final int com_vivo_game_com_vivo_game_ui_LogoActivity = 0x7f0906c7;
        public static final int com_voice_recorder_activity_com_voice_recorder_activity_SoundRecorder = 0x7f0906c8;
        public static final int com_weidanke_market_com_weidanke_market_ActivityStart = 0x7f0906c9;
        public static final int com_weimei_com_uucun_android_cms_activity_MarketLoginAndRegisterActivity = 0x7f0906ca;
        public static final int com_whatsapp_com_whatsapp_Main = 0x7f0906cb;
        public static final int com_when_android_calendar365_com_when_android_calendar365_CalendarMain = 0x7f0906cc;
        public static final int com_wld_fileexplorer_com_wld_fileexplorer_WLDFileExplorer = 0x7f0906cd;
        public static final int com_wlnd_sms_fake_pro_com_wlnd_sms_fake_pro_ui_FakeMessageListActivity = 0x7f0906ce;
        public static final int com_wmf_com_wmf_Recorder = 0x7f0906cf;
        public static final int com_wmt_myrecorder_com_wmt_myrecorder_MyRecorder = 0x7f0906d0;
        public static final int com_wmzn_navigaion_activity_com_wmzn_navigaion_activity_SttmFristActivity = 0x7f0906d1;
        public static final int com_woodrecorder_com_woodrecorder_MainWindowActivity = 0x7f0906d2;
        public static final int com_wyh_filemanager_com_wyh_filemanager_FileViewActivity = 0x7f0906d3;
        public static final int com_wysdxj_voicerecord_com_wysdxj_voicerecord_SoundRecorder = 0x7f0906d4;
        /**
         * Back to decimal. 2131298005 is 0x7f0906d5, one above the 0x7f0906d4 on the line before,
         * and values keep rising by one per line to 2131298060.
         */
        public static final int com_xda_recording_com_xda_recording_RecordingActivity = 2131298005;
        public static final int com_xiaochuan_fileexplorer_com_xiaochuan_fileexplorer_FileExplorerTabActivity = 2131298006;
        public static final int com_xiaomi_gamecenter_com_xiaomi_gamecenter_ui_MainTabActivity = 2131298007;
        public static final int com_xiaomi_market_com_miui_supermarket_MainTabActivity = 2131298008;
        public static final int com_xiaomi_market_com_xiaomi_market_ui_MainTabActivity = 2131298009;
        public static final int com_xiaomi_market_com_xiaomi_market_ui_MarketTabActivity = 2131298010;
        public static final int com_xinhuahk_file_net_micode_fileexplorer_FileExplorerTabActivity = 2131298011;
        public static final int com_xtreamer_soundrecorder_com_xtreamer_soundrecorder_SoundRecorder = 2131298012;
        public static final int com_xuecs_AudioRecorder_com_xuecs_AudioRecorder_RecorderMain = 2131298013;
        public static final int com_ybn_yueapp_com_ybn_yueapp_controller_StartActivity = 2131298014;
        public static final int com_youba_FileExplorer_com_youba_FileExplorer_FragmentChangeActivity = 2131298015;
        public static final int com_youlu_com_youlu_YouluDialEntryActivity = 2131298016;
        public static final int com_youlu_com_youlu_ui_InitActivity = 2131298017;
        public static final int com_yq_cooliris_media_com_yq_cooliris_media_Gallery = 2131298018;
        public static final int com_yuhuatel_fm_com_yuhuatel_fm_fileManagerList = 2131298019;
        public static final int com_yulong_android_calendar_com_yulong_android_calendar_ui_base_CalendarApplication = 2131298020;
        public static final int com_yulong_android_calendar_com_yulong_android_calendar_ui_base_LaunchActivity = 2131298021;
        public static final int com_yulong_android_compass_com_yulong_android_compass_CompassActivity = 2131298022;
        /**
         * This field and the next keep value order, 2131298023 then 2131298024, though by name the
         * next one would sort first; in this stretch, source order follows value rather than name.
         */
        public static final int com_yulong_android_contacts_dial_com_yulong_android_contacts_dial_DialActivity = 2131298023;
        public static final int com_yulong_android_contacts_com_yulong_android_contacts_dial_DialActivity = 2131298024;
        public static final int com_yulong_android_contacts_com_yulong_android_contacts_ui_main_ContactMainActivity = 2131298025;
        public static final int com_yulong_android_contacts_com_yulong_android_contacts_ui_main_ContactMainTabActivity = 2131298026;
        public static final int com_yulong_android_coolmart_com_tencent_android_ui_SplashActivity = 2131298027;
        public static final int com_yulong_android_coolmart_com_yulong_android_coolmart_ActivitySplash = 2131298028;
        public static final int com_yulong_android_coolmartnew_com_qihoo_appstore_activities_LauncherActivity = 2131298029;
        public static final int com_yulong_android_filebrowser_com_yulong_android_filebrowser_activity_FileBrowserActivity = 2131298030;
        public static final int com_yulong_android_filebrowser_com_yulong_android_filebrowser_activity_MainActivity = 2131298031;
        public static final int com_yulong_android_gamecenter_com_yulong_android_gamecenter_ActivitySplash = 2131298032;
        public static final int com_yulong_android_medialibrary_com_yulong_android_medialibrary_MediaLibrary = 2131298033;
        public static final int com_yulong_android_soundrecorder_com_yulong_android_soundrecorder_CP_SoundRecorder = 2131298034;
        public static final int com_yulong_android_xtime_yulong_xtime_ui_main_XTimeActivity = 2131298035;
        public static final int com_yunos_alicontacts_com_yunos_alicontacts_activities_DialtactsActivity = 2131298036;
        public static final int com_yunos_alicontacts_com_yunos_alicontacts_activities_PeopleActivity2 = 2131298037;
        public static final int com_yunos_alicontacts_com_yunos_alimms_ui_ConversationList = 2131298038;
        public static final int com_yunos_calculator_com_yunos_calculator_Calculator = 2131298039;
        public static final int com_yunos_camera_com_yunos_camera_CameraActivity = 2131298040;
        public static final int com_yunos_compass_com_yunos_compass_CompassActivity = 2131298041;
        public static final int com_yunos_tv_appstore_com_yunos_tv_appstore_HomeActivity = 2131298042;
        public static final int com_yzsc_deskclock_com_yzsc_alarmclock_AnalogAppWidgetProvider = 2131298043;
        public static final int com_yzsc_deskclock_com_yzsc_deskclock_DeskClock = 2131298044;
        public static final int com_zhaojianbin_lab4_com_zhaojianbin_lab4_Zhaojianbin = 2131298045;
        public static final int com_zhaoqp_android_com_zhaoqp_android_MyFile = 2131298046;
        public static final int com_zmsoft_com_zmsoft_zmstore_activity_StartupActivity = 2131298047;
        public static final int com_zoonapp_deskclock_com_android_deskclock_DeskClock = 2131298048;
        public static final int com_zoonapp_free_gallery3d_com_android_camera_CameraLauncher = 2131298049;
        public static final int com_zoonapp_free_gallery3d_com_android_gallery3d_app_Gallery = 2131298050;
        public static final int com_zoonapp_gallery3d_com_android_camera_CameraLauncher = 2131298051;
        public static final int com_zoonapp_gallery3d_com_android_gallery3d_app_Gallery = 2131298052;
        public static final int com_zte_browser_com_zte_browser_MainActivity = 2131298053;
        public static final int com_zte_camera_com_zte_camera_CameraActivity = 2131298054;
        public static final int com_zte_smartdialer_com_zte_smartdialer_DialerApp = 2131298055;
        public static final int com_zxly_assist_com_zxly_assist_activity_ZxlyLoadingActivity = 2131298056;
        public static final int com_zxly_assist_com_zxly_assist_activity_ZxlyStartActivity = 2131298057;
        public static final int com_zxly_market_com_zxly_appstore18_activity_LaunchActivity = 2131298058;
        public static final int com_zxly_market_com_zxly_market_LoadingActivity = 2131298059;
        public static final int com_zxly_market_com_zxly_market_MainActivity = 2131298060;
        /**
         * 2131296305 converts to 0x7f090031, the lowest value in this class. It is listed here by
         * name, far from the values around it.
         */
        public static final int common_google_play_services_unknown_issue = 2131296305;
        /**
         * 2131298138 (0x7f09075a) is the next value in source order, and no field in this class
         * holds 2131298061 through 2131298137. From here to the tw_ fields, values rise with gaps,
         * for example 2131298138, 2131298143 and 2131298166.
         */
        public static final int gn_com_android_filemanager_gn_com_android_filemanager_MyTabActivity = 2131298138;
        public static final int hao_hao_xue_xi_hao_hao_xue_xi_OhSoundRecorder = 2131298143;
        public static final int hymost_navy_VoiceRecorder_hymost_navy_VoiceRecorder_VoiceRecorder = 2131298166;
        public static final int jlzn_com_android_compass_jlzn_com_android_compass_JLZN_CompassActivity = 2131298168;
        public static final int jp_co_sharp_android_addressbook_app_jp_co_sharp_android_addressbook_app_ContactsListActivity = 2131298169;
        public static final int jp_co_sharp_android_addressbook_app_jp_co_sharp_android_addressbook_app_QuoteActivity = 2131298170;
        public static final int jp_co_sharp_android_camera_jp_co_sharp_android_camera_stillimagecamera_Camera = 2131298171;
        public static final int jp_co_sharp_android_timerapps_jp_co_sharp_android_timerapps_TimerAppsActivity = 2131298172;
        public static final int jp_co_sharp_android_voicerecorder_jp_co_sharp_android_voicerecorder_VoiceRecorderMainActivity = 2131298173;
        public static final int linpeng_tongxun_linpeng_tongxun_TongXunLu1Activity = 2131298174;
        public static final int me_jetho_fileexplorer_net_micode_fileexplorer_FileExplorerTabActivity = 2131298183;
        public static final int me_jetho_soundrecorder_net_micode_soundrecorder_SoundRecorder = 2131298184;
        public static final int milkmidi_minicontact_milkmidi_minicontact_MainLiteActivity = 2131298186;
        public static final int net_android_filemanager_net_android_filemanager_FileExplorerTabActivity = 2131298195;
        public static final int net_brillientapp_soundrecorder_net_brillientapp_soundrecorder_SoundRecorder = 2131298196;
        public static final int net_goso_fileexplorer_net_goso_fileexplorer_FileExplorerTabActivity = 2131298197;
        public static final int net_legend_soundrecorder_net_legend_soundrecorder_SoundRecorder = 2131298198;
        public static final int net_micode_fileexplorer_net_micode_fileexplorer_FileExplorerTabActivity = 2131298199;
        public static final int net_micode_soundrecorder_net_micode_soundrecorder_SoundRecorder = 2131298200;
        public static final int net_myphotopixelrush_cn_net_pixelrush_ContactsActivity = 2131298201;
        public static final int net_myphotopixelrush_cn_net_pixelrush_XPhoneActivity = 2131298202;
        public static final int net_pixelrush_net_pixelrush_ContactsActivity = 2131298203;
        public static final int net_pixelrush_net_pixelrush_XPhoneActivity = 2131298204;
        public static final int net_qihoo_launcher_theme_p345_net_qihoo_launcher_theme_ic_ThemesActivity = 2131298205;
        public static final int net_ws_soundrecorder_net_ws_soundrecorder_SoundRecorder = 2131298206;
        public static final int oh_ye_ku_bi_le_oh_ye_ku_bi_le_OhSoundRecorder = 2131298209;
        public static final int oms_browser_oms_browser_BrowserActivity = 2131298210;
        public static final int oms_filemanager_oms_filemanager_FMMainListActivity = 2131298211;
        public static final int oms_mms_oms_mms_ui_ConversationList = 2131298212;
        public static final int oms_soundrecorder_oms_soundrecorder_SoundRecorder = 2131298213;
        public static final int oms_touchdialer_oms_touchdialer_TouchDialer = 2131298214;
        public static final int oppo_multimedia_soundrecorder_oppo_multimedia_soundrecorder_RecorderActivity = 2131298215;
        public static final int org_chivin_myfile_org_chivin_myfile_MainActivity = 2131298217;
        public static final int org_dayup_gnotes_doov_org_dayup_gnotes_GNotesAppWidgetActivity = 2131298218;
        public static final int org_espier_clock_org_espier_clock_EspierClock = 2131298219;
        public static final int org_fantasy_filemanager_org_fantasy_filemanager_MainFileActivity = 2131298220;
        public static final int org_hhda_org_hhda_controller_ControllerActivity = 2131298221;
        public static final int org_openintents_cmfilemanager_org_openintents_cmfilemanager_FileManagerActivity = 2131298222;
        public static final int org_openintents_filemanager_org_openintents_filemanager_FileManagerActivity = 2131298223;
        public static final int org_outsource_alarmtable_org_outsource_alarmtable_AlarmTable = 2131298224;
        public static final int org_outsource_alarmtable_org_outsource_alarmtable_alarmclock_AnalogAppWidgetProvider = 2131298225;
        public static final int pixelrush_xphonefree_pixelrush_xphonefree_ContactsActivity = 2131298227;
        public static final int pixelrush_xphonefree_pixelrush_xphonefree_XPhoneActivity = 2131298228;
        public static final int qhdvtc_filemanager_activity_qhdvtc_filemanager_activity_MainActivity = 2131298236;
        public static final int rubberbigpepper_lgCameraPro_rubberbigpepper_lgCameraPro_MainWindow = 2131298237;
        public static final int so_contacts_hub_so_contacts_hub_ui_MainToContactsActivity = 2131298288;
        public static final int so_contacts_hub_so_contacts_hub_ui_MainToDialerActivity = 2131298289;
        public static final int tcl_feedback_tcl_feedback_Activity = 2131298293;
        public static final int tcl_hawk_allApp_tcl_hawk_allApp_MainActivity = 2131298294;
        public static final int tcl_launcher_setting_tcl_launcher_setting_Activity = 2131298295;
        public static final int tool_explorer_filemanager_com_eliferun_filemanager_FileExplorerTabActivity = 2131298300;
        /**
         * The tw_ fields run in name order to tw_welcome. Ninety-seven of them hold 2131296346
         * through 2131296442 (0x7f09005a to 0x7f0900ba), one value each, ascending down the list.
         * The other seven take values outside that run: tw_apply_theme_description and
         * tw_apply_theme_title at 2131296625 and 2131296626, tw_dialog_b and tw_dialog_kb at
         * 2131296661 and 2131296662, and tw_color_catcher, tw_dialog_theme_live_hint and
         * tw_dialog_wallpaper_live_hint at 2131298301 to 2131298303.
         */
        public static final int tw_app_name = 2131296346;
        /**
         * This field and the next break the run: 2131296625 and 2131296626 are 0x7f090171 and
         * 0x7f090172, while the run resumes at 2131296347 two lines down.
         */
        public static final int tw_apply_theme_description = 2131296625;
        public static final int tw_apply_theme_title = 2131296626;
        public static final int tw_btn_setting = 2131296347;
        public static final int tw_categories = 2131296348;
        /**
         * 2131298301 (0x7f0907fd) is far above its tw_ neighbours. Together with the two
         * _live_hint fields below, at 2131298302 and 2131298303, it forms a run of three that the
         * first field after tw_welcome continues at 2131298304.
         */
        public static final int tw_color_catcher = 2131298301;
        public static final int tw_common_all = 2131296349;
        public static final int tw_common_apply = 2131296350;
        public static final int tw_common_cancel = 2131296351;
        public static final int tw_common_confirm = 2131296352;
        public static final int tw_common_delete = 2131296353;
        public static final int tw_common_deleting = 2131296354;
        public static final int tw_common_deselect_all = 2131296355;
        public static final int tw_common_download = 2131296356;
        public static final int tw_common_download_waiting = 2131296357;
        public static final int tw_common_downloaded = 2131296358;
        public static final int tw_common_downloading = 2131296359;
        public static final int tw_common_free = 2131296360;
        public static final int tw_common_gallery = 2131296361;
        public static final int tw_common_percentage = 2131296362;
        public static final int tw_common_select_all = 2131296363;
        public static final int tw_common_share = 2131296364;
        public static final int tw_common_theme = 2131296365;
        public static final int tw_common_update = 2131296366;
        public static final int tw_common_wallpaper = 2131296367;
        public static final int tw_copyright = 2131296368;
        public static final int tw_default = 2131296369;
        public static final int tw_dialog_alert = 2131296370;
        public static final int tw_dialog_always_download = 2131296371;
        public static final int tw_dialog_auto_update = 2131296372;
        /**
         * tw_dialog_b and tw_dialog_kb hold 2131296661 and 2131296662 (0x7f090195 and 0x7f090196),
         * outside the run, while tw_dialog_mb, a few lines further down, holds 2131296380 inside
         * it.
         */
        public static final int tw_dialog_b = 2131296661;
        public static final int tw_dialog_cancel = 2131296373;
        public static final int tw_dialog_delete_message = 2131296374;
        public static final int tw_dialog_delete_theme_message = 2131296375;
        public static final int tw_dialog_delete_theme_selection = 2131296376;
        public static final int tw_dialog_download = 2131296377;
        public static final int tw_dialog_info_permission = 2131296378;
        public static final int tw_dialog_kb = 2131296662;
        /**
         * tw_dialog_loading here is 2131296379, while Layout has a field of the same name at
         * 2130968819, so qualify it by class wherever both classes are imported.
         */
        public static final int tw_dialog_loading = 2131296379;
        public static final int tw_dialog_mb = 2131296380;
        public static final int tw_dialog_mobile_network_download = 2131296381;
        public static final int tw_dialog_reset_theme_message = 2131296382;
        public static final int tw_dialog_share = 2131296383;
        public static final int tw_dialog_theme_applying = 2131296384;
        /**
         * This is one of the three high tw_ values, 2131298302; the run resumes at 2131296385 on
         * the next line.
         */
        public static final int tw_dialog_theme_live_hint = 2131298302;
        public static final int tw_dialog_turn_off_mobile_network = 2131296385;
        public static final int tw_dialog_update = 2131296386;
        public static final int tw_dialog_update_available = 2131296387;
        public static final int tw_dialog_version = 2131296388;
        public static final int tw_dialog_wallpaper_live_hint = 2131298303;
        public static final int tw_dialog_wallpaper_setting = 2131296389;
        public static final int tw_done = 2131296390;
        public static final int tw_download_fail = 2131296391;
        public static final int tw_download_manager = 2131296392;
        public static final int tw_download_paused = 2131296393;
        public static final int tw_download_try = 2131296394;
        public static final int tw_download_updating = 2131296395;
        public static final int tw_dynamic_component_name = 2131296396;
        public static final int tw_dynamic_theme_component = 2131296397;
        public static final int tw_dynamic_wallpaper_component = 2131296398;
        public static final int tw_empty_btn_text = 2131296399;
        public static final int tw_empty_no_theme = 2131296400;
        public static final int tw_empty_no_wallpaper = 2131296401;
        public static final int tw_empty_refresh = 2131296402;
        public static final int tw_empty_text = 2131296403;
        public static final int tw_featured = 2131296404;
        public static final int tw_feedback = 2131296405;
        public static final int tw_feedback_comments = 2131296406;
        public static final int tw_feedback_comments_hint = 2131296407;
        public static final int tw_feedback_from = 2131296408;
        public static final int tw_feedback_from_hint = 2131296409;
        public static final int tw_feedback_send = 2131296410;
        public static final int tw_feedback_send_successfully = 2131296411;
        public static final int tw_feedback_sending = 2131296412;
        public static final int tw_latest = 2131296413;
        public static final int tw_loading_data = 2131296414;
        public static final int tw_local_theme = 2131296415;
        public static final int tw_local_wallpaper = 2131296416;
        public static final int tw_preview_toast = 2131296417;
        public static final int tw_reset = 2131296418;
        public static final int tw_share_fail = 2131296419;
        public static final int tw_share_hint = 2131296420;
        public static final int tw_share_theme_description = 2131296421;
        public static final int tw_share_wallpaper_description = 2131296422;
        public static final int tw_tab_mine = 2131296423;
        public static final int tw_tab_online_theme = 2131296424;
        public static final int tw_tab_online_wallpaper = 2131296425;
        public static final int tw_theme_apply_fail = 2131296426;
        public static final int tw_theme_apply_success = 2131296427;
        public static final int tw_theme_label_author = 2131296428;
        public static final int tw_theme_label_size = 2131296429;
        public static final int tw_theme_label_version_name = 2131296430;
        public static final int tw_toast_download_fail = 2131296431;
        public static final int tw_toast_file_exists = 2131296432;
        public static final int tw_toast_insufficient_space = 2131296433;
        public static final int tw_toast_network_exception = 2131296434;
        public static final int tw_toast_no_permission = 2131296435;
        public static final int tw_toast_request_fail = 2131296436;
        public static final int tw_toast_share_no_data = 2131296437;
        public static final int tw_topics = 2131296438;
        public static final int tw_wallpaper_apply_fail = 2131296439;
        public static final int tw_wallpaper_apply_success = 2131296440;
        public static final int tw_wallpaper_set = 2131296441;
        public static final int tw_welcome = 2131296442;
        /**
         * 2131298304 is one above tw_dialog_wallpaper_live_hint's 2131298303. From here to the
         * end, values climb with gaps and finish at 2131298326 (0x7f090816), the highest value in
         * this class.
         */
        public static final int ty_com_android_filebrowser_ty_com_android_filebrowser_FileBrowser = 2131298304;
        public static final int video_byzm_video_byzm_SoundRecorder = 2131298309;
        public static final int wabao_sms_ui_wabao_sms_ui_MainActivity = 2131298310;
        public static final int wf_sms_wf_sms_MainActivity = 2131298313;
        public static final int xcxin_filexpertaliyun_xcxin_filexpertaliyun_FileLister = 2131298315;
        public static final int yong_app_soundrecorder_net_micode_soundrecorder_MainTabActivity = 2131298316;
        public static final int yuku_luyinji_full_yuku_moon_RekamActivity = 2131298317;
        public static final int yuku_mp3recorder_full_yuku_perekammp3_RekamActivity = 2131298318;
        public static final int zf_project_fileexplorer_ui_zf_project_fileexplorer_ui_FileExplorerActivity = 2131298319;
        public static final int zte_com_cn_alarmclock_zte_com_cn_alarmclock_AlarmClock = 2131298320;
        public static final int zte_com_cn_camera_zte_com_cn_camera_Camera = 2131298321;
        public static final int zte_com_cn_camera_zte_com_cn_camera_CameraGuide = 2131298322;
        public static final int zte_com_cn_filer_zte_com_cn_filer_FilerActivity = 2131298323;
        public static final int zte_com_cn_fmradio_zte_com_cn_fmradio_FMRadio = 2131298324;
        public static final int zte_com_cn_gallery3d_zte_com_cn_gallery3d_app_Gallery = 2131298325;
        public static final int zte_com_cn_gallery3d_zte_com_cn_gallery3d_gadget_PhotoAppWidgetProvider = 2131298326;
	}

    /**
     * Fifty-eight fields listed in name order whose values also ascend by exactly one per line,
     * from 2130968805 (0x7f0400e5) to 2130968862 (0x7f04011e). Name order and value order agree
     * throughout, so a field's value is 2130968805 plus its position: tw_dialog_apply, at position
     * 10, is 2130968815.
     */
    public static final class Layout {
        public static final int tw_base_activity = 2130968805;
        public static final int tw_base_full_activity = 2130968806;
        /**
         * The eight tw_content_ layouts take 2130968807 through 2130968814.
         */
        public static final int tw_content_download_manager = 2130968807;
        public static final int tw_content_local_theme = 2130968808;
        public static final int tw_content_local_wallpaper = 2130968809;
        public static final int tw_content_local_wallpaper_details = 2130968810;
        public static final int tw_content_tab = 2130968811;
        public static final int tw_content_theme_details = 2130968812;
        public static final int tw_content_wallpaper_clip = 2130968813;
        public static final int tw_content_wallpaper_details = 2130968814;
        /**
         * The seven tw_dialog_ layouts run from 2130968815 to 2130968821.
         */
        public static final int tw_dialog_apply = 2130968815;
        public static final int tw_dialog_check = 2130968816;
        public static final int tw_dialog_confirm = 2130968817;
        public static final int tw_dialog_info = 2130968818;
        /**
         * Shares its name with ActivityIds.tw_dialog_loading, which holds 2131296379; this one
         * holds a different value, 2130968819.
         */
        public static final int tw_dialog_loading = 2130968819;
        public static final int tw_dialog_theme_preview = 2130968820;
        public static final int tw_dialog_toast = 2130968821;
        /**
         * The eight tw_footer_ layouts take 2130968822 through 2130968829.
         */
        public static final int tw_footer_download_manager = 2130968822;
        public static final int tw_footer_feedback = 2130968823;
        public static final int tw_footer_local_theme = 2130968824;
        public static final int tw_footer_local_wallpaper = 2130968825;
        public static final int tw_footer_local_wallpaper_details = 2130968826;
        public static final int tw_footer_theme_details_one = 2130968827;
        public static final int tw_footer_theme_details_two = 2130968828;
        public static final int tw_footer_wallpaper_details = 2130968829;
        /**
         * The seven tw_griditem_ layouts take 2130968830 through 2130968836.
         */
        public static final int tw_griditem_local_theme = 2130968830;
        public static final int tw_griditem_local_wallpaper = 2130968831;
        public static final int tw_griditem_local_wallpaper_gallery = 2130968832;
        public static final int tw_griditem_mine_theme = 2130968833;
        public static final int tw_griditem_mine_wallpaper = 2130968834;
        public static final int tw_griditem_online_theme = 2130968835;
        public static final int tw_griditem_online_wallpaper = 2130968836;
        public static final int tw_layout_feedback = 2130968837;
        public static final int tw_linearitem_classify_wallpaper = 2130968838;
        public static final int tw_linearitem_special_wallpaper = 2130968839;
        public static final int tw_listitem_download_manager = 2130968840;
        public static final int tw_listitem_online_theme_banner = 2130968841;
        public static final int tw_listitem_online_theme_title = 2130968842;
        public static final int tw_ly_item = 2130968843;
        public static final int tw_online_theme_top_banner = 2130968844;
        /**
         * The six tw_pager_ layouts take 2130968845 through 2130968850.
         */
        public static final int tw_pager_local = 2130968845;
        public static final int tw_pager_theme = 2130968846;
        public static final int tw_pager_wallpaper = 2130968847;
        public static final int tw_pager_wallpaper_classify = 2130968848;
        public static final int tw_pager_wallpaper_special = 2130968849;
        public static final int tw_pager_wallpaper_test = 2130968850;
        /**
         * The ten tw_title_ layouts take 2130968851 through 2130968860.
         */
        public static final int tw_title_download_manager = 2130968851;
        public static final int tw_title_feedback = 2130968852;
        public static final int tw_title_local_theme = 2130968853;
        public static final int tw_title_local_wallpaper_details = 2130968854;
        public static final int tw_title_local_wallpaper_one = 2130968855;
        public static final int tw_title_local_wallpaper_two = 2130968856;
        public static final int tw_title_tab = 2130968857;
        public static final int tw_title_theme_details = 2130968858;
        public static final int tw_title_wallpaper_details_test = 2130968859;
        public static final int tw_title_wallpaper_type = 2130968860;
        public static final int tw_toast = 2130968861;
        /**
         * The last layout, 2130968862, is 57 above the first, which matches 58 fields with no
         * value skipped.
         */
        public static final int tw_wallpaper_type_wallpaper = 2130968862;
    }

	/** View ids. */
	public static final class Ids {
     /**
      * Fields are in name order, and values bear no relation to position. Nineteen fields sit low,
      * between 2131755012 and 2131755612; the remaining 138 fill 2131755638 through 2131755775
      * (0x7f100276 to 0x7f1002ff) with one value each. No two fields here share a value, so all of
      * them can serve together as case labels in one switch, which Java allows because each is a
      * constant expression. This first field is 2131755058.
      */
     public static final int auto = 2131755058;
     public static final int auto_center = 2131755093;
     public static final int banner = 2131755734;
     /**
      * The six base_activity_ fields hold 2131755012 to 2131755017 consecutively, the lowest
      * values in this class; the blank line below is spacing only.
      */
     public static final int base_activity_content_panel = 2131755012;
     public static final int base_activity_footer_panel = 2131755013;
     public static final int base_activity_head_panel = 2131755014;
     public static final int base_activity_ly_title = 2131755015;

     public static final int base_activity_root_view = 2131755016;
     public static final int base_activity_title_panel = 2131755017;
     /**
      * bottom and top are adjacent in value, 2131755061 and 2131755062, though far apart in the
      * name-ordered list; center, at 2131755069, lies close to them.
      */
     public static final int bottom = 2131755061;
     public static final int btn_apply = 2131755672;
     public static final int btn_cancel = 2131755673;
     public static final int btn_empty = 2131755642;
     public static final int btn_feedback_send = 2131755684;
     public static final int cancel_select = 2131755766;
     public static final int cb_cover = 2131755696;
     public static final int cb_selection = 2131755727;
     public static final int center = 2131755069;
     /**
      * clip_cancel, clip_reset and clip_done hold 2131755663, 2131755664 and 2131755665 in that
      * value order, which is not their name order. clip_view is 2131755659, with the three
      * tw_radio_ values lying between it and them.
      */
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
      * 2131755019 sits with the low base_activity_ values, not with the other item fields around
      * it, which lie in the 2131755638 to 2131755775 block.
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
     /**
      * linear, smart and auto_center hold 2131755091, 2131755092 and 2131755093 consecutively,
      * though the list scatters them by name.
      */
     public static final int linear = 2131755091;
     public static final int ll_edit = 2131755685;
     public static final int ll_item = 2131755705;
     /**
      * loading, at 2131755443, is one of the nineteen low values; iv_loading is a different field,
      * holding 2131755647 in the high block.
      */
     public static final int loading = 2131755443;
     public static final int local_wallpaper_content = 2131755645;
     public static final int local_wallpaper_del = 2131755687;
     public static final int local_wallpaper_op_select_all = 2131755686;
     public static final int local_wallpaper_title_view = 2131755764;

     public static final int ly_dialog_info = 2131755676;
     public static final int matte_view = 2131755703;
     public static final int pb_progress = 2131755689;
     public static final int point_banner = 2131755735;
     /**
      * point_classify, point_recommended and point_special, at 2131755753, 2131755755 and
      * 2131755757, alternate in value with tv_wallpaper_classify, tv_wallpaper_recommended and
      * tv_wallpaper_special at 2131755752, 2131755754 and 2131755756. point_banner sits apart at
      * 2131755735.
      */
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
     /**
      * The theme_ label and content fields pair up in value: the version_name label and content at
      * 2131755652 and 2131755653, size at 2131755654 and 2131755655, and author at 2131755656 and
      * 2131755657, then theme_description at 2131755658. Name order lists each content field
      * before its label.
      */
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
     /**
      * tv_custom_toast, at 2131755775 (0x7f1002ff), is the highest value in this class, one above
      * rl_custom_toast.
      */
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
     /**
      * tv_title is 2131755220, a low value, unlike the tv_ fields around it, which all lie in the
      * 2131755638 to 2131755775 block; title itself is 2131755103.
      */
     public static final int tv_title = 2131755220;
     public static final int tv_type = 2131755710;
     public static final int tv_wallpaper_classify = 2131755752;
     public static final int tv_wallpaper_recommended = 2131755754;
     public static final int tv_wallpaper_special = 2131755756;
     public static final int tw_iv_download = 2131755742;
     public static final int tw_iv_feedback = 2131755744;
     /**
      * tw_radio_group, tw_radio_vertical and tw_radio_horizontal hold 2131755660, 2131755661 and
      * 2131755662 in that value order, which differs from their name order here.
      */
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
		 * Fields are in value order. From tp_boost_active at 2130838073 (0x7f020239), each line is
		 * one above the last through tw_wallpaper_topics at 2130838246 (0x7f0202e6), with blank
		 * lines as spacing only. The nine tw_thumbnail_default_ fields then take 2130838333
		 * through 2130838341, and no field here holds 2130838247 to 2130838332. A field's value in
		 * the first run is 2130838073 plus the number of fields before it.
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
		/**
		 * The fourteen tp_g_ fields run 2130838091 through 2130838104; none of them has a
		 * same-named field in Integers.
		 */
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
		/**
		 * tp_radio_icon_off and tp_radio_icon_on follow tp_radio at 2130838118 and 2130838119, as
		 * tp_check_box_icon_off and tp_check_box_icon_on do at 2130838079 and 2130838080 further
		 * up.
		 */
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
		 * Twenty fields, 2130838127 to 2130838146, against eighteen fields with the same prefix in
		 * Integers. The two extra here end in launcher_setting and user_center, at 2130838135 and
		 * 2130838144, so positions inside the two blocks diverge after the eighth field.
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
		 * tp_tw, at 2130838147, has no same-named field in Integers. The next four continue at
		 * 2130838148 to 2130838151, where the tp_ fields end.
		 */
		public static final int tp_tw = 2130838147;
		public static final int tp_twitter = 2130838148;
		public static final int tp_weather = 2130838149;
		public static final int tp_weather_widget = 2130838150;
		public static final int tp_whatsapp = 2130838151;
		/**
		 * The tw_ fields start here at 2130838152 (0x7f020288) and continue the same one-per-line
		 * run.
		 */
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
		/**
		 * Same name as ActivityIds.tw_local_wallpaper, which holds 2131296416 rather than this
		 * 2130838227.
		 */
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
		/**
		 * tw_wallpaper_topics ends the long run at 2130838246; the next field jumps to 2130838333.
		 */
		public static final int tw_wallpaper_topics = 2130838246;

		/**
		 * These nine fields break name order, since thumbnail sorts before wallpaper, but they
		 * keep value order, 2130838333 through 2130838341. Inside the block, name and value agree,
		 * with _background between _b and _c at 2130838335.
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
