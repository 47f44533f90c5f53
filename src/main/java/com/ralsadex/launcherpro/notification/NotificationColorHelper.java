/*
 * Works out whether the device's notification theme draws titles in light or dark text. It builds
 * a throwaway notification, inflates its standard content view and reads the title TextView's
 * colour. getTitleColor picks how to find that TextView from the context type, and isLightText
 * compares the result against black with isColorSimilar. The titleColor field is written by the
 * visitor in getTitleColorFromView and read right after the traversal.
 */
package com.ralsadex.launcherpro.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断通知栏的文字是白色还是黑色
 */
public class NotificationColorHelper {

    /**
     * Euclidean RGB distance; the largest possible value is sqrt(3·255²) ≈ 441.7, so 180 is
     * roughly 40% of the full range.
     */
    private static final double COLOR_THRESHOLD = 180.0;
    private String dummyTitle = "DUMMY_TITLE";
    /**
     * Keeps its previous value, 0 on a new helper, when no TextView shows the dummy title.
     */
    private int titleColor;

    /**
     * 判断通知栏文字是否是白色
     */
    public boolean isLightText(Context context) {
        final boolean b;
        if (context instanceof AppCompatActivity) {
            // Light means the title colour is not close to black; both branches compute the same
            // thing because getTitleColor already branches on the context type.
            b = !isColorSimilar(Color.BLACK, getTitleColor(context));
        } else {
            b = !isColorSimilar(Color.BLACK, getTitleColor(context));
        }

        return b;
    }

    public int getTitleColor(Context context) {
        int color;
        if (context instanceof AppCompatActivity) {
            //如果是AppCompatActivity就使用layoutId的获取颜色方式
            color = getTitleColorFromLayoutId(context);
        } else {
            //否则使用View的获取颜色方式
            color = getTitleColorFromView(context);
        }
        return color;
    }

    /**
     * 判断两个颜色是否相近
     *
     * @param baseColor   基准颜色
     * @param colorToTest 待比较的颜色
     * @return 颜色距离小于阈值时为true
     */
    public static boolean isColorSimilar(int baseColor, int colorToTest) {
        // OR-ing in 0xff000000 makes both colours opaque; only the RGB channels enter the
        // distance.
        baseColor = baseColor | 0xff000000;
        colorToTest = colorToTest | 0xff000000;
        final int baseRed = Color.red(baseColor);
        final int baseGreen = Color.green(baseColor);
        final int baseBlue = Color.blue(baseColor);
        final int simRed = baseRed - Color.red(colorToTest);
        final int simGreen = baseGreen - Color.green(colorToTest);
        final int simBlue = baseBlue - Color.blue(colorToTest);
        // Example: a title colour of 0xFFDDDDDD against black gives sqrt(3·221²) ≈ 382.8 ≥ 180, so
        // it is not similar and counts as light. A colour of 0x606060 gives sqrt(3·96²) ≈ 166.3 <
        // 180, so it is similar and counts as dark.
        final double distance = Math.sqrt(simRed * simRed + simGreen * simGreen + simBlue * simBlue);

        return (distance < COLOR_THRESHOLD);
    }

    /**
     * 通过虚拟通知的view获取标题文字颜色
     */
    private int getTitleColorFromView(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The only text set is the dummy title, so the fallback search below can identify the
        // title view by its text.
        builder.setContentTitle(dummyTitle);
        Notification notification = builder.build();
        // From Android 7 on, a notification is built without its content view; the platform
        // builder makes it on demand.
        RemoteViews views = notification.contentView != null ? notification.contentView
                : Notification.Builder.recoverBuilder(context, notification).createContentView();
        // apply inflates the RemoteViews into a real view tree, with the FrameLayout as parent for
        // layout params, and fills in the dummy title text.
        ViewGroup contentView = (ViewGroup) views.apply(context, new FrameLayout(context));

        TextView titleView = null;
        try {
            titleView = (TextView) contentView.findViewById(android.R.id.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (titleView == null) {
            // 找不到标题view时，遍历所有view，取文字为虚拟标题的TextView的颜色
            traverseViews(contentView, new ViewVisitor() {
                @Override
                public void visit(View view) {
                    if (view instanceof TextView) {
                        TextView tv = (TextView) view;
                        String text = tv.getText().toString();
                        if (dummyTitle.equals(text)) {
                            // If several TextViews match, the last one visited wins.
                            titleColor = tv.getCurrentTextColor();
                        }
                    }
                }
            });
            // Returns 0 when nothing matched; after forcing alpha, isColorSimilar treats 0 as
            // black, so the text counts as dark.
            return titleColor;
        } else {
            return titleView.getCurrentTextColor();
        }
    }

    private interface ViewVisitor {
        void visit(View view);
    }

    /**
     * Depth-first, pre-order visit: each parent is passed to the visitor before its children, in
     * child-index order.
     */
    private void traverseViews(View v, ViewVisitor visitor) {
        if (v == null || visitor == null) return;
        visitor.visit(v);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0, count = vg.getChildCount(); i < count; i++)
                traverseViews(vg.getChildAt(i), visitor);
        }
    }

    /**
     * 根据获取到的layoutid，动态加载颜色
     */
    private int getTitleColorFromLayoutId(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Notification notification = builder.build();
        RemoteViews views = notification.contentView != null ? notification.contentView
                : Notification.Builder.recoverBuilder(context, notification).createContentView();
        int layoutId = views.getLayoutId();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout resource is inflated directly, not through RemoteViews.apply, so no text is
        // filled in. The fallback therefore identifies the title by text size instead of text
        // content.
        ViewGroup layout = (ViewGroup) inflater.inflate(layoutId, null);
        TextView titleView = (TextView) layout.findViewById(android.R.id.title);
        //能获取就使用，否则遍历所有TextView
        if (titleView == null) {
            final List<TextView> textViews = new ArrayList<>();
            traverseViews(layout, new ViewVisitor() {
                @Override
                public void visit(View view) {
                    if (view instanceof TextView) {
                        TextView tv = (TextView) view;
                        textViews.add(tv);
                    }
                }
            });

            // It's likely that the largest TextView is the title TextView.
            int result = 0;
            // Integer.MIN_VALUE as a float is below any real text size, so the first TextView seen
            // always becomes the first candidate.
            float max = Integer.MIN_VALUE;
            for (int i = 0; i < textViews.size(); i++) {
                TextView tv = textViews.get(i);
                float textSize = tv.getTextSize();
                // Strict comparison keeps the earliest TextView when sizes tie; for example, sizes
                // 14, 16, 16 select index 1.
                if (textSize > max) {
                    max = textSize;
                    result = i;
                }
            }

            return (textViews.get(result)).getCurrentTextColor();
        } else {
            return titleView.getCurrentTextColor();
        }
    }
}
