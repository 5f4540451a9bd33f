/*
 * Mutable style bean whose applyStyle writes the stored colour and the combined bold and italic
 * flags onto a TextView.
 */
package com.belrozo.videobox.tempbean;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * The text style of a template field: a colour ("#rrggbb"), bold and italic.
 */
public class IMessageTemplateTextStyle {
    private String color;
    private boolean bold;
    private boolean italic;

    public void setColor(String color) {
        this.color = color;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void applyStyle(TextView textView) {
        // A null or empty colour leaves the view's current text colour unchanged. A non-empty
        // string that Color.parseColor cannot read throws IllegalArgumentException.
        if (!TextUtils.isEmpty(color)) {
            textView.setTextColor(Color.parseColor(color));
        }
        // The flags are OR-ed together. Bold plus italic gives BOLD|ITALIC (1|2 = 3,
        // Typeface.BOLD_ITALIC), and neither flag gives 0, Typeface.NORMAL.
        int typeface = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        // Passes the view's current typeface, so its family is kept and only the combined style is
        // applied.
        textView.setTypeface(textView.getTypeface(), typeface);
    }
}
