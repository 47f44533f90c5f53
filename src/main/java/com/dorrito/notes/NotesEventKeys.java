/*
 * Analytics event names, each also used as its own parameter key.
 */
package com.dorrito.notes;

public class NotesEventKeys {
	public static final String ENTER_EDIT_EVENT = "notes_enter_edit";
	public static final String EDIT_SAVE_EVENT = "notes_edit_save";
}
