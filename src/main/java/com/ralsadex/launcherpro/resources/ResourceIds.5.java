package com.ralsadex.launcherpro.resources;

// Resource ids, each constant named after a package and one of its components.
public final class ResourceIds {

    /**
     * Every member is a static final int set to a literal, so javac copies the value into each
     * class that reads it. A class compiled against an old value keeps that value until it is
     * recompiled. Being constant also lets these ids serve as switch case labels.
     */
    public static final class ActivityIds {
        /**
         * The values follow the Android resource id layout 0xPPTTEEEE. 0x7f is the app's own
         * package, 0x09 is the type, and the low 16 bits are the entry. Entries here run from
         * 0x0607 to 0x06d4 with no gap and no repeat, so 0x06d4 - 0x0607 + 1 = 206 ids, one per
         * constant. An id resolves through Resources only if the packaged table holds an entry
         * with that exact number.
         */
        public static final int com_readboy_filemanage_com_readboy_filemanage_Hooker = 0x7f090607;
        public static final int com_recorder_sound_com_recorder_sound_SoundRecorder = 0x7f090608;
        public static final int com_release_ua_appstore_com_skymobi_appstore_activity_LogoActivity = 0x7f090609;
        public static final int com_rim_messaging_com_rim_messaging_NativeSmsMms = 0x7f09060a;
        public static final int com_samsung_android_app_episodes_com_samsung_android_app_episodes_ui_timeline_TimelineActivity = 0x7f09060b;
        public static final int com_samsung_android_email_provider_com_samsung_android_email_ui_activity_MessageListXL = 0x7f09060c;
        public static final int com_samsung_android_email_ui_com_samsung_android_email_ui_activity_MessageListXL = 0x7f09060d;
        public static final int com_sand_airdroid_com_sand_airdroid_FileManagerActivity = 0x7f09060e;
        /**
         * Letter case from the package or class is kept as is, as in AppStore. Java names are case
         * sensitive, so these constants cannot be lowercased without breaking every reference to
         * them.
         */
        public static final int com_sangsou_AppStore_com_sangsou_AppStore_Splash = 0x7f09060f;
        public static final int com_scalado_apps_camera_com_scalado_apps_camera_Camera = 0x7f090610;
        public static final int com_sec_android_app_calculator_com_sec_android_app_calculator_Calculator = 0x7f090611;
        public static final int com_sec_android_app_camera_com_sec_android_app_camera_Camera = 0x7f090612;
        public static final int com_sec_android_app_clockpackage_com_sec_android_app_clockpackage_ClockPackage = 0x7f090613;
        /**
         * Names ending in WidgetProvider sit in this group too. An entry here does not by itself
         * mean the component is an activity.
         */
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
        /**
         * The package part and the class part need not share a prefix. Here the package is
         * com.sec.android.app.music while the class sits under com.samsung.musicplus, so the class
         * name says nothing about which package holds it.
         */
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
        /**
         * Ids do not always follow line order. The entry below holds 0x7f090638 and this one
         * 0x7f090639, so an id cannot be worked out from its neighbour's by adding one.
         */
        public static final int com_sim_fm_com_sim_fm_MainActivity = 0x7f090639;
        /**
         * Every dot becomes an underscore, so a name cannot be split back into package and class.
         * This one admits more than one split, and only the original pair of strings settles which
         * is right.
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
         * These names put a short word after the package where the rest of the group puts a
         * component class name. Code that expects a class name after the package part will not
         * find one in them.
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
         * The ids swap against line order here as well. This entry holds 0x7f0906ba and the one
         * below holds 0x7f0906b9.
         */
        public static final int com_uucun50000329_android_cms_com_uucun50000329_android_cms_activity_MarketLoginAndRegisterActivity = 0x7f0906ba;
        /**
         * Several packages pair with this same component class: this one, the next three entries
         * and the com_weimei entry. Each pair still gets its own id, so a lookup has to key on
         * package and class together, not on the class alone.
         */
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
        /**
         * Here is a worked example of the naming. The package com.whatsapp and the component
         * com.whatsapp.Main, with dots turned into underscores and joined by one underscore, give
         * com_whatsapp_com_whatsapp_Main.
         */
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
    }
}
