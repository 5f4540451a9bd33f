/*
 * Builds a vertical list of key/value rows from message template field items and keeps it bound to
 * one chat message. setData hides the view when there is nothing to show; otherwise it clears old
 * rows and inflates one row per item. A value with a link becomes a clickable span that opens the
 * URL. An editable item shows an edit icon that reports the message id and event id to the
 * listener. A "Name" field is highlighted when it matches the signed-in user's screen name.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.tempbean.IMessageTemplateFieldItem;
import com.belrozo.videobox.tempbean.IMessageTemplateTextStyle;

import java.util.List;

import us.zoom.androidlib.util.UIUtil;
import us.zoom.videomeetings.R;

public class MMMessageTemplateFieldsView extends LinearLayout {

    /**
     * Set only by setData when the input is non-empty; its messageXMPPId is sent with each edit
     * click.
     */
    private MMMessageItem mmMessageItem;

    private IEditTemplateListener mEditTemplateListener;

    public MMMessageTemplateFieldsView(Context context) {
        super(context);
        initView(context);
    }

    public MMMessageTemplateFieldsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MMMessageTemplateFieldsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MMMessageTemplateFieldsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
    }

    public void setmEditTemplateListener(IEditTemplateListener mEditTemplateListener) {
        this.mEditTemplateListener = mEditTemplateListener;
    }

    /**
     * Null or empty input returns before removeAllViews, so earlier rows and the earlier message
     * item stay in place, only hidden; otherwise rows are cleared first so rebinding never
     * duplicates them.
     */
    public void setData(MMMessageItem mmMessageItem, List<IMessageTemplateFieldItem> fieldItems) {
        if (mmMessageItem == null || fieldItems == null || fieldItems.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.mmMessageItem = mmMessageItem;

        removeAllViews();

        for (IMessageTemplateFieldItem item : fieldItems) {
            addFieldsItem(item);
        }

    }

    /**
     * A null item is skipped entirely, so it adds no row and does not count toward the spacing
     * check below.
     */
    private void addFieldsItem(final IMessageTemplateFieldItem item) {
        if (item == null) {
            return;
        }

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only rows after the first get a 7dp top gap, since getChildCount is 0 for the first row
        // added after removeAllViews.
        if (getChildCount() > 0) {
            lp.topMargin = UIUtil.dip2px(getContext(), 7);
        }
        View itemView = inflate(getContext(), R.layout.zm_mm_message_template_fields, null);
        TextView tvKey = itemView.findViewById(R.id.key);
        TextView tvValue = itemView.findViewById(R.id.value);
        ImageView ivEdit = itemView.findViewById(R.id.edit);

        tvKey.setText(item.getKey());
        if (!TextUtils.isEmpty(item.getLink())) {
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan's
            // onClick.
            tvValue.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString spannableString = new SpannableString(item.getValue());
            spannableString.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    UIUtil.openURL(getContext(), item.getLink());
                }
                // Draws the link in the template link color with no underline.
                @Override
                public void updateDrawState(TextPaint textPaint) {
                    textPaint.setColor(ContextCompat.getColor(getContext(), R.color.zm_template_link));
                    textPaint.setUnderlineText(false);
                }
            }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvValue.setText(spannableString);
        } else {
            tvValue.setText(item.getValue());
        }

        if (item.isEditable()) {
            ivEdit.setVisibility(VISIBLE);
            // The listener field is read at click time, so it may be set after setData; if it is
            // still null, the tap does nothing.
            ivEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mEditTemplateListener != null) {
                        mEditTemplateListener.onEditTemplate(mmMessageItem.messageXMPPId,
                        item.getEvent_id());
                    }
                }
            });
        }

        // The name highlight below runs after the style is applied, so its text and background
        // colors are set last on the value view.
        IMessageTemplateTextStyle style = item.getStyle();
        if (style != null) {
            style.applyStyle(tvValue);
        }

        //Highlight the value of the field "Name" if the field value is the same as the user name.
        if (item.isName()) {
            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                String myName = zoomMessenger.getMyself().getScreenName();
                // The comparison ignores case, so "alice" matches a screen name of "Alice"; an
                // empty name or value never highlights.
                if (!TextUtils.isEmpty(myName) && !TextUtils.isEmpty(item.getValue()) && myName.equalsIgnoreCase(item.getValue())) {
                    tvValue.setTextColor(ContextCompat.getColor(getContext(), R.color.zm_template_fields_txt_light));
                    tvValue.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.zm_template_link));
                }
            }

        }

        // lp carries the top margin computed above.
        addView(itemView, lp);
    }
}
