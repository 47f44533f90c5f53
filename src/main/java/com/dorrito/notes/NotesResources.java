/*
 * Integer resource ids for layouts, drawables, view ids and strings, grouped by kind in nested
 * classes. Each value is a fixed literal rather than a reference to generated fields. Each one
 * must therefore stay equal to the id that the packaged resources assign, or findViewById and
 * setContentView will look up the wrong item.
 */
package com.dorrito.notes;

public final class NotesResources {

	public static final class LayoutRes {
		public static final int notes_layout = 2130968748;

		public static final int notes_action_bar = 2130968747;

		public static final int notes_view = 2130968749;

	}

	public static final class DrawableRes {
		public static final int notes_edit_back = 2130837989;

		public static final int notes_edit_ic = 2130837990;

	}

	public static final class IdRes {
		public static final int back = 2131755266;
		public static final int notes_edit = 2131755553;
		public static final int save = 2131755552;
		public static final int not_content = 2131755554;
		public static final int notes = 2131755555;
		public static final int notes_content = 2131755556;
		public static final int notes_edit_time = 2131755557;
	}

	public static final class StringRes {
		public static final int app_name = 2131296445;
		public static final int notes_back = 2131298207;
		public static final int notes_time = 2131298208;
	}
}
