/*
 * A GL frame layout that shows either an empty placeholder or the saved note with its edit time.
 * It reads the stored note after inflation and again on each attach. While attached it receives
 * saves through NotesManager's listener list. A click on the whole view opens NotesEditActivity
 * and logs an analytics event.
 */
package com.dorrito.notes.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLTextView;
import com.elvaza.statistics.AnalyticsReporter;
import com.dorrito.notes.NotesEditActivity;
import com.dorrito.notes.NotesEventKeys;
import com.dorrito.notes.NotesManager;
import com.dorrito.notes.NotesManager.NotesListener;
import com.dorrito.notes.NotesResources.IdRes;
import com.dorrito.notes.model.NotesItem;

import java.util.HashMap;

public class NotesView extends GLFrameLayout implements NotesListener{

	private GLView notesEmptyView;
	private GLView notesContentView;
	private GLTextView editTimeText;
	private GLTextView contentText;
	
	public NotesView(Context context) {
		super(context);
	}

	public NotesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("WrongViewCast")
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The four child views must be looked up before the first updateView, which dereferences
		// them.
		notesEmptyView = findViewById(IdRes.not_content);
		notesContentView = findViewById(IdRes.notes);
		contentText = (GLTextView) findViewById(IdRes.notes_content);
		editTimeText = (GLTextView) findViewById(IdRes.notes_edit_time);
		// Shows stored state first; later saves arrive through onNotesChanged while attached.
		updateView(NotesManager.getInstance().loadNotes(getContext()));
		
		setOnClickListener(new GLView.OnClickListener(){

			@Override
			public void onClick(GLView view) {
				Intent intent = new Intent(getContext(), NotesEditActivity.class);
				// The flag lets startActivity succeed when the view's context is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
				HashMap<String, String> maps = new HashMap<String,String>();
				// As in the edit screen, the event name doubles as the parameter key, with the
				// value "1".
				maps.put(NotesEventKeys.ENTER_EDIT_EVENT, String.valueOf(1));
				AnalyticsReporter.getInstance(getContext()).logEventWithParams(NotesEventKeys.ENTER_EDIT_EVENT, maps);
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered while attached to a window; onDetachedFromWindow removes it.
		NotesManager.getInstance().addListener(this);
		// The note is reloaded here because saves made while the view was detached were never
		// delivered to it.
		updateView(NotesManager.getInstance().loadNotes(getContext()));
	}

	@Override
	protected void onDetachedFromWindow() {
		// The view is unregistered before the parent detaches, so a later save does not update
		// views that are off screen.
		NotesManager.getInstance().removeListener(this);
		super.onDetachedFromWindow();
	}

	/**
	 * A null item shows only the placeholder. Otherwise the placeholder is hidden and both text
	 * fields are filled from the item.
	 */
	private void updateView(NotesItem notesItem){
		if (notesItem == null) {
			notesEmptyView.setVisibility(View.VISIBLE);
			notesContentView.setVisibility(View.GONE);
		}
		else {
			notesEmptyView.setVisibility(View.GONE);
			notesContentView.setVisibility(View.VISIBLE);
			contentText.setText(notesItem.getContent());
			editTimeText.setText(notesItem.getEditTime());
		}
	}

	@Override
	public void onNotesChanged(NotesItem item) {
		updateView(item);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Line height is descent minus top, rounded up, plus 2. For example, top -20.3 and descent 5.1
	 * give 25.4, which rounds up to 26 and returns 28.
	 */
	private int getLineHeight() {
        Paint.FontMetrics metrics = contentText.getTextView().getPaint().getFontMetrics();
        int ascent = (int) Math.ceil(metrics.descent - metrics.top) + 2;

        return ascent;
    }
}
