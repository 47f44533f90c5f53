/*
 * Lets the user edit the single stored note. onCreate fills the text field from
 * NotesManager.loadNotes. The back button closes the screen without saving. The save button passes
 * the text to NotesManager.saveNotes, closes the screen and logs an analytics event.
 */
package com.dorrito.notes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.elvaza.statistics.AnalyticsReporter;
import com.dorrito.notes.NotesResources.IdRes;
import com.dorrito.notes.NotesResources.LayoutRes;
import com.dorrito.notes.model.NotesItem;

import java.util.HashMap;

public class NotesEditActivity extends Activity implements OnClickListener{
	
	private View backButton;
	private EditText notesEditText;
	private View saveButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.notes_layout);
		backButton = findViewById(IdRes.back);
		backButton.setOnClickListener(this);
		saveButton = findViewById(IdRes.save);
		saveButton.setOnClickListener(this);
		notesEditText = (EditText) findViewById(IdRes.notes_edit);
		// loadNotes returns null when the stored text is blank, so the field then keeps the
		// layout's initial text.
		NotesItem item = NotesManager.getInstance().loadNotes(this);
		if (item != null) {
			notesEditText.setText(item.getContent());
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
		else if (v == saveButton) {
			// saveNotes commits the text and then notifies every registered listener, so an
			// attached NotesView refreshes before this screen closes.
			NotesManager.getInstance().saveNotes(this, notesEditText.getText().toString());
			// finish only asks for the activity to close and does not leave the method, so the
			// event logging below still runs.
			finish();
			HashMap<String, String> maps = new HashMap<String,String>();
			// The event name also serves as the single parameter key, with the value "1".
			maps.put(NotesEventKeys.EDIT_SAVE_EVENT, String.valueOf(1));
			AnalyticsReporter.getInstance(this).logEventWithParams(NotesEventKeys.EDIT_SAVE_EVENT, maps);
		}
	}
}
