/* Plain stand-in for the web-app runtime (io.dcloud), which cannot be had here. */
package io.dcloud.common.DHInterface;

/** Told of a web view's states: -1 ready, 0 page started, 3 progress, 1 page finished. */
public interface IWebviewStateListener {
    Object onCallBack(int pType, Object pArgs);
}
