/*
 * Checks the notes card inside a real GL screen, where it is inflated into a GLActivity, laid out,
 * and hit by a touch. Saving through NotesManager must switch the card from its empty text to the
 * note. A tap at the card's centre, dispatched through the window, must start the editor.
 * NotesManager is a singleton, so it is reset after each test.
 */
package com.dorrito.notes.view;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorrito.notes.NotesEditActivity;
import com.dorrito.notes.NotesManager;
import com.dorrito.notes.NotesResources.IdRes;
import com.dorrito.notes.NotesResources.LayoutRes;
import com.graphics.engine.GLActivity;
import com.graphics.engine.view.GLContentView;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notes card, a GL screen: inflated from its layout, laid out on screen, opened by a tap. */
@RunWith(RobolectricTestRunner.class)
public class NotesViewTest {

    @After
    public void tearDown() {
        // Clears the saved note so it cannot leak into the next test's empty-state check.
        NotesManager.getInstance().reset();
    }

    @Test
    public void showsTheSavedNoteAndOpensTheEditorOnTap() {
        GLActivity activity = Robolectric.buildActivity(GLActivity.class).setup().get();
        // The GL content view must be both the Android content view and the surface view before a
        // GL view can be shown.
        GLContentView content = new GLContentView(activity, true);
        activity.setContentView(content);
        activity.setSurfaceView(content, false);
        NotesView notes = (NotesView) GLLayoutInflater.from(activity).inflate(LayoutRes.notes_view, null);
        activity.setContentGlView(notes);
        // Running the main looper lets layout and the first GL passes finish.
        shadowOf(Looper.getMainLooper()).idle();

        // no note yet: the empty text shows, the note is gone
        GLView empty = notes.findViewById(IdRes.not_content);
        GLView note = notes.findViewById(IdRes.notes);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, note.getVisibility());

        NotesManager.getInstance().saveNotes(activity, "Buy milk");
        // The card refreshes through the looper, so it is idled before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        GLTextView text = (GLTextView) notes.findViewById(IdRes.notes_content);
        assertEquals("Buy milk", text.getText().toString());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, note.getVisibility());
        // Non-zero sizes prove that layout ran, so a touch at the centre can land on the card.
        assertTrue(notes.getWidth() > 0 && text.getWidth() > 0 && text.getHeight() > 0);

        int[] at = new int[2];
        notes.getLocationOnScreen(at);
        // Screen coordinates of the card's centre, e.g. at (0, 100) with size 400x200 the tap
        // falls at (200, 200).
        float x = at[0] + notes.getWidth() / 2f;
        float y = at[1] + notes.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // Down and up 50 ms apart at the same point make a tap; both go to the decor view, so the
        // GL touch routing is exercised.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The editor launch is checked after idling, since the tap is handled through the looper.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(NotesEditActivity.class.getName(), started.getComponent().getClassName());
    }
}
