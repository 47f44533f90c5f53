/*
 * Holds the integer resource ids the gamebox code looks up by hand. GameActivity finds its layout
 * and views through LayoutIds and ViewIds, and SpinnerLoading reads its XML attributes through
 * Styleables. Each Styleables array lists attribute ids, and each int constant beside it is an
 * index into that array, which is the form TypedArray getters take. The values must agree with the
 * ids the packaged resources carry, or lookups return wrong or missing resources.
 */
package com.master.gamebox;

public final class ResourceIds {
    public static final class LayoutIds {
        public static final int game_activity_ly = 0x7f04006c;

    }

    public static final class ViewIds {
        public static final int invisible = 0x7f10002b;
        public static final int visible = 0x7f10002c;
        public static final int rising_water = 0x7f10002d;
        public static final int rotate = 0x7f10002e;
        public static final int gamebox_container = 0x7f1001b4;
        public static final int game_web_view = 0x7f1001b5;
        public static final int loading_view = 0x7f1001b6;
    }

    public static final class AttrIds {
        public static final int circle_color = 0x7f0100f9;
        public static final int circle_color_move = 0x7f0100fa;
        public static final int progress = 0x7f0100d0;
        public static final int max = 0x7f0100d1;
        public static final int progress_unreached_color = 0x7f0100d2;
        public static final int progress_reached_color = 0x7f0100d3;
        public static final int progress_text_size = 0x7f0100d4;
        public static final int progress_text_color = 0x7f0100d5;
        public static final int progress_circle_radius = 0x7f0100d6;
        public static final int progress_text_visibility = 0x7f0100d7;
        public static final int progress_fill_mode = 0x7f0100d8;
        public static final int numberProgressBarStyle = 0x7f010106;
    }

    public static final class Styleables {
        /**
         * Same two ids as AttrIds.circle_color and circle_color_move, in that order, so index 0
         * reads the resting color and index 1 the moving color.
         */
        public static final int[] SpinnerLoading = {0x7f0100f9,0x7f0100fa};
        public static final int SpinnerLoading_circle_color = 0;
        public static final int SpinnerLoading_circle_color_move = 1;
        /**
         * Entries repeat AttrIds.progress through progress_fill_mode in ascending order; the index
         * constants below follow that order, so reordering the array means renumbering them.
         */
        public static final int[] NumberCircleProgressBar = {0x7f0100d0,
                0x7f0100d1, 0x7f0100d2, 0x7f0100d3, 0x7f0100d4,
                0x7f0100d5, 0x7f0100d6, 0x7f0100d7, 0x7f0100d8};
        public static final int NumberCircleProgressBar_progress = 0;
        public static final int NumberCircleProgressBar_max = 1;
        public static final int NumberCircleProgressBar_progress_unreached_color = 2;
        public static final int NumberCircleProgressBar_progress_reached_color = 3;
        public static final int NumberCircleProgressBar_progress_text_size = 4;
        public static final int NumberCircleProgressBar_progress_text_color = 5;
        public static final int NumberCircleProgressBar_progress_circle_radius = 6;
        public static final int NumberCircleProgressBar_progress_text_visibility = 7;
        public static final int NumberCircleProgressBar_progress_fill_mode = 8;
        public static final int[] Themes = {0x7f010106};
        public static final int Themes_numberProgressBarStyle = 0;
    }
}
