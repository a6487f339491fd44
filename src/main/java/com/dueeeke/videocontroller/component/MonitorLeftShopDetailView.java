/*
 * Shows a shop name and plate number as an overlay component of the video player controller. The
 * constructor inflates its layout and looks up the two text views that setShopNameTxt and
 * setCarNoTxt fill. Of the controller callbacks, only onVisibilityChanged acts, toggling between
 * GONE and VISIBLE.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

import app.player.common.Layouts;
import app.player.common.ViewIds;

/**
 * 店铺详情展示界面
 */
public class MonitorLeftShopDetailView extends FrameLayout implements IControlComponent {

    public TextView shopNameText;

    public TextView carNoText;

    public MonitorLeftShopDetailView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(Layouts.dkplayer_layout_monitor_left_shop_detail_view, this, true);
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
        // Acts only on a real change: showing requires the view to be GONE and hiding requires it
        // to be VISIBLE. An INVISIBLE view is therefore left alone, and a repeated flag does not
        // restart the animation.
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
        // Text is written directly to the views found in the constructor, so each setter replaces
        // what was shown before.
        carNoText.setText(text);
    }

    /**
     * 设置店铺名称
     */
    public void setShopNameTxt(String text) {
        shopNameText.setText(text);
    }


}
