// Stand-in for DKVideoPlayer 3.2 dkplayer-ui StandardVideoController: the standard control layer. Swipe
// gestures, the orientation sensor, seeking and notch adaptation are device features this stand-in
// leaves out, so their switches change nothing.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }

    public void setGestureEnabled(boolean gestureEnabled) {
    }

    public void setEnableOrientation(boolean enableOrientation) {
    }

    public void setCanChangePosition(boolean canChangePosition) {
    }

    public void setAdaptCutout(boolean adaptCutout) {
    }
}
