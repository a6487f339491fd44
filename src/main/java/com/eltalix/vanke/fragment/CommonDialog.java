/*
 * A dialog fragment that either inflates a default layout with result text and continue/cancel
 * buttons or shows a caller-supplied view. Chained setters store the texts and listeners, and
 * onCreateView applies them, so they must be set before the view is created. onStart sizes the
 * window to 90% of the screen width for the default layout or when fullWidth is set, and onDestroy
 * drops view and listener references.
 */
package com.eltalix.vanke.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eltalix.vanke.R;

import common.util.DensityUtils;

@SuppressLint("ValidFragment")
public class CommonDialog extends DialogFragment {

    public TextView tvCancel;
    public ContinueListener continueListener;
    public CancelListener cancelListener;
    public TextView tvContinue;
    public TextView tvResultFlag;
    public TextView tvLine;

    public String continueText;
    public String cancelText;
    public String resultText;
    /**
     * Read by onStart and applied only to the custom-view form, since the default layout is always
     * sized.
     */
    public boolean fullWidth;

    /**
     * 是否能点击外部关闭
     */
    public boolean cancelable;

    public View customView = null;

    public CommonDialog() {
        // Style 2 is DialogFragment.STYLE_NO_FRAME.
        setStyle(2, R.style.common_dialog_style);
    }
    public CommonDialog(View customView) {
        setStyle(2, R.style.common_dialog_style);
        // With a custom view, none of the built-in text or button wiring in onCreateView runs.
        this.customView = customView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment through a transaction and commits it, instead of going through the
        // superclass show.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }

    public CommonDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommonDialog setContinueText(String continueText) {
        this.continueText = continueText;
        return this;
    }

    public CommonDialog setResultText(String resultText) {
        this.resultText = resultText;
        return this;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public CommonDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CommonDialog setContinueListener(ContinueListener continueListener) {
        this.continueListener = continueListener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // A zero color is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0000));
        View root = customView != null ? customView : inflater.inflate(R.layout.dialog_common, container, false);
        setCancelable(cancelable);

        if (customView == null) {
            tvContinue = root.findViewById(R.id.tvContinue);
            tvCancel = root.findViewById(R.id.tvCancel);
            tvResultFlag = root.findViewById(R.id.tvResultFlag);
            tvLine = root.findViewById(R.id.tvLine);
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }

            // An empty cancel text hides the cancel button; the same rule applies to continue
            // below.
            tvCancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);

            if (!TextUtils.isEmpty(continueText)) {
                tvContinue.setText(continueText);
            }
            tvContinue.setVisibility(TextUtils.isEmpty(continueText) ? View.GONE : View.VISIBLE);

            // An empty result text leaves the layout's default text in place.
            if (!TextUtils.isEmpty(resultText)) {
                tvResultFlag.setText(resultText);
            }
            if (tvContinue != null)
                tvContinue.setOnClickListener(v -> {
                    // The dialog is dismissed before the listener runs.
                    CommonDialog.this.dismiss();
                    if (continueListener != null) {
                        continueListener.onClick();
                    }
                });

            if (tvCancel != null)
                tvCancel.setOnClickListener(v -> {
                    CommonDialog.this.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick();
                    }
                });

            // With only a continue button, it takes the full-width background and the divider is
            // hidden.
            if (!TextUtils.isEmpty(continueText) && TextUtils.isEmpty(cancelText)) {
                tvContinue.setBackgroundResource(R.drawable.selector_common_dialog_all_bg);
                tvLine.setVisibility(View.GONE);
            }


        }


        return root;
    }


    @Override
    public void onDestroy() {
        if (tvCancel != null) {
            tvCancel.removeCallbacks(null);
        }

        if (tvContinue != null) {
            tvContinue.removeCallbacks(null);
        }

        if (tvResultFlag != null) {
            tvResultFlag.removeCallbacks(null);
        }

        if (tvLine != null) {
            tvLine.removeCallbacks(null);
        }


        // Dropping the views and listeners keeps them from being held after the fragment is
        // destroyed.
        tvCancel = null;
        tvContinue = null;
        tvResultFlag = null;
        tvLine = null;

        cancelListener = null;
        continueListener = null;

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs once the dialog window exists; on a 1080 px wide screen the width becomes 972
        // px, centered, with wrap-content height.
        if (customView == null || fullWidth) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;//设置居中
            params.width = (int) (DensityUtils.getScreenWidth() * 0.9);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);
        }
    }

    public interface ContinueListener {
        void onClick();
    }

    public interface CancelListener {
        void onClick();
    }

}
