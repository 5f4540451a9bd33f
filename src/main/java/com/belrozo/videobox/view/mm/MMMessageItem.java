package com.belrozo.videobox.view.mm;

/**
 * A chat message as the message views show it.
 */
public class MMMessageItem {
    /**
     * Public and mutable; null until assigned.
     */
    public String messageXMPPId;
}
