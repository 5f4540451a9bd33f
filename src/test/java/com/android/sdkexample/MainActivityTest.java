/*
 * Robolectric tests that drive MainActivity through its meeting-number field and buttons. They
 * check the results on the ZHUMU SDK singletons, toasts, dialogs, logs and the activity's static
 * user fields. Before each test TestApp.reset restores the accounts file and clears the statics
 * and singletons, so no state carries from one test to the next. open builds the activity with or
 * without the dataJson extra and idles the looper so startup work can answer; click and logged are
 * the shared step and the log check.
 */
package com.android.sdkexample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belrozo.videobox.ptapp.PTApp;
import com.eltetro.whnsh.R;
import com.fenratia.zhumu.ZHUMUMeetingService;
import com.fenratia.zhumu.ZHUMUMeetingStatus;
import com.fenratia.zhumu.ZHUMUSdk;

import io.dcloud.PandoraEntry;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The dataJson extra of a signed-in launch. userRecordPutsPmiIntoField expects this record to
     * yield user id u-1001, its token and the PMI 8613800000, and backOpensTheWebEntryWithZcode
     * expects its zcode back.
     */
    private static final String DATA_JSON = "{\"data\":{\"email\":\"alice@example.com\",\"zcode\":\"1001\"}}";

    private MainActivity activity;
    private EditText field;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private void open(boolean withData) throws Exception {
        Intent intent = new Intent();
        if (withData) {
            intent.putExtra("dataJson", DATA_JSON);
        }
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        field = activity.findViewById(R.id.edtMeetingNo);
        // One second of looper time lets the activity's startup work, such as the user lookup and
        // SDK initialisation, answer before any assertion.
        TestApp.idle(1000);
    }

    private ZHUMUMeetingService meetings() {
        return ZHUMUSdk.getInstance().getMeetingService();
    }

    private void click(int id, String number) throws Exception {
        field.setText(number);
        activity.findViewById(id).performClick();
        // The number goes into the field before the click, and the click then gets 300 ms of
        // looper time to settle.
        TestApp.idle(300);
    }

    private boolean logged(String tag, String msg) {
        // Matches part of the message, not the whole, in any entry under that tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launcherShowsMeetingFieldAndFourButtons() throws Exception {
        open(false);
        LinearLayout layout = (LinearLayout) field.getParent();
        int buttons = 0;
        // Counts only the Button children of the field's own parent. There must be exactly four,
        // and each must have a non-empty label.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button) {
                buttons++;
                assertTrue(((Button) layout.getChildAt(i)).getText().length() > 0);
            }
        }
        assertEquals(4, buttons);
    }

    @Test
    public void userRecordPutsPmiIntoField() throws Exception {
        open(true);
        assertEquals("8613800000", field.getText().toString());
        assertEquals("u-1001", MainActivity.user_id);
        assertEquals("token-u-1001", MainActivity.token);
    }

    @Test
    public void incompleteUserRecordLeavesFieldEmpty() throws Exception {
        String full = new String(Files.readAllBytes(TestApp.accounts()), StandardCharsets.UTF_8);
        // Renames every pmi key in the test copy of the accounts file, which reset restores before
        // the next test. Without its PMI, the record is expected to leave the field and user_id
        // empty and to log an error.
        Files.write(TestApp.accounts(), full.replace("\"pmi\"", "\"no_pmi\"").getBytes(StandardCharsets.UTF_8));
        open(true);
        assertEquals("", field.getText().toString());
        assertEquals("", MainActivity.user_id);
        assertTrue(logged("error", "mMeeting is null"));
    }

    @Test
    public void sdkInitialisesAndSetsDomain() throws Exception {
        open(false);
        assertTrue(ZHUMUSdk.getInstance().isInitialized());
        assertEquals("Initialize ZHUMUSDK successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(Constants.WEB_DOMAIN, PTApp.getInstance().getZoomDomain());
    }

    @Test
    public void logsInByItselfWithTheGivenEmail() throws Exception {
        open(true);
        // Login happens by itself after startup; 2.5 s more, 3.5 s in all, gives it time to
        // finish.
        TestApp.idle(2500);
        assertTrue(ZHUMUSdk.getInstance().isLoggedIn());
        assertEquals("alice@example.com", PTApp.getInstance().getZoomMessenger().getMyself().getScreenName());
        assertTrue(logged("ZhuMuSDKLoginResult", "code:0"));
    }

    @Test
    public void loginWithoutEmailIsRefused() throws Exception {
        open(false);
        // Without the extra there is no email, so the login button must not sign in and a message
        // is expected under tag ret.
        activity.findViewById(R.id.btnLogin).performClick();
        TestApp.idle(300);
        assertFalse(ZHUMUSdk.getInstance().isLoggedIn());
        assertTrue(logged("ret", "rtddr1"));
    }

    @Test
    public void joinNeedsANumberAndEntersTheMeeting() throws Exception {
        open(false);
        // A blank number gets a toast, a non-numeric one leaves the meeting idle, and a valid one
        // joins that exact number.
        click(R.id.btnJoinMeeting, " ");
        assertEquals("You need to enter a meeting number which you want to join.", ShadowToast.getTextOfLatestToast());
        click(R.id.btnJoinMeeting, "12x");
        assertEquals(ZHUMUMeetingStatus.MEETING_STATUS_IDLE, meetings().getMeetingStatus());
        click(R.id.btnJoinMeeting, "123456789");
        assertEquals(ZHUMUMeetingStatus.MEETING_STATUS_INMEETING, meetings().getMeetingStatus());
        assertEquals(123456789L, meetings().getCurrentRtcMeetingNumber());
    }

    @Test
    public void startNeedsANumberAndTheUserRecord() throws Exception {
        open(false);
        click(R.id.btnStartMeeting, "");
        assertEquals("You need to enter a scheduled meeting number.", ShadowToast.getTextOfLatestToast());
        // With an empty user id, even a valid number leaves the meeting idle.
        MainActivity.user_id = "";
        click(R.id.btnStartMeeting, "555");
        assertEquals(ZHUMUMeetingStatus.MEETING_STATUS_IDLE, meetings().getMeetingStatus());
    }

    @Test
    public void startWhenIdleStartsWithTheUserRecord() throws Exception {
        open(true);
        click(R.id.btnStartMeeting, "8613800000");
        assertEquals(ZHUMUMeetingStatus.MEETING_STATUS_INMEETING, meetings().getMeetingStatus());
        assertEquals(8613800000L, meetings().getCurrentRtcMeetingNumber());
        // Starting with the user record makes this user the host.
        assertTrue(ZHUMUSdk.getInstance().getInMeetingService().isMeetingHost());
        assertTrue(logged(MainActivity.class.getName(), "onClickBtnStartMeeting, ret=0"));
    }

    @Test
    public void startWhileInMeetingReturnsAsksOrRefuses() throws Exception {
        open(true);
        click(R.id.btnStartMeeting, "8613800000");
        // Repeating the current number shows no dialog, and neither does an invalid number, which
        // only gets a toast. getLatestAlertDialog stays null because no alert has been shown since
        // the test began.
        click(R.id.btnStartMeeting, "8613800000");
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        click(R.id.btnStartMeeting, "abc");
        assertEquals("Invalid meeting number: abc", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // A different number asks first. The negative button keeps the current meeting, and the
        // positive one leaves it and starts the new one, given 500 ms to switch.
        click(R.id.btnStartMeeting, "777000");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle(300);
        assertEquals(8613800000L, meetings().getCurrentRtcMeetingNumber());

        click(R.id.btnStartMeeting, "777000");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(500);
        assertEquals(ZHUMUMeetingStatus.MEETING_STATUS_INMEETING, meetings().getMeetingStatus());
        assertEquals(777000L, meetings().getCurrentRtcMeetingNumber());
    }

    @Test
    public void instantMeetingNeedsASignedInUser() throws Exception {
        open(true);
        // Called right after startup, before the automatic login, the handler refuses with a
        // toast. After the login time has passed, the button starts an instant meeting whose
        // number is above zero.
        activity.onclickStartInstantMeeting(null);
        TestApp.idle(300);
        assertEquals("only loged in  user", ShadowToast.getTextOfLatestToast());
        assertEquals(ZHUMUMeetingStatus.MEETING_STATUS_IDLE, meetings().getMeetingStatus());
        TestApp.idle(2500);
        activity.findViewById(R.id.btnStartInstantMeeting).performClick();
        TestApp.idle(300);
        assertEquals(ZHUMUMeetingStatus.MEETING_STATUS_INMEETING, meetings().getMeetingStatus());
        assertTrue(meetings().getCurrentRtcMeetingNumber() > 0);
    }

    @Test
    public void backOpensTheWebEntryWithZcode() throws Exception {
        open(true);
        // Back hands is_success and the zcode from DATA_JSON to PandoraEntry and finishes this
        // activity.
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PandoraEntry.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_success", false));
        assertEquals("1001", next.getStringExtra("zcode"));
        assertTrue(activity.isFinishing());
    }
}
