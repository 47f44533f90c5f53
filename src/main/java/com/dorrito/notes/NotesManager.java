/*
 * Stores one note in a private SharedPreferences file and tells registered listeners when it is
 * saved. The instance is a lazily created static, shared by the edit activity and the view.
 * saveNotes writes the content and a timestamp and then calls every listener. loadNotes reads the
 * pair back and turns blank content into null, and saveNotes passes listeners null in the same
 * case.
 */
package com.dorrito.notes;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrito.notes.model.NotesItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotesManager {
	private List<NotesListener> listeners = new ArrayList<NotesListener>();
	private static NotesManager instance;
	
	public static NotesManager getInstance() {
		if (instance == null) {
			instance = new NotesManager();
		}
		return instance;
	}

	public void saveNotes(Context context, String content) {
		// The pattern gives day/month/year followed by a 24-hour hour and minute, with no seconds
		// or time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		String editTime = dateFormat.format(new Date(System.currentTimeMillis()));
		NotesItem notesItem = new NotesItem(content, editTime);
		SharedPreferences preferences = context.getSharedPreferences(NotesKeys.PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(NotesKeys.KEY_CONTENT, notesItem.getContent());
		editor.putString(NotesKeys.KEY_EDIT_TIME, notesItem.getEditTime());
		// commit writes synchronously, so a listener that calls loadNotes during the callback
		// already sees the new values.
		editor.commit();
		// Whitespace-only content is reported as null, for example "  " trims to "", matching what
		// loadNotes returns for the same stored text.
		if (notesItem.getContent() == null || notesItem.getContent().trim().equals("")) {
			notesItem = null;
		}
		for (NotesListener listener : listeners) {
			listener.onNotesChanged(notesItem);
		}
	}
	
	public NotesItem loadNotes(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NotesKeys.PREFERENCES_NAME, Context.MODE_PRIVATE);
		// The "" default makes a missing key fall into the blank branch and return null.
		String content = preferences.getString(NotesKeys.KEY_CONTENT, "");
		String editTime = preferences.getString(NotesKeys.KEY_EDIT_TIME, "");
		if (content.trim().equals("")) {
			return null;
		}
		else {
			return new NotesItem(content, editTime);
		}
	}
	
	public void addListener(NotesListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(NotesListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Drops all listeners and the shared instance, so the next getInstance builds a fresh manager,
	 * while code still holding the old object keeps using it.
	 */
	public void reset() {
		listeners.clear();
		instance = null;
	}
	
	public interface NotesListener{
		public void onNotesChanged(NotesItem item);
	}
}
