/*
 * Drives the notes card from end to end. The test opens the editor from the card, saves a note,
 * checks that the card shows the note with a timestamp, reopens the editor, and clears the note
 * with blank text.
 */
package com.dorrito.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorrito.notes.NotesResources.IdRes;
import com.dorrito.notes.NotesResources.LayoutRes;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Test
    public void writtenNoteShowsOnTheCardWithItsTime() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The GL card is inflated without a parent and hosted through its Android view.
        GLView card = GLLayoutInflater.from(host).inflate(LayoutRes.notes_view, null);
        host.setContentView(card.getAndroidView());
        // With no note saved, the empty text shows and the note block is hidden.
        assertEquals(View.VISIBLE, card.findViewById(IdRes.not_content).getVisibility());
        assertEquals(View.GONE, card.findViewById(IdRes.notes).getVisibility());

        // Tapping the card must launch NotesEditActivity in a new task.
        card.getAndroidView().performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NotesEditActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The editor is built from the very intent that the card sent.
        NotesEditActivity editor = Robolectric.buildActivity(NotesEditActivity.class, started).setup().get();
        ((EditText) editor.findViewById(IdRes.notes_edit)).setText("buy milk");
        // Saving finishes the editor.
        editor.findViewById(IdRes.save).performClick();
        assertTrue(editor.isFinishing());

        // The card has flipped to its note state and shows the saved text.
        assertEquals(View.GONE, card.findViewById(IdRes.not_content).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(IdRes.notes).getVisibility());
        assertEquals("buy milk", ((GLTextView) card.findViewById(IdRes.notes_content)).getText().toString());
        String time = ((GLTextView) card.findViewById(IdRes.notes_edit_time)).getText().toString();
        // The time must read as two digits, slash, two digits, slash, four digits, then hours and
        // minutes; a failure prints the actual text.
        assertTrue(time, time.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));

        // Reopening the editor prefills the saved note.
        NotesEditActivity again = Robolectric.buildActivity(NotesEditActivity.class, started).setup().get();
        EditText field = (EditText) again.findViewById(IdRes.notes_edit);
        assertEquals("buy milk", field.getText().toString());
        // Blank text counts as no note: saving it returns the card to its empty state.
        field.setText("  ");
        again.findViewById(IdRes.save).performClick();
        assertEquals(View.VISIBLE, card.findViewById(IdRes.not_content).getVisibility());
        assertEquals(View.GONE, card.findViewById(IdRes.notes).getVisibility());
    }
}
