package com.ralsadex.launcherpro.resources;

/**
 * Every field here is a static final int set from a literal, so javac copies the number into each
 * class that reads it. Changing a value without recompiling those readers leaves them holding the
 * old number. The two nested classes use separate bands: ActivityIds runs from 2131296305 to
 * 2131298326, and Layout from 2130968805 to 2130968862. No number therefore appears in both, and
 * constants from both can share one switch as case labels.
 */
public final class ResourceIds {

    /**
     * Entries are sorted by name, but the values are neither contiguous nor in name order. Right
     * after the com_zxly_market entries, the values jump from 2131298060 to 2131298138. The tw_
     * entries fall in a band about 1,800 lower. Code that needs one of these must name its
     * constant, never take a neighbour's value and add an offset.
     */
    public static final class ActivityIds {
        /**
         * From here through com_zxly_market_com_zxly_market_MainActivity, the values climb by
         * exactly one per line, from 2131298005 to 2131298060, which is 56 entries. The next entry
         * does not continue this run.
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
         * This entry and the next end in the same dial_DialActivity segment but differ in their
         * leading part. They hold separate values, 2131298023 and 2131298024, so a lookup has to
         * use the full constant name.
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
         * This one sits at 2131296305, which is 1,833 below the entry that follows it and below
         * every tw_ value too. It is not part of either neighbouring run.
         */
        public static final int common_google_play_services_unknown_issue = 2131296305;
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
        /**
         * The same trailing net_micode_fileexplorer_FileExplorerTabActivity segment appears under
         * several different leading names. Each keeps its own value: 2131298011 for the
         * com_xinhuahk entry, 2131298183 here and 2131298199 for the net_micode entry. Matching on
         * the tail alone would pick the wrong one.
         */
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
         * Most tw_ entries count up by one in name order, from 2131296346 at tw_app_name to
         * 2131296442 at tw_welcome. Seven do not. tw_apply_theme_description and
         * tw_apply_theme_title hold 2131296625 and 2131296626. tw_dialog_b and tw_dialog_kb hold
         * 2131296661 and 2131296662. tw_color_catcher and the two live_hint entries hold
         * 2131298301 to 2131298303. Alphabetical position therefore does not give the value.
         */
        public static final int tw_app_name = 2131296346;
        public static final int tw_apply_theme_description = 2131296625;
        public static final int tw_apply_theme_title = 2131296626;
        public static final int tw_btn_setting = 2131296347;
        public static final int tw_categories = 2131296348;
        /**
         * This value lies in the upper band next to the package-named entries, not in the tw_ run
         * around it.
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
         * Together with tw_dialog_kb, this value is far above tw_dialog_mb at 2131296380. The
         * three size names do not form a numeric sequence.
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
         * A constant with this same name exists in Layout with a different value, 2130968819.
         * Refer to it through its class. Statically importing both members makes the bare name
         * fail to compile.
         */
        public static final int tw_dialog_loading = 2131296379;
        public static final int tw_dialog_mb = 2131296380;
        public static final int tw_dialog_mobile_network_download = 2131296381;
        public static final int tw_dialog_reset_theme_message = 2131296382;
        public static final int tw_dialog_share = 2131296383;
        public static final int tw_dialog_theme_applying = 2131296384;
        /**
         * This value and tw_dialog_wallpaper_live_hint belong to the 21312983xx band, not the
         * 21312963xx band of the dialog entries around them.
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
         * From here to the end of the class, the values climb by one at most places, but gaps
         * remain. For example, 2131298310 for wabao_sms is followed by 2131298313 for wf_sms, so
         * counting lines does not give a value.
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
     * All 58 values here form one unbroken run, from 2130968805 to 2130968862, rising by one per
     * entry in name order. Nothing enforces that, so adding or removing an entry can break the
     * pattern. Callers should still name each constant rather than compute it.
     */
    public static final class Layout {
        public static final int tw_base_activity = 2130968805;
        public static final int tw_base_full_activity = 2130968806;
        public static final int tw_content_download_manager = 2130968807;
        public static final int tw_content_local_theme = 2130968808;
        public static final int tw_content_local_wallpaper = 2130968809;
        public static final int tw_content_local_wallpaper_details = 2130968810;
        public static final int tw_content_tab = 2130968811;
        public static final int tw_content_theme_details = 2130968812;
        public static final int tw_content_wallpaper_clip = 2130968813;
        public static final int tw_content_wallpaper_details = 2130968814;
        public static final int tw_dialog_apply = 2130968815;
        public static final int tw_dialog_check = 2130968816;
        public static final int tw_dialog_confirm = 2130968817;
        public static final int tw_dialog_info = 2130968818;
        /**
         * The same name exists in ActivityIds with the value 2131296379. The two are different
         * numbers and cannot be swapped for each other.
         */
        public static final int tw_dialog_loading = 2130968819;
        public static final int tw_dialog_theme_preview = 2130968820;
        public static final int tw_dialog_toast = 2130968821;
        public static final int tw_footer_download_manager = 2130968822;
        public static final int tw_footer_feedback = 2130968823;
        public static final int tw_footer_local_theme = 2130968824;
        public static final int tw_footer_local_wallpaper = 2130968825;
        public static final int tw_footer_local_wallpaper_details = 2130968826;
        public static final int tw_footer_theme_details_one = 2130968827;
        public static final int tw_footer_theme_details_two = 2130968828;
        public static final int tw_footer_wallpaper_details = 2130968829;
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
        public static final int tw_pager_local = 2130968845;
        public static final int tw_pager_theme = 2130968846;
        public static final int tw_pager_wallpaper = 2130968847;
        public static final int tw_pager_wallpaper_classify = 2130968848;
        public static final int tw_pager_wallpaper_special = 2130968849;
        public static final int tw_pager_wallpaper_test = 2130968850;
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
         * This last entry closes the run at 2130968862, exactly 57 above tw_base_activity.
         */
        public static final int tw_wallpaper_type_wallpaper = 2130968862;
    }
}
