// Stand-in for DKVideoPlayer 3.2 dkplayer-ui LiveControlView: the bottom bar of a live stream, with a
// play/pause button and a full-screen button, shown with the controls while the stream plays or is paused.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class LiveControlView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private final ImageView mPlayButton;
    private final ImageView mFullScreen;
    private boolean mPlaybackShown;

    public LiveControlView(Context context) {
        super(context);
        setVisibility(GONE);
        // The library's bar also has a refresh button that replays the stream, while this bar
        // holds only play and full screen.
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#66000000"));
        mPlayButton = new ImageView(context);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mPlayButton.setOnClickListener(v -> mControlWrapper.togglePlay());
        bar.addView(mPlayButton);
        View space = new View(context);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        mFullScreen = new ImageView(context);
        mFullScreen.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullScreen.setOnClickListener(v -> mControlWrapper.toggleFullScreen());
        bar.addView(mFullScreen);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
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
        setVisibility(isVisible && mPlaybackShown ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        mPlaybackShown = playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED;
        if (!mPlaybackShown) {
            setVisibility(GONE);
        }
        mPlayButton.setImageResource(playState == VideoView.STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        mFullScreen.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    /**
     * The lock is ignored here, while the library hides this bar while the controls are locked.
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
