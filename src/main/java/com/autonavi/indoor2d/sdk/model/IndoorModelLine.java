/*
 * Model line record that adds a note and a label center to the base cache record, plus a helper
 * that draws the object's mStrNameZn inside a small round badge bitmap.
 */
package com.autonavi.indoor2d.sdk.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.autonavi.indoor2d.sdk.rendergeodef.Point2dFloat;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IndoorModelLine extends IndoorObject{
	public static final long serialVersionUID = 1L;
	public Point2dFloat mLableCenter = new Point2dFloat();
	public String mStrNote;
	
	public IndoorModelLine() {
		super();
		mRenderType = 5 ;
		mGeoType = 1 ;
	}

	@Override
	public void fromCacheFile(DataInputStream is) throws IOException {
		super.fromCacheFile(is);
		mStrNote = is.readUTF();
		mLableCenter.x = is.readFloat();
		mLableCenter.y = is.readFloat();
	}

	@Override
	public void toCacheFile(DataOutputStream os) throws IOException {
		super.toCacheFile(os);
		// A null note is stored as an empty string, so after a round trip mStrNote is "" rather
		// than null.
		os.writeUTF(mStrNote == null ? "" : mStrNote);
		os.writeFloat(mLableCenter.x);
		os.writeFloat(mLableCenter.y);
	}
	
	/**
	 * Produces a 36 by 36 ARGB bitmap; mStrNameZn must be non-null because its length is taken.
	 */
	public Bitmap generateTips(){
		int bitmapWidth = 36;
		int bitmapHeight = 36;
		
		Rect rect = new Rect();
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        
		canvas.save();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		// Radius 36 * 0.5 - 1 = 17 around the center (18, 18); with a 2-pixel stroke the outer
		// edge reaches 18, so the ring just fits inside the bitmap.
		float fRadius = (canvas.getWidth() * 0.5f) - 1;
		canvas.drawCircle(canvas.getWidth() * 0.5f, canvas.getHeight() * 0.5f, fRadius, paint);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(25);
		paint.getTextBounds(mStrNameZn,0, mStrNameZn.length(), rect);
		float textWidth = rect.width();
		float textHeight = rect.height();
		float textStartX = (canvas.getWidth() - textWidth) * 0.5f ;
		// A baseline at (36 + text height) / 2 centers the measured bounds vertically when they
		// sit above the baseline; horizontally the text starts at (36 - width) / 2.
		float textStartY = (canvas.getHeight() + textHeight) * 0.5f ;
		canvas.drawText(mStrNameZn, textStartX, textStartY, paint);
		canvas.restore();
		return bitmap;
	}
}
