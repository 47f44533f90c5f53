// Stand-in for the GL view engine (com.graphics.engine): hands a GLGridView/GLListView its items.
package com.graphics.engine.widget;

import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;

public abstract class GLBaseAdapter {

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract GLView getView(int position, GLView convertView, GLViewGroup parent);
}
