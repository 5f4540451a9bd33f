/*
 * Dialog fragment with one checkbox that mirrors ConfMgr's flag for allowing anonymous questions.
 * Static helpers show, dismiss and refresh the single instance, which they find by its class-name
 * tag. A click sends a conference command based on the flag's current value and flips the checkbox
 * at once. refresh re-reads the flag so the checkbox follows changes made elsewhere.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckedTextView;

import com.belrozo.videobox.confapp.ConfMgr;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class ConfAllowAskQADialog extends ZMDialogFragment {
    /**
     * Null until createContent runs, which is why update checks it first.
     */
    private CheckedTextView mChkAllowAskQA;

    public static void showConfAllowAskQADialog(ZMActivity activity) {
        // Nothing is shown for a null or destroyed activity.
        if (activity != null && !activity.isDestroyed()) {
            new ConfAllowAskQADialog().show(activity.getSupportFragmentManager(), ConfAllowAskQADialog.class.getName());
        }
    }

    public static void dismiss(FragmentManager fragmentManager) {
        // The same tag as show is used, so only an instance shown through showConfAllowAskQADialog
        // is found; when none is found, nothing happens.
        ConfAllowAskQADialog dialogFragment = (ConfAllowAskQADialog) fragmentManager.findFragmentByTag(ConfAllowAskQADialog.class.getName());
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    public static void refresh(ZMActivity activity) {
        if (activity != null && activity.isActive()) {
            ConfAllowAskQADialog dialogFragment = (ConfAllowAskQADialog) activity.getSupportFragmentManager().findFragmentByTag(ConfAllowAskQADialog.class.getName());
            // Only an added fragment is updated; a fragment that is found but not attached is
            // skipped.
            if (dialogFragment != null && dialogFragment.isAdded()) {
                dialogFragment.update();
            }
        }
    }

    public ConfAllowAskQADialog() {
        setCancelable(true);
    }

    public void onStart() {
        super.onStart();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new ZMAlertDialog.Builder(getActivity()).setCancelable(true).setTheme(R.style.ZMDialog_Material)
                .setView(createContent()).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private View createContent() {
        View view = View.inflate(new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material),
                R.layout.zm_dialog_allow_ask_qa, null);
        this.mChkAllowAskQA = view.findViewById(R.id.chkAllowAskQA);
        // The initial state comes from ConfMgr, not from saved view state.
        this.mChkAllowAskQA.setChecked(ConfMgr.getInstance().isAllowAskQuestionAnonymously());
        this.mChkAllowAskQA.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The current value is read from ConfMgr rather than from the checkbox. For
                // example, when the flag is true, command 112 is sent and the box is set to
                // unchecked; when it is false, 111 is sent and the box is checked. The box changes
                // without waiting for ConfMgr, and a later refresh brings it back in line.
                boolean originalValue = ConfMgr.getInstance().isAllowAskQuestionAnonymously();
                ConfMgr.getInstance().handleConfCmd(originalValue ? 112 : 111);
                ConfAllowAskQADialog.this.mChkAllowAskQA.setChecked(!originalValue);
            }
        });
        return view;
    }

    private void update() {
        // The flag is re-read from ConfMgr only after the view exists.
        if (this.mChkAllowAskQA != null) {
            this.mChkAllowAskQA.setChecked(ConfMgr.getInstance().isAllowAskQuestionAnonymously());
        }
    }
}
