/*
 * Reads the dynamic_load_widget XML resource into a list of WidgetInfo. Every app_widget start tag
 * becomes one entry, built by parseWidget from that tag's styled attributes. A package or class
 * that is missing or set to "default" falls back to the launcher's own package and widget
 * activity. Parsing errors are logged, and the entries read before the error are still returned.
 */
package com.ralsadex.launcherpro.wallpaperwidget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.WidgetStyleables;
import com.ralsadex.launcherpro.prowidget.ProWidgetItemView;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 操作Xml/dynamic_load_widget.xml
 */
public class WidgetConfigLoader {

    private static final String TAG_APP_WIDGET = "app_widget";

    public static final String KEY_CAN_ADD = "canAdd";
    private static final String DEFAULT_PACKAGE = "com.elvaza.launcher";
    private static final String DEFAULT_ACTIVITY_CLASS = "com.ralsadex.launcherpro.prowidget.ProWidgetActivity";
    /**
     * Position of the package attribute in the styleable array.
     */
    private static final int PACKAGE_ATTR_INDEX = 4;

    //解析xml/dynamic_load_widget.xml
    public List<ProWidgetItemView.WidgetInfo> loadWidgets(Context context) {
        Resources res = context.getResources();
        XmlResourceParser parser = res.getXml(R.xml.dynamic_load_widget);

        List<ProWidgetItemView.WidgetInfo> widgets = new ArrayList<ProWidgetItemView.WidgetInfo>();
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int depth = parser.getDepth();

            int type;
            // The depth is read before the first next() call, at document start, so it is 0. Every
            // end tag is deeper than that, and the loop therefore runs until END_DOCUMENT,
            // matching app_widget tags at any nesting level.
            while (((type = parser.next()) != XmlPullParser.END_TAG ||
                    parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG && TAG_APP_WIDGET.equals(parser.getName())) {
                    // The AttributeSet follows the parser's position, so parseWidget reads the
                    // attributes of the start tag just matched.
                    ProWidgetItemView.WidgetInfo wi = parseWidget(context, attrs);
                    widgets.add(wi);
                }
            }
        } catch (Exception e) {
            Log.e("WallpaperWidget", Log.getStackTraceString(e));
            e.printStackTrace();
        } finally {
            // The parser is closed whether parsing finished or failed.
            parser.close();
        }

        return widgets;
    }

    private ProWidgetItemView.WidgetInfo parseWidget(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, WidgetStyleables.styleable.launcher);

        String pkgName = a.getString(PACKAGE_ATTR_INDEX);
        // Both an empty value and the literal "default" select the default package.
        if (TextUtils.isEmpty(pkgName) || pkgName.equals("default")) {
            pkgName = DEFAULT_PACKAGE;
        }
        String cls = a.getString(6);
        // 配置了类名时取该类名，否则取默认的Activity类名
        String target = !TextUtils.isEmpty(cls) && !cls.equals("default") ? cls
                : DEFAULT_ACTIVITY_CLASS;
        // layoutId is 1 when the attribute at index 18 is absent.
        int layoutId = a.getInteger(18, 1);
        int sx = 1;
        int sy = 1;
        // The attributes at indexes 11 and 12 are each 1 when absent.
        sx = a.getInteger(11, 1);
        sy = a.getInteger(12, 1);
        // Recycled after the last read; the array must not be used after this.
        a.recycle();

        // The first three constructor arguments are 0, and sx and sy are passed as the last two.
        ProWidgetItemView.WidgetInfo wi = new ProWidgetItemView.WidgetInfo(0, 0, 0, sx, sy);
        wi.setLayoutId(layoutId);
        wi.setPackageName(pkgName);
        wi.setClassName(target);
        wi.setWidgetType(PACKAGE_ATTR_INDEX);
        return wi;
    }
}
