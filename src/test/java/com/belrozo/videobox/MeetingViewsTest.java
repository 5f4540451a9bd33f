/*
 * Robolectric tests for two meeting views. The first is the dialog that toggles whether questions
 * may be asked anonymously, kept in step with ConfMgr. The second is MMMessageTemplateFieldsView,
 * which builds one row per template field. The dialog test drives the setting from the checkbox
 * and from conference commands, then checks that dismiss removes the fragment. The template test
 * feeds a link, an editable styled field, a name field and a null, then an empty list.
 */
package com.belrozo.videobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.dialog.ConfAllowAskQADialog;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.tempbean.IMessageTemplateFieldItem;
import com.belrozo.videobox.tempbean.IMessageTemplateTextStyle;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMMessageTemplateFieldsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class MeetingViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void allowAskQADialogTogglesTheConferenceSetting() {
        // The test expects command 112 to leave anonymous questions off, so the box starts
        // unchecked; command 111 later turns them on.
        ConfMgr.getInstance().handleConfCmd(112);
        ActivityController<ZMActivity> controller = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = controller.get();
        ConfAllowAskQADialog.showConfAllowAskQADialog(activity);
        // Showing a dialog fragment commits a transaction that runs on the main looper, so the
        // looper must idle before the dialog exists.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        CheckedTextView check = ShadowDialog.getLatestDialog().findViewById(R.id.chkAllowAskQA);
        assertFalse(check.isChecked());

        // Each click flips both the box and ConfMgr's setting.
        check.performClick();
        assertTrue(ConfMgr.getInstance().isAllowAskQuestionAnonymously());
        assertTrue(check.isChecked());
        check.performClick();
        assertFalse(ConfMgr.getInstance().isAllowAskQuestionAnonymously());

        ConfMgr.getInstance().handleConfCmd(111);
        // A command changes only ConfMgr; refresh makes the open dialog read the setting again.
        ConfAllowAskQADialog.refresh(activity);
        assertTrue(check.isChecked());

        ConfAllowAskQADialog.dismiss(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // dismiss also removes the fragment stored under the class-name tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ConfAllowAskQADialog.class.getName()));
    }

    private static IMessageTemplateFieldItem field(String key, String value) {
        IMessageTemplateFieldItem item = new IMessageTemplateFieldItem();
        item.setKey(key);
        item.setValue(value);
        return item;
    }

    @Test
    public void templateFieldsBuildRowsWithLinkEditStyleAndName() {
        // Sets PTApp's web-signed-on name for this test and clears it again at the end.
        PTApp.getInstance().setWebSignedOn("Alice");
        MMMessageTemplateFieldsView view = new MMMessageTemplateFieldsView(app);
        MMMessageItem message = new MMMessageItem();
        message.messageXMPPId = "msg-1";
        final List<String> edits = new ArrayList<>();
        // The listener records the message XMPP id and the event id, joined by a slash.
        view.setmEditTemplateListener((id, eventId) -> edits.add(id + "/" + eventId));

        IMessageTemplateFieldItem link = field("Site", "example");
        link.setLink("https://example.org/");
        IMessageTemplateFieldItem edit = field("Topic", "Plan");
        edit.setEditable(true);
        edit.setEvent_id("ev-7");
        IMessageTemplateTextStyle style = new IMessageTemplateTextStyle();
        style.setColor("#ff0000");
        edit.setStyle(style);
        IMessageTemplateFieldItem name = field("Name", "alice");
        name.setName(true);
        // The null item makes no row, so the four items give three rows in order: link, editable
        // field, name.
        view.setData(message, Arrays.asList(link, null, edit, name));

        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(3, view.getChildCount());
        TextView linkValue = view.getChildAt(0).findViewById(R.id.value);
        ClickableSpan[] spans = ((Spanned) linkValue.getText()).getSpans(0, linkValue.length(), ClickableSpan.class);
        // Clicking the link span starts an activity for the link URL, and a non-editable row hides
        // its edit icon.
        spans[0].onClick(linkValue);
        assertEquals("https://example.org/", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, view.getChildAt(0).findViewById(R.id.edit).getVisibility());

        View editIcon = view.getChildAt(1).findViewById(R.id.edit);
        editIcon.performClick();
        assertEquals(Collections.singletonList("msg-1/ev-7"), edits);
        // The style colour #ff0000 is applied as Color.RED.
        assertEquals(Color.RED, ((TextView) view.getChildAt(1).findViewById(R.id.value)).getCurrentTextColor());

        TextView nameValue = view.getChildAt(2).findViewById(R.id.value);
        // The name field's value gets the zm_template_link colour as its background.
        assertEquals(app.getColor(R.color.zm_template_link), ((ColorDrawable) nameValue.getBackground()).getColor());

        // An empty list hides the whole view.
        view.setData(message, Collections.<IMessageTemplateFieldItem>emptyList());
        assertEquals(View.GONE, view.getVisibility());
        PTApp.getInstance().setWebSignedOn(null);
    }
}
