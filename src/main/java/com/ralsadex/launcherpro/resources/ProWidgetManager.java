package com.ralsadex.launcherpro.resources;

/**
 * The class is final, so it can't be extended. Its only member here is the nested holder of
 * constants, and no instance state is declared.
 */
public final class ProWidgetManager {

    /**
     * Every field is a static final int set from a literal, which makes it a compile-time
     * constant. Java copies such a value into each class that reads it, so a changed value only
     * reaches classes that are compiled again. No two fields share a value. If two did, a switch
     * using both as case labels would fail to compile, and a lookup from value back to field could
     * not tell them apart. A field's value is not derived from its name, and nothing in this file
     * ties the two together. Renaming a field changes only source references; changing a value
     * changes what every user of it compares against.
     */
    public static final class ActivityIds {
        /**
         * Each name is kept exactly as written, including mixed case and digits. The values start
         * at 2131297160 and mostly go up by one per field, so the 61 fields from here to
         * 2131297220 at "com_baidu_fm_com_baidu_fm_FMRadio" take consecutive values. Fields are
         * reached through the nested class, as ProWidgetManager.ActivityIds.<name>.
         */
        public static final int com_android_settings_com_android_settings_framework_activity_HtcSettings = 2131297160;
        /**
         * Fields that share a leading part can still end in parts unlike each other, as here and
         * on the next line. They also take separate values, so each needs its own entry even when
         * the leading text repeats.
         */
        public static final int com_android_settings_com_miui_securitycenter_Main = 2131297161;
        public static final int com_android_settings_com_oppo_settings_SettingsActivity = 2131297162;
        public static final int com_android_simplefmapp_com_android_simplefmapp_SimpleFMApp = 2131297163;
        public static final int com_android_soundrecorder2_com_android_soundrecorder2_SoundRecorder2 = 2131297164;
        public static final int com_android_soundrecorder3_com_android_soundrecorder3_SoundRecorder3 = 2131297165;
        public static final int com_android_soundrecorder_com_android_soundrecorder_AsusRecorder = 2131297166;
        public static final int com_android_soundrecorder_com_android_soundrecorder_IphoneSoundRecorder = 2131297167;
        public static final int com_android_soundrecorder_com_android_soundrecorder_LewaSoundRecordMainActivity = 2131297168;
        public static final int com_android_soundrecorder_com_android_soundrecorder_MzRecorderActivity = 2131297169;
        public static final int com_android_soundrecorder_com_android_soundrecorder_RecordListTab = 2131297170;
        public static final int com_android_soundrecorder_com_android_soundrecorder_RecorderActivity = 2131297171;
        public static final int com_android_soundrecorder_com_android_soundrecorder_SingleTaskRecorder = 2131297172;
        public static final int com_android_soundrecorder_com_android_soundrecorder_Sound = 2131297173;
        public static final int com_android_soundrecorder_com_android_soundrecorder_SoundRecorder = 2131297174;
        public static final int com_android_soundrecorder_com_android_soundrecorder_SoundRecorderActivity = 2131297175;
        public static final int com_android_soundrecorder_com_android_soundrecorder_SoundRecorderLauncher = 2131297176;
        public static final int com_android_soundrecorder_com_android_soundrecorder_SoundRecorderMianView = 2131297177;
        public static final int com_android_soundrecorder_com_android_soundrecorder_SoundRecorderNormal = 2131297178;
        public static final int com_android_soundrecorder_com_android_soundrecorder_SoundRecorderTab = 2131297179;
        public static final int com_android_superdeskclock_com_android_main_TabsActivity = 2131297180;
        public static final int com_android_twelvekeydialer_com_android_twelvekeydialer_DialtactsActivity = 2131297181;
        public static final int com_android_vending_com_android_vending_AssetBrowserActivity = 2131297182;
        public static final int com_android_voicerecorder_com_android_voicerecorder_SoundRecorder = 2131297183;
        public static final int com_android_voicerecorder_com_android_voicerecorder_VoiceRecorder = 2131297184;
        public static final int com_android_xmifileexplorer_com_android_xmifileexplorer_FileExplorerTabActivity = 2131297185;
        /**
         * The same character-code ordering treats the underscore (95) as less than any lowercase
         * letter. That is why every "com_android_" name above comes before "com_androidillusion".
         * "com_browser2345" after "com_brow_com" and "com_appcraft2" after "com_app_FileManager"
         * follow the same rule.
         */
        public static final int com_androidillusion_gallryillusionHD_com_androidillusion_gallryillusionHD_GalleryActivity = 2131297186;
        public static final int com_apai_app_contact_com_apai_app_contact_PandaContact = 2131297187;
        public static final int com_apc_browser_com_apc_browser_activity_MainActivity = 2131297188;
        public static final int com_apktv_market_com_apktv_market_ActivityStart = 2131297189;
        public static final int com_app_FileManager_com_app_FileManager_FileManagerActivity = 2131297190;
        public static final int com_appcraft2_gallery3d_com_android_camera_CameraLauncher = 2131297191;
        public static final int com_application_FM_com_application_FM_FmMain = 2131297192;
        public static final int com_application_manager_com_application_center_ui_ActivityLogo = 2131297193;
        public static final int com_arcsoft_camera_com_arcsoft_camera_ArcCamera = 2131297194;
        public static final int com_arcsoft_camera_com_arcsoft_camera_LaunchActivity = 2131297195;
        public static final int com_arcsoft_mediagallery_com_arcsoft_mediagallery_TabletPhoto = 2131297196;
        public static final int com_asc_browser_com_asc_browser_BrowserActivity = 2131297197;
        public static final int com_ashron_mms_com_android_mms_com_ashron_mms_com_android_mms_ui_ConversationList = 2131297198;
        public static final int com_asus_asusclock_com_asus_asusclock_deskclock_DeskClock = 2131297199;
        public static final int com_asus_browser_com_android_browser_BrowserActivity = 2131297200;
        public static final int com_asus_camera_com_asus_camera_CameraApp = 2131297201;
        public static final int com_asus_contacts_com_android_contacts_activities_DialtactsActivity = 2131297202;
        public static final int com_asus_contacts_com_android_contacts_activities_NonPhoneActivity = 2131297203;
        public static final int com_asus_contacts_com_android_contacts_activities_PeopleActivity = 2131297204;
        public static final int com_asus_deskclock_com_asus_deskclock_DeskClock = 2131297205;
        public static final int com_asus_ephoto_com_asus_ephoto_app_EPhoto = 2131297206;
        public static final int com_asus_message_com_android_mms_ui_ConversationList = 2131297207;
        public static final int com_asus_soundrecorder_com_asus_soundrecorder_AsusRecorder = 2131297208;
        public static final int com_audio_voicerecorder_com_audio_voicerecorder_SoundRecorder = 2131297209;
        public static final int com_audio_voicerecorder_net_micode_soundrecorder_MainTabActivity = 2131297210;
        public static final int com_aurora_filemanager_com_aurora_filemanager_FileExplorerTabActivity = 2131297211;
        public static final int com_aurora_note_com_aurora_note_activity_record_QuickRecordEntryActivity = 2131297212;
        public static final int com_aurora_secure_com_secure_activity_MainActivity = 2131297213;
        public static final int com_autonavi_xmgd_navigator_com_autonavi_xmgd_navigator_Start = 2131297214;
        public static final int com_bada_market_com_bada_market_MainActivity = 2131297215;
        public static final int com_baidu_appsearch_com_baidu_appsearch_LauncherActivity = 2131297216;
        public static final int com_baidu_baiduclock_com_baidu_baiduclock_BaiduClock = 2131297217;
        public static final int com_baidu_camera_com_baidu_camera_Camera = 2131297218;
        public static final int com_baidu_camera_com_baidu_camera_CameraLauncher = 2131297219;
        public static final int com_baidu_fm_com_baidu_fm_FMRadio = 2131297220;
        public static final int com_baidu_gallery3D_media_com_baidu_gallery3D_media_Gallery = 2131297221;
        public static final int com_baidu_gallery3d_com_baidu_gallery3d_app_Gallery = 2131297222;
        public static final int com_baidu_musicplayer_com_baidu_musicplayer_activity_MainFragmentActivity = 2131297223;
        public static final int com_baidu_resmanager_filemanager_com_baidu_resmanager_filemanager_FileManagerActivity = 2131297224;
        public static final int com_baidu_resmanager_filemanager_com_baidu_resmanager_filemanager_ui_MainActivity = 2131297225;
        public static final int com_baidu_resmanager_filemanager_com_baidu_resmanager_filemanager_ui_ProfileActivity = 2131297226;
        public static final int com_baidu_smartcalendaryi_com_baidu_smartcalendaryi_MainActivity = 2131297227;
        public static final int com_baidu_soundrecorder_com_baidu_soundrecorder_SoundRecorder = 2131297228;
        public static final int com_baiyi_mobile_security_com_baiyi_mobile_security_ui_MainSecurityActivity = 2131297229;
        public static final int com_bbk_appstore_com_bbk_appstore_ui_AppStore = 2131297230;
        public static final int com_bbk_calendar_com_bbk_calendar_MainActivity = 2131297231;
        public static final int com_bbk_media_com_bbk_media_Gallery = 2131297232;
        public static final int com_bbk_media_com_bbk_media_PhotoAppWidgetProvider = 2131297233;
        public static final int com_beartool_mediarecorder_com_beartool_mediarecorder_SoundRecorder = 2131297234;
        public static final int com_betterandroid_deskclock_pro_com_betterandroid_deskclock_DeskClock = 2131297235;
        public static final int com_blovestorm_com_blovestorm_application_DialerActivity = 2131297236;
        public static final int com_blovestorm_com_blovestorm_application_DialerActivity2 = 2131297237;
        public static final int com_borqs_alarmclock_com_borqs_alarmclock_ClockActivity = 2131297238;
        public static final int com_borqs_filemanager_com_borqs_filemanager_FMMainListActivity = 2131297239;
        public static final int com_borqs_mms_com_borqs_mms_ui_MessageListSwitcher = 2131297240;
        public static final int com_borqs_touchdialer_com_borqs_touchdialer_TouchDialer = 2131297241;
        public static final int com_brighter_com_brighter_MainActivity = 2131297242;
        public static final int com_broadcom_bt_app_fm_com_broadcom_bt_app_fm_FMRadio = 2131297243;
        public static final int com_broadcom_bt_app_fm_com_broadcom_bt_app_fm_FmLauncher = 2131297244;
        public static final int com_broadcom_bt_app_fm_com_broadcom_bt_app_fm_rx_FmRadio = 2131297245;
        public static final int com_broadcom_bt_app_fm_com_broadcom_bt_app_fm_ui_MainActivity = 2131297246;
        public static final int com_brow_com_brow_ui_activities_MainActivity = 2131297247;
        public static final int com_brow_com_brow_ui_activities_SplashActivity = 2131297248;
        public static final int com_browser2345_com_browser2345_SplashActivity = 2131297249;
        public static final int com_btb_ums_com_btb_ums_lg_ui_msgbox_MessageBoxActivity = 2131297250;
        /**
         * Uppercase letters inside a name follow the same case-sensitive rule. "com_bw_Internet"
         * sorts after "com_btb_ums" because the comparison is settled at "w" against "t", before
         * the uppercase letter is reached.
         */
        public static final int com_bw_Internet_com_bw_Internet_Internet = 2131297251;
        public static final int com_byd_contacts_com_byd_contacts_MyContacts = 2131297252;
        public static final int com_byd_newclock_com_byd_newclock_EditDateTimeActivity = 2131297253;
        public static final int com_c35_mtd_recorder_com_c35_mtd_recorder_SoundRecorder = 2131297254;
        public static final int com_caf_fmradio_com_caf_fmradio_FMRadio = 2131297255;
        public static final int com_changhong_camera_com_changhong_camera_CameraActivity = 2131297256;
        public static final int com_chinamobile_contacts_im_com_chinamobile_contacts_im_Main = 2131297257;
        public static final int com_chinawangw_com_chinawangw_SplashActivity = 2131297258;
        public static final int com_chocolate_appstore_com_chocolate_appstore_ui_AppStoreTabActivity = 2131297259;
        public static final int com_chocolate_mms_com_chocolate_mms_ui_MessageTabActivity = 2131297260;
        public static final int com_chuangyu_mms_com_chuangyu_mms_ui_ConversationList = 2131297261;
        public static final int com_cn_android_contact_com_cn_android_contact_activity_MainActivity = 2131297262;
        public static final int com_cn_zmy_soundrecorder_com_cn_zmy_soundrecorder_SoundRecorder = 2131297263;
        public static final int com_coloros_alarmclock_com_coloros_alarmclock_AlarmClock = 2131297264;
        public static final int com_coloros_compass_com_coloros_compass_flat_FlatCompass = 2131297265;
        public static final int com_coloros_filemanager_com_coloros_filemanager_Main = 2131297266;
        public static final int com_coloros_gallery3d_com_oppo_gallery3d_app_Gallery = 2131297267;
        public static final int com_coloros_soundrecorder_oppo_multimedia_soundrecorder_RecorderActivity = 2131297268;
        public static final int com_coloros_weather_com_coloros_weather_OppoMainActivity = 2131297269;
        public static final int com_concentriclivers_mms_com_android_mms_com_concentriclivers_mms_com_android_mms_ui_ConversationList = 2131297270;
        public static final int com_coolgallery_media_com_coolgallery_media_Gallery = 2131297271;
        public static final int com_cooliris_media_com_cooliris_media_Gallery = 2131297272;
        public static final int com_cooliris_media_com_cooliris_media_ImageActivity = 2131297273;
        public static final int com_cooliris_media_com_cooliris_media_PhotoAppWidgetProvider = 2131297274;
        public static final int com_cooliris_media_com_sec_android_gallery3d_app_MediaFlow = 2131297275;
        public static final int com_cooliris_mediayema_com_cooliris_mediayema_Gallery = 2131297276;
        public static final int com_cooliris_mediayemaha_com_cooliris_mediayemaha_Gallery = 2131297277;
        public static final int com_coolpad_music_com_android_music_MusicPlayerTab = 2131297278;
        public static final int com_cootek_smartdialer_com_cootek_smartdialer_TMain = 2131297279;
        public static final int com_cootek_smartdialer_oem_com_cootek_smartdialer_Entrance = 2131297280;
        public static final int com_cootek_smartdialer_oem_com_cootek_smartdialer_TDialer = 2131297281;
        public static final int com_cootek_smartdialer_oem_com_cootek_smartdialer_TMain = 2131297282;
        public static final int com_coship_filelist_com_coship_filelist_FileList = 2131297283;
        /**
         * No field here holds 2131297284; the values jump from 2131297283 straight to 2131297285.
         * Code that walks the range from the first value to the last by steps of one will meet an
         * int that matches no field, so it has to handle a miss.
         */
        public static final int com_curvefish_android_deskclock_com_curvefish_android_deskclock_DeskClock = 2131297285;
        public static final int com_cyanogenmod_filemanager_com_cyanogenmod_filemanager_activities_NavigationActivity = 2131297286;
        public static final int com_cyw_app_tools_com_cyw_app_tools_Tools = 2131297287;
        public static final int com_cyw_app_tools_com_cyw_app_tools_alarmClock_AnalogAppWidgetProvider = 2131297288;
        public static final int com_d2tech_mcue_com_d2tech_mcue_DialtactsContactsEntryActivity = 2131297290;
        public static final int com_d2tech_mcue_com_d2tech_mcue_TabsActivity = 2131297291;
        /**
         * This field breaks the otherwise rising run of values: it holds 2131297289, one less than
         * the two fields above it (2131297290 and 2131297291), even though its name sorts after
         * theirs. A value therefore can't be worked out from a field's position or from its
         * neighbours. Read the literal itself.
         */
        public static final int com_d2tech_mcue_d2messenger_com_d2tech_mcue_d2messenger_sms_ui_ConversationList = 2131297289;
        public static final int com_demo_android_fmradio_com_demo_android_fmradio_FMRadio = 2131297292;
        public static final int com_dheaven_mscapp_xxcBN3NP6_com_dheaven_mscapp_xxcBN3NP6_AndroidAccess = 2131297293;
        public static final int com_dheaven_mscapp_xxcBN3NP9_com_dheaven_mscapp_xxcBN3NP9_AndroidAccess = 2131297294;
        public static final int com_dianxinos_browser_com_android_browser_BrowserActivity = 2131297295;
        public static final int com_dianxinos_contacts_com_dianxinos_contacts_DialtactsActivity = 2131297296;
        public static final int com_dianxinos_contacts_com_dianxinos_contacts_DialtactsContactsEntryActivity = 2131297297;
        public static final int com_dianxinos_contacts_com_dianxinos_contacts_DialtactsLuncherEntryActivity = 2131297298;
        public static final int com_dianxinos_contacts_com_dianxinos_contacts_DialtactsSmsEntryActivity = 2131297299;
        public static final int com_digitalaria_clock_com_digitalaria_clock_MainActivity = 2131297300;
        public static final int com_digitalaria_gallery_avatar3_com_digitalaria_gallery_FXGallery = 2131297301;
        public static final int com_digitalaria_gallery_com_digitalaria_gallery_FXGallery = 2131297302;
        public static final int com_docSaveNGo_com_docSaveNGo_activity_DocSaveNGoActivity = 2131297303;
        public static final int com_doov_filemanager_com_doov_filemanager_MainActivity = 2131297304;
        public static final int com_dopodmarket_com_dopodmarket_HTCSenseUI = 2131297305;
        public static final int com_douban_radio_com_douban_radio_app_WelcomeActivity = 2131297306;
        public static final int com_dragon_android_pandaspace_com_dragon_android_pandaspace_main_MainActivity = 2131297307;
        public static final int com_dreambig_stockmmswithgv_com_dreambig_stockmmswithgv_ui_ConversationList = 2131297308;
        public static final int com_droiddev_gallery3d_com_cooliris_media_Gallery = 2131297309;
        public static final int com_e28_fmradio_android_com_e28_fmradio_android_FMRadioActivity = 2131297310;
        public static final int com_easyandroid_clock_com_easyandroid_clock_Clock = 2131297311;
        public static final int com_easyandroid_contacts_com_easyandroid_contacts_DialtactsActivity = 2131297312;
        public static final int com_easyandroid_contacts_com_easyandroid_contacts_DialtactsContactsEntryActivity = 2131297313;
        public static final int com_easyandroid_free_gallery_com_easyandroid_free_gallery_GalleryPicker = 2131297314;
        public static final int com_easyandroid_free_mms_com_easyandroid_free_mms_ui_ConversationList = 2131297315;
        public static final int com_easyandroid_mms_com_easyandroid_mms_ui_ConversationList = 2131297316;
        public static final int com_ebensz_browser_com_ebensz_browser_BrowserActivity = 2131297317;
        public static final int com_ebensz_browser_com_ebensz_browser_activity_OverView = 2131297318;
        public static final int com_eliferun_filemanager_com_eliferun_filemanager_FileExplorerTabActivity = 2131297319;
        public static final int com_eliferun_soundrecorder_net_micode_soundrecorder_MainTabActivity = 2131297320;
        public static final int com_endstarter_android_app_filemanager_com_endstarter_android_app_filemanager_FileManagerActivity = 2131297321;
        public static final int com_estrongs_android_pop_com_estrongs_android_pop_view_FileExplorerActivity = 2131297322;
        public static final int com_etonmobile_alarm_com_etonmobile_alarmclock_AnalogAppWidgetProvider = 2131297323;
        public static final int com_etonmobile_alarm_com_etonmobile_main_EtonClockActivity = 2131297324;
        public static final int com_facebook_katana_com_facebook_katana_LoginActivity = 2131297325;
        public static final int com_facebook_katana_com_facebook_katana_activity_media_CameraLauncherActivity = 2131297326;
        public static final int com_fc_explorer_com_fc_explorer_activity_TabBarExample = 2131297327;
        public static final int com_feixun_filemanager_com_feixun_filemanager_fileManagerList = 2131297328;
        public static final int com_fihtdc_camera_com_fihtdc_camera_Camera = 2131297329;
        public static final int com_fihtdc_filemanager_com_fihtdc_filemanager_FileBrowser = 2131297330;
        public static final int com_fihtdc_filemanager_com_fihtdc_filemanager_FileManager = 2131297331;
        public static final int com_fihtdc_filemanager_com_fihtdc_filemanager_FileManagerEnhance = 2131297332;
        public static final int com_fihtdc_fmradio_com_fihtdc_fmradio_FMRadio = 2131297333;
        public static final int com_fihtdc_fmradio_com_fihtdc_fmradio_FMRadioActivity = 2131297334;
        public static final int com_fihtdc_gallery3d_com_fihtdc_camera_CameraLauncher = 2131297335;
        public static final int com_fihtdc_gallery3d_com_fihtdc_gallery3d_app_Gallery = 2131297336;
        public static final int com_fihtdc_mtk_fmradio_com_fihtdc_fmradio_FMRadioActivity = 2131297337;
        /**
         * The part of a name before the second "com_" need not match the part after it. This field
         * starts with "com_flash_gallery3d" but continues with "com_tct_gallery3d". Give a new
         * field its full name as given, not one built from a neighbour's prefix.
         */
        public static final int com_flash_gallery3d_com_tct_gallery3d_app_PermissionActivity = 2131297338;
        public static final int com_flikie_wallpapers_gallery_com_flikie_wallpapers_gallery_Gallery = 2131297339;
        public static final int com_flikie_wallpapers_gallery_com_flikie_wallpapers_gallery_PhotoAppWidgetProvider = 2131297340;
        public static final int com_fox_themebiglove_com_fox_themebiglove_VeePhone = 2131297341;
        public static final int com_fox_themerainbowcandy_com_fox_themerainbowcandy_VeePhone = 2131297342;
        public static final int com_fwlch_soundrecorder_com_fwlch_soundrecorder_SoundRecorder = 2131297343;
        public static final int com_g_addressbook_com_g_mplus_activity_MainActivity = 2131297344;
        public static final int com_gilda_filemanager_com_gilda_filemanager_FileManagerOperationActivity = 2131297345;
        public static final int com_gionee_filemanager_com_gionee_filemanager_FileExplorerTabActivity = 2131297346;
        public static final int com_gionee_filemanager_com_gionee_filemanager_GnBootActivity = 2131297347;
        public static final int com_gionee_gallery_com_gionee_gallery_sb_app_GnGallery = 2131297348;
        public static final int com_gionee_softmanager_com_gionee_softmanager_MainActivity = 2131297349;
        public static final int com_gmobile_recorder_pro_com_gmobile_recorder_pro_MainActivity = 2131297350;
        public static final int com_god_market_com_god_market_MainActivity = 2131297351;
        /**
         * Fields are ordered by their names in plain character-code order, which is
         * case-sensitive. An uppercase letter (code 65 to 90) sorts before any lowercase one (97
         * to 122), so "com_google_android_GoogleCamera" comes before "com_google_android_apps". A
         * new field belongs where this ordering puts it. Elsewhere in the list the values rise by
         * one in this same order.
         */
        public static final int com_google_android_GoogleCamera_com_android_camera_CameraLauncher = 2131297352;
        public static final int com_google_android_apps_messaging_com_google_android_apps_messaging_ui_ConversationListActivity = 2131297353;
        public static final int com_google_android_apps_photos_com_google_android_apps_photos_home_HomeActivity = 2131297354;
        public static final int com_google_android_apps_plus_com_google_android_apps_plus_phone_ConversationListActivity = 2131297355;
        public static final int com_google_android_apps_plus_com_google_android_apps_plus_phone_PhotosLegacyLauncherActivity = 2131297356;
        public static final int com_google_android_browser_com_android_browser_BrowserActivity = 2131297357;
        public static final int com_google_android_calculator_com_android_calculator2_Calculator = 2131297358;
        public static final int com_google_android_calendar_com_android_calendar_AllInOneActivity = 2131297359;
        public static final int com_google_android_calendar_com_android_calendar_LaunchActivity = 2131297360;
        public static final int com_google_android_camera_com_android_camera_Camera = 2131297361;
        public static final int com_google_android_contacts_com_android_contacts_activities_PeopleActivity = 2131297362;
        public static final int com_google_android_deskclock_com_android_alarmclock_AnalogAppWidgetProvider = 2131297363;
        public static final int com_google_android_deskclock_com_android_alarmclock_DigitalAppWidgetProvider = 2131297364;
        public static final int com_google_android_deskclock_com_android_deskclock_DeskClock = 2131297365;
        public static final int com_google_android_dialer_com_google_android_dialer_extensions_GoogleDialtactsActivity = 2131297366;
        public static final int com_google_android_email_com_android_email_activity_Welcome = 2131297367;
        public static final int com_google_android_gallery3d_com_android_camera_CameraLauncher = 2131297368;
        public static final int com_google_android_gallery3d_com_android_gallery3d_app_Gallery = 2131297369;
        public static final int com_google_android_gallery3d_com_android_gallery3d_app_GalleryActivity = 2131297370;
        public static final int com_google_android_gallery3d_com_android_gallery3d_gadget_PhotoAppWidgetProvider = 2131297371;
        public static final int com_google_android_gallery3d_com_cooliris_media_Gallery = 2131297372;
        public static final int com_gt_cooliris_media_com_cooliris_media_Gallery = 2131297373;
        /**
         * The values jump from 2131297373 to 2131297376, so no field holds 2131297374 or
         * 2131297375. A new field placed at the end would get 2131297377 if the run keeps rising
         * by one.
         */
        public static final int com_guo2_com_guo_browsers_BrowserActivity1 = 2131297376;
    }
}
