package com.belrozo.videobox;

import android.app.Service;

/**
 * The base of the app's own services.
 */
public abstract class ZMBaseService extends Service {
}
