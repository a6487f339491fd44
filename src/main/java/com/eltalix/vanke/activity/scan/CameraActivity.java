/*
 * Takes a still photo with a JCameraView, saves it to shared storage, sends it to an image
 * cropper, and returns the cropped file's path to the activity that started this one. A capture
 * goes to saveBitmap, whose subscriber records savedUri and starts the crop. The crop result comes
 * back through onActivityResult: RESULT_OK is handled by handleCropResult, and any other result
 * deletes the saved photo. The right button returns imagePath without cropping. A camera error
 * finishes with result code 103. Pause, resume and destroy are forwarded to the camera view.
 */
package com.eltalix.vanke.activity.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.cjt2325.cameralibrary.JCameraView;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;

import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import lib.media.image.crop.ImageCropper;
import lib.cropper.core.IntentUriReader;
import app.module.common.util.UriPathUtils;

import io.reactivex.Observable;

import java.io.File;

import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import app.framework.core.util.BitmapSaver;
import common.util.Logger;

public class CameraActivity extends BaseActivity {

    public JCameraView cameraView;
    public TextView titleView;

    /**
     * Empty until a photo is saved. Before Android Q it holds the content URI string from
     * MediaStore; after a successful crop it holds the resolved file path. The right button
     * returns whatever it holds at that moment.
     */
    public String imagePath = "";

    /**
     * Location of the saved, uncropped photo. It is kept so that a crop that does not finish with
     * RESULT_OK can delete the photo, and it is cleared after that deletion.
     */
    private Uri savedUri;

@Override
public void initBeforeLayout() {
    super.initBeforeLayout();
}

    @Override
    public void initView() {

        //初始化控件
        cameraView = findViewById(R.id.cameraview);
        titleView = findViewById(R.id.titleTxt);

        //设置只能录像或只能拍照或两种都可以（默认两种都）
        cameraView.setFeatures(259);

        //设置提示文字(可选）
        cameraView.setTip("");
        cameraView.setEnableRecord(false);
        //设置录制质量
        cameraView.setMediaQuality(1600000);

        //JCameraView监听
        cameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //打开Camera失败回调
                Log.i("CJT", "camera error");
                // A camera open failure finishes with code 103 and an empty intent. That code
                // differs from RESULT_OK and RESULT_CANCELED, so the caller can tell this case
                // apart.
                Intent intent = new Intent();
                setResult(103, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {

            }

        });

        //JCameraView监听
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                saveBitmap(bitmap);
            }

            @Override
            public void recordSuccess(String url, Bitmap bitmap) {

            }
        });
        cameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Returns imagePath under "serial_key", while the crop path uses "string_key". If no photo
        // has been saved, the value sent is "".
        cameraView.setRightClickListener(() -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("serial_key", imagePath);
            //然后将数据存入Intent中
            Intent intent = new Intent();
            intent.putExtras(mBundle);
            setResult(RESULT_OK, intent);
            finish();
        });

    }

    /**
     * Resolves the cropper's output URI to a file path and returns it under "string_key". savedUri
     * is not deleted here, so the uncropped original stays in storage.
     */
    public final void handleCropResult(Intent result) {
        Uri resultUri = IntentUriReader.readUri(result);
        imagePath = UriPathUtils.getPath(this, resultUri);
        Logger.info("resultCode = " + imagePath);
        Intent intent = new Intent();
        intent.putExtra("string_key", imagePath);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * The map step returns a URI for the stored image or throws. Any exception is printed and then
     * replaced by the RuntimeException below, so every failure reaches the subscriber as an Rx
     * error instead of as a null value.
     */
    public final void saveBitmap(final Bitmap bitmap) {
        Observable<Uri> observable = Observable.just(bitmap)
                .map(source -> {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            return BitmapSaver.saveToUri(source, CameraActivity.this);
                        }

                        // Before Q this also overwrites imagePath with the returned URI string. On
                        // Q and later imagePath is not touched here.
                        imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), source, "", "");
                        if (!TextUtils.isEmpty(imagePath)) {
                            return Uri.parse(imagePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached when insertImage returns null or empty, or when either save path
                    // throws.
                    throw new RuntimeException("图片保存失败，请查看手机是否有储存空间");
                });
        RxUtils.subscribeTo(
                observable,
                new DialogSubscriber<Uri>(this) {
                    @Override
                    public void onNext(Uri uri) {
                        super.onNext(uri);
                        if (uri != null) {
                            // Recorded before the crop starts so that a cancelled crop can find
                            // and remove the photo.
                            savedUri = uri;
                            // The crop writes to a separate output URI derived from the saved one,
                            // so the original file stays until it is deleted.
                            ImageCropper.startCrop(CameraActivity.this, uri,
                                    ImageCropper.createCropOutputUri(CameraActivity.this, uri));
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        Logger.info("onActivityResult = 1" + requestCode + "," + resultCode);

        switch (requestCode) {
            // 裁剪页面返回
            case ImageCropper.REQUEST_CROP:
                switch (resultCode) {
                    case RESULT_OK:
                        Logger.info("resultCode = ");
                        handleCropResult(result);
                        break;
                    // Any result other than RESULT_OK, including RESULT_CANCELED, takes this
                    // branch.
                    default:
                        // Any crop result other than RESULT_OK removes the saved photo if there is
                        // one.
                        if (savedUri != null) {
                            // File-scheme URIs are deleted directly on disk. Other URIs, such as
                            // content URIs from MediaStore or BitmapSaver, are deleted through the
                            // content resolver.
                            if ("file".equals(savedUri.getScheme())) {
                                File file = new File(savedUri.getPath());
                                if (file.exists()) {
                                    file.delete();
                                }
                            } else {
                                getContentResolver().delete(savedUri, null, null);
                            }
                            savedUri = null;
                        }
                }
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Guarded because cameraView is assigned only in initView.
        if (cameraView != null) {
            cameraView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike onDestroy, onPause and onResume do not check for null, so they rely on initView
        // having already set cameraView.
        cameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_take_photo;
    }

}
