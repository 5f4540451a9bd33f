package com.android.sdkexample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltetro.whnsh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void launcherShowsMeetingFieldAndFourButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.edtMeetingNo);
        LinearLayout layout = (LinearLayout) field.getParent();
        int buttons = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button) {
                buttons++;
                assertTrue(((Button) layout.getChildAt(i)).getText().length() > 0);
            }
        }
        assertEquals(4, buttons);
    }
}
