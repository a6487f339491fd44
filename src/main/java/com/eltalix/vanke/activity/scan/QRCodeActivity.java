/*
 * Scans barcodes continuously and accepts only a code whose trimmed text equals the shop id passed
 * in under "string_key". A match opens ScanQrSubmitActivity and closes this screen. A mismatch
 * shows a toast and also closes it. Because continuous decoding can report the same code many
 * times, the handled flag lets only the first match through. That flag is reset when a started
 * activity returns RESULT_CANCELED. Pause, resume and key events are passed to the barcode view.
 */
package com.eltalix.vanke.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.closeshop.ScanQrSubmitActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;
import common.util.ToastUtil;

import net.gtr.framework.rx.view.TitleManager;

/**
 * 二维码扫描界面
 */
@ContentLayout(R.layout.activity_qr_code_layput)
public class QRCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.barcode_scanner)
    public DecoratedBarcodeView barcodeView;

    public Disposable disposable;
    @BindView(R.id.selectPicImg)
    public ImageView selectPicImg;

    /**
     * Tracks the torch state that scanerClick toggles; it starts off.
     */
    public boolean torchOn = false;
    /**
     * Read from the launching intent's extras in initBeforeLayout. Those extras must exist, and a
     * non-null value is needed by checkScannedCode.
     */
    public String shopId;

    @Override
    public boolean useErrorView() {
        return true;
    }

    @Override
    public void initListener() {
        //解码所有类型条形码
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.values());
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        //连续扫描（每次扫描后直接进行后事件）
        barcodeView.decodeContinuous(scanCallback);

        //闪光灯
        barcodeView.setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOn() {
                Toast.makeText(QRCodeActivity.this, "onTorchOn", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTorchOff() {
                Toast.makeText(QRCodeActivity.this, "onTorchOff", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        Bundle mBundle = getIntent().getExtras();
        shopId = mBundle.getString("string_key");
    }

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setLeftIcon(R.drawable.ic_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        builder.setBackgroundColor(R.color.gray_ff363a43);
        builder.setTitle(getResources().getString(R.string.scan_title));
        return builder;
    }

    //回调
    public BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Results without text are ignored. Empty text still reaches checkScannedCode and
            // produces its toast.
            if (result.getText() == null) {
                return;
            }
            barcodeView.setStatusText(result.getText());
            // A fresh, empty Bundle is passed each time; checkScannedCode does not read it.
            checkScannedCode(result.getText(), new Bundle());
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    public void initData() {
        super.initData();
        selectPicImg.setOnClickListener(this);
    }

    @Override
    public void onReload() {
        super.onReload();
    }


    /**
     * Becomes true after the first matching code, so later callbacks from continuous scanning
     * return early. It is reset when a started activity returns RESULT_CANCELED.
     */
    public boolean handled;

    public final void checkScannedCode(final String scanContent, Bundle bundle) {
        if (TextUtils.isEmpty(scanContent)) {
            Toast.makeText(this, "照片中未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (handled) {
            return;
        }

        // Only the scanned text is trimmed. For example, with shopId "A12", a scan of " A12 "
        // matches, while "A13", or a shopId of " A12", does not.
        if (!shopId.equals(scanContent.trim())) {
            ToastUtil.makeText(this, "非法的店铺Id，请核实后重新扫码").show();
            finish();
            return;
        }

        // Set before starting the next screen so that any callbacks arriving before finish
        // completes are dropped.
        handled = true;
        startActivity(new Intent(this, ScanQrSubmitActivity.class));
        finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK finishes this screen; RESULT_CANCELED (0) re-enables scanning. Other codes
        // change nothing.
        if (resultCode == RESULT_OK) {
            finish();
        } else if (resultCode == 0) {
            //RESULT_CANCELED = 0
            handled = false;
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only if not already disposed, and clears the field afterwards.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the first chance at each key. The activity's default handling runs
        // only if the barcode view does not consume the key.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches on the clicked view's id. The gallery button deliberately does nothing. The
     * flashlight button flips the torch and keeps torchOn in step with it.
     */
    public void scanerClick(View v) {
        if (v.getId() == R.id.tv_zxing_gallery) {
            // 相册按钮不做处理
        } else if (v.getId() == R.id.tv_zxing_flashlight) {
            if (!torchOn) {
                barcodeView.setTorchOn();
                torchOn = true;
            } else {
                torchOn = false;
                barcodeView.setTorchOff();
            }
        }
    }
}
