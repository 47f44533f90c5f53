/*
 * Mirrors resource ids from R in nested classes grouped by resource kind, so code can name an id
 * as AppResources.DrawableRes.tw_ic_back and the like. Each field holds the same int as the R
 * field of the same kind and name, and nothing happens at runtime beyond reading it. Adding,
 * renaming or removing a resource means changing the resource and the matching line here together,
 * or the build fails on the missing R field. Some kinds are spread over several classes:
 * dimensions appear in three of them.
 */
package com.ralsadex.tw.client;

/**
 * The store's resource ids by kind, as the store's code names them; each one is the id of the
 * resource of the same name in R.
 */
public final class AppResources {
    /**
     * Animation ids from R.anim: the ints that Android's animation loaders, such as
     * AnimationUtils.loadAnimation, take.
     */
    public static final class AnimRes {
        /**
         * If R's fields are compile-time constants, Java copies each value into every class that
         * reads these fields. Those classes then pick up changed ids only when they are recompiled
         * as well.
         */
        public static final int tw_anim_alpha_in = R.anim.tw_anim_alpha_in;
        public static final int tw_anim_alpha_out = R.anim.tw_anim_alpha_out;
        public static final int tw_anim_rotate = R.anim.tw_anim_rotate;
    }
    /**
     * One of three classes of R.dimen ids, with DimenRes and dimen. Each dimension name appears in
     * only one of them, so look through all three before adding one, to avoid two names for the
     * same id.
     */
    public static final class Dimen {
        /**
         * Dimension ids give values read with Resources.getDimension or getDimensionPixelSize,
         * which convert the dp or sp in the resource into pixels for the current density.
         */
        public static final int tw_wallpaper_tab_drawable_padding = R.dimen.tw_wallpaper_tab_drawable_padding;
        public static final int tw_wallpaper_tab_height = R.dimen.tw_wallpaper_tab_height;
        /**
         * A dimension can have different values per configuration while its id stays the same; the
         * lookup picks the value for the current device.
         */
        public static final int tw_wallpaper_tab_width = R.dimen.tw_wallpaper_tab_width;
    }
    /**
     * Also R.dimen ids, in a separate group from Dimen. Callers must use the class that holds the
     * name, as in DimenRes.tw_theme_preview_width, since Dimen has no such field.
     */
    public static final class DimenRes {
        public static final int tw_banner_point_margin = R.dimen.tw_banner_point_margin;
        public static final int tw_banner_point_selected_width = R.dimen.tw_banner_point_selected_width;
        public static final int tw_banner_point_unselected_width = R.dimen.tw_banner_point_unselected_width;
        public static final int tw_theme_preview_first_gap_padding = R.dimen.tw_theme_preview_first_gap_padding;
        public static final int tw_theme_preview_gap_padding = R.dimen.tw_theme_preview_gap_padding;
        public static final int tw_theme_preview_height = R.dimen.tw_theme_preview_height;
        public static final int tw_theme_preview_width = R.dimen.tw_theme_preview_width;
        public static final int tw_wallpaper_icon_view_margin_left = R.dimen.tw_wallpaper_icon_view_margin_left;
        public static final int tw_wallpaper_icon_view_margin_top = R.dimen.tw_wallpaper_icon_view_margin_top;
        public static final int tw_wallpaper_local_gallery_height = R.dimen.tw_wallpaper_local_gallery_height;
        public static final int tw_wallpaper_local_gallery_width = R.dimen.tw_wallpaper_local_gallery_width;
    }
    /**
     * Drawable ids from R.drawable, for setImageResource, getDrawable and similar calls. Each name
     * needs a drawable of that name in the app's resources, or R lacks the field and this line
     * does not compile.
     */
    public static final class DrawableRes {
        public static final int tw_ic_back = R.drawable.tw_ic_back;
        public static final int tw_ic_cancel = R.drawable.tw_ic_cancel;
        public static final int tw_ic_delete = R.drawable.tw_ic_delete;
        public static final int tw_ic_done = R.drawable.tw_ic_done;
        public static final int tw_ic_loading = R.drawable.tw_ic_loading;
        public static final int tw_ic_loading_data = R.drawable.tw_ic_loading_data;
        /**
         * One drawable id can have versions for several screen densities; the lookup picks the
         * closest one, so the same id may give bitmaps of different sizes on different devices.
         */
        public static final int tw_ic_no_network = R.drawable.tw_ic_no_network;
        public static final int tw_ic_no_wallpaper = R.drawable.tw_ic_no_wallpaper;
        public static final int tw_ic_reset = R.drawable.tw_ic_reset;
        public static final int tw_ic_share = R.drawable.tw_ic_share;
        public static final int tw_point_checked = R.drawable.tw_point_checked;
        public static final int tw_point_unchecked = R.drawable.tw_point_unchecked;
        public static final int tw_thumbnail_default_background = R.drawable.tw_thumbnail_default_background;
        public static final int tw_wallpaper_classify = R.drawable.tw_wallpaper_classify;
        public static final int tw_wallpaper_featured = R.drawable.tw_wallpaper_featured;
        public static final int tw_wallpaper_topics = R.drawable.tw_wallpaper_topics;
    }
    /**
     * View ids from R.id, for findViewById. An id is only a number: the same id can sit in several
     * layouts, and findViewById searches only the hierarchy it is called on, returning null when
     * no view there has that id.
     */
    public static final class IdRes {
        /**
         * iv_thumbnail stands first, out of the alphabetical order of the rest; order has no
         * effect, since each field is read by name.
         */
        public static final int iv_thumbnail = R.id.iv_thumbnail;
        /**
         * Short names without a prefix, such as banner and divider, share R.id's single namespace
         * with every layout, so several layouts may use the same one, and each is found only
         * within its own hierarchy.
         */
        public static final int banner = R.id.banner;
        public static final int btn_apply = R.id.btn_apply;
        /**
         * Every field is public static final, so callers cannot change it, and reading one needs
         * no instance of AppResources or of its nested classes.
         */
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int cancel_select = R.id.cancel_select;
        public static final int clip_cancel = R.id.clip_cancel;
        public static final int clip_done = R.id.clip_done;
        public static final int clip_reset = R.id.clip_reset;
        public static final int clip_view = R.id.clip_view;
        public static final int details_activity_title_view_id = R.id.details_activity_title_view_id;
        public static final int dialog_cancel = R.id.dialog_cancel;
        public static final int dialog_checkbox = R.id.dialog_checkbox;
        public static final int dialog_confirm = R.id.dialog_confirm;
        public static final int dialog_confirm_background = R.id.dialog_confirm_background;
        public static final int dialog_image = R.id.dialog_image;
        public static final int dialog_message = R.id.dialog_message;
        public static final int divider = R.id.divider;
        public static final int download_bar = R.id.download_bar;
        public static final int icon_view = R.id.icon_view;
        public static final int image_view_back = R.id.image_view_back;
        public static final int image_view_first = R.id.image_view_first;
        public static final int image_view_second = R.id.image_view_second;
        public static final int image_view_third = R.id.image_view_third;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_banner = R.id.iv_banner;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_current = R.id.iv_current;
        public static final int iv_edit = R.id.iv_edit;
        public static final int iv_empty = R.id.iv_empty;
        public static final int iv_live = R.id.iv_live;
        public static final int iv_loading = R.id.iv_loading;
        public static final int iv_new = R.id.iv_new;
        public static final int iv_share = R.id.iv_share;
        public static final int iv_theme = R.id.iv_theme;
        public static final int iv_thumb = R.id.iv_thumb;
        public static final int iv_updatable = R.id.iv_updatable;
        public static final int layout_content_classify = R.id.layout_content_classify;
        public static final int layout_content_recommended = R.id.layout_content_recommended;
        public static final int layout_content_special = R.id.layout_content_special;
        public static final int ll_item = R.id.ll_item;
        public static final int local_wallpaper_content = R.id.local_wallpaper_content;
        public static final int local_wallpaper_del = R.id.local_wallpaper_del;
        public static final int local_wallpaper_op_select_all = R.id.local_wallpaper_op_select_all;
        public static final int local_wallpaper_title_view = R.id.local_wallpaper_title_view;
        public static final int ly_dialog_info = R.id.ly_dialog_info;
        public static final int pb_progress = R.id.pb_progress;
        public static final int point_banner = R.id.point_banner;
        public static final int point_classify = R.id.point_classify;
        public static final int point_special = R.id.point_special;
        public static final int preview_container = R.id.preview_container;
        public static final int preview_scroller = R.id.preview_scroller;
        public static final int pv_local_wallpaper_details = R.id.pv_local_wallpaper_details;
        public static final int rl_empty = R.id.rl_empty;
        public static final int rv_local_theme = R.id.rv_local_theme;
        public static final int rv_online_theme = R.id.rv_online_theme;
        public static final int select_image_view_back = R.id.select_image_view_back;
        public static final int srl_classify_wallpaper = R.id.srl_classify_wallpaper;
        public static final int srl_special_wallpaper = R.id.srl_special_wallpaper;
        public static final int srl_wallpaper = R.id.srl_wallpaper;
        public static final int text_title = R.id.text_title;
        public static final int text_view_type_name = R.id.text_view_type_name;
        public static final int theme_author_content = R.id.theme_author_content;
        public static final int theme_description = R.id.theme_description;
        public static final int theme_op_apply_btn = R.id.theme_op_apply_btn;
        public static final int theme_op_btn = R.id.theme_op_btn;
        public static final int theme_size_content = R.id.theme_size_content;
        public static final int theme_title = R.id.theme_title;
        public static final int theme_version_name_content = R.id.theme_version_name_content;
        public static final int title_spacing = R.id.title_spacing;
        public static final int title_view = R.id.title_view;
        public static final int tv_check_all = R.id.tv_check_all;
        public static final int tv_delete = R.id.tv_delete;
        public static final int tv_description = R.id.tv_description;
        public static final int tv_dialog_alert = R.id.tv_dialog_alert;
        public static final int tv_edit = R.id.tv_edit;
        public static final int tv_empty = R.id.tv_empty;
        public static final int tv_local_theme_title = R.id.tv_local_theme_title;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_progress = R.id.tv_progress;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_type = R.id.tv_type;
        public static final int tv_wallpaper_classify = R.id.tv_wallpaper_classify;
        public static final int tv_wallpaper_recommended = R.id.tv_wallpaper_recommended;
        public static final int tv_wallpaper_special = R.id.tv_wallpaper_special;
        public static final int tw_radio_group = R.id.tw_radio_group;
        public static final int tw_radio_horizontal = R.id.tw_radio_horizontal;
        public static final int tw_radio_vertical = R.id.tw_radio_vertical;
        public static final int tw_wallpaper_show = R.id.tw_wallpaper_show;
        public static final int v_spacing = R.id.v_spacing;
        public static final int view_local_wallpaper = R.id.view_local_wallpaper;
        public static final int wallpaper_content = R.id.wallpaper_content;
        public static final int wallpaper_special_show = R.id.wallpaper_special_show;
        public static final int wallpaper_title_view = R.id.wallpaper_title_view;
        public static final int wvp_preview = R.id.wvp_preview;
    }
    /**
     * Layout ids from R.layout, passed to LayoutInflater.inflate or setContentView to build a view
     * tree from its XML.
     */
    public static final class LayoutRes {
        /**
         * Like iv_thumbnail above, this entry is out of alphabetical order; the order has no
         * effect.
         */
        public static final int tw_griditem_wallpaper_classify = R.layout.tw_griditem_wallpaper_classify;
        public static final int tw_content_local_theme = R.layout.tw_content_local_theme;
        public static final int tw_content_local_wallpaper = R.layout.tw_content_local_wallpaper;
        public static final int tw_content_local_wallpaper_details = R.layout.tw_content_local_wallpaper_details;
        public static final int tw_content_theme_details = R.layout.tw_content_theme_details;
        public static final int tw_content_wallpaper_clip = R.layout.tw_content_wallpaper_clip;
        public static final int tw_content_wallpaper_details = R.layout.tw_content_wallpaper_details;
        public static final int tw_dialog_apply = R.layout.tw_dialog_apply;
        public static final int tw_dialog_check = R.layout.tw_dialog_check;
        public static final int tw_dialog_confirm = R.layout.tw_dialog_confirm;
        public static final int tw_dialog_info = R.layout.tw_dialog_info;
        public static final int tw_dialog_loading = R.layout.tw_dialog_loading;
        public static final int tw_dialog_toast = R.layout.tw_dialog_toast;
        public static final int tw_footer_local_theme = R.layout.tw_footer_local_theme;
        public static final int tw_footer_local_wallpaper = R.layout.tw_footer_local_wallpaper;
        public static final int tw_footer_local_wallpaper_details = R.layout.tw_footer_local_wallpaper_details;
        public static final int tw_footer_theme_details_one = R.layout.tw_footer_theme_details_one;
        public static final int tw_footer_theme_details_two = R.layout.tw_footer_theme_details_two;
        public static final int tw_footer_wallpaper_details = R.layout.tw_footer_wallpaper_details;
        public static final int tw_griditem_online_theme = R.layout.tw_griditem_online_theme;
        public static final int tw_linearitem_special_wallpaper = R.layout.tw_linearitem_special_wallpaper;
        public static final int tw_listitem_online_theme_banner = R.layout.tw_listitem_online_theme_banner;
        public static final int tw_listitem_online_theme_title = R.layout.tw_listitem_online_theme_title;
        public static final int tw_ly_item = R.layout.tw_ly_item;
        public static final int tw_online_theme_top_banner = R.layout.tw_online_theme_top_banner;
        public static final int tw_pager_wallpaper = R.layout.tw_pager_wallpaper;
        public static final int tw_pager_wallpaper_classify = R.layout.tw_pager_wallpaper_classify;
        public static final int tw_pager_wallpaper_special = R.layout.tw_pager_wallpaper_special;
        public static final int tw_pager_wallpaper_test = R.layout.tw_pager_wallpaper_test;
        public static final int tw_title_local_theme = R.layout.tw_title_local_theme;
        public static final int tw_title_local_wallpaper_details = R.layout.tw_title_local_wallpaper_details;
        public static final int tw_title_local_wallpaper_one = R.layout.tw_title_local_wallpaper_one;
        public static final int tw_title_local_wallpaper_two = R.layout.tw_title_local_wallpaper_two;
        public static final int tw_title_theme_details = R.layout.tw_title_theme_details;
        public static final int tw_title_wallpaper_details_test = R.layout.tw_title_wallpaper_details_test;
        public static final int tw_title_wallpaper_type = R.layout.tw_title_wallpaper_type;
        public static final int tw_wallpaper_type_wallpaper = R.layout.tw_wallpaper_type_wallpaper;
    }
    /**
     * Style ids from R.style: the kind of int that theme and style parameters take, such as the
     * theme argument of a Dialog constructor.
     */
    public static final class StyleRes {
        public static final int custom_dialog = R.style.custom_dialog;
        public static final int loading_dialog = R.style.loading_dialog;
        public static final int toast_dialog = R.style.toast_dialog;
    }
    /**
     * Unlike the classes ending in Res, color, dimen and string use R's own lower-case class
     * names, so AppResources.color.white reads like R.color.white. Only the naming differs; the
     * contents are ids of the same kind.
     */
    public static final class color {
        /**
         * transparent and white lack the tw_ prefix that the other names carry; as with every
         * field here, all that matters is that an R field of the same name exists.
         */
        public static final int transparent = R.color.transparent;
        public static final int tw_background_local_wallpaper_title = R.color.tw_background_local_wallpaper_title;
        public static final int tw_background_wallpaper_details_color = R.color.tw_background_wallpaper_details_color;
        /**
         * These are color resource ids, not ARGB values. Passing one where a color int is
         * expected, such as setTextColor, paints with the id's bits, so resolve it first with
         * ContextCompat.getColor or Resources.getColor.
         */
        public static final int tw_clickable_title_btn_dark = R.color.tw_clickable_title_btn_dark;
        public static final int tw_clickable_title_btn_white = R.color.tw_clickable_title_btn_white;
        public static final int tw_common_bg_color = R.color.tw_common_bg_color;
        public static final int tw_common_blue = R.color.tw_common_blue;
        public static final int tw_common_grey = R.color.tw_common_grey;
        public static final int tw_text_white = R.color.tw_text_white;
        public static final int white = R.color.white;
    }
    /**
     * The third class of R.dimen ids, beside Dimen and DimenRes.
     */
    public static final class dimen {
        /**
         * getDimensionPixelSize gives whole pixels after rounding, while getDimension gives a
         * float.
         */
        public static final int tw_theme_thumbnail_height = R.dimen.tw_theme_thumbnail_height;
        public static final int tw_theme_thumbnail_width = R.dimen.tw_theme_thumbnail_width;
        public static final int tw_wallpaper_clip_radio_margin_bottom = R.dimen.tw_wallpaper_clip_radio_margin_bottom;
        public static final int tw_wallpaper_clip_radio_padding_top = R.dimen.tw_wallpaper_clip_radio_padding_top;
    }
    /**
     * String ids from R.string, resolved with getString or passed to setText(int). A string that
     * holds format specifiers needs its arguments passed through getString(id, args).
     */
    public static final class string {
        /**
         * Each id resolves to the text for the current locale at lookup time, so the text follows
         * the device language with no code change.
         */
        public static final int tw_common_apply = R.string.tw_common_apply;
        public static final int tw_common_delete = R.string.tw_common_delete;
        public static final int tw_common_deleting = R.string.tw_common_deleting;
        public static final int tw_common_deselect_all = R.string.tw_common_deselect_all;
        public static final int tw_common_download = R.string.tw_common_download;
        public static final int tw_common_download_waiting = R.string.tw_common_download_waiting;
        public static final int tw_common_downloaded = R.string.tw_common_downloaded;
        public static final int tw_common_downloading = R.string.tw_common_downloading;
        public static final int tw_common_free = R.string.tw_common_free;
        public static final int tw_common_select_all = R.string.tw_common_select_all;
        public static final int tw_common_wallpaper = R.string.tw_common_wallpaper;
        public static final int tw_dialog_always_download = R.string.tw_dialog_always_download;
        public static final int tw_dialog_cancel = R.string.tw_dialog_cancel;
        public static final int tw_dialog_download = R.string.tw_dialog_download;
        public static final int tw_dialog_info_permission = R.string.tw_dialog_info_permission;
        public static final int tw_dialog_mobile_network_download = R.string.tw_dialog_mobile_network_download;
        public static final int tw_dialog_reset_theme_message = R.string.tw_dialog_reset_theme_message;
        public static final int tw_dialog_share = R.string.tw_dialog_share;
        public static final int tw_dialog_theme_applying = R.string.tw_dialog_theme_applying;
        public static final int tw_dialog_turn_off_mobile_network = R.string.tw_dialog_turn_off_mobile_network;
        public static final int tw_dialog_wallpaper_setting = R.string.tw_dialog_wallpaper_setting;
        public static final int tw_download_paused = R.string.tw_download_paused;
        public static final int tw_download_try = R.string.tw_download_try;
        public static final int tw_download_updating = R.string.tw_download_updating;
        public static final int tw_empty_refresh = R.string.tw_empty_refresh;
        public static final int tw_featured = R.string.tw_featured;
        public static final int tw_latest = R.string.tw_latest;
        public static final int tw_loading_data = R.string.tw_loading_data;
        public static final int tw_share_fail = R.string.tw_share_fail;
        public static final int tw_share_theme_description = R.string.tw_share_theme_description;
        public static final int tw_share_wallpaper_description = R.string.tw_share_wallpaper_description;
        public static final int tw_theme_apply_fail = R.string.tw_theme_apply_fail;
        public static final int tw_theme_apply_success = R.string.tw_theme_apply_success;
        public static final int tw_toast_download_fail = R.string.tw_toast_download_fail;
        public static final int tw_toast_file_exists = R.string.tw_toast_file_exists;
        public static final int tw_toast_insufficient_space = R.string.tw_toast_insufficient_space;
        public static final int tw_toast_network_exception = R.string.tw_toast_network_exception;
        public static final int tw_toast_no_permission = R.string.tw_toast_no_permission;
        public static final int tw_toast_share_no_data = R.string.tw_toast_share_no_data;
        public static final int tw_wallpaper_apply_fail = R.string.tw_wallpaper_apply_fail;
        public static final int tw_wallpaper_apply_success = R.string.tw_wallpaper_apply_success;
        public static final int tw_wallpaper_set = R.string.tw_wallpaper_set;
    }
}
