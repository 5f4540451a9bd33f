/* Small working replacement for the meeting engine's Android helper library (us.zoom.androidlib), which cannot be had here. */
package us.zoom.androidlib.app;

import android.support.v4.app.FragmentActivity;

/** A support FragmentActivity that is active while it is resumed. */
public class ZMActivity extends FragmentActivity {
    private boolean active;

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
    }

    public boolean isActive() {
        return active;
    }
}
