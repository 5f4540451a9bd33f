/*
 * Base ICallback for OneDrive SDK calls: failure logs a non-null exception's message tagged with
 * the runtime subclass name, while success throws unless a subclass overrides it.
 */
package com.belrozo.videobox.onedrive;

import android.util.Log;

import com.onedrive.sdk.concurrency.ICallback;
import com.onedrive.sdk.core.ClientException;

public class OneDriveDefaultCallback<T> implements ICallback<T> {
  public OneDriveDefaultCallback() {

  }

  @Override
  public void success(T result) {
    throw new RuntimeException(SUCCESS_MUST_BE_IMPLEMENTED);
  }

  @Override
  public void failure(ClientException ex) {
    if (ex != null) {
      Log.e(getClass().getSimpleName(), ex.getMessage());
    }
  }

  private static final String SUCCESS_MUST_BE_IMPLEMENTED = "Success must be implemented";
}
