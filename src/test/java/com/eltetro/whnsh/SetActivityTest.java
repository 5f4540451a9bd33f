/*
 * Drives SetActivity under Robolectric through its EditText fields, the iv_switch toggle and the
 * bt_save button, then checks the toast text and the default SharedPreferences. setUp gives each
 * test a newly created and resumed activity. The helpers read and write fields by view id. save()
 * clicks the button and returns the latest toast, so each call reports the newest message even
 * after earlier ones.
 */
package com.eltetro.whnsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.android.sdkexample.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    private SetActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private String save() {
        activity.findViewById(R.id.bt_save).performClick();
        // The tests expect every click to show a toast, whether a check fails or the save
        // succeeds, so a refusal and a success are both read back here as text.
        return ShadowToast.getTextOfLatestToast();
    }

    private SharedPreferences prefs() {
        // The tests expect SetActivity to store its PREF_ keys in these default preferences.
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void showsDefaultsAndTheLicenceFailure() {
        // A fresh activity shows MainActivity's static values, an empty licence and, in the
        // version field, the handle-initialisation failure message instead of a version string.
        assertEquals("设置", activity.getTitle());
        assertNull(activity.getActionBar());
        assertEquals(String.valueOf(MainActivity.liveCount), text(R.id.et_livecount));
        assertEquals(String.valueOf(MainActivity.liveTime), text(R.id.et_liveTime));
        assertEquals(MainActivity.faceserver, text(R.id.et_faceserver));
        assertEquals("", text(R.id.et_licence));
        assertEquals("句柄初始化失败,请检查授权", text(R.id.et_version));
        assertEquals(MainActivity.isServerDet, activity.findViewById(R.id.iv_switch).isActivated());
    }

    @Test
    public void savesWhenEveryCheckPassesAndShowsItNextTime() {
        type(R.id.et_licence, "LIC-1");
        // 4 is the top of the 0–4 range that the refusal message names.
        type(R.id.et_livecount, "4");
        // The switch starts off, as the toggle test shows, so one click turns it on and the saved
        // flag is expected to be true.
        activity.findViewById(R.id.iv_switch).performClick();
        assertEquals("设置保存成功!", save());
        assertEquals(4, prefs().getInt(SetActivity.PREF_LIVECOUNT, -1));
        assertEquals("LIC-1", prefs().getString(SetActivity.PREF_LICENCE, null));
        assertTrue(prefs().getBoolean(SetActivity.PREF_IS_SER_DET, false));

        // A second activity is built to show that the fields are now filled from the saved
        // preferences rather than from MainActivity's defaults.
        activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("4", text(R.id.et_livecount));
        assertEquals("LIC-1", text(R.id.et_licence));
        assertTrue(activity.findViewById(R.id.iv_switch).isActivated());
    }

    @Test
    public void refusesEachBadField() {
        // The licence is still empty, so the empty-input check fails before any number is parsed.
        assertEquals("输入不能为空", save());
        type(R.id.et_licence, "LIC-1");
        type(R.id.et_livecount, "5");
        // The checks run in order, so each step fixes one field and exposes the next failure. 5 is
        // outside the 0–4 range.
        assertEquals("活体个数范围为0 - 4", save());
        type(R.id.et_livecount, "x");
        // Non-numeric input gets its own message, distinct from the range message.
        assertEquals("活体个数输入不合法", save());
        type(R.id.et_livecount, "0");
        type(R.id.et_liveTime, "0");
        assertEquals("活体检测时间大于0", save());
        type(R.id.et_liveTime, "");
        // An empty live time gets the invalid-input message, not the empty-input one. A
        // whitespace-only face server, by contrast, counts as empty.
        assertEquals("活体检测时间输入不合法", save());
        type(R.id.et_liveTime, "3");
        type(R.id.et_faceserver, "  ");
        assertEquals("输入不能为空", save());
        // No refused save writes anything.
        assertFalse(prefs().contains(SetActivity.PREF_LIVECOUNT));
    }

    @Test
    public void switchTogglesAndTheTitleBarGoesBack() {
        activity.findViewById(R.id.iv_switch).performClick();
        assertTrue(activity.findViewById(R.id.iv_switch).isActivated());
        activity.findViewById(R.id.iv_switch).performClick();
        assertFalse(activity.findViewById(R.id.iv_switch).isActivated());
        // The test expects the title bar's left action to finish the activity.
        activity.onLeftClick(null);
        assertTrue(activity.isFinishing());
    }
}
