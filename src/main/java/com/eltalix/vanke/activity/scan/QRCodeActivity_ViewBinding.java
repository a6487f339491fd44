/*
 * Binds the barcode scanner and image views of a QRCodeActivity to its fields through required
 * typed lookups, and unbind nulls those same fields. unbind must run once, after construction.
 */
package com.eltalix.vanke.activity.scan;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.vanke.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QRCodeActivity_ViewBinding implements Unbinder {
  public QRCodeActivity target;

  public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
    this.target = target;

    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_scanner, "field 'barcodeView'", DecoratedBarcodeView.class);
    target.selectPicImg = Utils.findRequiredViewAsType(source, R.id.selectPicImg, "field 'selectPicImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeView = null;
    target.selectPicImg = null;
  }
}
