package com.belrozo.videobox.view.mm;

/**
 * Told when the edit icon of an editable template field is clicked.
 */
public interface IEditTemplateListener {
    /**
     * Receives the message's XMPP id and the edited field's event id.
     */
    void onEditTemplate(String messageXMPPId, String eventId);
}
