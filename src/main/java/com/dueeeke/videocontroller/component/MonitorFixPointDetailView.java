/*
 * Holds a list of fixed points in a panel that reports to a FixPointCallback instead of acting by
 * itself. The view starts hidden and appears only through setDetailVisible. Clicks on the
 * container and controller visibility changes are forwarded to the callback set by setNotify,
 * whose owner decides what to show.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

import app.player.common.Layouts;
import app.player.common.ViewIds;

/**
 * 定点详情展示界面
 */
public class MonitorFixPointDetailView extends FrameLayout implements IControlComponent {

    public RecyclerView fixPointRecycler;

    public FrameLayout container;

    public MonitorFixPointDetailView(Context context) {
        super(context);
        // Hidden from creation, so the panel stays out of the player until setDetailVisible(true)
        // is called.
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(Layouts.dkplayer_layout_monitor_fix_point_detail_view, this, true);
        container = findViewById(ViewIds.layout);
        fixPointRecycler =  findViewById(ViewIds.shopFixRecycler);
        // Only the container reacts to taps; with no callback registered, a tap does nothing.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onLayoutClicked();
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Unlike the shop detail views, the controller's visibility flag does not change this
        // view's own visibility; it is only passed on, and it is dropped when no callback is set.
        if(callback != null){
            callback.notifyVisibilityChanged(isVisible);
        }
    }

    public interface FixPointCallback{
        void notifyVisibilityChanged(boolean isVisible);
        void onLayoutClicked();
    }

    public void setNotify(FixPointCallback callback) {
        this.callback = callback;
    }

    public FixPointCallback callback;

    public void setDetailVisible(boolean b) {
        this.setVisibility(b?View.VISIBLE:View.GONE);
    }
}
