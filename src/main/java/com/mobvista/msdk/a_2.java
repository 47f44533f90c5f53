/*
 * Holds the SDK's shared constants: string keys for init, wall, offerwall, native-video and native
 * property maps, plugin names, int codes, and public static mutable flags. Nothing here has
 * behavior. The net request base class uses aB and aC as keys for MobVistaSDKImpl.getProperty and
 * sends the values it finds under those same names as request parameters.
 */
package com.mobvista.msdk;

public class a_2 {

	// SDK INIT PROPERTIES

	public static final String aB = "app_id";
	public static final String aC = "app_key";
	public static final String af = "isPreloadImg";
	public static final String ao = "MediaCacheFlag";
	public static final String ak = "applicationID";
	public static final String ag = "cancel_admob_audo_download_image";

	// WALL PROPERTIES

	public static final String aX = "appwall_view_load_result_listener";
	public static final String ay = "preload_result_listener";
	public static final String aY = "wall_view_viewpager_noscroll";
	public static final String al = "wall_status_color";
	public static final String am = "wall_navigation_color";
	public static final String A = "wall_title_background";
	public static final String B = "wall_title_logo";
	public static final String an = "wall_title_background_color";
	public static final String C = "wall_title_background_id";
	public static final String D = "wall_title_logo_id";
	
	public static final String ap = "wall_title_logo_text";
	public static final String aq = "wall_title_logo_text_size";
	public static final String ar = "wall_title_logo_text_color";
	public static final String as = "wall_title_logo_text_typeface";
	/**
	 * The ints 1 to 5, grouped after the title-logo typeface key as.
	 */
	public static final int at = 1;
	public static final int au = 2;
	public static final int av = 3;
	public static final int aw = 4;
	public static final int ax = 5;
	
	public static final String E = "wall_main_background_id";
	public static final String F = "wall_tab_unselected_text_color";
	public static final String G = "wall_tab_selected_text_color";
	public static final String H = "wall_tab_background_id";
	public static final String K = "wall_tab_line_background_id";
	public static final String I = "wall_button_background_id";
	public static final String J = "wall_load_id";
	public static final String M = "wall_current_tab_id";
	
	public static final String L = "wall_facebook_placement_id";
	public static final String z = "wall_entry";

	// Offerwall PROPERTIES

	public static final String aN = "offerwall_user_id";
	public static final String aO = "offerwall_text";
	public static final String aP = "offerwall_font_size";
	public static final String aQ = "offerwall_foint_typeface";
	public static final String aR = "offerwall_title_font_color";
	public static final String aS = "offerwall_backgroud_color";
	
	
	public static final String aT = "offerwall_reward_video_wanr_text";
	public static final String aU = "offerwall_reward_video_stop_text";
	public static final String aV = "offerwall_reward_video_resume_text";

	public static final String aW = "open_warn";

	// NATIVEVIDEO PROPERTIES

	public static final String U = "native_info";

	public static final String N = "catetory";
	/**
	 * O and P are the strings "1" and "2", grouped after the category key N.
	 */
	public static final String O = "1";
	public static final String P = "2";
	public static final String R = "newtip";
	public static final String Q = "imageview";
	/**
	 * Letter order differs from value order here: X is 2 and W is 3.
	 */
	public static final int V = 1;
	public static final int X = 2;
	public static final int W = 3;

	/**
	 * These are 2, 3, 6 and 7, so S equals X and T equals W; a bare int does not tell which of the
	 * two groups it came from.
	 */
	public static final int S = 2;
	public static final int T = 3;
	public static final int Y = 6;
	public static final int Z = 7;
	
	public static final String aE = "video_feeds_main_color";
	public static final String aF = "video_feeds_title_font";
	public static final String aG = "video_feeds_title_size";
	public static final String aH = "video_feeds_title_color";
	public static final String aI = "video_feeds_desc_font";
	public static final String aJ = "video_feeds_desc_size";
	public static final String aK = "video_feeds_desc_color";
	public static final String aL = "video_feeds_cta_color";

	// PROPERTIES

	public static boolean a = true;
	/**
	 * These flags are public, static and not final, so every class in the process shares one copy
	 * and any of them can change it at run time; the values shown are only starting values.
	 */
	public static boolean aa = true;
	public static boolean ab = false;
	public static boolean ac = true;
	public static boolean ad = false;
	public static boolean ai = false;
	public static boolean aj = false;
	public static boolean aZ = true;

	/**
	 * Starting value 8000, mutable like the flags above.
	 */
	public static int ae = 8000;

    public static boolean ah = true;
	public static boolean az = false;

	public static boolean aD = false;

	public static boolean aM = false;

	public static final String b = "facebook_placementid";
	public static final String c = "mobvista_appid";
	public static final String d = "mobvista_appkey";
	public static final String e = "admob_unitid";
	/**
	 * f and g hold the same string, so either one addresses the same map entry.
	 */
	public static final String f = "admob_type";
	public static final String g = "admob_type";
	public static final String h = "admob_content";
	public static final String i = "";
	public static final String j = "mytarget_unitid";

	/**
	 * k to n are the ints 0 to 3 in order.
	 */
	public final static int k = 0;
	public final static int l = 1;
	public final static int m = 2;
	public final static int n = 3;


	// PLUGIN KEY
	public static final String o = "plugin_name";
	/**
	 * Plugin names grouped under the key o, plugin_name.
	 */
	public static final String p = "MVNativePlugin";
	public static final String q = "MVBannerPlugin";
	public static final String r = "MVInterstitialPlugin";
	public static final String s = "MVWallPlugin";
	public static final String t = "MVFacebookPlugin";
	
	// NATIVE KEY
	public static final String u = "layout_type";
	public static final String v = "unit_id";
	public static final String w = "handler_controller";
	public static final String x = "ad_num";
	public static final String y = "ad_frame_num";

}
