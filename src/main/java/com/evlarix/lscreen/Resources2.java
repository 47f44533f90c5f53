/*
 * Gives each app resource a named int constant, grouped into nested classes by kind: bools,
 * strings, arrays, integers, view ids, styleable attribute sets, dimensions, colors, layouts,
 * drawables and attributes. Android calls that take a resource id can then be passed a name
 * instead of a raw number. No class here has state or methods, and every member is a static final
 * field. Most are compile-time constants. The exceptions are eleven view ids in Id, which are
 * blank finals filled by a static initializer, and the Styleable int arrays, whose index constants
 * must stay in step with Attr.
 */
package com.evlarix.lscreen;

public final class Resources2
{
    /**
     * The values are int resource ids, not booleans; the boolean itself comes from looking the id
     * up at runtime, for example with Resources.getBoolean.
     */
    public static final class Bool
    {
        public static final int consume_progress_bar_x = 2131493298;
        public static final int dialog2 = 2131493301;
    }

    /**
     * Inside Resources2, this nested class hides java.lang.String, so any code added within
     * Resources2 that means text must write java.lang.String in full.
     */
    public static final class String
    {
        /**
         * Each value is a key to resolve through a Context or Resources, as in
         * getString(app_name); the int itself never holds the text.
         */
        public static final int add_mode = 2131296698;
        public static final int alarm_mode_name = 2131296699;
        public static final int app_name = 2131296445;
        public static final int available = 2131296751;
        public static final int best_status = 2131296754;
        public static final int charging = 2131296762;
        public static final int check_later = 2131296763;
        public static final int clean_memory_finish_text = 2131296664;
        public static final int clean_memory_text = 2131296665;
        public static final int commer_save_name = 2131298061;
        public static final int common_google_play_services_enable_button = 2131296298;
        public static final int common_google_play_services_enable_text = 2131296299;
        public static final int common_google_play_services_enable_title = 2131296300;
        public static final int common_google_play_services_install_button = 2131296301;
        public static final int common_google_play_services_install_text = 2131296302;
        public static final int common_google_play_services_install_title = 2131296303;
        public static final int common_google_play_services_notification_ticker = 2131296304;
        public static final int common_google_play_services_unknown_issue = 2131296305;
        public static final int common_google_play_services_unsupported_text = 2131296306;
        public static final int common_google_play_services_update_button = 2131296307;
        public static final int common_google_play_services_update_text = 2131296308;
        public static final int common_google_play_services_update_title = 2131296309;
        public static final int common_google_play_services_updating_text = 2131296310;
        public static final int common_google_play_services_wear_update_text = 2131296311;
        public static final int common_open_on_phone = 2131296312;
        public static final int common_signin_button_text = 2131296313;
        public static final int common_signin_button_text_long = 2131296314;
        public static final int consumption = 2131298089;
        public static final int down_load_bn_text = 2131298099;
        public static final int extreme_mode_name = 2131298102;
        public static final int free_memory = 2131296671;
        public static final int hour = 2131298165;
        public static final int long_state_name = 2131298175;
        public static final int lscreen_battery_c = 2131298176;
        public static final int lscreen_battery_life = 2131296672;
        public static final int lscreen_boost = 2131296673;
        public static final int lscreen_power_saver = 2131296674;
        public static final int lscreen_temperature = 2131296675;
        public static final int lscreen_title = 2131296676;
        public static final int lscreen_title_calendar = 2131296677;
        public static final int lscreen_title_note = 2131296678;
        public static final int lscreen_title_performance_center = 2131296679;
        public static final int main_page_mode_title = 2131298177;
        public static final int main_page_rank_title = 2131298178;
        public static final int main_page_save_title = 2131298179;
        public static final int main_tab_mode_bn_text = 2131298180;
        public static final int main_tab_rank_bn_text = 2131298181;
        public static final int main_tab_save_bn_text = 2131298182;
        public static final int meeting_mode_name = 2131298185;
        public static final int min = 2131298187;
        public static final int mode_detail_common = 2131298188;
        public static final int mode_detail_exteme = 2131298189;
        public static final int mode_detail_my_mode = 2131298190;
        public static final int mode_detail_super = 2131298191;
        public static final int more_features = 2131298192;
        public static final int my_mode = 2131298193;
        public static final int notes_back = 2131298207;
        public static final int notes_time = 2131298208;
        public static final int optimize = 2131298216;
        public static final int other = 2131298226;
        public static final int powersaver_describe = 2131296680;
        public static final int powersaver_finish_text = 2131296681;
        public static final int program_running = 2131298234;
        public static final int program_stop = 2131298235;
        public static final int started_now = 2131298290;
        public static final int supper_save_name = 2131298291;
        public static final int thick_charging = 2131298296;
    }

    /**
     * Ids of array resources; the entries, and how many there are, come from the resource when it
     * is looked up, for example with getStringArray(month_fullname_entry).
     */
    public static final class Array
    {
        public static final int month_fullname_entry = 2131689472;
        public static final int week_shortname_entry = 2131689473;
    }

    /**
     * Like String above, this class hides java.lang.Integer inside Resources2, so code in this
     * file that needs the wrapper type must name it in full.
     */
    public static final class Integer
    {
        public static final int google_play_services_version = 2131427340;
    }

    /**
     * View ids for findViewById and similar lookups. The same simple name can appear in another
     * nested class with a different value: Id.optimize is 2131755464 but String.optimize is
     * 2131298216, and Id.hour differs from String.hour. The enclosing class therefore decides
     * which resource a reference means.
     */
    public static final class Id
    {
        public static final int lsview = 2131755548;
        public static final int not_content = 2131755554;

    	public static final int native_ad_container=2131755272;
    	public static final int ad_native_view=2131755231;
    	public static final int clean_memory_finish_text=2131755268;
    	public static final int clean_anim_view=2131755269;
    	public static final int onekey_finish=2131755267;
    	public static final int finish=2131755273;
    	public static final int finish_text=2131755274;
    	public static final int progressbar=2131755281;
    	public static final int powersaver_anim_view=2131755275;
    	public static final int progress_text=2131755280;
    	
    	public static final int powersaver_data_layout=2131755279;
    	public static final int clean_data_layout=2131755270;
    	public static final int clean_data=2131755271;
    	
    	public static final int power_save_content=2131755456;
    	public static final int download=2131755455;
    	public static final int power_circle=2131755457;
    	public static final int power_percent=2131755458;
    	public static final int power_state=2131755459;
    	
    	public static final int power_time=2131755460;
    	public static final int optimize=2131755464;
    	public static final int hour=2131755461;
    	public static final int min=2131755462;
    	public static final int back=2131755266;

	    /**
	     * These eleven ids are declared blank and get their values only in the static block below.
	     * Because they are not compile-time constants, the compiler does not copy them into other
	     * classes. Each read goes through this class at runtime, and none of them can be used as a
	     * case label in a switch statement.
	     */
	    public static final int power_saver;
	    public static final int canlendar;
	    public static final int circle_boost;
	    public static final int free_memory;
	    public static final int circle_power;
	    public static final int battery_life_m;
	    public static final int battery_life_h;
	    public static final int boost;
	    public static final int boost_point;
	    public static final int battery_c;
	    public static final int circle_container;
	    public static final int circle3=2131755278;
	    public static final int circle2=2131755277;
	    public static final int circle1=2131755276;
	    public static final int save_time=2131755463;

        public static final int adjust_height = 2131755044;
        public static final int adjust_width = 2131755045;
        public static final int auto = 2131755058;
        public static final int cur_date_text = 2131755634;
        public static final int dark = 2131755059;
        public static final int day_grid = 2131755636;
        public static final int icon_only = 2131755055;
        public static final int item_touch_helper_previous_elevation = 2131755019;
        public static final int last_month = 2131755633;
        public static final int light = 2131755060;
        public static final int native_ad_body = 2131755234;
        public static final int native_ad_call_to_action = 2131755235;
        public static final int native_ad_media = 2131755232;
        public static final int native_ad_title = 2131755233;
        public static final int next_month = 2131755635;
        public static final int none = 2131755029;
        public static final int notes = 2131755555;
        public static final int notes_content = 2131755556;
        public static final int notes_edit = 2131755553;
        public static final int notes_edit_time = 2131755557;
        public static final int save = 2131755552;
        public static final int standard = 2131755056;
        public static final int title = 2131755103;
        public static final int wide = 2131755057;

	    static{
		    battery_life_m=2131755543;
		    power_saver=2131755546;
		    canlendar=2131755632;
		    circle_boost=2131755539;
		    free_memory=2131755540;
		    circle_power=2131755541;
		    battery_life_h=2131755542;
		    boost=2131755544;
		    boost_point=2131755545;
		    battery_c=2131755550;
		    circle_container=2131755549;
	    }
    }

    /**
     * Each int[] lists attribute ids in a fixed order, and each Name_attr constant is the index of
     * that attribute within its array. This is the pairing used when reading the TypedArray
     * returned by obtainStyledAttributes with one of these arrays.
     */
    public static final class Styleable
    {
        /**
         * Element 0 equals Attr.imageAspectRatioAdjust, element 1 Attr.imageAspectRatio and
         * element 2 Attr.circleCrop, which is why the three index constants below are 0, 1 and 2.
         * Reordering the array without updating them would make each read return another
         * attribute's value.
         */
        public static final int[] LoadingImageView = new int[] { 2130772167, 2130772168, 2130772169 };
        /**
         * Worked example: index 2 picks the third element, 2130772169, which is the value of
         * Attr.circleCrop.
         */
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        /**
         * The first two elements are not declared in Attr, and their relative order fixes the
         * android_ indexes below: orientation is 0 and descendantFocusability is 1. The remaining
         * four elements are all in Attr.
         */
        public static final int[] RecyclerView = { 16842948, 16842993, 2130772197, 2130772198, 2130772199, 2130772200 };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        /**
         * Index 2 selects 2130772197, equal to Attr.layoutManager. Likewise spanCount at 3,
         * reverseLayout at 4 and stackFromEnd at 5 pick Attr values 2130772198, 2130772199 and
         * 2130772200 in that order.
         */
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * Elements 0 to 2 equal Attr.buttonSize, Attr.colorScheme and Attr.scopeUris, matching the
         * three index constants that follow.
         */
        public static final int[] SignInButton = { 2130772214, 2130772215, 2130772216 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

	/**
	 * Dimension ids; the actual size comes from a lookup such as getDimensionPixelSize, so none of
	 * these ints is a measurement.
	 */
	public static final class Dimen
	{
		public static final int item_touch_helper_max_drag_scroll_per_frame=2131362293;
		public static final int item_touch_helper_swipe_escape_max_velocity=2131362294;
		public static final int item_touch_helper_swipe_escape_velocity=2131362295;

		public static final int gopower_main_page_title_hight=2131362219;
		public static final int gopower_main_page_title_size=2131362220;
		public static final int gopower_main_tab_bn_size=2131362221;
		public static final int gopower_main_tab_bn_text_size=2131362222;
		public static final int gopower_main_down_bn_height=2131362217;
		public static final int gopower_main_down_bn_text_size=2131362218;
		public static final int gopower_mode_page_item_hight=2131362223;
		public static final int gopower_mode_page_item_icon_size=2131362224;
		public static final int gopower_mode_page_item_title_size=2131362226;
		public static final int gopower_mode_page_item_title_detail_size=2131362225;
		public static final int gopower_save_page_circle_size = 2131362227;
		public static final int gopower_save_page_power_num_size=2131362229;
		public static final int gopower_save_page_power_num_percent_size=2131362228;
		public static final int gopower_save_page_power_state_size=2131362233;
		public static final int gopower_save_page_power_time1_size=2131362234;
		public static final int gopower_save_page_power_time2_size=2131362235;
		public static final int gopower_save_page_power_optimize_size=2131362232;
		public static final int gopower_save_page_power_optimize_bn_h=2131362230;
		public static final int gopower_save_page_power_optimize_bn_w=2131362231;
	}
	
	/**
	 * Color ids; a color value or color state list comes from looking one up, so none of these
	 * ints is itself a color.
	 */
	public static final class Color2
	{
		public static final int gopower_main_page_title_color_bg = 2131624104;
		
		/**
		 * Two of these names, common_google_signin_btn_text_dark and
		 * common_google_signin_btn_text_light, also appear in Drawable2 with other values. A color
		 * reference and a drawable reference with the same name are therefore not interchangeable.
		 */
		public static final int common_google_signin_btn_text_dark = 2131624341;
		public static final int common_google_signin_btn_text_light = 2131624342;
		public static final int common_google_signin_btn_tint=2131624343;
		
		public static final int text_color = 2131624217;
		public static final int text_color1 = 2131624218;
		public static final int text_color2 = 2131624219;
		public static final int text_color3 = 2131624220;
		public static final int common_google_signin_btn_text_dark_disabled = 2131624035;
		public static final int common_google_signin_btn_text_dark_default = 2131624034;
		public static final int common_google_signin_btn_text_dark_focused = 2131624036;
		public static final int common_google_signin_btn_text_dark_pressed = 2131624037;
		public static final int common_google_signin_btn_text_light_disabled = 2131624039;
		public static final int common_google_signin_btn_text_light_default = 2131624038;
		public static final int common_google_signin_btn_text_light_focused = 2131624040;
		public static final int common_google_signin_btn_text_light_pressed = 2131624041;
		public static final int text_color_power_state=2131624221;
		public static final int text_color_power_time=2131624222;
	}
	
    /**
     * Layout ids for setContentView or LayoutInflater.inflate. Layout.ad_native_view (2130968619)
     * and Id.ad_native_view (2131755231) are distinct constants, so the enclosing class decides
     * which one a call receives.
     */
    public static final class Layout
    {
        public static final int ad_native_view = 2130968619;
        public static final int clean_one_key_boost_detail = 2130968630;
        public static final int clean_powersave_detail = 2130968631;
        public static final int gopower_main = 2130968690;
        public static final int gopower_save_page = 2130968691;
        public static final int ls_card_calendar = 2130968735;
        public static final int ls_card_notes = 2130968736;
        public static final int ls_card_pcenter = 2130968737;
        public static final int lscreen_view = 2130968739;
        public static final int lscreen_view_new = 2130968740;
        public static final int notes_action_bar = 2130968747;
        public static final int notes_layout = 2130968748;
        public static final int notes_view = 2130968749;
        public static final int sny_calendar_day_item = 2130968799;
        public static final int sny_calendar_view = 2130968800;
        public static final int sny_calendar_week_item = 2130968801;
    }

    /**
     * Drawable ids for lookups such as getDrawable or setImageResource. Since these are plain
     * ints, the compiler accepts any value where a resource id is expected, and a wrong value only
     * shows up when the lookup runs.
     */
    public static final class Drawable2
    {
        public static final int calendar_cur_day_bg = 2130837624;
        public static final int circle = 2130837628;
        public static final int circle_bg = 2130837629;
        public static final int circle_left = 2130837630;
        public static final int circle_point = 2130837631;
        public static final int circle_right = 2130837632;
        public static final int clean_air_ship = 2130837633;
        public static final int clean_airship_reference = 2130837634;
        public static final int clean_boost = 2130837635;
        public static final int clean_power_saver=2130837646;
        public static final int common_full_open_on_phone = 2130837678;
        public static final int common_google_signin_btn_icon_dark = 2130837679;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837680;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837681;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837682;
        public static final int common_google_signin_btn_icon_disabled = 2130837683;
        public static final int common_google_signin_btn_icon_light = 2130837684;
        public static final int common_google_signin_btn_icon_light_focused = 2130837685;
        public static final int common_google_signin_btn_icon_light_normal = 2130837686;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837687;
        public static final int common_google_signin_btn_text_dark = 2130837688;
        public static final int common_google_signin_btn_text_dark_focused = 2130837689;
        public static final int common_google_signin_btn_text_dark_normal = 2130837690;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837691;
        public static final int common_google_signin_btn_text_disabled = 2130837692;
        public static final int common_google_signin_btn_text_light = 2130837693;
        public static final int common_google_signin_btn_text_light_focused = 2130837694;
        public static final int common_google_signin_btn_text_light_normal = 2130837695;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837696;
        public static final int download_selector = 2130837709;
        public static final int free = 2130837731;
        public static final int googleg_disabled_color_18 = 2130837732;
        public static final int googleg_standard_color_18 = 2130837733;
        public static final int gopower_button = 2130837734;
        public static final int gopower_button_press = 2130837735;
        public static final int gopower_circle_bg = 2130837736;
        public static final int gopower_circle_light = 2130837737;
        public static final int gopower_circle_light_dot = 2130837738;
        public static final int ls_boost_red_point = 2130837948;
        public static final int ls_calendar_last = 2130837949;
        public static final int ls_calendar_next = 2130837950;
        public static final int ls_card_context_bg = 2130837951;
        public static final int ls_card_title_bar_bg = 2130837952;
        public static final int lscreen_clean_page_bg = 2130837953;
        public static final int native_buton_bg=2130837982;
        public static final int notes_edit_back = 2130837989;
        public static final int notes_edit_ic = 2130837990;
        public static final int onekey_boost_back = 2130838002;
        public static final int onekey_boost_finish = 2130838003;
        public static final int opt_split_line = 2130838004;
        public static final int optimize_selector = 2130838005;
        public static final int powersave_scan_ic=2130838008 ;
        public static final int progress_bg = 2130838010;
        public static final int progress_middle = 2130838011;
        public static final int progress_middle_selector = 2130838012;
        public static final int progressbar_bg_ic = 2130838013;
        public static final int progressbar_ic =  2130838014;
        public static final int row_light = 2130838028;
        public static final int row_setting_selector = 2130838029;
        public static final int wave_bg = 2130838247;
    }

    /**
     * Attribute ids that make up the Styleable arrays. Each value here appears in exactly one of
     * those arrays, so changing one here means changing the matching array element too, or reads
     * through the index constants stop matching.
     */
    public static final class Attr
    {
        public static final int buttonSize = 2130772214;
        public static final int circleCrop = 2130772169;
        public static final int colorScheme = 2130772215;
        public static final int imageAspectRatio = 2130772168;
        public static final int imageAspectRatioAdjust = 2130772167;
        public static final int layoutManager = 2130772197;
        public static final int reverseLayout = 2130772199;
        public static final int scopeUris = 2130772216;
        public static final int spanCount = 2130772198;
        public static final int stackFromEnd = 2130772200;
    }
}
