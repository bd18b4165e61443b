/*
 * Shows an AlertDialog with up to three buttons and forwards each button press or a cancel to one
 * ButtonCallback. configure must run before the dialog is created, since onCreateDialog builds
 * from the fields it sets, and before any click or cancel, since both call the listener. The
 * fragment is retained, so these fields survive a configuration change without being saved in a
 * Bundle.
 */
package com.brinefen.mobile.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
    public interface ButtonCallback {
        void onPositiveClick();

        void onNegativeClick();

        void onNeutralClick();

        void onCancelled();
    }

    private String title, message, positiveText, neutralText, negativeText;
    /**
     * Zero means no icon is set on the dialog.
     */
    private int iconResId;
    private ButtonCallback listener;

    public void configure(int iconResId, String title, String message, String positiveText,
                          String neutralText, String negativeText, ButtonCallback listener) {
        this.iconResId = iconResId;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.neutralText = neutralText;
        this.negativeText = negativeText;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the configured fields and listener, when the activity
        // is recreated; nothing is written to savedInstanceState.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The dialog uses the AppCompat light alert theme regardless of the activity's theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), android.support.v7.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);

        if (iconResId != 0) {
            builder.setIcon(iconResId);
        }

        builder.setTitle(title);
        builder.setMessage(message);
        // All three buttons report to onClick on this fragment, which tells them apart by the
        // which argument.
        builder.setPositiveButton(positiveText, this);
        builder.setNeutralButton(neutralText, this);
        builder.setNegativeButton(negativeText, this);
        builder.setOnCancelListener(this);

        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Runs when the dialog is cancelled rather than answered by a button; if configure was
        // never called, listener is null and this throws a NullPointerException.
        listener.onCancelled();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any value other than the three button constants is ignored.
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE: {
                listener.onPositiveClick();
                break;
            }
            case DialogInterface.BUTTON_NEUTRAL: {
                listener.onNeutralClick();
                break;
            }
            case DialogInterface.BUTTON_NEGATIVE: {
                listener.onNegativeClick();
                break;
            }
        }
    }

    // Clears the dismiss message of a retained dialog so it is not sent when the view goes away
    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
