package com.ralsadex.launcherpro.resources;

// Constant resource ids keyed by package and activity names of known launcher targets.
public final class ResourceIds {
	/**
	 * Holds 212 int constants, one per field, with values from 2131297374 to 2131297586. Every
	 * value in this class is distinct. The range has a hole, because 2131297376 is not assigned
	 * here, so code must not assume the values are contiguous. Each field is static final and set
	 * from a literal, which makes it a compile-time constant. Java copies such values into every
	 * class that reads them. Changing a number here therefore only reaches callers after they are
	 * recompiled as well.
	 */
	public static final class ActivityIds {
		/**
		 * Each field name is the package name followed by the component class name, with every dot
		 * turned into an underscore. For example, package com.guo2 and class
		 * com.guo.browsers.BrowserActivity2 give this field. Because both parts are flattened the
		 * same way, the name alone does not show where the package ends and the class begins.
		 */
		public static final int com_guo2_com_guo_browsers_BrowserActivity2=2131297377;
		/**
		 * Fields are sorted by name, not by value. This field holds 2131297374 and sits below one
		 * holding 2131297377. A value cannot be worked out from a field's position, and a new
		 * entry must not take its number from its neighbours.
		 */
		public static final int com_guo_happysms_com_guo_browsers_BrowserActivity1=2131297374;
		public static final int com_guo_happysms_com_guo_browsers_BrowserActivity2=2131297375;
		public static final int com_guoguo_deskclock_com_guoguo_deskclock_DeskClockGroupActivity=2131297378;
		public static final int com_handcent_nextsms_com_handcent_sms_ui_ConversationExList=2131297379;
		public static final int com_hawk_android_browser_com_hawk_android_browser_BrowserActivity=2131297380;
		public static final int com_hawk_clean_spaceplus_com_clean_spaceplus_main_SplashActivity=2131297381;
		public static final int com_hctsh_appstore_com_skymobi_appstore_activity_LogoActivity=2131297382;
		public static final int com_henglv_FileManager_com_henglv_FileManager_FileManagerActivity=2131297383;
		public static final int com_henglv_android_fmradio_com_henglv_android_fmradio_FMRadioMain=2131297384;
		/**
		 * Two fields can share a package part and differ only in the class part. The two entries
		 * for the same FileManager package name map to 2131297385 and 2131297386. Each pair of
		 * package and class needs its own field.
		 */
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
		/**
		 * Not every key names an activity despite the enclosing class name. This one, and other
		 * entries ending in WidgetProvider or Widget, use an app widget provider class name as it
		 * stands. Any lookup built on these names should not assume the class can be started as an
		 * activity.
		 */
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
		/**
		 * Here the package part and the class part flatten to the same underscore text. The name
		 * repeats that text twice, and nothing in this class stops such repeats.
		 */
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
		/**
		 * The class part need not sit under the package named in front of it. Here a class from a
		 * com.android package is filed under a com.jrdcom package name. The field name records the
		 * pair exactly as given and does not rebuild the class from the package.
		 */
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
		/**
		 * The next three fields break value order. The two appstore entries hold 2131297527 and
		 * 2131297528, and the appstore_pad entry below them holds 2131297526, because field names
		 * sort "appstore_AppStore" and "appstore_ui" ahead of "appstore_pad". The appstore package
		 * name is also a prefix of the appstore_pad one. A match on leading text alone would
		 * therefore catch fields from both packages.
		 */
		public static final int com_lenovo_leos_appstore_com_lenovo_leos_appstore_AppStore=2131297527;
		public static final int com_lenovo_leos_appstore_com_lenovo_leos_appstore_ui_Loft=2131297528;
		/**
		 * Its value is smaller than those of the two fields above it, which keeps the set of
		 * numbers unique while the fields stay in name order.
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
		/**
		 * Two entries for the same package can name classes in different sub-packages, here
		 * alarmclock and clock. Each one gets its own value.
		 */
		public static final int com_lenovomobile_deskclock_com_lenovomobile_alarmclock_AnalogAppWidgetProvider=2131297543;
		public static final int com_lenovomobile_deskclock_com_lenovomobile_clock_Clock=2131297544;
		public static final int com_leon_deskclock_com_leon_deskclock_DeskClockGroupActivity=2131297545;
		public static final int com_leos_soundrecorder_com_leos_soundrecorder_SoundRecorder=2131297546;
		public static final int com_leos_soundrecorder_com_leos_soundrecorder_SoundRecorderActivity=2131297547;
		public static final int com_letv_android_compass_com_letv_android_compass_MainActivity=2131297548;
		public static final int com_letv_android_recorder_com_letv_android_recorder_RecorderActivity=2131297549;
		public static final int com_letv_filemanager_com_letv_filemanager_activity_FileManagerActivity=2131297550;
		public static final int com_letv_gallery4_com_letv_gallery4_MainActivity=2131297551;
		/**
		 * The class part keeps its original letter case and its own package, here com.mediatek,
		 * even though the package part is com.lewa. Field names are case-sensitive, so the case
		 * must match exactly when a name is built for lookup.
		 */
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
		/**
		 * This is the largest value in the class, 2131297586. A new field needs a number that no
		 * other field here already uses.
		 */
		public static final int com_lge_voicerecorder_com_lge_voicerecorder_VoiceRecorder=2131297586;
	}
}
