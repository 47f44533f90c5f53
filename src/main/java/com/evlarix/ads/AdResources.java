/*
 * Groups integer resource identifiers by kind. NativeAdLoader and NativeAdViewBinder use the
 * AdLayouts and AdIds entries to inflate the ad layout and find its views, so those values must
 * name the layout and the views inside it.
 */
package com.evlarix.ads;

public final class AdResources {
    public static final class AdAttrs {
        public static final int layoutManager = 2130772197;
        public static final int reverseLayout = 2130772199;
        public static final int spanCount = 2130772198;
        public static final int stackFromEnd = 2130772200;
    }
    public static final class AdDimens {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362293;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131362294;
        public static final int item_touch_helper_swipe_escape_velocity = 2131362295;
    }
    public static final class AdDrawables {
        public static final int native_buton_bg = 2130837982;
    }
    /**
     * View ids looked up inside the inflated ad_native_view layout; NativeAdLoader's touch
     * listener also compares against the call-to-action and media ids.
     */
    public static final class AdIds {
        public static final int ad_native_view = 2131755231;
        public static final int item_touch_helper_previous_elevation = 2131755019;
        public static final int native_ad_body = 2131755234;
        public static final int native_ad_call_to_action = 2131755235;
        public static final int native_ad_media = 2131755232;
        public static final int native_ad_title = 2131755233;
    }
    public static final class AdLayouts {
        public static final int ad_native_view = 2130968619;
    }
    public static final class AdStrings {
        public static final int app_name = 2131296445;
    }
    /**
     * Each index constant points into the RecyclerView array: RecyclerView_layoutManager is 2, and
     * RecyclerView[2] equals AdAttrs.layoutManager; index 5 holds AdAttrs.stackFromEnd. Reordering
     * the array would break these indices.
     */
    public static final class RecyclerViewStyleable {
        public static final int[] RecyclerView = { 16842948, 16842993, 2130772197, 2130772198, 2130772199, 2130772200 };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
