/*
 * Shows a seek bar in the player, with small round markers laid over it at the positions of fixed
 * points. setDataList stores a copy of the records and draws the markers; each record's value is
 * read as a whole percent along the bar. The view becomes visible, and redraws its markers, only
 * when the player reports state 11, and it hides on every other state.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eltalix.vanke.model.camera.CameraControlRecordModel;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

import app.player.common.Drawables;
import app.player.common.Layouts;
import common.util.Logger;
import app.player.common.ViewIds;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import common.util.DensityUtils;

/**
 * 全屏时显示的滑块，并在其上标出各定点的位置
 */
public class MonitorHzSlideView extends FrameLayout implements IControlComponent, View.OnClickListener {
    public RelativeLayout fixContainer;
    public SeekBar seekbar;
    public List<CameraControlRecordModel> dataList;

    public MonitorHzSlideView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(Layouts.dkplayer_monitor_hz_slidel_view, this, true);
        fixContainer =  findViewById(ViewIds.fixContainLayout);
        seekbar = findViewById(ViewIds.seekbar);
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
        // Redrawing on each entry into this state places the markers against the container width
        // at that moment.
        if (playerState == 11) {
            setVisibility(VISIBLE);
            drawFixPoints(dataList);
        } else {
            setVisibility(GONE);
        }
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

    }

    public void setDataList(List<CameraControlRecordModel> list) {
        // A copy is kept, so later changes to the caller's list do not move the markers.
        this.dataList = new ArrayList<>(list);
        drawFixPoints(dataList);
    }

    public final void drawFixPoints(List<CameraControlRecordModel> dataList) {
        Logger.log("fixContainLayout == " + dataList.size());
        Logger.log("fixContainLayout == " + new Gson().toJson(dataList));

        final List<Integer> points = new ArrayList<>();
        for (CameraControlRecordModel bean : dataList) {
            // Records with a null or empty value get no marker; a value that is not an integer
            // makes parseInt throw NumberFormatException.
            if (TextUtils.isEmpty(bean.getValue())) continue;
            points.add(Integer.parseInt(bean.getValue()));
        }

        Logger.log("fixContainLayout == " + points.size());
        // Old markers are replaced after layout, when the container width is
        // known.
        fixContainer.post(new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps repeated draws from stacking duplicate markers.
                fixContainer.removeAllViews();
                int w = fixContainer.getWidth();
                for (Integer point : points) {
                    TextView view = new TextView(getContext());
                    view.setBackgroundResource(Drawables.shape_fix_point_circle_bg);

                    // The marker is 6dp wide, so subtracting 3dp centers it on the percent
                    // position; with w at 600 and 3dp at 9 pixels, a value of 50 gives 291. At 0
                    // and 100 the marker is pinned to the edges so it stays inside the container.
                    int f = (point * w / 100 - DensityUtils.dp2px(3.0F));
                    if (point == 0) f = 0;
                    if (point == 100) f = (w - DensityUtils.dp2px(6.0F));

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dp2px(6.0F), DensityUtils.dp2px(6.0F));
                    lp.leftMargin = f;
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    fixContainer.addView(view, lp);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    public SeekBar getSeekbar() {
        return seekbar;
    }
}
