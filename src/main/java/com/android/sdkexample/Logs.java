/*
 * Wraps android.util.Log with a per-instance level filter. Each method logs under the tag given to
 * the constructor only when debugType is at or below that method's level. With the default 0 (V)
 * every call logs; with N (5) none do, since no method has level 5.
 */
package com.android.sdkexample;

import android.util.Log;

public final class Logs {
    /**
     * Lowest level that still logs; a value of W (3) keeps only W and E.
     */
    private int debugType = 0;
    private String TAG = "";

    public static final class DebugType {
        public static final int V = 0;
        public static final int D = 1;
        public static final int I = 2;
        public static final int W = 3;
        public static final int E = 4;
        public static final int N = 5;
    }

    public Logs(String strTag) {
        TAG = strTag;
    }

    public Logs(String strTag, int debugType) {
        TAG = strTag;
        this.debugType = debugType;
    }

    public void D(String strContent) {
        if (debugType <= DebugType.D) {
            Log.d(TAG, strContent);
        }
    }

    public void E(String strContent) {
        if (debugType <= DebugType.E) {
            Log.e(TAG, strContent);
        }
    }

    public void I(String strContent) {
        if (debugType <= DebugType.I) {
            Log.i(TAG, strContent);
        }
    }

    public void W(String strContent) {
        if (debugType <= DebugType.W) {
            Log.w(TAG, strContent);
        }
    }

    public void V(String strContent) {
        if (debugType <= DebugType.V) {
            Log.v(TAG, strContent);
        }
    }
}
