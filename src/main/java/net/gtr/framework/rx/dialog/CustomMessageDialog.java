/*
 * Puts an AlertDialog behind the MessageDialog interface. Title, message and cancelable go
 * straight to the AlertDialog, while the button text and confirm listener sit in fields until show
 * turns them into the positive button. Every setter returns this, so calls can be chained.
 */
package net.gtr.framework.rx.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.rx.mvp.dialog.MessageDialog;

/**
 * Message dialog with a title, a message and one confirm button.
 */
public class CustomMessageDialog implements MessageDialog {

    public final AlertDialog dialog;
    public CharSequence positiveText;
    public View.OnClickListener confirmListener;

    public CustomMessageDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    @Override
    public MessageDialog show() {
        // The button is built here from the fields as they are now, so the positive text and
        // listener must be set before show; changing them afterwards does not reach a dialog
        // already shown. The listener receives a null view.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, (d, which) -> {
            if (confirmListener != null) {
                confirmListener.onClick(null);
            }
        });
        dialog.show();
        return this;
    }

    @Override
    public MessageDialog setMessage(CharSequence message) {
        dialog.setMessage(message);
        return this;
    }

    @Override
    public MessageDialog setConfirmListener(View.OnClickListener onConfirm) {
        confirmListener = onConfirm;
        return this;
    }

    @Override
    public MessageDialog setPositiveText(CharSequence text) {
        positiveText = text;
        return this;
    }

    @Override
    public MessageDialog setTitle(CharSequence title) {
        dialog.setTitle(title);
        return this;
    }

    @Override
    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }
}
