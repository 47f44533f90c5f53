/*
 * Holds integer identifiers sorted into eight static nested holder classes by kind: animation,
 * color, dimension, drawable, view, layout, string and style. There are no methods, so callers
 * read the fields directly, for example SearchResources.ColorIds.search_text. Each holder mixes
 * two kinds of field. Fields initialised where they are declared are compile-time constants, and
 * the compiler copies their values into every class that reads them. Blank finals assigned in a
 * static block are read from the holder at run time and make it initialise on first access. The
 * same simple name can appear in several holders with different values, so always qualify by
 * holder.
 */
package com.ralsadex.launcherpro.search;

/**
 * The outer class only namespaces the holders and has no state of its own. Loading it does not
 * initialise any nested holder; each holder's static block runs only when one of its own
 * non-constant fields is first read.
 */
public final class SearchResources {
    /**
     * This holder has a single field, which is a compile-time constant, so it has no static block.
     */
    public static final class AnimIds {
        /**
         * Because this field is initialised at declaration, code that reads it gets 2131034134
         * inlined at compile time. Changing the value here needs every reader recompiled to take
         * effect.
         */
        public static final int refresh_icon_rotate = 2131034134;
    }

    /**
     * Most fields here are constants initialised in place. The exception is primary, which is a
     * blank final set in the static block below, so it behaves differently from its neighbours in
     * switch labels and annotations.
     */
    public static final class ColorIds {
        public static final int background = 2131623957;
        public static final int black_12 = 2131623966;
        public static final int black_54 = 2131623968;
        public static final int black_87 = 2131623971;
        public static final int common_black_20 = 2131624019;
        public static final int common_black_30 = 2131624020;
        public static final int common_black_5 = 2131624021;
        public static final int common_black_54 = 2131624022;
        public static final int common_black_87 = 2131624023;
        /**
         * The five hot_word_text_bg values are consecutive, from 2131624114 to 2131624118, one per
         * named tint plus normal. Only the names tie them to the matching hot_word_item_*_bg
         * drawables.
         */
        public static final int hot_word_text_bg_blue = 2131624114;
        public static final int hot_word_text_bg_green = 2131624115;
        public static final int hot_word_text_bg_normal = 2131624116;
        public static final int hot_word_text_bg_orange = 2131624117;
        public static final int hot_word_text_bg_yellow = 2131624118;
        /**
         * This is a blank final, so it is not a constant expression. It cannot be used as a case
         * label, and reading it triggers this holder's static initialiser. It must be assigned
         * exactly once, in the static block, or the class will not compile.
         */
        public static final int primary;
        /**
         * This one is a true constant, unlike primary one line above. Writing case
         * ColorIds.primary_dark in a switch compiles, but writing case ColorIds.primary does not.
         */
        public static final int primary_dark = 2131624164;
        /**
         * The name search_bg also appears in ViewIds with the value 2131755620. That is a
         * different identifier from this one (2131624183), so do not mix the two holders up.
         */
        public static final int search_bg = 2131624183;
        /**
         * The name search_cursor is also defined in DrawableIds as 2130838034. The color value
         * here is 2131624184, so look the id up through the holder that matches how it is used.
         */
        public static final int search_cursor = 2131624184;
        /**
         * The name search_divide also appears in LayoutIds, where it is assigned 2130968785 in the
         * static block. This color field is a constant instead.
         */
        public static final int search_divide = 2131624185;
        public static final int search_entity_bg = 2131624186;
        public static final int search_go_web_text_nomal = 2131624187;
        public static final int search_go_web_text_select = 2131624188;
        public static final int search_message_data = 2131624189;
        public static final int search_setting_engine_text = 2131624191;
        public static final int search_text = 2131624192;
        public static final int search_title = 2131624193;
        public static final int search_widget_color = 2131624194;
        public static final int title_color = 2131624227;

        static {
            // This assignment runs once, when ColorIds is initialised. Every read of
            // ColorIds.primary after that returns 2131624162.
            primary = 2131624162;
        }
    }

    /**
     * Six of these fields are blank finals assigned in the static block, and the rest are inline
     * constants. A switch over dimension ids can only use the inline ones as labels, for example
     * search_distance but not search_icon_size.
     */
    public static final class DimenIds {
        public static final int activity_title_height = 2131361952;
        public static final int app_icon_size = 2131361800;
        public static final int font_big = 2131362177;
        public static final int font_mid = 2131362178;
        /**
         * This field is assigned in the static block as 2131362369, right next to
         * search_app_item_view_width (2131362370), which is an inline constant. So the two members
         * of this width and height pair behave differently at compile time.
         */
        public static final int search_app_item_view_height;
        public static final int search_app_item_view_width = 2131362370;
        public static final int search_contact_item_height = 2131362371;
        public static final int search_contact_item_image_height = 2131362372;
        public static final int search_contact_item_image_padding_left = 2131362373;
        public static final int search_contact_item_image_title_gap = 2131362374;
        public static final int search_contact_item_image_title_gap_left = 2131362375;
        public static final int search_distance = 2131362376;
        public static final int search_head_height = 2131362377;
        /**
         * The four fields from search_hot_word_item_height onward, plus search_item_icon_radius,
         * form a run of blank finals. Their values, from 2131362378 to 2131362382, sit between the
         * constants search_head_height (2131362377) and search_item_title_height (2131362383).
         */
        public static final int search_hot_word_item_height;
        public static final int search_hot_word_item_padding;
        public static final int search_hot_word_space;
        public static final int search_icon_size;
        public static final int search_item_icon_radius;
        public static final int search_item_title_height = 2131362383;
        public static final int search_layout_height = 2131362384;
        public static final int search_message_item_height = 2131362385;
        public static final int search_more_padding_buttom = 2131362386;
        public static final int search_nomal_item_height = 2131362387;
        public static final int search_setting_item_height = 2131362392;
        public static final int search_title_padding_top = 2131362393;
        public static final int setting_icon_marginright = 2131362394;
        public static final int setting_icon_size = 2131362395;
        public static final int settings_engine_padding = 2131362397;
        public static final int settings_item_padding = 2131362398;
        public static final int settings_item_title = 2131362399;
        public static final int settings_main_layout_height = 2131362400;
        public static final int settings_title_height = 2131362403;
        public static final int settings_top_padding = 2131362404;
        public static final int title_shadow_height = 2131362409;

        static {
            // Each blank final in DimenIds is assigned here exactly once. Adding another blank
            // final to the holder without a line here is a compile error, and assigning one twice
            // is also rejected.
            search_app_item_view_height = 2131362369;
            search_hot_word_item_height = 2131362378;
            search_hot_word_item_padding = 2131362379;
            search_hot_word_space = 2131362380;
            search_icon_size = 2131362381;
            search_item_icon_radius = 2131362382;
        }
    }

    /**
     * This holder is the largest mix of the two styles, with sixteen blank finals set in the
     * static block. Changing one of those values takes effect for callers without recompiling
     * them, while changes to the inline constants do not.
     */
    public static final class DrawableIds {
        public static final int bg_search_contact = 2130837607;
        public static final int bg_search_contact_lower_half = 2130837608;
        public static final int bg_search_contact_middle_part = 2130837609;
        public static final int bg_search_contact_upper_half = 2130837610;
        public static final int bg_search_item_icon;
        public static final int hot_site_amazon = 2130837752;
        public static final int hot_site_booking = 2130837753;
        public static final int hot_site_ebay = 2130837754;
        public static final int hot_site_facebook = 2130837755;
        public static final int hot_site_gmail = 2130837756;
        public static final int hot_site_protal = 2130837757;
        public static final int hot_site_twitter = 2130837758;
        public static final int hot_site_weather = 2130837759;
        public static final int hot_site_yandex_weather = 2130837760;
        public static final int hot_site_youtube = 2130837761;
        public static final int hot_word_item_bg = 2130837762;
        /**
         * The four coloured hot-word backgrounds are blank finals with consecutive values from
         * 2130837763 to 2130837766. The uncoloured hot_word_item_bg just above is an inline
         * constant (2130837762).
         */
        public static final int hot_word_item_blue_bg;
        public static final int hot_word_item_green_bg;
        public static final int hot_word_item_orange_bg;
        public static final int hot_word_item_yellow_bg;
        public static final int ic_air = 2130837777;
        public static final int ic_back = 2130837786;
        /**
         * The three ic_broswer_* fields are blank finals set to 2130837790, 2130837791 and
         * 2130837792 in the static block. They are kept apart from the per-engine ic_search_*
         * icons further down.
         */
        public static final int ic_broswer_baidu;
        public static final int ic_broswer_bing;
        public static final int ic_broswer_yahoo;
        public static final int ic_default_avatar;
        public static final int ic_engine_default;
        public static final int ic_game_bubble_spirit_teaser = 2130837822;
        public static final int ic_game_game_loft = 2130837823;
        public static final int ic_game_hop_dont_stop_teaser = 2130837824;
        public static final int ic_game_jewel_jungle_teaser = 2130837825;
        public static final int ic_game_shards_teaser = 2130837826;
        public static final int ic_game_solitaire_classic_teaser = 2130837827;
        public static final int ic_hot_word_refresh = 2130837833;
        public static final int ic_id = 2130837834;
        public static final int ic_off = 2130837853;
        public static final int ic_phone = 2130837854;
        public static final int ic_recommend = 2130837862;
        public static final int ic_search;
        public static final int ic_search_contact_cover;
        public static final int ic_search_enable;
        public static final int ic_search_google;
        public static final int ic_search_in_apps;
        public static final int ic_search_in_webs = 2130837872;
        public static final int ic_search_message = 2130837873;
        public static final int ic_search_search = 2130837874;
        public static final int ic_search_setting_back = 2130837875;
        public static final int ic_search_setting_sel = 2130837876;
        public static final int ic_search_switching = 2130837877;
        public static final int ic_search_yandex;
        public static final int ic_select_bg = 2130837879;
        public static final int ic_selected = 2130837880;
        public static final int ic_setting_feedback = 2130837885;
        public static final int ic_sms = 2130837913;
        public static final int llayout_background = 2130837941;
        /**
         * This is the drawable search_cursor. The field with the same name in ColorIds holds a
         * different value.
         */
        public static final int search_cursor = 2130838034;
        public static final int search_load_webpage_progress_style = 2130838035;
        /**
         * The name search_more_result exists in four holders with four different values. Here it
         * is 2130838036; in ViewIds it is 2131755617, in LayoutIds 2130968788, and in StringIds
         * 2131296334.
         */
        public static final int search_more_result = 2130838036;
        public static final int search_switch_off_circle = 2130838038;
        public static final int search_switch_on_circle = 2130838039;
        public static final int search_switch_thumb = 2130838040;
        public static final int search_switch_track = 2130838041;
        public static final int search_widget_background_2 = 2130838043;
        public static final int shape_title_shadow = 2130838055;
        public static final int switch_off_bg = 2130838062;
        public static final int switch_on_bg = 2130838064;

        static {
            // This block runs on the first read of any blank final in DrawableIds. Reading only
            // inline constants such as ic_back never triggers it, because those values are already
            // compiled into the caller.
            bg_search_item_icon = 2130837611;
            hot_word_item_blue_bg = 2130837763;
            hot_word_item_green_bg = 2130837764;
            hot_word_item_orange_bg = 2130837765;
            hot_word_item_yellow_bg = 2130837766;
            ic_broswer_baidu = 2130837790;
            ic_broswer_bing = 2130837791;
            ic_broswer_yahoo = 2130837792;
            ic_default_avatar = 2130837795;
            ic_engine_default = 2130837816;
            ic_search = 2130837867;
            ic_search_contact_cover = 2130837868;
            ic_search_enable = 2130837869;
            ic_search_google = 2130837870;
            ic_search_in_apps = 2130837871;
            ic_search_yandex = 2130837878;
        }
    }

    /**
     * Only four of these view ids are inline constants. The rest are assigned in the static block,
     * so most view ids cannot be used as case labels in a switch over clicked view ids.
     */
    public static final class ViewIds {
        public static final int back_icon;
        public static final int bannar_ad_view;
        public static final int contact_func_panel = 2131755605;
        public static final int flowlayout;
        /**
         * The name hot_word_title also exists here as a blank final (2131755469), in LayoutIds
         * (2130968696) and in StringIds (2131298164). Static-importing two of those holders'
         * members together would make the simple name ambiguous.
         */
        public static final int hot_word_layout_title = 2131755468;
        public static final int hot_word_refresh;
        public static final int hot_word_title;
        public static final int imageView;
        public static final int imageView_ad;
        public static final int layout_feedback;
        public static final int less;
        public static final int line;
        public static final int load_progressbar;
        public static final int more;
        public static final int search_appcenter_item_head;
        public static final int search_appcenter_item_name = 2131755604;
        public static final int search_bar;
        public static final int search_bg;
        public static final int search_clear_text;
        public static final int search_contact_item_call;
        public static final int search_contact_item_head;
        public static final int search_contact_item_message;
        public static final int search_contact_item_name;
        public static final int search_editText;
        /**
         * For each engine the view ids come in threes: search_engine_*, search_select_* and
         * search_no_select_*. For the default engine these are 2131755190, 2131755191 and
         * 2131755192, which are adjacent values.
         */
        public static final int search_engine_baidu;
        public static final int search_engine_bing;
        public static final int search_engine_default;
        public static final int search_engine_google;
        public static final int search_engine_image;
        public static final int search_engine_switch;
        public static final int search_engine_yahoo;
        public static final int search_engine_yandex;
        public static final int search_img;
        public static final int search_message_item_content;
        public static final int search_message_item_date;
        public static final int search_message_item_icon = 2131755613;
        public static final int search_message_item_name;
        public static final int search_more_result = 2131755617;
        public static final int search_no_select_baidu;
        public static final int search_no_select_bing;
        public static final int search_no_select_default;
        public static final int search_no_select_google;
        public static final int search_no_select_yahoo;
        public static final int search_no_select_yandex;
        public static final int search_none_content;
        public static final int search_result_view;
        public static final int search_select_baidu;
        public static final int search_select_bing;
        public static final int search_select_default;
        public static final int search_select_google;
        public static final int search_select_yahoo;
        public static final int search_select_yandex;
        /**
         * Each search_switch_* id is paired with a *_layout id. In each pair the layout value is
         * one lower, for example contact_layout 2131755210 and contact 2131755211.
         */
        public static final int search_switch_contact;
        public static final int search_switch_contact_layout;
        public static final int search_switch_local_app;
        public static final int search_switch_local_app_layout;
        public static final int search_switch_message;
        public static final int search_switch_message_layout;
        public static final int search_web_view;
        public static final int textView;
        public static final int title;
        public static final int title_back;
        public static final int title_layout;
        public static final int tv_title;
        public static final int viewstub_content;
        /**
         * Both web_view and search_web_view exist, with the values 2131755630 and 2131755626. They
         * are distinct ids, and only this one is an inline constant.
         */
        public static final int web_view = 2131755630;
        public static final int web_view_content;

        static {
            // These assignments all run once, in source order, when ViewIds is first initialised.
            // The order does not matter, because no assignment reads another field.
            back_icon = 2131755219;
            bannar_ad_view = 2131755606;
            flowlayout = 2131755471;
            hot_word_refresh = 2131755470;
            hot_word_title = 2131755469;
            imageView = 2131755467;
            imageView_ad = 2131755602;
            layout_feedback = 2131755214;
            less = 2131755619;
            line = 2131755612;
            load_progressbar = 2131755631;
            more = 2131755618;
            search_appcenter_item_head = 2131755603;
            search_bar = 2131755130;
            search_bg = 2131755620;
            search_clear_text = 2131755624;
            search_contact_item_call = 2131755609;
            search_contact_item_head = 2131755610;
            search_contact_item_message = 2131755608;
            search_contact_item_name = 2131755611;
            search_editText = 2131755623;
            search_engine_baidu = 2131755196;
            search_engine_bing = 2131755199;
            search_engine_default = 2131755190;
            search_engine_google = 2131755193;
            search_engine_image = 2131755622;
            search_engine_switch = 2131755621;
            search_engine_yahoo = 2131755205;
            search_engine_yandex = 2131755202;
            search_img = 2131755625;
            search_message_item_content = 2131755614;
            search_message_item_date = 2131755616;
            search_message_item_name = 2131755615;
            search_no_select_baidu = 2131755198;
            search_no_select_bing = 2131755201;
            search_no_select_default = 2131755192;
            search_no_select_google = 2131755195;
            search_no_select_yahoo = 2131755207;
            search_no_select_yandex = 2131755204;
            search_none_content = 2131755627;
            search_result_view = 2131755628;
            search_select_baidu = 2131755197;
            search_select_bing = 2131755200;
            search_select_default = 2131755191;
            search_select_google = 2131755194;
            search_select_yahoo = 2131755206;
            search_select_yandex = 2131755203;
            search_switch_contact = 2131755211;
            search_switch_contact_layout = 2131755210;
            search_switch_local_app = 2131755209;
            search_switch_local_app_layout = 2131755208;
            search_switch_message = 2131755213;
            search_switch_message_layout = 2131755212;
            search_web_view = 2131755626;
            textView = 2131755321;
            title = 2131755103;
            title_back = 2131755218;
            title_layout = 2131755217;
            tv_title = 2131755220;
            viewstub_content = 2131755221;
            web_view_content = 2131755629;
        }
    }

    /**
     * Most layout ids are blank finals. Only layout_hot_word, search_more_result and the three
     * search_webview* entries are inline constants.
     */
    public static final class LayoutIds {
        public static final int activity_search_setting;
        public static final int activity_title;
        public static final int hot_site_item_view;
        public static final int hot_site_view;
        public static final int hot_word_title;
        public static final int hot_word_view;
        public static final int item_hot_word_textview;
        public static final int layout_hot_word = 2130968726;
        public static final int search_app_item_view;
        public static final int search_app_view;
        public static final int search_appcenter_item;
        public static final int search_banner_item;
        public static final int search_contact_item;
        public static final int search_divide;
        public static final int search_in_web_item;
        public static final int search_message_item;
        /**
         * This is the layout form of search_more_result. It is an inline constant here, and the
         * view id with the same name in ViewIds is also a constant but has a different value.
         */
        public static final int search_more_result = 2130968788;
        public static final int search_recommend_app_view;
        public static final int search_title;
        public static final int search_title_and_more;
        public static final int search_view;
        public static final int search_webview = 2130968793;
        public static final int search_webview_to_browse = 2130968794;
        public static final int search_webview_to_set_webview = 2130968795;

        static {
            // Each layout blank final gets its single assignment here. Reading any of them, such
            // as LayoutIds.search_view, initialises LayoutIds and yields 2130968792.
            activity_search_setting = 2130968613;
            activity_title = 2130968616;
            hot_site_item_view = 2130968694;
            hot_site_view = 2130968695;
            hot_word_title = 2130968696;
            hot_word_view = 2130968697;
            item_hot_word_textview = 2130968709;
            search_app_item_view = 2130968779;
            search_app_view = 2130968780;
            search_appcenter_item = 2130968781;
            search_banner_item = 2130968782;
            search_contact_item = 2130968784;
            search_divide = 2130968785;
            search_in_web_item = 2130968786;
            search_message_item = 2130968787;
            search_recommend_app_view = 2130968789;
            search_title = 2130968790;
            search_title_and_more = 2130968791;
            search_view = 2130968792;
        }
    }

    /**
     * String ids mix the two styles as well. The title ids for the result sections are blank
     * finals, and most hint and label ids are inline constants.
     */
    public static final class StringIds {
        public static final int abc_search_hint = 2131296266;
        public static final int app_name = 2131296445;
        public static final int hot_game_bubble_spirit = 2131298144;
        public static final int hot_game_game_loft = 2131298145;
        public static final int hot_game_hop_dont_stop = 2131298146;
        public static final int hot_game_jewel_jungle = 2131298147;
        public static final int hot_game_shards = 2131298148;
        public static final int hot_game_solitaire_classic = 2131298149;
        /**
         * The three section titles hot_game_title, hot_site_title and hot_word_title are blank
         * finals. Their values come from the static block: 2131296327, 2131296328 and 2131298164.
         */
        public static final int hot_game_title;
        public static final int hot_site_amazon = 2131298151;
        public static final int hot_site_bbc = 2131298152;
        public static final int hot_site_booking = 2131298153;
        public static final int hot_site_ebay = 2131298154;
        public static final int hot_site_espn = 2131298155;
        public static final int hot_site_facebook = 2131298156;
        public static final int hot_site_gmail = 2131298157;
        public static final int hot_site_protal = 2131298158;
        public static final int hot_site_title;
        public static final int hot_site_twitter = 2131298159;
        public static final int hot_site_weather = 2131298160;
        public static final int hot_site_wiki = 2131298161;
        public static final int hot_site_yahoo = 2131298162;
        public static final int hot_site_youtube = 2131298163;
        /**
         * This is the string form of hot_word_title. Its value 2131298164 differs from the view
         * and layout fields that share the name.
         */
        public static final int hot_word_title;
        public static final int search_appcenter_item_content = 2131296329;
        public static final int search_engine_baidu = 2131296644;
        public static final int search_engine_bing = 2131296645;
        public static final int search_engine_default = 2131298238;
        public static final int search_engine_google = 2131296646;
        public static final int search_engine_select = 2131296330;
        public static final int search_engine_yahoo = 2131296682;
        public static final int search_engine_yandex = 2131296647;
        public static final int search_go_web = 2131298239;
        public static final int search_in_web_item_content = 2131296331;
        public static final int search_less = 2131296332;
        public static final int search_more = 2131296333;
        public static final int search_more_result = 2131296334;
        public static final int search_net_not_available;
        public static final int search_none_content = 2131296336;
        public static final int search_permission_hint;
        public static final int search_recent = 2131296338;
        public static final int search_result = 2131296339;
        public static final int search_setting;
        public static final int search_title_appcenter = 2131298240;
        public static final int search_title_apps;
        public static final int search_title_contacts;
        public static final int search_title_message;
        public static final int search_title_recommend;
        public static final int search_web_failed;
        public static final int search_widget_hint = 2131296344;
        public static final int setting_item_auto_feedback = 2131296345;

        static {
            // This block runs once, on the first read of any blank final in StringIds. After that,
            // for example, search_title_apps reads as 2131296341.
            hot_game_title = 2131296327;
            hot_site_title = 2131296328;
            hot_word_title = 2131298164;
            search_net_not_available = 2131296335;
            search_permission_hint = 2131296337;
            search_setting = 2131296340;
            search_title_apps = 2131296341;
            search_title_contacts = 2131296342;
            search_title_message = 2131296343;
            search_title_recommend = 2131298241;
            search_web_failed = 2131298242;
        }
    }

    /**
     * This holder has only inline constants and no static block, so reading it never runs any
     * initialiser code.
     */
    public static final class StyleIds {
        public static final int LoadPageProgressBarStyle = 2131493098;
        public static final int TitleTheme = 2131493190;
        public static final int setting_icon = 2131493334;
        public static final int setting_item = 2131493335;
        public static final int setting_item_text = 2131493340;
        public static final int setting_item_text_gray = 2131493341;
        public static final int setting_main_layout = 2131493017;
        public static final int setting_switch_style1 = 2131493346;
    }
}
