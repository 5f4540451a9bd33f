/* Small working replacement for the meeting engine's Android helper library (us.zoom.androidlib), which cannot be had here. */
package us.zoom.androidlib.app;

import android.support.v4.app.DialogFragment;

public class ZMDialogFragment extends DialogFragment {
}
