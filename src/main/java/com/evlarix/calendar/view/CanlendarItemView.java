/*
 * GL text view that can paint an optional drawable centred in the view before the superclass
 * dispatchDraw runs. When the size changes, a drawable already set gets square bounds. cleanup
 * frees the drawable.
 */
package com.evlarix.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.widget.GLTextView;

public class CanlendarItemView extends  GLTextView{

    private GLDrawable drawable;

    public CanlendarItemView(Context context) {
        super(context);
    }

    public CanlendarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(GLCanvas canvas) {
        if(drawable!=null){
            canvas.save();
            // Offsets by half the spare space, so a 100x60 view with 60x60 bounds shifts by
            // (20,0). save and restore keep the shift from reaching later drawing.
            canvas.translate((getWidth()-drawable.getBounds().width())/2,(getHeight()-drawable.getBounds().height())/2);
            drawable.draw(canvas);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(this.drawable!=null){
            // The side is the smaller dimension: 100x60 gives 60x60 bounds at the origin, and
            // centring happens at draw time.
            int size = w>h?h:w;
            int left = (w-size)/2;
            int top = (h-size)/2;
            drawable.setBounds(0,0, size,size);
        }
    }

    public void setDrawable(GLDrawable drawable){
        this.drawable = drawable;
        invalidate();
    }
    @Override
    public void cleanup() {
        super.cleanup();
        // The drawable is cleared after the superclass cleanup and then dropped, so later draws
        // skip it.
        if(this.drawable !=null){
            drawable.clear();
            drawable = null;
        }
    }
}
