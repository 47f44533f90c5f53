/*
 * Walks the settings feedback flow: the main feedback screen's report row opens FeedbackActivity,
 * whose form collects text and two pictures and sends them as one multi-file mail through a
 * chooser. A second test fills the hot questions list from config defaults.
 */
package com.ralsadex.settings.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.net.core.service.config.ConfigManager;
import com.ralsadex.settings.FeedbackMainActiviy;
import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * LauncherSetting is initialised before each test, as in the other settings tests.
     */
    @Before
    public void setUp() {
        LauncherSetting.init(RuntimeEnvironment.getApplication(), null, null);
    }

    /**
     * Writes an 8 by 8 PNG into the cache directory and returns its absolute path, so the picker
     * answer points at a real image file.
     */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    /** The report form goes out as a mail with the text and the two chosen pictures. */
    @Test
    public void reportIsSentByMailWithTextAndTwoPictures() throws Exception {
        FeedbackMainActiviy main = Robolectric.buildActivity(FeedbackMainActiviy.class).setup().get();
        main.findViewById(R.id.fb_report).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());

        // Built from the very intent the report row started, so its extras reach the form.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        ((EditText) activity.findViewById(R.id.et_question_descript)).setText("Icons vanish");
        ((EditText) activity.findViewById(R.id.et_contact_way)).setText("me@mail.example");
        FeedbackPictureView pictures = (FeedbackPictureView) activity.findViewById(R.id.pic_view);
        // Each round clicks the add view, which must start a GET_CONTENT request for a result, and
        // answers it with RESULT_OK and a file URI, as a picker would.
        for (String name : new String[]{"a.png", "b.png"}) {
            pictures.getAddView().performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture(name)))));
        }
        // Once two pictures are taken the add view is hidden.
        assertEquals(android.view.View.INVISIBLE, pictures.getAddView().getVisibility());

        activity.findViewById(R.id.feedback_title_submit).performClick();
        // The submit starts a chooser whose EXTRA_INTENT is a SEND_MULTIPLE mail; its text begins
        // with the description, and its streams hold one URI per picture.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Icons vanish"));
        ArrayList<Uri> streams = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
    }

    /** The frequent questions come from the config's default values. */
    @Test
    public void hotQuestionsComeFromConfig() throws Exception {
        // The defaults are loaded before the screen is built, which must show three question
        // groups from them; index 1 is the second group.
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).loadFromAsset("default_value.xml");
        HotQuestionsActivity activity = Robolectric.buildActivity(HotQuestionsActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expand_list_view);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals("How do I hide apps?", list.getExpandableListAdapter().getGroup(1));
    }
}
