// Stand-in for CJT CameraView (cjt.library.wheel:camera) 1.1.9: told when the camera cannot be opened, or
// recording lacks the audio permission.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
