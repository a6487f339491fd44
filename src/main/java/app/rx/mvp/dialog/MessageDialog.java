/*
 * Message dialog with chainable setters; DialogSubscriber fills in the title, message, button text
 * and confirm listener, then shows it.
 */
package app.rx.mvp.dialog;

import android.view.View;

public interface MessageDialog extends Dialog {
    MessageDialog show();

    MessageDialog setMessage(CharSequence message);

    MessageDialog setConfirmListener(View.OnClickListener onConfirm);

    MessageDialog setPositiveText(CharSequence text);

    MessageDialog setTitle(CharSequence title);

    MessageDialog setCancelable(boolean cancelable);
}
