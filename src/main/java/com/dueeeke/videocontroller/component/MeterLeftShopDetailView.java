/*
 * Shows shop name, plate number and location text as an overlay component of the video player
 * controller. The constructor inflates its layout and looks up the three text views, which the
 * public setters then fill. stopFullscreenView is only assigned through setmStopFullscreen. Of the
 * controller callbacks, only onVisibilityChanged acts, showing or hiding the view.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

import app.player.common.Layouts;
import app.player.common.ViewIds;

/**
 * 店铺详情展示界面
 */
public class MeterLeftShopDetailView extends FrameLayout implements IControlComponent {

    public TextView shopNameText;

    public TextView carNoText;

    public TextView locationText;

    public ImageView stopFullscreenView;

    public MeterLeftShopDetailView(Context context) {
        super(context);
        // Inflating with attach set to true makes the layout's children this view's own, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(Layouts.dkplayer_meter_left_shop_detail_view, this, true);
        locationText = findViewById(ViewIds.locationTxt);
        shopNameText = findViewById(ViewIds.shopNameTxt);
        carNoText = findViewById(ViewIds.carNoTxt);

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
        // Visibility changes, and the optional animation runs, only when the state actually
        // differs, so repeated calls with the same flag do not restart the animation; a view left
        // INVISIBLE is not touched either way.
        if (isVisible) {
            if (this.getVisibility() == GONE) {
                setVisibility(VISIBLE);
                if (anim != null) {
                    this.startAnimation(anim);
                }
            }
        } else {
            if (this.getVisibility() == VISIBLE) {
                this.setVisibility(GONE);
                if (anim != null) {
                    this.startAnimation(anim);
                }
            }
        }
    }

    /**
     * 设置车牌号
     */
    public void setCarNoTxt(String text) {
        carNoText.setText(text);
    }

    /**
     * 设置店铺名称
     */
    public void setShopNameTxt(String text) {
        shopNameText.setText(text);
    }

    /**
     * 设置位置
     */
    public void setLocationTxt(String text) {
        locationText.setText(text);
    }

    public void setmStopFullscreen(ImageView stopFullscreenView) {
        this.stopFullscreenView = stopFullscreenView;
    }
}
