package com.ralsadex.launcherpro.resources;

/**
 * Holds resource IDs as compile-time int constants. Java copies such constants into every class
 * that reads them when that class is compiled. Changing a value here therefore has no effect on
 * already-built callers until they are rebuilt too.
 */
public final class ResourceIds {

	/**
	 * Resource IDs keyed by the package and class names of known activities.
	 */
	public static final class ActivityIds {

		/**
		 * Each name is the package name followed by the component class name, with every dot
		 * turned into an underscore. Package com.lidroid.contacts and class
		 * com.lidroid.contacts.DialpadActivity give this first entry. Callers must build the name
		 * from the two strings the same way, since the name cannot be split back into its parts.
		 * The values run without gaps from 2131297587 here to 2131297798 on the last entry, which
		 * is 212 values for 212 constants, so no value repeats. A new entry needs a value outside
		 * that range, or a renumbering. In hex the first is 0x7F090533 and the last 0x7F090606, so
		 * all share the upper 16 bits 0x7F09.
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
		/**
		 * The class part need not belong to the package part; here a com.broadcom class is keyed
		 * under com.mediatek.FMRadio. Entries are per package-and-class pair, so one class listed
		 * under several packages gets a separate ID each time.
		 */
		public static final int com_mediatek_FMRadio_com_broadcom_bt_app_fm_rx_fmradio = 2131297598;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_FM = 2131297599;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_FMRadio = 2131297600;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_FMRadioActivity = 2131297601;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_FMRadioDoroActivity = 2131297602;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_FMRadioMainActivity = 2131297603;
		/**
		 * Widget provider classes are keyed the same way as activities, so a name in this table
		 * does not by itself mean the component is an activity.
		 */
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_FMWidgetProvider = 2131297604;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_LewaFMRadioActivity = 2131297605;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_MainActivity = 2131297606;
		public static final int com_mediatek_FMRadio_com_mediatek_FMRadio_Welcome = 2131297607;
		/**
		 * com.android.camera.CameraLauncher is also keyed under com.meitu.gallery,
		 * com.moblynx.camerajbplus and com.qine.camera2.free, each with its own value. Looking up
		 * by class name alone would be ambiguous.
		 */
		public static final int com_mediatek_camera_com_android_camera_CameraLauncher = 2131297608;
		public static final int com_mediatek_camera_com_mediatek_camera_Camera = 2131297609;
		public static final int com_mediatek_camera_com_mediatek_camera_LaunchCamera = 2131297610;
		public static final int com_mediatek_filemanager_com_mediatek_filemanager_FileExplorerTabActivity = 2131297611;
		public static final int com_mediatek_filemanager_com_mediatek_filemanager_FileManagerActivity = 2131297612;
		public static final int com_mediatek_filemanager_com_mediatek_filemanager_FileManagerOperationActivity = 2131297613;
		public static final int com_mediatek_filemanager_com_mediatek_filemanager_tinnoui_TinnoUIFileManager = 2131297614;
		public static final int com_mediatek_filemanager_com_mediatek_filemanager_tinnoui_TinnoUIViewPager = 2131297615;
		/**
		 * Differs from the com_mediatek_FMRadio entries only in the letter case of the package
		 * part. Java identifiers are case-sensitive, so these are distinct constants with distinct
		 * values, and a package name must keep its exact case when the key is built.
		 */
		public static final int com_mediatek_fmradio_com_broadcom_bt_app_fm_rx_fmradio = 2131297616;
		public static final int com_mediatek_fmradio_com_mediatek_fmradio_FMRadioActivity = 2131297617;
		public static final int com_meitu_gallery_com_android_camera_CameraLauncher = 2131297618;
		public static final int com_meitu_gallery_com_android_gallery3d_app_Gallery = 2131297619;
		public static final int com_meitui_com_meitui_MainActivity = 2131297620;
		/**
		 * Two class paths under the same package, com.meizu.filemanager, get separate IDs. One
		 * package can map to several entries, so a lookup by package alone does not identify a
		 * single value.
		 */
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
		/**
		 * Values here are not in declaration order. These three com_modoohut_dialer entries hold
		 * 2131297661 to 2131297663, while the _donate entries below hold the lower 2131297658 to
		 * 2131297660. Code must not assume that ascending values follow source order, or derive an
		 * ID by adding an offset to a neighbour.
		 */
		public static final int com_modoohut_dialer_com_android_internal_app_ResolverActivity = 2131297661;
		public static final int com_modoohut_dialer_com_modoohut_dialer_ContactsTabActivity = 2131297662;
		public static final int com_modoohut_dialer_com_modoohut_dialer_DialActivity = 2131297663;
		/**
		 * Once dots are replaced, the package part could stand for com.modoohut.dialer.donate or
		 * for com.modoohut.dialer_donate, and the name alone does not say which. This is why
		 * lookups go from the original strings to the name and not the other way.
		 */
		public static final int com_modoohut_dialer_donate_com_android_internal_app_ResolverActivity = 2131297658;
		public static final int com_modoohut_dialer_donate_com_modoohut_dialer_ContactsTabActivity = 2131297659;
		public static final int com_modoohut_dialer_donate_com_modoohut_dialer_DialActivity = 2131297660;
		public static final int com_moji_tcl_com_moji_tcl_CSplashScreen = 2131297664;
		public static final int com_moscooliris_media_com_moscooliris_media_Gallery = 2131297665;
		public static final int com_moscooliris_media_com_moscooliris_media_PhotoAppWidgetProvider = 2131297666;
		public static final int com_moto_mobile_appstore_com_moto_mobile_appstore_activity_MainActivity = 2131297667;
		public static final int com_moto_mobile_appstore_com_moto_mobile_appstore_activity_StartActivity = 2131297668;
		/**
		 * com_motorola_CameraF and com_motorola_Camera below are separate packages. One name is
		 * not a prefix match for the other, so a key must match the whole package part.
		 */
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
		/**
		 * com_ontim_filemanager sits directly after the com_ontim_clock entries and its value
		 * follows theirs. Adding a constant between them would either duplicate 2131297737 or
		 * require renumbering everything after it.
		 */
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
		/**
		 * Same out-of-order pattern as the modoohut entries. The com_pantech_app_mms entries hold
		 * 2131297765 and 2131297766, above the com_pantech_app_mms_skt entries below them at
		 * 2131297763 and 2131297764.
		 */
		public static final int com_pantech_app_mms_com_pantech_app_mms_ui_EntryActivity = 2131297765;
		public static final int com_pantech_app_mms_com_pantech_app_mms_ui_TopMenuActivity = 2131297766;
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
		/**
		 * The class part FmRadio differs in case from the fm_rx_fmradio entries under the
		 * com.mediatek packages. Each spelling is a separate key with its own value.
		 */
		public static final int com_quicinc_fmradio_com_broadcom_bt_app_fm_rx_FmRadio = 2131297790;
		public static final int com_quicinc_fmradio_com_quicinc_fmradio_FMRadio = 2131297791;
		public static final int com_quicinc_fmradio_com_quicinc_fmradio_FMRadioMain = 2131297792;
		public static final int com_quicinc_fmradio_com_quicinc_fmradio_FmAppwidgetProvider = 2131297793;
		/**
		 * FmAppwidgetProvider and FmAppwidgetProvider2 are separate keys. A trailing digit is part
		 * of the class name, not a version of the same entry.
		 */
		public static final int com_quicinc_fmradio_com_quicinc_fmradio_FmAppwidgetProvider2 = 2131297794;
		public static final int com_quicinc_fmradio_com_quicinc_fmradio_RadioTest = 2131297795;
		public static final int com_qytx_com_qytx_ydtxzl_contacts_activity_CornetMainActivity = 2131297796;
		public static final int com_ragtek_fm_com_ragtek_fm_RagtekFMActivity = 2131297797;
		public static final int com_ranfeng_androidmaster_filemanager_com_ranfeng_androidmaster_filemanager_ui_TabsActivity = 2131297798;
	}

}
