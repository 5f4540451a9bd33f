/* Small working replacement for the OneDrive SDK type of the same name (com.onedrive.sdk), which cannot be had here. */
package com.onedrive.sdk.concurrency;

import com.onedrive.sdk.core.ClientException;

public interface ICallback<T> {
    void success(T result);

    void failure(ClientException ex);
}
