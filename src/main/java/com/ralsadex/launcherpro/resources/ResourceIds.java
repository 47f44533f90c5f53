package com.ralsadex.launcherpro.resources;

/**
 * Holds the int ids that other code passes to the Android resource system in place of names. Every
 * value must match an entry in the app's packaged resource table. A stale id fails to resolve or
 * resolves to a different entry. Nothing here checks this.
 */
public final class ResourceIds {

	/**
	 * Integer-typed resource ids. Each field holds the id, not the value, so reading the number
	 * needs a Resources lookup.
	 */
	public static final class Integers {
		/**
		 * The field holds an id. The setting it names comes from resolving this id, not from the
		 * constant itself.
		 */
		public static final int update_download_path = 0x7f070006;
	}

	/**
	 * Attribute arrays for reading custom view attributes, each with index constants into that
	 * array. The index constants are positions within the array, not ids. They must change
	 * together with the array, or every read lands on the wrong attribute.
	 */
	public static final class StyleableIds {
		/**
		 * Twelve entries in ascending id order, so valid indices run 0 to 11. For example,
		 * CircularProgressButton_colorComplete = 6 selects CircularProgressButton[6] = 0x7f0100b3.
		 * Inserting or removing an entry shifts every index after it.
		 */
		public static final int CircularProgressButton[] = { 0x7f0100ad, 0x7f0100ae, 0x7f0100af, 0x7f0100b0, 0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 0x7f0100b4, 0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8 };
		/**
		 * These constants are sorted by name, not by position. Their values cover 0 to 11 once
		 * each, matching the array length.
		 */
		public static final int CircularProgressButton_colorComplete = 6;
		public static final int CircularProgressButton_colorError = 7;
		public static final int CircularProgressButton_colorIdle = 8;
		public static final int CircularProgressButton_colorIndicator = 4;
		public static final int CircularProgressButton_colorIndicatorBackground = 5;
		public static final int CircularProgressButton_colorProgress = 3;
		/**
		 * 11 is the last index, so this attribute reads the final element, 0x7f0100b8.
		 */
		public static final int CircularProgressButton_cornerRadius = 11;
		public static final int CircularProgressButton_iconComplete = 10;
		public static final int CircularProgressButton_iconError = 9;
		/**
		 * The three text attributes take the lowest positions, 0 to 2, because their ids come
		 * first in the array.
		 */
		public static final int CircularProgressButton_textComplete = 0;
		public static final int CircularProgressButton_textError = 2;
		public static final int CircularProgressButton_textIdle = 1;
		/**
		 * Six ids, ascending. The two 0x0101 ids come before the 0x7f01 ids, so the two android_
		 * attributes get indices 0 and 1. Valid indices run 0 to 5.
		 */
		public static final int RecyclerView[] = { 0x010100c4, 0x010100f1, 0x7f0100e5, 0x7f0100e6, 0x7f0100e7, 0x7f0100e8 };
		/**
		 * Index 1 reads RecyclerView[1] = 0x010100f1.
		 */
		public static final int RecyclerView_android_descendantFocusability = 1;
		/**
		 * Index 0 reads RecyclerView[0] = 0x010100c4. Any id added below this value would move
		 * this attribute off position 0.
		 */
		public static final int RecyclerView_android_orientation = 0;
		/**
		 * Indices 2 to 5 cover the four 0x7f0100e5 to 0x7f0100e8 ids in array order.
		 */
		public static final int RecyclerView_layoutManager = 2;
		public static final int RecyclerView_reverseLayout = 4;
		public static final int RecyclerView_spanCount = 3;
		public static final int RecyclerView_stackFromEnd = 5;
		/**
		 * Twenty-nine ids, 0x7f01015f through 0x7f01017b, consecutive and ascending, so valid
		 * indices run 0 to 28. Position n holds 0x7f01015f + n. For example, index 26 holds
		 * 0x7f010179.
		 */
		public static final int stl_SmartTabLayout[] = { 0x7f01015f, 0x7f010160, 0x7f010161, 0x7f010162, 0x7f010163, 0x7f010164, 0x7f010165, 0x7f010166, 0x7f010167, 0x7f010168, 0x7f010169, 0x7f01016a, 0x7f01016b, 0x7f01016c, 0x7f01016d, 0x7f01016e, 0x7f01016f, 0x7f010170, 0x7f010171, 0x7f010172, 0x7f010173, 0x7f010174, 0x7f010175, 0x7f010176, 0x7f010177, 0x7f010178, 0x7f010179, 0x7f01017a, 0x7f01017b };
		/**
		 * The index constants below are sorted by name. Their values cover 0 to 28 once each,
		 * matching the array length.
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
		public static final int stl_SmartTabLayout_stl_dividerColor = 14;
		public static final int stl_SmartTabLayout_stl_dividerColors = 15;
		public static final int stl_SmartTabLayout_stl_dividerThickness = 16;
		/**
		 * 28 is the highest valid index. It reads the last element, 0x7f01017b.
		 */
		public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 28;
		/**
		 * Index 0 reads the first element, 0x7f01015f.
		 */
		public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 0;
		/**
		 * The singular and plural colour attributes sit on adjacent indices: 5 and 6 here, and 14
		 * and 15 for the divider pair. Each pair must move together if the array changes.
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
	 * Style and theme resource ids. Code that applies one receives only the int, so a wrong value
	 * here cannot be caught until the style is resolved at run time.
	 */
	public static final class StyleIds {
		public static final int Animation_Toast = 0x7f0c00ac;
		public static final int custom_dialog = 0x7f0c01b3;
		public static final int loading_dialog = 0x7f0c01c8;
		public static final int local_style_base = 0x7f0c003a;
		public static final int local_style_image_blue_arrow = 0x7f0c003b;
		public static final int local_style_image_gray_arrow = 0x7f0c003c;
		public static final int local_style_text_title = 0x7f0c003d;
		public static final int pre_image_dialog = 0x7f0c01cf;
		/**
		 * All shown values differ, so no two names share a style.
		 */
		public static final int recyclerView_download_style = 0x7f0c003e;
		public static final int style_rtl_match_base = 0x7f0c003f;
		public static final int style_rtl_wrap_base = 0x7f0c0040;
		public static final int theme_top_banner = 0x7f0c0041;
		public static final int toast_dialog = 0x7f0c01e3;
		public static final int toast_dialog_shadow = 0x7f0c01e4;
		/**
		 * Four of these ids are consecutive, 0x7f0c0042 to 0x7f0c0045. The StyleTransparent id,
		 * 0x7f0c00fd, falls outside that run.
		 */
		public static final int TW_SDK_Theme_BaseStyle = 0x7f0c0042;
		public static final int TW_SDK_Theme_BaseStyleNoLight = 0x7f0c0043;
		public static final int TW_SDK_Theme_BaseStyleNoStatusLight = 0x7f0c0044;
		public static final int TW_SDK_Theme_StatusWhiteStyle = 0x7f0c0045;
		public static final int TW_SDK_Theme_StyleTransparent = 0x7f0c00fd;
		public static final int button_submit_style = 0x7f0c0197;
	}

	/**
	 * Int ids keyed by long underscore-joined names. Within a package, each name ends in a
	 * class-like segment. The values shown are distinct and, apart from the first, ascending with
	 * the order of the names. Two names must never share a value, or a lookup by id cannot tell
	 * them apart.
	 */
	public static final class ActivityIds {
		/**
		 * This entry sits first but is numerically below the rest of the list. It does not follow
		 * the name-based ordering used by the entries after it.
		 */
		public static final int app_name = 0x7f0900bd;
		/**
		 * From here on the values increase with the names. A new entry placed by name needs a
		 * value that keeps that order only if some code relies on it. The shown code does not.
		 */
		public static final int RadioPad_all_RadioPad_all_Welcome = 0x7f0901ad;
		public static final int android_dopod_FileManager_android_dopod_FileManager_dopodFileManager = 0x7f0901bc;
		public static final int android_radio_android_radio_PreRadioActivity = 0x7f0901bd;
		public static final int borqs_mms_borqs_mms_ui_ConversationList = 0x7f0901f3;
		public static final int borqs_mms_borqs_mms_ui_ViewControllerActivity = 0x7f0901f4;
		public static final int borqs_soundrecorder_borqs_soundrecorder_SoundRecorder = 0x7f0901f5;
		public static final int bu_yao_bao_du_ok_bu_yao_bao_du_ok_OhSoundRecorder = 0x7f0901f6;
		public static final int ccom_htc_calculator_com_htc_calculator_Calculator = 0x7f0901f7;
		public static final int ch_bitspin_timely_ch_bitspin_timely_activity_MainActivity_ = 0x7f0901f8;
		public static final int changhong_rsstore_changhong_rsstore_MainActivity = 0x7f0901f9;
		/**
		 * The value jumps from 0x7f0901f9 to 0x7f0901fe here. Values are not contiguous, so a
		 * value cannot be derived from a neighbour's value plus one.
		 */
		public static final int cn_com_nd_s_skin_radio_cn_com_nd_skin_SingleApkActivity = 0x7f0901fe;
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
		/**
		 * Names that differ only by a trailing digit or suffix are separate entries with separate
		 * values. They must not be merged.
		 */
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
		/**
		 * This name and the following com_android_camera2 name share the inner segment
		 * com_android_camera but carry different values, so the leading segment alone decides
		 * which entry is meant.
		 */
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
		 * The value here is 0x7f09026f, one past the gap after 0x7f09026d. The ids near this spot
		 * cannot be assumed to be one apart.
		 */
		public static final int com_android_contacts1_com_android_contacts1_dialer_FourTabhost = 0x7f09026f;
		public static final int com_android_contacts2_com_android_contacts2_DialtactsActivity = 0x7f090270;
		/**
		 * These _alias_ names have a shorter shape than the rest, with no repeated leading
		 * segment. Code that splits names on the repeated segment would not parse them the same
		 * way.
		 */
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
		/**
		 * Last shown entry, 0x7f0902a2. All shown values fall between 0x7f0900bd and this value.
		 */
		public static final int com_android_contacts_com_android_contacts_activities_LauncherContactsActivity = 0x7f0902a2;
	}
}
