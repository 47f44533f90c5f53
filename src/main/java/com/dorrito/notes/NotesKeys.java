/*
 * The SharedPreferences file name and the two keys that NotesManager reads and writes.
 */
package com.dorrito.notes;

public class NotesKeys {
	public static final String PREFERENCES_NAME = "notes_preferences";
	public static final String KEY_CONTENT = "notes_content";
	public static final String KEY_EDIT_TIME = "notes_edit_time";
}
