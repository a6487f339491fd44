// Stand-in for DKVideoPlayer 3.2: the layer over the player that holds the control components, hands them
// the player's state changes, and shows or hides them on a tap (hiding again after the dismiss timeout).
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete here and builds no layout of its own; DKVideoPlayer's BaseVideoController is abstract,
 * with each subclass supplying its layout through getLayoutId().
 */
public class BaseVideoController extends FrameLayout {

    private final List<IControlComponent> mControlComponents = new ArrayList<>();
    private ControlWrapper mControlWrapper;
    private boolean mShowing;
    private int mDefaultTimeout = 4000;
    private final Runnable mFadeOut = this::hide;

    public BaseVideoController(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (mShowing) {
                hide();
            } else {
                show();
            }
        });
    }

    /** Called by VideoView.setVideoController: every component gets the player. */
    public void setMediaPlayer(VideoView player) {
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : mControlComponents) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            mControlComponents.add(component);
            if (mControlWrapper != null) {
                component.attach(mControlWrapper);
            }
            View view = component.getView();
            if (view != null) {
                addView(view, 0);
            }
        }
    }

    public void removeControlComponent(IControlComponent component) {
        mControlComponents.remove(component);
        View view = component.getView();
        if (view != null) {
            removeView(view);
        }
    }

    /** Milliseconds after which shown components hide again; 0 keeps them shown. */
    public void setDismissTimeout(int timeout) {
        mDefaultTimeout = timeout;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        mShowing = true;
        removeCallbacks(mFadeOut);
        if (mDefaultTimeout > 0) {
            postDelayed(mFadeOut, mDefaultTimeout);
        }
        dispatchVisibility(new AlphaAnimation(0f, 1f));
    }

    public void hide() {
        mShowing = false;
        removeCallbacks(mFadeOut);
        dispatchVisibility(new AlphaAnimation(1f, 0f));
    }

    private void dispatchVisibility(Animation anim) {
        anim.setDuration(300);
        for (IControlComponent component : new ArrayList<>(mControlComponents)) {
            component.onVisibilityChanged(mShowing, anim);
        }
    }

    /**
     * Components never get setProgress or onLockStateChanged from this stub; DKVideoPlayer's
     * controller sends them the position while playing and reports lock changes.
     */
    public void setPlayState(int playState) {
        if (playState == VideoView.STATE_IDLE) {
            mShowing = false;
            removeCallbacks(mFadeOut);
        }
        for (IControlComponent component : new ArrayList<>(mControlComponents)) {
            component.onPlayStateChanged(playState);
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent component : new ArrayList<>(mControlComponents)) {
            component.onPlayerStateChanged(playerState);
        }
    }
}
