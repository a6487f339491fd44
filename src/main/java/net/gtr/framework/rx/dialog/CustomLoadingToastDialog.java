package net.gtr.framework.rx.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

/**
 * Loading dialog in a toast's style: white text on a dark box, without dimming the screen.
 */
public class CustomLoadingToastDialog extends CustomLoadingDialog {

    public CustomLoadingToastDialog(Context context) {
        super(context);
        loadingTextView.setTextColor(Color.WHITE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xCC000000));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
