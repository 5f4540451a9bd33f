/* Small working replacement for the OneDrive SDK type of the same name (com.onedrive.sdk), which cannot be had here. */
package com.onedrive.sdk.core;

public class ClientException extends RuntimeException {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
