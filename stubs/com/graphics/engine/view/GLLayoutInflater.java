// Stand-in for the GL view engine (com.graphics.engine): inflates the app's XML layouts into GL
// views with Android's own LayoutInflater; a factory builds each GL tag (a project class or an
// engine short name such as GLFrameLayout) with (Context, AttributeSet) and hands its backing
// view to the inflater, which adds the children (with their layout params) and calls
// onFinishInflate bottom-up. In a GL layout every tag is a GL view: an Android short name
// (FrameLayout, TextView, ImageView, View ...) stands for its GL twin (GLFrameLayout ...).
package com.graphics.engine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class GLLayoutInflater {

    private static final String[] PREFIXES = {"com.graphics.engine.view.", "com.graphics.engine.widget."};
    private static final Map<String, Constructor<? extends GLView>> sConstructors =
            new HashMap<String, Constructor<? extends GLView>>();

    private final LayoutInflater mInflater;

    private GLLayoutInflater(Context context) {
        mInflater = LayoutInflater.from(context).cloneInContext(context);
        mInflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context ctx, AttributeSet attrs) {
                return onCreateView(name, ctx, attrs);
            }

            @Override
            public View onCreateView(String name, Context ctx, AttributeSet attrs) {
                Constructor<? extends GLView> c = constructorOf(name);
                if (c == null) {
                    return null; // an Android class named in full: the inflater builds it
                }
                try {
                    return c.newInstance(ctx, attrs).mHost;
                } catch (Exception e) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    InflateException ie = new InflateException("Error inflating GL class " + name);
                    ie.initCause(cause);
                    throw ie;
                }
            }
        });
    }

    public static GLLayoutInflater from(Context context) {
        return new GLLayoutInflater(context);
    }

    public GLView inflate(int resource, GLViewGroup root) {
        return inflate(resource, root, root != null);
    }

    public GLView inflate(int resource, GLViewGroup root, boolean attachToRoot) {
        View view = mInflater.inflate(resource, root != null ? root.mHost : null, attachToRoot);
        return GLView.of(view);
    }

    @SuppressWarnings("unchecked")
    private static Constructor<? extends GLView> constructorOf(String name) {
        synchronized (sConstructors) {
            if (sConstructors.containsKey(name)) {
                return sConstructors.get(name);
            }
            Constructor<? extends GLView> found = null;
            String[] candidates = name.indexOf('.') >= 0 ? new String[] {name}
                    : new String[] {PREFIXES[0] + name, PREFIXES[1] + name,
                            PREFIXES[0] + "GL" + name, PREFIXES[1] + "GL" + name};
            for (String candidate : candidates) {
                try {
                    Class<?> cls = Class.forName(candidate, false, GLLayoutInflater.class.getClassLoader());
                    if (GLView.class.isAssignableFrom(cls)) {
                        found = ((Class<? extends GLView>) cls).getDeclaredConstructor(Context.class, AttributeSet.class);
                        found.setAccessible(true);
                        break;
                    }
                } catch (ClassNotFoundException | NoSuchMethodException e) {
                    // not a GL class under this name
                }
            }
            sConstructors.put(name, found);
            return found;
        }
    }
}
