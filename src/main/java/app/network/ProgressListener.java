/*
 * Callback receiving bytes sent so far and the total size.
 */
package app.network;

/**
 * 上传进度监听
 */
public interface ProgressListener {

    void onProgress(long progress, long total);

}
