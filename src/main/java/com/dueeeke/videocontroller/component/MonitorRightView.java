/*
 * Adds a fixed column of action buttons to the video player's controller. It inflates its own
 * layout into itself and follows only the controller's visibility changes; playback, progress and
 * lock changes leave it as it is.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

import com.eltalix.vanke.R;

/**
 * The monitor player's action column: take a picture (cameraBtn) and show the guide (eyeBtn). The
 * screen handles both buttons.
 */
public class MonitorRightView extends FrameLayout implements IControlComponent {

    public MonitorRightView(Context context) {
        super(context);
        // With attachToRoot true the inflated views sit directly under this FrameLayout, which
        // getView then hands to the controller.
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_monitor_right_view, this, true);
    }

    /**
     * Keeps no reference to the controller wrapper.
     */
    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Uses GONE rather than INVISIBLE, so the hidden column takes no space in the player's
        // layout.
        setVisibility(isVisible ? VISIBLE : GONE);
        // The animation is optional; when it is null the change shows at once.
        if (anim != null) {
            startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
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
