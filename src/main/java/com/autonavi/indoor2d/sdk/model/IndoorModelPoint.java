/*
 * Model point record carrying a note and a target floor, with a helper that renders the note as a
 * tooltip bitmap. The bitmap is a translucent black rounded bubble with a downward arrow and
 * centered white text wrapped by StaticLayout, plus a right-pointing chevron when mFromFloor
 * differs from mToFloor. The cache record holds the base data, then mToFloor, then the note.
 * Within this class, mFromFloor is read only in generateTips.
 */
package com.autonavi.indoor2d.sdk.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.autonavi.indoor2d.sdk.util.IndoorUtility;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IndoorModelPoint extends IndoorObject{
	public static final long serialVersionUID = 1L;
	public String mStrNote = "";
	public int mToFloor;
	public int mFromFloor; 
	
	public IndoorModelPoint() {
		super();
		mRenderType = 6 ;
		mGeoType = 0 ;
	}
	
	/**
	 * Bounds of a single CJK glyph at the paint's current size; its width is the unit for the
	 * six-character line width.
	 */
	private Rect getAChineseBound(Paint paint){
		Rect rect = new Rect();
		paint.getTextBounds("汉", 0, 1, rect);
		return rect;
	}

	@Override
	public void fromCacheFile(DataInputStream is) throws IOException {
		super.fromCacheFile(is);
		mToFloor = is.readInt();
		mStrNote = is.readUTF();
	}

	@Override
	public void toCacheFile(DataOutputStream os) throws IOException {
		super.toCacheFile(os);
		os.writeInt(mToFloor);
		// writeUTF needs a non-null mStrNote; the field starts as "", and readUTF never yields
		// null.
		os.writeUTF(mStrNote);
	}
	
	public Bitmap generateTips(Context context){
		boolean isChangeFloorMode = mFromFloor != mToFloor ? true : false ;
		Rect rect = new Rect();
		TextPaint paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(5);
		paint.setTextSize(IndoorUtility.dipTopx(context, 13.0f));
		paint.getTextBounds(mStrNote, 0, mStrNote.length(), rect);	
		
		//calculate the bitmap size
		char[] arr = mStrNote.toCharArray();
		int ch = 0 ;
		int latin = 0;
		for(int i = 0 ; i< arr.length ; i ++){
			if((arr[i] >= 'A' && arr[i] <= 'Z') || (arr[i] >='a' && arr[i] <= 'z'))
				latin ++ ;
			else
				ch ++ ;
		}
		int len = ch + (latin + 1)/2;
		int numPerLine = 6 ;
		int bubbleBorderWidth = 15 ;
		int bubbleBorderHeight = 15 ;
		int textPadding = 5 ;
		int arrowHeight = 20 ;
		int iconWidth = 15 ;
		Rect chineseBound = getAChineseBound(paint);
		
		int min_text_width = numPerLine * chineseBound.width();
		// Integer division gives the number of full six-glyph lines the measured text fills;
		// lastLineLen is then the leftover in characters, which can be negative or above 2.
		int min_text_height = rect.width() / min_text_width  ;
		
		int lastLineLen = len  - min_text_height * numPerLine ;
		
		int edit_text_width = 0 ;
		int edit_text_height = 0 ;

		// Example: with a glyph width of 17 and ten CJK characters measuring 170 pixels,
		// min_text_width is 102, the line count is 1 and lastLineLen is 4. The last branch then
		// widens the text to 7 * 17 = 119 and raises the line count to 2.
		if(lastLineLen >= 1 && lastLineLen <= 2)
		{
			edit_text_width = numPerLine * chineseBound.width() + lastLineLen * chineseBound.width() + 3 * textPadding ;
		}
		else if(lastLineLen == 0)
		{
			edit_text_width = rect.width() + textPadding ;
		}
		else
		{
			if(min_text_height == 1) min_text_height ++ ;
			edit_text_width = numPerLine * chineseBound.width() + chineseBound.width() ; // one extra character width as padding
		}	
		// Each line gets the measured height plus 1; with zero full lines the height falls back to
		// a single measured height.
		if(min_text_height != 0)
		{
			edit_text_height = rect.height() + 1;
			edit_text_height = edit_text_height * min_text_height;
		}
		else
		{
			edit_text_height = rect.height();
		}
		
		// The width adds 15-pixel borders on both sides and, in floor-change mode, the 15-pixel
		// icon slot, so the example gives 149 or 164. The height adds both borders and the
		// 20-pixel arrow.
		int bitmapWidth = 2 * bubbleBorderWidth + edit_text_width + (isChangeFloorMode ? iconWidth : 0) ;
		int bitmapHeight = 2 * bubbleBorderHeight +  edit_text_height ;
		
		bitmapHeight += arrowHeight ;
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.save();
		
		RectF rectF = new RectF();
		rectF.left = 0 ;
		rectF.top = 0 ;
		rectF.right = bitmapWidth ;
		rectF.bottom = bitmapHeight - arrowHeight;	
		// setColor replaces alpha as well, so setAlpha must follow it for the 160 translucency to
		// apply; the white text below uses the same order.
		paint.setColor(Color.BLACK);
		paint.setAlpha(160);
		int round = 8 ;
		
		canvas.drawRoundRect(rectF, round, round, paint); // 绘制圆角矩形
		float bottomAreaHeight = 0.7f * arrowHeight ;
		
		float startX = (float) (bitmapWidth / 2) ;
		Path path = new Path();
		// The triangle's base spans 14 pixels (0.7 * 20) on each side of the horizontal center,
		// and its tip sits 20 pixels below the bubble's bottom edge.
		path.moveTo((float)(startX - bottomAreaHeight), rectF.bottom);
		path.lineTo(startX, rectF.bottom + arrowHeight);
		path.lineTo(startX + bottomAreaHeight, rectF.bottom );
		path.close();
		canvas.drawPath(path, paint);
		paint.setColor(Color.WHITE);
		paint.setAlpha(255);
		
		StaticLayout sl = new StaticLayout(mStrNote,paint, edit_text_width,Layout.Alignment.ALIGN_CENTER ,1.0f, 0.0f, true);	
		// This translation also shifts the chevron drawn below by (15, 6.75), since it is not
		// undone until restore.
		canvas.translate(bubbleBorderWidth, 0.45f * bubbleBorderWidth );
		sl.draw(canvas);
		if(isChangeFloorMode){
			float simpleHeight = rectF.height() / 3 ;
			float arrowCenterX = rectF.right - 20 - iconWidth ;
			float arrowCenterY = rectF.bottom - rectF.height() / 2.0f - 7.0f ;
			float halfHeight = simpleHeight * 0.5f ;
			
			// tan of a quarter pi is 1, so each stroke's horizontal half-span is halfHeight / 2,
			// where halfHeight is one sixth of the bubble height.
			float lineHalfWidth =(float)( halfHeight / Math.tan((float) (Math.PI / 2.0) * 0.5) / 2.0) ;
			float leftX = arrowCenterX - lineHalfWidth ;
			float rightX = lineHalfWidth + arrowCenterX ;
			
			paint.setStrokeWidth(3); 
			// The two strokes meet at rightX to form a right-pointing chevron. It is placed 35
			// pixels left of the bubble's right edge and 7 above its vertical middle, then shifted
			// by the translation.
			canvas.drawLine(leftX, arrowCenterY - halfHeight, rightX, arrowCenterY,paint);
			canvas.drawLine(rightX, arrowCenterY - 1.0f, leftX, arrowCenterY + halfHeight,paint);	
		}
		
		canvas.restore();
		return bitmap;
	}
}
