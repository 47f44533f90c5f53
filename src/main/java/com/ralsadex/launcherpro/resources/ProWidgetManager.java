/*
 * Holds nothing but compile-time int constants, grouped into static nested final classes:
 * ActivityIds, Anim, Attr, Id, Color2 and Dimen. There are no methods, no mutable state and no
 * required call order; other code reads a value as ProWidgetManager.Group.name. Within each nested
 * class every value shares the same upper 16 bits (0x7F09 for ActivityIds, 0x7f05 for Anim, 0x7f01
 * for Attr, 0x7f0d for Id, 0x7f0e for Color2, 0x7f0a for Dimen), so a value from one group can
 * never equal a value from another. Each field is a constant variable, so javac copies its number
 * into every class that uses it, and a changed number only reaches those classes once they are
 * recompiled.
 */
package com.ralsadex.launcherpro.resources;

/**
 * The outer class declares no fields of its own and only works as a namespace for the nested
 * groups. A name can therefore appear in two groups with different numbers. For example,
 * com_facebook_katana_com_facebook_katana_LoginActivity exists in both ActivityIds and Id, and
 * which value a caller gets depends only on the nested class that qualifies the name.
 */
public final class ProWidgetManager {

    /**
     * Unlike the other groups, these values are written in decimal. 2131297160 is 0x7F090388 and
     * the last entry, 2131297376, is 0x7F090460, so the group spans low halves 0x0388 to 0x0460.
     * That span holds 217 numbers, of which 2131297284, 2131297374 and 2131297375 go unused, and
     * no number is repeated. Names are listed in ascending character-code order, in which digits
     * and uppercase letters come before the underscore and lowercase letters come after it.
     */
    public static final class ActivityIds {
        /**
         * This is the lowest value in the group, and the numbering rises by one per line from
         * here. To find out whether a number is free, check it against the whole span up to
         * 2131297376 rather than only the neighbouring lines, because at one place further down
         * the value order and the line order differ.
         */
        public static final int com_android_settings_com_android_settings_framework_activity_HtcSettings = 2131297160;
        /**
         * The three settings names share one prefix and then differ at com_android, com_miui and
         * com_oppo. They are ordered by those letters, a before m before o, and take 2131297160,
         * 2131297161 and 2131297162 in that order.
         */
        public static final int com_android_settings_com_miui_securitycenter_Main = 2131297161;
        public static final int com_android_settings_com_oppo_settings_SettingsActivity = 2131297162;
        public static final int com_android_simplefmapp_com_android_simplefmapp_SimpleFMApp = 2131297163;
        /**
         * The soundrecorder2 and soundrecorder3 entries come before every
         * com_android_soundrecorder_ entry. This is because the digits 2 and 3 (codes 0x32 and
         * 0x33) sort below the underscore (0x5F), so they take 2131297164 and 2131297165 ahead of
         * the run that starts at 2131297166.
         */
        public static final int com_android_soundrecorder2_com_android_soundrecorder2_SoundRecorder2 = 2131297164;
        public static final int com_android_soundrecorder3_com_android_soundrecorder3_SoundRecorder3 = 2131297165;
        public static final int com_android_soundrecorder_com_android_soundrecorder_AsusRecorder = 2131297166;
        public static final int com_android_soundrecorder_com_android_soundrecorder_IphoneSoundRecorder = 2131297167;
        public static final int com_android_soundrecorder_com_android_soundrecorder_LewaSoundRecordMainActivity = 2131297168;
        public static final int com_android_soundrecorder_com_android_soundrecorder_MzRecorderActivity = 2131297169;
        /**
         * RecordListTab (2131297170) comes before RecorderActivity (2131297171). After the shared
         * "Record", the uppercase L (0x4C) sorts below the lowercase e (0x65), which is the same
         * character-code rule used throughout the group.
         */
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
        /**
         * The same name also appears in Id as 0x7f0d0006. Here it is 2131297182, which is
         * 0x7F09039E, so code comparing against one of these fields will never match the other.
         */
        public static final int com_android_vending_com_android_vending_AssetBrowserActivity = 2131297182;
        public static final int com_android_voicerecorder_com_android_voicerecorder_SoundRecorder = 2131297183;
        public static final int com_android_voicerecorder_com_android_voicerecorder_VoiceRecorder = 2131297184;
        public static final int com_android_xmifileexplorer_com_android_xmifileexplorer_FileExplorerTabActivity = 2131297185;
        /**
         * com_androidillusion follows every com_android_ entry because the underscore (0x5F) sorts
         * before the letter i (0x69). That places it at 2131297186, right after the
         * xmifileexplorer entry at 2131297185.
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
        /**
         * This asus deskclock entry, 2131297205, is a separate field from the asusclock entry at
         * 2131297199. The two names split at "asus_" versus "asusc", so the underscore puts
         * asusclock first only when the prefix before it is shorter, which is the case here.
         */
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
        /**
         * gallery3D (2131297221) is placed before gallery3d (2131297222) because uppercase D
         * (0x44) sorts below lowercase d (0x64). The comparison is case-sensitive, so the two
         * names are distinct fields with distinct values.
         */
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
        /**
         * DialerActivity2 follows DialerActivity at 2131297237 versus 2131297236. A name that is a
         * prefix of another sorts first, so appending a digit to an existing name lands the new
         * entry directly after it.
         */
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
        /**
         * com_browser2345 follows com_brow_com because, after the shared "com_brow", the
         * underscore sorts before s. The two brow entries (2131297247, 2131297248) therefore come
         * before this one at 2131297249.
         */
        public static final int com_browser2345_com_browser2345_SplashActivity = 2131297249;
        public static final int com_btb_ums_com_btb_ums_lg_ui_msgbox_MessageBoxActivity = 2131297250;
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
        /**
         * The mediayema names sort after every com_cooliris_media_ entry because the underscore
         * (0x5F) precedes y (0x79). mediayemaha then follows mediayema because its underscore
         * sorts before h, which gives 2131297276 and 2131297277.
         */
        public static final int com_cooliris_mediayema_com_cooliris_mediayema_Gallery = 2131297276;
        public static final int com_cooliris_mediayemaha_com_cooliris_mediayemaha_Gallery = 2131297277;
        public static final int com_coolpad_music_com_android_music_MusicPlayerTab = 2131297278;
        public static final int com_cootek_smartdialer_com_cootek_smartdialer_TMain = 2131297279;
        public static final int com_cootek_smartdialer_oem_com_cootek_smartdialer_Entrance = 2131297280;
        public static final int com_cootek_smartdialer_oem_com_cootek_smartdialer_TDialer = 2131297281;
        public static final int com_cootek_smartdialer_oem_com_cootek_smartdialer_TMain = 2131297282;
        public static final int com_coship_filelist_com_coship_filelist_FileList = 2131297283;
        /**
         * The previous line holds 2131297283 and this one holds 2131297285. No field in the group
         * uses 2131297284, so the one-per-line numbering skips a value here.
         */
        public static final int com_curvefish_android_deskclock_com_curvefish_android_deskclock_DeskClock = 2131297285;
        public static final int com_cyanogenmod_filemanager_com_cyanogenmod_filemanager_activities_NavigationActivity = 2131297286;
        public static final int com_cyw_app_tools_com_cyw_app_tools_Tools = 2131297287;
        public static final int com_cyw_app_tools_com_cyw_app_tools_alarmClock_AnalogAppWidgetProvider = 2131297288;
        /**
         * The two d2tech_mcue_com entries take 2131297290 and 2131297291. The d2messenger entry on
         * the next line takes the lower 2131297289, so at this point the line order, which follows
         * name order, does not match the value order.
         */
        public static final int com_d2tech_mcue_com_d2tech_mcue_DialtactsContactsEntryActivity = 2131297290;
        public static final int com_d2tech_mcue_com_d2tech_mcue_TabsActivity = 2131297291;
        /**
         * At 2131297289 this value sits below the two lines above it. Name lookups are unaffected,
         * but reading the numbers line by line here would suggest that 2131297289 is free when it
         * is not.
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
        /**
         * The same name also appears in Id as 0x7f0d0007. Here it is 2131297325, which is
         * 0x7F09042D, so the two constants cannot be used interchangeably.
         */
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
         * GoogleCamera sorts before apps_messaging because uppercase G (0x47) is below lowercase a
         * (0x61). That is why it opens the google_android run at 2131297352.
         */
        public static final int com_google_android_GoogleCamera_com_android_camera_CameraLauncher = 2131297352;
        public static final int com_google_android_apps_messaging_com_google_android_apps_messaging_ui_ConversationListActivity = 2131297353;
        /**
         * The same name also appears in Id as 0x7f0d000a. Here it is 2131297354, which is
         * 0x7F09044A, so the group used to qualify the name decides which number results.
         */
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
        /**
         * 2131297373 is the last value before the gap. 2131297374 and 2131297375 are not used by
         * any field in this group.
         */
        public static final int com_gt_cooliris_media_com_cooliris_media_Gallery = 2131297373;
        /**
         * This is the highest value in the group, 0x7F090460. It still fits in an int because it
         * is below Integer.MAX_VALUE, 2147483647.
         */
        public static final int com_guo2_com_guo_browsers_BrowserActivity1 = 2131297376;
    }

	/**
	 * The five values run 0x7f050018 through 0x7f05001c, rising by one per line with no gap. All
	 * of them share the upper half 0x7f05, which no other group here uses.
	 */
	public static final class Anim {
        /**
         * This is the lowest value in the group at low half 0x0018. No field here takes a low half
         * between 0x0000 and 0x0017.
         */
        public static final int tw_anim_alpha_in = 0x7f050018;
        public static final int tw_anim_alpha_out = 0x7f050019;
        public static final int tw_anim_rotate = 0x7f05001a;
        public static final int tw_anim_toast_enter = 0x7f05001b;
        public static final int tw_anim_toast_exit = 0x7f05001c;
	}

	/**
	 * The group mixes 0x7F and 0x7f prefixes. Java hex literals ignore letter case, so 0x7F0100b0
	 * and 0x7f0100b0 are the same int. Values form three separate blocks, 0x..ad to 0x..b8, 0x..e5
	 * to 0x..e8 and 0x..15f to 0x..17b, and none of them overlap. Within each block, the order of
	 * the lines differs from the order of the values.
	 */
	public static final class Attr {
        /**
         * colorProgress through colorIndicatorBackground take 0xb0 to 0xb2. Together with the
         * text, color, icon and cornerRadius entries below, they fill 0x7F0100ad to 0x7F0100b8:
         * twelve values with no gap and no repeat.
         */
        public static final int colorProgress=0x7F0100b0;
        public static final int colorIndicator=0x7F0100b1;
        public static final int colorIndicatorBackground=0x7F0100b2;
		/**
		 * textComplete (0xad) and textIdle (0xae), together with textError (0xaf) declared a few
		 * lines further down, hold the three lowest values of the block. They sit just below
		 * colorProgress at 0xb0.
		 */
		public static final int textComplete=0x7F0100ad;
		public static final int textIdle=0x7F0100ae;
		/**
		 * colorComplete at 0xb3 sits between colorIndicatorBackground (0xb2) above and colorError
		 * (0xb4) declared further down. The color entries therefore span 0xb0 to 0xb5 even though
		 * their lines are split apart.
		 */
		public static final int colorComplete=0x7F0100b3;
		/**
		 * iconError (0xb6) comes before iconComplete (0xb7) in value. This is the reverse of the
		 * text entries, where textComplete (0xad) is lower than textError (0xaf), so no single
		 * ordering rule across the states holds.
		 */
		public static final int iconError=0x7F0100b6;
		public static final int iconComplete=0x7F0100b7;
		public static final int textError=0x7F0100af;
		/**
		 * cornerRadius at 0x7F0100b8 is the highest value of the first Attr block. The next Attr
		 * value in use is layoutManager at 0x7f0100e5.
		 */
		public static final int cornerRadius=0x7F0100b8;
		
		/**
		 * colorError (0xb4) and colorIdle (0xb5) complete the color run 0xb0 to 0xb5. Their lines
		 * are declared after cornerRadius, even though their values are lower.
		 */
		public static final int colorError=0x7F0100b4;
		public static final int colorIdle=0x7F0100b5;
		
		/**
		 * The stl_ entries fill 0x7f01015f through 0x7f01017b: 29 values with none missing and
		 * none repeated. The lines follow neither value order nor name order, so to tell whether a
		 * number is taken, check it against the whole block.
		 */
		public static final int stl_defaultTabTextAllCaps = 0x7f010171;
        public static final int stl_defaultTabTextHorizontalPadding = 0x7f010174;
        public static final int stl_defaultTabTextMinWidth = 0x7f010175;
        public static final int stl_customTabTextLayoutId = 0x7f010176;
        public static final int stl_dividerColors = 0x7f01016e;
        public static final int stl_customTabTextViewId = 0x7f010177;
        public static final int stl_indicatorThickness = 0x7f010166;
        public static final int stl_indicatorGravity = 0x7f010163;
        /**
         * stl_drawDecorationAfterTab holds 0x7f01017b, the highest value in the stl_ block, even
         * though its line sits in the middle of the list.
         */
        public static final int stl_drawDecorationAfterTab = 0x7f01017b;
        public static final int stl_defaultTabTextSize = 0x7f010173;
        public static final int stl_underlineThickness = 0x7f01016c;
        public static final int stl_defaultTabTextColor = 0x7f010172;
        public static final int stl_dividerThickness = 0x7f01016f;
        /**
         * stl_indicatorAlwaysInCenter holds 0x7f01015f, the lowest value in the stl_ block. The
         * stl_indicator entries continue upward from here, with stl_indicatorWithoutPadding at
         * 0x160 and stl_indicatorInFront at 0x161.
         */
        public static final int stl_indicatorAlwaysInCenter = 0x7f01015f;
        public static final int stl_overlineThickness = 0x7f01016a;
        public static final int stl_indicatorInFront = 0x7f010161;
        public static final int stl_dividerColor = 0x7f01016d;
        public static final int stl_indicatorInterpolation = 0x7f010162;
        public static final int stl_indicatorCornerRadius = 0x7f010168;
        public static final int stl_indicatorColor = 0x7f010164;
        public static final int stl_indicatorColors = 0x7f010165;
        public static final int stl_indicatorWidth = 0x7f010167;
        public static final int stl_titleOffset = 0x7f01017a;
        public static final int stl_distributeEvenly = 0x7f010178;
        public static final int stl_underlineColor = 0x7f01016b;
        public static final int stl_clickable = 0x7f010179;
        public static final int stl_indicatorWithoutPadding = 0x7f010160;
        public static final int stl_overlineColor = 0x7f010169;
        public static final int stl_defaultTabBackground = 0x7f010170;
		
		/**
		 * layoutManager, spanCount, reverseLayout and stackFromEnd fill 0x7f0100e5 to 0x7f0100e8
		 * with no gap. They are declared in the order e5, e7, e6, e8, so the value order differs
		 * from the line order here too.
		 */
		public static final int layoutManager = 0x7f0100e5;

        /**
         * reverseLayout holds 0x7f0100e7 even though it is declared before spanCount at
         * 0x7f0100e6.
         */
        public static final int reverseLayout = 0x7f0100e7;

        public static final int spanCount = 0x7f0100e6;

        /**
         * stackFromEnd holds 0x7f0100e8, the highest value of this four-entry block and of every
         * Attr value below the stl_ block.
         */
        public static final int stackFromEnd = 0x7f0100e8;
		
	}

	/**
	 * All values share the upper half 0x7f0d and rise by one per line from 0x7f0d0005 to
	 * 0x7f0d0019, and the names follow character-code order. Three of the names also appear in
	 * ActivityIds with different decimal numbers, so the qualifying class decides the value.
	 */
	public static final class Id {
		/**
		 * This is the lowest value in the group, at low half 0x0005. No field here uses 0x7f0d0000
		 * through 0x7f0d0004.
		 */
		public static final int com_android_chrome_com_google_android_apps_chrome_Main = 0x7f0d0005;
		/**
		 * The same name also appears in ActivityIds as 2131297182 (0x7F09039E). These two fields
		 * hold different numbers.
		 */
		public static final int com_android_vending_com_android_vending_AssetBrowserActivity = 0x7f0d0006;
		/**
		 * The same name also appears in ActivityIds as 2131297325 (0x7F09042D). A caller gets
		 * 0x7f0d0007 only when it qualifies the name with Id.
		 */
		public static final int com_facebook_katana_com_facebook_katana_LoginActivity = 0x7f0d0007;
		public static final int com_google_android_apps_docs_com_google_android_apps_docs_app_NewMainProxyActivity = 0x7f0d0008;
		public static final int com_google_android_apps_maps_com_google_android_maps_MapsActivity = 0x7f0d0009;
		/**
		 * The same name also appears in ActivityIds as 2131297354 (0x7F09044A). Here the value is
		 * 0x7f0d000a.
		 */
		public static final int com_google_android_apps_photos_com_google_android_apps_photos_home_HomeActivity = 0x7f0d000a;
		/**
		 * The gm entry (0x000b) comes before the gms entry (0x000c) because the underscore after
		 * "gm" sorts below the letter s.
		 */
		public static final int com_google_android_gm_com_google_android_gm_ConversationListActivityGmail = 0x7f0d000b;
		public static final int com_google_android_gms_com_google_android_gms_common_settings_GoogleSettingsActivity = 0x7f0d000c;
		public static final int com_google_android_googlequicksearchbox_com_google_android_googlequicksearchbox_SearchActivity = 0x7f0d000d;
		public static final int com_google_android_googlequicksearchbox_com_google_android_googlequicksearchbox_VoiceSearchActivity = 0x7f0d000e;
		public static final int com_google_android_music_com_android_music_activitymanagement_TopLevelActivity = 0x7f0d000f;
		public static final int com_google_android_play_games_com_google_android_gms_games_ui_destination_main_MainActivity = 0x7f0d0010;
		public static final int com_google_android_talk_com_google_android_talk_SigningInActivity = 0x7f0d0011;
		public static final int com_google_android_videos_com_google_android_youtube_videos_EntryPoint = 0x7f0d0012;
		/**
		 * The dollar sign is a legal Java identifier character, so Shell$HomeActivity is part of a
		 * single field name. When searching for this name with a regular expression, the $ must be
		 * escaped, or the pattern will not match it.
		 */
		public static final int com_google_android_youtube_com_google_android_youtube_app_honeycomb_Shell$HomeActivity = 0x7f0d0013;
		public static final int com_instagram_android_com_instagram_android_activity_MainTabActivity = 0x7f0d0014;
		public static final int com_meizu_net_map_com_meizu_net_map_MainMapActivity = 0x7f0d0015;
		public static final int com_skype_rover_com_skype_raider_Main = 0x7f0d0016;
		public static final int com_snapchat_android_com_snapchat_android_LandingPageActivity = 0x7f0d0017;
		public static final int com_twitter_android_com_twitter_android_StartActivity = 0x7f0d0018;
		/**
		 * This is the highest value in the group, 0x7f0d0019. No field here uses 0x7f0d001a or any
		 * higher value.
		 */
		public static final int com_whatsapp_com_whatsapp_Main = 0x7f0d0019;
	}

	/**
	 * All values share the upper half 0x7f0e. The tp_ entries fill 0x0125 to 0x012b. The tw_
	 * entries fill two separate runs, 0x0130 to 0x0174 and 0x019a to 0x01a5, and within each run
	 * the numbers rise with the names in character-code order; for example, tw_text_all at 0x015e
	 * comes just before tw_text_black at 0x015f. The order of the lines does not follow that
	 * order.
	 */
	public static final class Color2 {
		/**
		 * The seven tp_ entries fill 0x7f0e0125 to 0x7f0e012b with no gap, in both name order and
		 * line order. For example, tp_search_bg_color at 0x0126 comes before
		 * tp_search_border_color at 0x0127 because g sorts below o.
		 */
		public static final int tp_icon_text_color = 0x7f0e0125;

        public static final int tp_search_bg_color = 0x7f0e0126;

        public static final int tp_search_border_color = 0x7f0e0127;

        public static final int tp_toggle_btn_off_bg_color = 0x7f0e0128;

        public static final int tp_toggle_btn_off_border_color = 0x7f0e0129;

        public static final int tp_toggle_btn_open_bg_color = 0x7f0e012a;

        public static final int tp_toggle_btn_spot_color = 0x7f0e012b;
		
		/**
		 * transparent at 0x012e sits between the end of the tp_ run (0x012b) and the start of the
		 * first tw_ run (0x0130). No field here uses 0x012c, 0x012d or 0x012f.
		 */
		public static final int transparent = 0x7f0e012e;
		/**
		 * black at 0x7f0e001d is far below every other value in the group. It is the only entry
		 * here with a low half under 0x0100.
		 */
		public static final int black = 0x7f0e001d;
		/**
		 * white at 0x7f0e017e lies above the end of the first tw_ run (0x0174) and below the start
		 * of the second (0x019a), so it belongs to neither run.
		 */
		public static final int white = 0x7f0e017e;
		
		/**
		 * tw_thumbnail_cover_black (0x016e) and tw_thumbnail_cover_white (0x016f) come near the
		 * end of the first tw_ run, which closes at tw_wallpaper_tab_line_color, 0x0174.
		 */
		public static final int tw_thumbnail_cover_black = 0x7f0e016e;
        public static final int tw_thumbnail_cover_white = 0x7f0e016f;
        public static final int tw_title_line = 0x7f0e0170;
        public static final int tw_wallpaper_classify_color = 0x7f0e0171;
        /**
         * tw_wallpaper_clip_bg_black_start (0x0172) comes before
         * tw_wallpaper_clip_bg_black_start_bottom (0x0173) because a name that is a prefix of
         * another sorts first. tw_wallpaper_classify_color (0x0171) comes before both because a
         * sorts below i.
         */
        public static final int tw_wallpaper_clip_bg_black_start = 0x7f0e0172;
        public static final int tw_wallpaper_clip_bg_black_start_bottom = 0x7f0e0173;
        public static final int tw_wallpaper_tab_line_color = 0x7f0e0174;
        public static final int tw_text_theme = 0x7f0e016b;
        public static final int tw_text_wallpaper = 0x7f0e016c;
        public static final int tw_text_white = 0x7f0e016d;
        public static final int tw_text_local_gallery = 0x7f0e0167;
        public static final int tw_text_orange = 0x7f0e0168;
        public static final int tw_text_orange_soft = 0x7f0e0169;
        public static final int tw_text_pink = 0x7f0e016a;
        public static final int tw_text_disabled_color = 0x7f0e0164;
        /**
         * Although it is declared among the first tw_ run's lines, tw_tab_color holds 0x01a5, the
         * last value of the second run, right after tw_delete_color at 0x01a4. Which run an entry
         * belongs to therefore cannot be read from where its line sits.
         */
        public static final int tw_tab_color = 0x7f0e01a5;
        public static final int tw_text_delete = 0x7f0e0163;
        /**
         * tw_text_all opens the tw_text_ values at 0x015e. The rest follow in character order up
         * to tw_text_white at 0x016d, with tw_text_black_soft at 0x0160 falling between
         * tw_text_black (0x015f) and tw_text_blue (0x0161).
         */
        public static final int tw_text_all = 0x7f0e015e;
        public static final int tw_text_grey = 0x7f0e0165;
        public static final int tw_text_grey_soft = 0x7f0e0166;
        public static final int tw_text_black = 0x7f0e015f;
        public static final int tw_text_blue = 0x7f0e0161;
        public static final int tw_text_black_soft = 0x7f0e0160;
        public static final int tw_text_blue_dark = 0x7f0e0162;
        public static final int tw_separated_local_pager = 0x7f0e015b;
        public static final int tw_separated_local_pager_lite = 0x7f0e015c;
        public static final int tw_separated_theme_details_color = 0x7f0e015d;
        public static final int tw_local_wallpaper_select_all = 0x7f0e014a;
        public static final int tw_progress_theme_background_color = 0x7f0e014e;
        public static final int tw_progress_theme_progress_color = 0x7f0e0153;
        public static final int tw_progress_theme_details_color = 0x7f0e0150;
        public static final int tw_progress_theme_details_secondary_color = 0x7f0e0151;
        public static final int tw_background_theme_details_color = 0x7f0e0133;
        public static final int tw_btn_stroke_color = 0x7f0e0137;
        public static final int tw_progress_theme_details_stroke_color = 0x7f0e0152;
        public static final int tw_progress_wallpaper_background_color = 0x7f0e0154;
        public static final int tw_progress_wallpaper_progress_color = 0x7f0e0159;
        public static final int tw_progress_wallpaper_details_color = 0x7f0e0156;
        public static final int tw_progress_wallpaper_details_secondary_color = 0x7f0e0157;
        public static final int tw_background_wallpaper_details_color = 0x7f0e0134;
        public static final int tw_progress_wallpaper_details_background_color = 0x7f0e0155;
        public static final int tw_btn_stroke_color_light = 0x7f0e0138;
        public static final int tw_btn_stroke_color_soft = 0x7f0e0139;
        public static final int tw_background_local_wallpaper_title = 0x7f0e0132;
        public static final int tw_banner_indicator_color = 0x7f0e0136;
        public static final int tw_progress_theme_details_background_color = 0x7f0e014f;
        /**
         * tw_banner_indicator_checked_color (0x0135) comes before tw_banner_indicator_color
         * (0x0136) because, after "banner_indicator_c", h sorts below o. This holds even though
         * its line is declared after the other one.
         */
        public static final int tw_banner_indicator_checked_color = 0x7f0e0135;
        public static final int tw_background_local_pager = 0x7f0e0130;
        public static final int tw_background_local_wallpaper_gallery = 0x7f0e0131;
        public static final int tw_progress_wallpaper_details_stroke_color = 0x7f0e0158;
		
		/**
		 * tw_delete_color at 0x01a4 follows the ten tw_clickable_ values at 0x019a to 0x01a3. It
		 * precedes tw_tab_color at 0x01a5, which is declared far above.
		 */
		public static final int tw_delete_color = 0x7f0e01a4;
		/**
		 * The tw_clickable_ entries fill 0x019a to 0x01a3 in name order. For example,
		 * tw_clickable_title_btn_white (0x01a1) comes before tw_clickable_tittle_textview_dark
		 * (0x01a2) because, after "tit", l sorts below t.
		 */
		public static final int tw_clickable_black = 0x7f0e019a;
		public static final int tw_clickable_blue = 0x7f0e019b;
		public static final int tw_clickable_button_blue = 0x7f0e019c;
		public static final int tw_clickable_grey = 0x7f0e019d;
		public static final int tw_clickable_orange = 0x7f0e019e;
		public static final int tw_clickable_pink = 0x7f0e019f;
		public static final int tw_clickable_title_btn_dark = 0x7f0e01a0;
		public static final int tw_clickable_title_btn_white = 0x7f0e01a1;
		public static final int tw_clickable_tittle_textview_dark = 0x7f0e01a2;
		public static final int tw_clickable_wallpaper_title = 0x7f0e01a3;
		
		/**
		 * tw_common_bg_color at 0x013a comes before tw_common_black at 0x013b because g sorts
		 * below l. The tw_common_ values continue up to tw_common_orange at 0x0143.
		 */
		public static final int tw_common_bg_color = 0x7f0e013a;
        public static final int tw_common_black = 0x7f0e013b;
        public static final int tw_common_blue = 0x7f0e013c;
        public static final int tw_common_blue_light = 0x7f0e013d;
        public static final int tw_common_blue_soft = 0x7f0e013e;
        public static final int tw_common_grey = 0x7f0e013f;
        public static final int tw_common_grey_dark = 0x7f0e0140;
        public static final int tw_common_grey_light = 0x7f0e0141;
        public static final int tw_common_grey_soft = 0x7f0e0142;
        public static final int tw_common_orange = 0x7f0e0143;
        public static final int tw_dash_stroke_color = 0x7f0e0144;
        public static final int tw_divider_stroke_color = 0x7f0e0145;
        /**
         * The tw_download_manage_ entries (0x0146, 0x0147) come before
         * tw_download_manager_background (0x0148) because the underscore after "manage" sorts
         * below r.
         */
        public static final int tw_download_manage_theme_background = 0x7f0e0146;
        public static final int tw_download_manage_wallpaper_background = 0x7f0e0147;
        public static final int tw_download_manager_background = 0x7f0e0148;
        public static final int tw_icon_tint_white = 0x7f0e0149;
        public static final int tw_progress_download_manager_background_color = 0x7f0e014b;
        public static final int tw_progress_download_manager_color = 0x7f0e014c;
        public static final int tw_progress_download_manager_secondary_color = 0x7f0e014d;
        /**
         * tw_red_point_color holds 0x015a, inside the first tw_ run between
         * tw_progress_wallpaper_progress_color (0x0159) and tw_separated_local_pager (0x015b).
         */
        public static final int tw_red_point_color = 0x7f0e015a;
	}

	/**
	 * All values share the upper half 0x7f0a; some are written 0x7F0a, which is the same int.
	 * Values fall into several separate ranges, including 0x0000 to 0x0006, 0x004d to 0x0055,
	 * 0x00c0, 0x01f5 to 0x01f7, and a large block from 0x026c upward. Line order does not match
	 * value order, so to check whether a value is free, compare it against the whole group.
	 */
	public static final class Dimen {
		/**
		 * Seven tw_text_size_ entries fill 0x0000 to 0x0006 in the order setting, content,
		 * description, details, subtitle, tab, title, which is not name order. Six more
		 * tw_text_size_ entries, declared lower down, sit far away at 0x02c9 to 0x02ce.
		 */
		public static final int tw_text_size_setting = 0x7f0a0000;
        public static final int tw_text_size_content = 0x7f0a0001;
        public static final int tw_text_size_description = 0x7f0a0002;
        public static final int tw_text_size_details = 0x7f0a0003;
        public static final int tw_text_size_subtitle = 0x7f0a0004;
        public static final int tw_text_size_tab = 0x7f0a0005;
        public static final int tw_text_size_title = 0x7f0a0006;
        /**
         * tw_banner_height through tw_theme_thumbnail_width fill 0x004d to 0x0055 in name order.
         * tw_theme_thumbnail_height (0x0054) and tw_theme_thumbnail_width (0x0055) are declared
         * further down, and in reverse.
         */
        public static final int tw_banner_height = 0x7f0a004d;
        public static final int tw_mine_theme_height = 0x7f0a004e;
        public static final int tw_theme_content_padding = 0x7f0a004f;
        public static final int tw_theme_item_padding_left = 0x7f0a0050;
        public static final int tw_theme_item_padding_right = 0x7f0a0051;
        public static final int tw_theme_preview_height = 0x7f0a0052;
        public static final int tw_theme_preview_width = 0x7f0a0053;
        /**
         * tw_text_size_wallpaper (0x02ce) is declared before tw_text_size_theme (0x02cd). In value
         * terms, theme comes first because t sorts below w.
         */
        public static final int tw_text_size_wallpaper = 0x7f0a02ce;
        public static final int tw_text_size_theme = 0x7f0a02cd;
        public static final int tw_wallpaper_icon_view_margin_left = 0x7f0a02e5;
        public static final int tw_wallpaper_icon_view_margin_top = 0x7f0a02e6;
        public static final int tw_title_image_height = 0x7f0a02d7;
        public static final int tw_text_size_download_manager = 0x7f0a02cc;
        public static final int tw_download_manager_item_height = 0x7f0a0294;
        public static final int tw_download_manager_item_progress_height = 0x7f0a0299;
        public static final int tw_empty_offset = 0x7f0a02a4;
        /**
         * tw_theme_thumbnail_width is declared before tw_theme_thumbnail_height, but its value,
         * 0x0055, is higher than height's 0x0054. This matches name order, where h precedes w.
         */
        public static final int tw_theme_thumbnail_width = 0x7f0a0055;
        public static final int tw_theme_thumbnail_height = 0x7f0a0054;
        public static final int tw_download_manager_margin_bottom = 0x7f0a029f;
        public static final int tw_progressbar_wallpaper_download_radius = 0x7f0a02bc;
        public static final int tw_wallpaper_detail_title_height = 0x7f0a02e4;
        /**
         * tw_common_stroke_width at 0x0285 sits above tw_common_shadow_stroke_width at 0x0284 and
         * tw_common_footer_height at 0x0283. Those names sort in the order footer, shadow, stroke,
         * and the values follow that order.
         */
        public static final int tw_common_stroke_width = 0x7f0a0285;
        public static final int tw_local_gallery_marin_top = 0x7f0a02b0;
        /**
         * The tw_button_submit_ entries are declared textSize, padding, height, but their values
         * run height 0x0280, padding 0x0281, textSize 0x0282. That is the reverse of the line
         * order and matches name order.
         */
        public static final int tw_button_submit_textSize = 0x7f0a0282;
        public static final int tw_button_submit_padding = 0x7f0a0281;
        public static final int tw_button_submit_height = 0x7f0a0280;
        public static final int tw_wallpaper_local_gallery_height = 0x7f0a02ec;
        public static final int tw_wallpaper_local_gallery_width = 0x7f0a02ed;
        public static final int tw_wallpaper_local_check_height = 0x7f0a02e7;
        public static final int tw_wallpaper_local_check_width = 0x7f0a02ea;
        public static final int tw_wallpaper_local_check_margin_right = 0x7f0a02e8;
        public static final int tw_wallpaper_local_check_margin_top = 0x7f0a02e9;
        public static final int tw_wallpaper_classify_thumb_gap = 0x7f0a02de;
        public static final int tw_wallpaper_classify_item_gap = 0x7f0a02db;
        public static final int tw_theme_preview_gap_padding = 0x7f0a02d5;
        public static final int tw_theme_preview_first_gap_padding = 0x7f0a02d4;
        public static final int tw_wallpaper_padding_left = 0x7f0a02f3;
        public static final int tw_wallpaper_padding_right = 0x7f0a02f4;
        public static final int tw_mime_icon_height = 0x7f0a02b3;
        public static final int tw_progressbar_theme_download_radius = 0x7f0a02bb;
        public static final int tw_wallpaper_local_title_height = 0x7f0a02f0;
        public static final int tw_wallpaper_local_delete_margin_right = 0x7f0a02eb;
        public static final int tw_wallpaper_local_text_delete_margin_right = 0x7f0a02ef;
        public static final int tw_wallpaper_local_title_left_margin = 0x7f0a02f1;
        public static final int tw_wallpaper_local_left_margin = 0x7f0a02ee;
        public static final int tw_local_pager_separator_height = 0x7f0a02b1;
        public static final int tw_wallpaper_padding_bottom = 0x7f0a02f2;
        public static final int tw_wallpaper_tab_height = 0x7f0a02f6;
        public static final int tw_wallpaper_tab_padding_bottom = 0x7f0a02f7;
        public static final int tw_wallpaper_tab_drawable_padding = 0x7f0a02f5;
        public static final int tw_wallpaper_tab_width = 0x7f0a02fa;
        public static final int tw_wallpaper_tab_text_size = 0x7f0a02f9;
        public static final int tw_wallpaper_classify_thumb_width = 0x7f0a02e0;
        public static final int tw_wallpaper_classify_thumb_height = 0x7f0a02df;
        public static final int tw_wallpaper_clip_radio_margin_right = 0x7f0a02e2;
        public static final int tw_wallpaper_clip_radio_margin_bottom = 0x7f0a02e1;
        public static final int tw_wallpaper_clip_radio_padding_top = 0x7f0a02e3;
        public static final int tw_common_shadow_stroke_width = 0x7f0a0284;
        public static final int tw_mime_tv_margin_top = 0x7f0a02b5;
        public static final int tw_wallpaper_tab_padding_top = 0x7f0a02f8;
        /**
         * tw_download_manager_empty_btn_width holds 0x0290, after
         * tw_download_manager_empty_btn_height (0x028e) and
         * tw_download_manager_empty_btn_margin_top (0x028f), which are declared much later.
         */
        public static final int tw_download_manager_empty_btn_width = 0x7f0a0290;
        
        /**
         * tw_text_size_all opens the second tw_text_size_ run at 0x02c9. That run continues
         * through big_title, download_and_setting, download_manager and theme to
         * tw_text_size_wallpaper at 0x02ce.
         */
        public static final int tw_text_size_all = 0x7f0a02c9;
        public static final int tw_common_footer_height = 0x7f0a0283;
        /**
         * The tw_banner_point_ entries fill 0x027a to 0x027e in the order margin, selected height,
         * selected width, unselected height, unselected width. tw_banner_width at 0x027f follows
         * them because "point" sorts below "width".
         */
        public static final int tw_banner_point_margin = 0x7f0a027a;
        public static final int tw_banner_width = 0x7f0a027f;
        public static final int tw_banner_point_unselected_height = 0x7f0a027d;
        public static final int tw_banner_point_unselected_width = 0x7f0a027e;
        public static final int tw_banner_point_selected_height = 0x7f0a027b;
        public static final int tw_banner_point_selected_width = 0x7f0a027c;
        public static final int tw_theme_item_mark_margin_border = 0x7f0a02cf;
        /**
         * tw_banner_margin_bottom at 0x0279 is the lowest tw_ value in the large block. It sits
         * directly above the last tp_ value, tp_search_circular_bead_size at 0x0278.
         */
        public static final int tw_banner_margin_bottom = 0x7f0a0279;
        public static final int tw_theme_item_mark_size = 0x7f0a02d0;
        public static final int tw_theme_item_name_margin_top = 0x7f0a02d1;
        public static final int tw_theme_item_padding_bottom = 0x7f0a02d2;
        public static final int tw_theme_item_padding_top = 0x7f0a02d3;
        public static final int tw_theme_store_tab_indicator_thickness = 0x7f0a02d6;
        public static final int tw_download_manager_item_progress_margin_top = 0x7f0a029a;
        public static final int tw_download_manager_item_checkbox_size = 0x7f0a0293;
        public static final int tw_download_manager_item_image_padding = 0x7f0a0296;
        public static final int tw_download_manager_empty_text_margin_top = 0x7f0a0291;
        public static final int tw_download_manager_right_margin = 0x7f0a02a0;
        public static final int tw_download_manager_left_margin = 0x7f0a029e;
        public static final int tw_download_manager_arrow_left_margin = 0x7f0a028c;
        public static final int tw_text_size_download_and_setting = 0x7f0a02cb;
        public static final int tw_download_manager_arrow_height = 0x7f0a028b;
        public static final int tw_text_size_big_title = 0x7f0a02ca;
        public static final int tw_download_manager_empty_btn_height = 0x7f0a028e;
        public static final int tw_download_manager_arrow_width = 0x7f0a028d;
        public static final int tw_download_manager_empty_btn_margin_top = 0x7f0a028f;
        public static final int tw_download_manager_height = 0x7f0a0292;
        public static final int tw_feedback_button_width = 0x7f0a02a6;
        public static final int tw_feedback_button_height = 0x7f0a02a5;
        public static final int tw_download_manager_item_spacing = 0x7f0a029b;
        public static final int tw_download_manager_item_text_margin_top = 0x7f0a029c;
        public static final int tw_download_manager_item_margin_border = 0x7f0a0298;
        public static final int tw_download_manager_item_thumbnail_size = 0x7f0a029d;
        public static final int tw_dialog_check_margin_top = 0x7f0a0286;
        public static final int tw_dialog_info_tv_margin_top = 0x7f0a0289;
        public static final int tw_setting_common_margin = 0x7f0a02be;
        public static final int tw_feedback_tv_msg_height = 0x7f0a02ae;
        public static final int tw_feedback_from_margin_top = 0x7f0a02aa;
        public static final int tw_dialog_commend_footer_height = 0x7f0a0287;
        public static final int tw_dialog_update_margin_top = 0x7f0a028a;
        public static final int tw_download_manager_theme_left_margin = 0x7f0a02a1;
        public static final int tw_feedback_common_margin_top = 0x7f0a02a7;
        public static final int tw_feedback_edit_text_padding = 0x7f0a02a9;
        public static final int tw_dialog_info_tv_margin_left = 0x7f0a0288;
        public static final int tw_feedback_common_margin_top_double = 0x7f0a02a8;
        public static final int tw_feedback_ly_margin_top = 0x7f0a02ab;
        
        public static final int tw_left_margin = 0x7f0a02af;
        public static final int tw_right_margin = 0x7f0a02bd;
        
        /**
         * The three item_touch_helper_ entries fill 0x01f5 to 0x01f7. They are declared
         * highest-first, while their values follow name order: max_drag_scroll_per_frame, then
         * swipe_escape_max_velocity, then swipe_escape_velocity.
         */
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a01f7;

        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a01f6;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a01f5;

        /**
         * base_activity_title_height at 0x00c0 stands alone and no other Dimen value is near it.
         * It is the only entry here between 0x0055 and 0x01f5.
         */
        public static final int base_activity_title_height = 0x7f0a00c0;
        
        public static final int tw_feedback_ly_padding = 0x7f0a02ac;

        public static final int tw_feedback_tv_from_height = 0x7f0a02ad;

        public static final int tw_title_image_padding = 0x7f0a02d8;

        public static final int tw_title_text_margin_border = 0x7f0a02da;

        public static final int tw_download_manager_item_image_height = 0x7f0a0295;

        public static final int tw_download_manager_item_image_width = 0x7f0a0297;

        public static final int tw_download_manager_theme_title_height = 0x7f0a02a2;

        public static final int tw_download_manager_wallpaper_title_height = 0x7f0a02a3;
        
        /**
         * The tw_special_ entries fill 0x02bf to 0x02c7: nine values with no gap, numbered in name
         * order. They are written with the 0x7F prefix, which Java treats the same as 0x7f.
         */
        public static final int tw_special_item_height = 0x7F0a02c3;

        public static final int tw_special_image_width = 0x7F0a02c2;

        public static final int tw_special_image_height = 0x7F0a02c0;

        public static final int tw_special_title_text_size = 0x7F0a02c4;

        public static final int tw_special_title_tv_margin_left = 0x7F0a02c6;

        public static final int tw_special_title_tv_margin_top = 0x7F0a02c7;

        public static final int tw_special_title_tv_margin_bottom = 0x7F0a02c5;

        public static final int tw_special_image_margin_left = 0x7F0a02c1;

        /**
         * tw_special_image_content_margin_bottom holds 0x02bf, the lowest tw_special_ value. In
         * name order, "image_content" comes before "image_height" and "image_margin".
         */
        public static final int tw_special_image_content_margin_bottom = 0x7F0a02bf;

        /**
         * tw_mime_icon_margin_top at 0x02b4 sits between tw_mime_icon_height (0x02b3) and
         * tw_mime_tv_margin_top (0x02b5), both of which are declared far above.
         */
        public static final int tw_mime_icon_margin_top = 0x7F0a02b4;

        /**
         * tw_text_local_gallery_marin_top at 0x02c8 sits just below tw_text_size_all at 0x02c9. It
         * is a separate field from tw_local_gallery_marin_top at 0x02b0, even though the two names
         * share their ending.
         */
        public static final int tw_text_local_gallery_marin_top = 0x7F0a02c8;

        public static final int tw_online_theme_empty_text_margin_top = 0x7F0a02b7;

        public static final int tw_online_theme_item_name_margin_top = 0x7F0a02b8;

        public static final int tw_online_theme_item_type_margin_top = 0x7F0a02b9;

        public static final int tw_online_theme_item_vertical_spacing = 0x7F0a02ba;

        /**
         * tw_mine_theme_content_padding at 0x02b6 is distinct from tw_theme_content_padding at
         * 0x004f. Both names end the same way, but they resolve to unrelated numbers.
         */
        public static final int tw_mine_theme_content_padding = 0x7F0a02b6;

        public static final int tw_local_pager_top_margin = 0x7F0a02b2;

        public static final int tw_wallpaper_classify_name = 0x7F0a02dc;

        public static final int tw_wallpaper_classify_name_bottom_margin = 0x7F0a02dd;

        /**
         * tw_title_image_padding_right at 0x02d9 sits between tw_title_image_padding (0x02d8) and
         * tw_title_text_margin_border (0x02da). The longer name sorts directly after its prefix.
         */
        public static final int tw_title_image_padding_right = 0x7F0a02d9;

        /**
         * The thirteen tp_ entries fill 0x026c to 0x0278 with no gap, and the numbers rise in name
         * order. tp_search_circular_bead_size, declared first, holds the highest of them, 0x0278.
         */
        public static final int tp_search_circular_bead_size = 0x7f0a0278;

        /**
         * tp_folder_top_padding at 0x0270 comes after tp_folder_bottom_padding (0x026c),
         * horizontal_spacing, left_padding and right_padding in value. This follows name order,
         * not the top-then-bottom pairing the lines suggest.
         */
        public static final int tp_folder_top_padding = 0x7f0a0270;

        public static final int tp_folder_bottom_padding = 0x7f0a026c;

        public static final int tp_folder_horizontal_spacing = 0x7f0a026d;

        public static final int tp_folder_vertical_spacing = 0x7f0a0271;

        public static final int tp_folder_left_padding = 0x7f0a026e;

        public static final int tp_folder_right_padding = 0x7f0a026f;

        /**
         * tp_icon_content_width holds 0x0275, above tp_icon_content_offset_y at 0x0274. In name
         * order, "content_height" comes before "content_offset", which comes before
         * "content_width", and the values follow that order rather than the line order.
         */
        public static final int tp_icon_content_width = 0x7f0a0275;

        public static final int tp_icon_show_content_width = 0x7f0a0277;

        public static final int tp_icon_show_content_height = 0x7f0a0276;

        public static final int tp_icon_content_height = 0x7f0a0272;

        public static final int tp_icon_content_offset_x = 0x7f0a0273;

        /**
         * tp_icon_content_offset_x (0x0273) and tp_icon_content_offset_y (0x0274) sit between
         * tp_icon_content_height (0x0272) and tp_icon_content_width (0x0275). This closes the
         * tp_icon_ values, apart from the two show_content entries at 0x0276 and 0x0277.
         */
        public static final int tp_icon_content_offset_y = 0x7f0a0274;
        
	}
}
