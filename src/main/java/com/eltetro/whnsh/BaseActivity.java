package com.eltetro.whnsh;

import android.app.Activity;

/**
 * The base of the app's own web-hosting activities.
 */
public class BaseActivity extends Activity {
}
