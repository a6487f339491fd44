// Stand-in for CJT CameraView (cjt.library.wheel:camera) 1.1.9: a click on the left or right button.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
