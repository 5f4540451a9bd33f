/* Plain stand-in for the web-app runtime's entry activity (io.dcloud), which cannot be had here. */
package io.dcloud;

import android.app.Activity;

/** Opened when the meeting launcher goes back; it shows nothing of its own. */
public class PandoraEntry extends Activity {
}
