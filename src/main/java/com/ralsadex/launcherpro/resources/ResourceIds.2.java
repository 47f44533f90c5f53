package com.ralsadex.launcherpro.resources;

/**
 * Holds resource identifiers as plain int constants grouped in nested classes. Every field is
 * static final and initialised with a literal, so each one is a compile-time constant. javac
 * copies such values into every class that reads them, so changing a number here has no effect on
 * callers until they are recompiled too.
 */
public final class ResourceIds {

	/**
	 * Each name is a package name followed by a class name, with every dot turned into an
	 * underscore. Since package segments and class names may themselves hold underscores, the
	 * split cannot be recovered from the field name alone. Code that needs the package or class
	 * must not parse these identifiers. Fields are listed in name order, and values are not
	 * guaranteed to follow that order.
	 */
	public static final class ActivityIds {
		/**
		 * This value stands apart from the consecutive run that starts on the next field, 52 below
		 * its first value (2131296931 - 2131296878 = 53). Nothing here links a field's value to
		 * its position, so no id can be computed from a neighbour by adding or subtracting an
		 * offset.
		 */
		public static final int com_android_contacts_dialpad_com_android_contacts_dialpad_DialpadActivity = 2131296878;
		/**
		 * From here the values mostly rise by one per field. For example, this field is 2131296931
		 * and the PeopleActivity entry five lines down is 2131296936. The entries for the ui2
		 * ConversationList and everything after it break that step, so treat each value as
		 * independent.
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
		/**
		 * The class is named for activities, but entries such as this one name app widget
		 * providers, and others name tab bars or fragments. Any lookup that keys on these ids must
		 * not assume every entry is an activity.
		 */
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
		/**
		 * This entry and the next carry the same package and class in their names, yet their
		 * values differ (2131296961 and 2131296962). A field name may appear only once in a class,
		 * so the second one gets a trailing number.
		 */
		public static final int com_android_deskclock_com_android_alarmclock_AnalogAppWidgetProvider = 2131296961;
		/**
		 * The "_2" suffix is what keeps this name distinct from the previous field. Stripping
		 * suffixes to recover a package and class would map two different ids to one name.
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
		/**
		 * Here the part after the repeated package prefix has no class segment at the end, so not
		 * every name ends in a class. Code that expects a final class segment would read "camera"
		 * as one.
		 */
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
		 * By ASCII order '2' sorts before '_', which is why this field sits ahead of the ui_
		 * entries. Its value, 2131297120, comes after the last of them (2131297119) and before the
		 * widget provider entry (2131297121). This is the clearest case where name order and value
		 * order diverge.
		 */
		public static final int com_android_mms_com_android_mms_ui2_ConversationList = 2131297120;
		/**
		 * The consecutive run resumes here at 2131297091, one above the NonMmsActivity entry two
		 * lines up. The ui2 field between them is skipped.
		 */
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
		 * Continues from 2131297120, the value taken by the ui2 ConversationList entry, which is
		 * why this is 2131297121 rather than 2131297120.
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
		/**
		 * The leading package here contains several segments before the class path repeats it. The
		 * name alone cannot show where the package ends, since the whole prefix is joined with
		 * underscores.
		 */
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
		 * All values in this class are distinct, and they stay below the int maximum of
		 * 2147483647, the largest being 2131297159. Because they are constant expressions, they
		 * can serve as switch case labels. Giving two fields the same value would then make any
		 * such switch fail to compile with a duplicate label. Adding a field means choosing a
		 * value not already used here.
		 */
		public static final int com_android_settings_com_android_settings_aliyun_AliNetStatesSelect = 2131297159;
	}
}
