/*
 * Dialog built in code as a centred vertical column holding a ProgressBar above a TextView, whose
 * text setLoadingText sets.
 */
package net.gtr.framework.rx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.rx.mvp.dialog.LoadingDialog;

/**
 * Loading dialog: a spinner with the loading text under it.
 */
public class CustomLoadingDialog extends Dialog implements LoadingDialog {

    /**
     * Public so that subclasses such as the toast-style dialog can restyle the text after the
     * constructor.
     */
    public TextView loadingTextView;

    public CustomLoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is 16dp converted to pixels; at density 2.0 this is 32 px on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        loadingTextView = new TextView(context);
        layout.addView(loadingTextView);
        setContentView(layout);
    }

    @Override
    public void setLoadingText(CharSequence loadingText) {
        loadingTextView.setText(loadingText);
    }
}
