/*
 * Fixed int constants grouped by kind in nested classes: drawables, layouts, widget ids, strings,
 * a styleable array, dimensions, colours and attributes. Each field is static final with a
 * constant initializer, so the compiler copies the number into every class that uses it. A change
 * here reaches a caller only after that caller is recompiled. Nothing here computes or checks the
 * numbers, so correctness depends on each one matching the entry it names in the resources it is
 * used with.
 */
package com.evlarix.cleanplugln;

/**
 * Holds only the nested constant classes and has no instance members.
 */
public final class ResourceIds {

    /**
     * Drawable constants, referenced as ResourceIds.Drawable2. They are loosely grouped by the
     * screen or widget named in their prefix.
     */
    public static final class Drawable2 {
        public final static int clean_air_ship = 2130837633;
        public final static int clean_airship_reference = 2130837634;

        /**
         * Fields are not listed in numeric order, so the next free number cannot be read off the
         * last line of a group.
         */
        public final static int opt_split_line = 2130838004;

        public final static int powersave_scan_ic = 2130838008;
        public final static int progress_bg = 2130838010;
        public final static int progress_middle = 2130838011;
        public final static int native_buton_bg = 2130837982;

        public final static int lscreen_clean_page_bg = 2130837953;

        public final static int onekey_boost_back = 2130838002;
        public final static int onekey_boost_finish = 2130838003;

        public final static int progressbar_bg_ic = 2130838013;
        public final static int progressbar_ic = 2130838014;

        /**
         * Selector and row entries sit together here, although their numbers come from different
         * ranges.
         */
        public final static int row_light = 2130838028;
        public final static int row_setting_selector = 2130838029;
        public final static int optimize_selector = 2130838005;
        public final static int progress_middle_selector = 2130838012;
        public final static int download_selector = 2130837709;

        /**
         * The gopower entries hold consecutive values in the order written.
         */
        public final static int free = 2130837731;
        public final static int gopower_button = 2130837734;
        public final static int gopower_button_press = 2130837735;
        public final static int gopower_circle_bg = 2130837736;
        public final static int gopower_circle_light = 2130837737;
        public final static int gopower_circle_light_dot = 2130837738;

    }

    /**
     * Layout constants. ad_native_view here and Id.ad_native_view share a name but hold different
     * numbers, so the enclosing class must be written out to choose one.
     */
    public static final class Layout {
        public final static int ad_native_view = 2130968619;
        public final static int clean_one_key_boost_detail = 2130968630;
        public final static int clean_powersave_detail = 2130968631;
        public final static int gopower_save_page = 2130968691;
        public final static int gopower_main = 2130968690;

    }


    /**
     * Widget constants. optimize, min and hour also exist in String with other values, so
     * statically importing members of both classes makes those simple names ambiguous.
     */
    public static final class Id {
        public final static int onekey_finish = 2131755267;
        public final static int clean_memory_finish_text = 2131755268;

        public final static int native_ad_media = 2131755232;
        public final static int native_ad_title = 2131755233;
        public final static int native_ad_body = 2131755234;
        public final static int native_ad_call_to_action = 2131755235;
        public final static int ad_native_view = 2131755231;
        public final static int native_ad_container = 2131755272;
        public final static int download = 2131755455;

        public final static int clean_anim_view = 2131755269;
        public final static int clean_data_layout = 2131755270;
        public final static int clean_data = 2131755271;
        public final static int finish = 2131755273;
        public final static int finish_text = 2131755274;
        public final static int powersaver_anim_view = 2131755275;
        public final static int progressbar = 2131755281;
        public final static int progress_text = 2131755280;
        public final static int powersaver_data_layout = 2131755279;
        /**
         * circle1 to circle3 hold consecutive values, in the same order as their names.
         */
        public final static int circle1 = 2131755276;
        public final static int circle2 = 2131755277;
        public final static int circle3 = 2131755278;
        public final static int back = 2131755266;

        public final static int title = 2131755103;
        public final static int item_touch_helper_previous_elevation = 2131755019;

        /**
         * These power page entries hold numbers close to download but are listed out of numeric
         * order.
         */
        public final static int optimize = 2131755464;
        public final static int  min= 2131755462;
        public final static int  hour= 2131755461;
        public final static int  save_time= 2131755463;
        public final static int  power_percent= 2131755458;
        public final static int  power_state= 2131755459;

        public final static int  power_circle= 2131755457;
        public final static int  power_save_content= 2131755456;
        public final static int  power_time= 2131755460;



    }

    /**
     * Because this class is named String, inside ResourceIds the simple name String means this
     * class. Any text-typed field or method added in ResourceIds must write java.lang.String.
     */
    public static final class String {

        /**
         * Mode name entries, kept next to each other but not in numeric order.
         */
        public final static int my_mode = 2131298193;
        public final static int supper_save_name = 2131298291;
        public final static int meeting_mode_name = 2131298185;
        public final static int long_state_name = 2131298175;
        public final static int add_mode = 2131296698;
        public final static int commer_save_name = 2131298061;
        public final static int extreme_mode_name = 2131298102;
        public final static int alarm_mode_name = 2131296699;

        public final static int min = 2131298187;
        public final static int hour = 2131298165;
        public final static int charging = 2131296762;
        public final static int thick_charging = 2131298296;

        public final static int started_now = 2131298290;
        public final static int free_memory = 2131296671;
        public final static int available = 2131296751;

        public final static int best_status = 2131296754;

        public final static int check_later = 2131296763;
        public final static int consumption = 2131298089;

        public final static int program_running = 2131298234;
        public final static int program_stop = 2131298235;


        /**
         * The four mode_detail entries hold consecutive values; their names are kept exactly as
         * written.
         */
        public final static int mode_detail_common = 2131298188;
        public final static int mode_detail_exteme = 2131298189;
        public final static int mode_detail_my_mode = 2131298190;
        public final static int mode_detail_super = 2131298191;

        public final static int more_features = 2131298192;
        public final static int optimize = 2131298216;
        public final static int other = 2131298226;

        public final static int app_name = 2131296445;
        public final static int clean_memory_text = 2131296665;

        public final static int powersaver_describe = 2131296680;
        public final static int powersaver_finish_text = 2131296681;
        public final static int clean_memory_finish_text = 2131296664;
        public final static int down_load_bn_text = 2131298099;

        /**
         * The lscreen entries hold adjacent values from one range, but the fields are not listed
         * in numeric order.
         */
        public final static int lscreen_title = 2131296676;
        public final static int lscreen_power_saver = 2131296674;
        public final static int lscreen_battery_life = 2131296672;

        public final static int lscreen_temperature = 2131296675;


        public final static int lscreen_boost = 2131296673;

        /**
         * The main page and main tab entries hold consecutive values in the order written.
         */
        public final static int main_page_mode_title = 2131298177;
        public final static int main_page_rank_title = 2131298178;
        public final static int main_page_save_title = 2131298179;
        public final static int main_tab_mode_bn_text = 2131298180;
        public final static int main_tab_rank_bn_text = 2131298181;

        public final static int main_tab_save_bn_text = 2131298182;
    }

    /**
     * Two constants kept apart from the other groups. This class states no kind for them.
     */
    public static final class Extra {
        public final static int consume_progress_bar_x = 2131493298;

        public final static int dialog2 = 2131493301;
    }

    /**
     * Attribute array plus index constants: each RecyclerView_* int is the position of one
     * attribute inside RecyclerView.
     */
    public static final class Styleable {

        /**
         * The first two entries come from android.R.attr. The last four repeat Attr.layoutManager,
         * spanCount, reverseLayout and stackFromEnd literally, in that order.
         */
        public static final int[] RecyclerView = {android.R.attr.orientation,
                android.R.attr.descendantFocusability,
                2130772197,
                2130772198,
                2130772199,
                2130772200};

        /**
         * Indexes 0 to 5 follow the array order. Inserting an entry before the third would shift
         * the later ones, so RecyclerView_layoutManager would then read the new entry.
         */
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
    }

    /**
     * Size constants grouped by page: main page, mode page, save page, then item touch helper
     * values.
     */
    public static final class Dimen {
        public final static int gopower_main_page_title_hight = 2131362219;
        public final static int gopower_main_page_title_size = 2131362220;
        public final static int gopower_main_tab_bn_size = 2131362221;
        public final static int gopower_main_tab_bn_text_size = 2131362222;

        public final static int gopower_main_down_bn_height = 2131362217;
        public final static int gopower_main_down_bn_text_size = 2131362218;

        public final static int gopower_mode_page_item_hight = 2131362223;
        public final static int gopower_mode_page_item_icon_size = 2131362224;
        public final static int gopower_mode_page_item_title_size = 2131362226;
        public final static int gopower_mode_page_item_title_detail_size = 2131362225;

        /**
         * The save page values are not in name order; for example power_state_size is above
         * optimize_size.
         */
        public final static int gopower_save_page_circle_size = 2131362227;
        public final static int gopower_save_page_power_num_percent_size = 2131362228;
        public final static int gopower_save_page_power_num_size = 2131362229;
        public final static int gopower_save_page_power_state_size = 2131362233;
        public final static int gopower_save_page_power_time1_size = 2131362234;
        public final static int gopower_save_page_power_time2_size = 2131362235;
        public final static int gopower_save_page_power_optimize_size = 2131362232;
        public final static int gopower_save_page_power_optimize_bn_w = 2131362231;
        public final static int gopower_save_page_power_optimize_bn_h = 2131362230;

        /**
         * The item touch helper values come from a separate range from the gopower ones.
         */
        public final static int item_touch_helper_max_drag_scroll_per_frame = 2131362293;
        public final static int item_touch_helper_swipe_escape_max_velocity = 2131362294;
        public final static int item_touch_helper_swipe_escape_velocity = 2131362295;


    }

    /**
     * Colour constants, referenced as ResourceIds.Color2.
     */
    public static final class Color2 {
        public final  static int text_color = 2131624217;
        public final  static int text_color1 = 2131624218;
        public final  static int text_color2 = 2131624219;
        public final  static int text_color3 = 2131624220;
        public final  static int gopower_main_page_title_color_bg = 2131624104;
        public final  static int text_color_power_state = 2131624221;
        public final  static int text_color_power_time = 2131624222;
    }
    /**
     * Attribute constants. Styleable.RecyclerView repeats these four values as literals instead of
     * reading these fields, so any change must be made in both places.
     */
    public static final class Attr {

        public static final int layoutManager = 2130772197;
        public static final int spanCount = 2130772198;
        public static final int reverseLayout = 2130772199;
        public static final int stackFromEnd = 2130772200;
    }

}
