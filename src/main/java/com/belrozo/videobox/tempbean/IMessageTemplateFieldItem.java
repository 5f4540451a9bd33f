/*
 * Plain mutable bean for one template field. It holds the key and value text, an optional link and
 * event id, whether the value is editable, whether the field is the name field, and an optional
 * text style. Its accessors store and return values with no checks.
 */
package com.belrozo.videobox.tempbean;

/**
 * One key/value field of a message template; the value may link somewhere, be editable, carry a
 * style, or be the "Name" field.
 */
public class IMessageTemplateFieldItem {
    private String key;
    private String value;
    private String link;
    private boolean editable;
    private String event_id;
    /**
     * The accessor pair for this flag is isName() and setName(boolean), not setIsName.
     */
    private boolean isName;
    /**
     * Null until setStyle is called; the class supplies no default style.
     */
    private IMessageTemplateTextStyle style;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public boolean isName() {
        return isName;
    }

    public void setName(boolean name) {
        isName = name;
    }

    public IMessageTemplateTextStyle getStyle() {
        return style;
    }

    public void setStyle(IMessageTemplateTextStyle style) {
        this.style = style;
    }
}
