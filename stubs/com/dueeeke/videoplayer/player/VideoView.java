// Stand-in for DKVideoPlayer 3.2 VideoView: keeps the URL, the controller and its components, and the play
// and player (normal / full screen) states as the code drives them, and reports each change to the
// controller and the state listeners. No stream is decoded: once started with a URL it reports
// preparing, prepared and playing at once; onError/onCompletion hand it a failure or the end of a stream.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    private String mUrl;
    private PlayerFactory mPlayerFactory;
    private int mScreenScaleType;
    private BaseVideoController mVideoController;
    private final List<OnStateChangeListener> mOnStateChangeListeners = new ArrayList<>();
    private int mCurrentPlayState = STATE_IDLE;
    private boolean mIsFullScreen;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        mPlayerFactory = playerFactory;
    }

    /** Kept for the render view; this stand-in renders no frames. */
    public void setScreenScaleType(int screenScaleType) {
        mScreenScaleType = screenScaleType;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListeners.add(listener);
    }

    /** Starts from idle (needs a URL) or resumes a prepared or paused stream. */
    public void start() {
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR
                || mCurrentPlayState == STATE_PLAYBACK_COMPLETED) {
            if (TextUtils.isEmpty(mUrl)) {
                return;
            }
            setPlayState(STATE_PREPARING);
            onPrepared();
        } else if (mCurrentPlayState != STATE_PREPARING && mCurrentPlayState != STATE_PLAYING) {
            setPlayState(STATE_PLAYING);
        }
        setKeepScreenOn(true);
    }

    /** The decoder's report that the stream is ready: playback begins. */
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        setPlayState(STATE_PLAYING);
    }

    /** The decoder's report that the stream failed. */
    public void onError() {
        setKeepScreenOn(false);
        setPlayState(STATE_ERROR);
    }

    /** The decoder's report that the stream ended. */
    public void onCompletion() {
        setKeepScreenOn(false);
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
            setKeepScreenOn(false);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED || mCurrentPlayState == STATE_PREPARED) {
            setPlayState(STATE_PLAYING);
            setKeepScreenOn(true);
        }
    }

    /** Stops playback and returns to idle; the URL stays, so start() plays it again. */
    public void release() {
        if (mCurrentPlayState != STATE_IDLE) {
            setKeepScreenOn(false);
            setPlayState(STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    /** Width and height of the decoded video; none is decoded here. */
    public int[] getVideoSize() {
        return new int[]{0, 0};
    }

    /** The current frame: plain black, as no stream is decoded. */
    public Bitmap doScreenShot() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /** Turns the activity to landscape and reports the full-screen player state. */
    public void startFullScreen() {
        if (mIsFullScreen) {
            return;
        }
        mIsFullScreen = true;
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        if (!mIsFullScreen) {
            return;
        }
        mIsFullScreen = false;
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setPlayerState(PLAYER_NORMAL);
    }

    /** Back leaves full screen and reports that it was handled; otherwise the activity handles it. */
    public boolean onBackPressed() {
        if (mIsFullScreen) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    private void setOrientation(int orientation) {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(orientation);
        }
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        for (OnStateChangeListener listener : new ArrayList<>(mOnStateChangeListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    private void setPlayerState(int playerState) {
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        for (OnStateChangeListener listener : new ArrayList<>(mOnStateChangeListeners)) {
            listener.onPlayerStateChanged(playerState);
        }
    }
}
