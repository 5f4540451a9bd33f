package com.belrozo.videobox.util;

/**
 * One external session key (key and initialisation vector) of an end-to-end encrypted meeting,
 * handed to the in-meeting service per component type.
 */
public class E2EMeetingExternalSessionKey {
    /**
     * Both arrays are public and held by reference; null until assigned.
     */
    public byte[] key;
    public byte[] iv;
}
