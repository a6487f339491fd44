// Stand-in for DKVideoPlayer 3.2 dkplayer-ui ErrorView, in the variant this app uses: shown when playback
// fails, with a retry text that starts playback again and a back image (getBackImg) whose tap sends the
// "errorView" broadcast that the player screen answers with a back press.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private final ImageView mBackImg;

    public ErrorView(Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(Color.BLACK);
        TextView retry = new TextView(context);
        retry.setText("\u21bb");
        retry.setTextColor(Color.WHITE);
        retry.setTextSize(32);
        retry.setOnClickListener(v -> {
            setVisibility(GONE);
            // The library's retry calls replay(false) here instead of start().
            mControlWrapper.start();
        });
        addView(retry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mBackImg = new ImageView(context);
        mBackImg.setImageResource(android.R.drawable.ic_menu_revert);
        mBackImg.setVisibility(GONE);
        mBackImg.setOnClickListener(v -> getContext().sendBroadcast(new Intent("errorView")));
        addView(mBackImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public ImageView getBackImg() {
        return mBackImg;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
