/*
 * A mutable holder pairing the note text with its formatted edit time. Neither field is checked,
 * so either may be null.
 */
package com.dorrito.notes.model;

public class NotesItem {
	private String content;
	private String editTime;
	public NotesItem(String content, String editTime) {
		super();
		this.content = content;
		this.editTime = editTime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getEditTime() {
		return editTime;
	}
	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}
	
}
