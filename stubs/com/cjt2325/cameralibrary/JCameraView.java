// Stand-in for CJT CameraView (cjt.library.wheel:camera) 1.1.9 JCameraView, a camera device: built in code,
// a dark preview with a capture button between a left (close) and a right button, the right one shown
// only when the layout sets a right icon (app:iconRight, as the library reads it). onResume opens the
// "camera" (onError when the app lacks the CAMERA permission); a press on capture hands the listener a
// plain grey picture of the preview's size. There is no camera or recording here.
package com.cjt2325.cameralibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private final TextView mTip;
    private int mFeatures = BUTTON_STATE_BOTH;
    private boolean mOpen;
    private JCameraListener mJCameraListener;
    private ErrorListener mErrorListener;
    private ClickListener mLeftClickListener;
    private ClickListener mRightClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        Button left = new Button(context);
        left.setText("\u2715");
        left.setOnClickListener(v -> {
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick();
            }
        });
        Button capture = new Button(context);
        capture.setText("\u25CF");
        capture.setOnClickListener(v -> capture());
        Button right = new Button(context);
        right.setText("\u2713");
        right.setOnClickListener(v -> {
            if (mRightClickListener != null) {
                mRightClickListener.onClick();
            }
        });
        right.setVisibility(attrs != null && attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "iconRight", 0) != 0 ? VISIBLE : GONE);
        bar.addView(left);
        bar.addView(capture);
        bar.addView(right);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mTip = new TextView(context);
        mTip.setTextColor(Color.WHITE);
        addView(mTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setFeatures(int state) {
        mFeatures = state;
    }

    public void setTip(String tip) {
        mTip.setText(tip);
    }

    /** This app's variant: false leaves only taking pictures. */
    public void setEnableRecord(boolean enableRecord) {
        if (!enableRecord) {
            mFeatures = BUTTON_STATE_ONLY_CAPTURE;
        }
    }

    /** The recording bit rate; nothing is recorded here. */
    public void setMediaQuality(int quality) {
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        mJCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        mLeftClickListener = clickListener;
    }

    public void setRightClickListener(ClickListener clickListener) {
        mRightClickListener = clickListener;
    }

    public void onResume() {
        mOpen = getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!mOpen && mErrorListener != null) {
            mErrorListener.onError();
        }
    }

    public void onPause() {
        mOpen = false;
    }

    /** This app's variant: closes the camera for good; the listeners are dropped. */
    public void release() {
        mOpen = false;
        mJCameraListener = null;
        mErrorListener = null;
        mLeftClickListener = null;
        mRightClickListener = null;
    }

    private void capture() {
        if (!mOpen || mFeatures == BUTTON_STATE_ONLY_RECORDER || mJCameraListener == null) {
            return;
        }
        Bitmap picture = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        mJCameraListener.captureSuccess(picture);
    }
}
