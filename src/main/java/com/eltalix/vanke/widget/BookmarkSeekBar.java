package com.eltalix.vanke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;

/**
 * Seek bar that draws bookmark markers, mapping positions from 0..videoDuration onto the view
 * width.
 */
public class BookmarkSeekBar extends AppCompatSeekBar {

    public Paint paint;
    public int color;
    public int strokeWidth;


    public ArrayList<Bookmark> bookmarks = new ArrayList<>();
    public ArrayList<Rect> bookmarkRects = new ArrayList<>();
    public float pixelsPerUnit = 0;
    public int videoDuration = 100;

    public BookmarkSeekBar(Context context) {
        super(context);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Computed on every draw: a width of 1000 and duration 100 give 10 px per
        // unit. A later setVideoDuration or width change is picked up on the next draw.
        if (videoDuration != 0) {
            pixelsPerUnit = ((float) getWidth())/videoDuration;
        }
        // bookmarkRects needs at least as many entries as bookmarks.
        for (int i = 0; i < bookmarks.size(); i++) {
            Rect rect = bookmarkRects.get(i);
            // Each rect is placed again on every draw from the current scale:
            // position 25 gives left 250, right 260.
            if (pixelsPerUnit != 0) {
                rect.bottom = getHeight();
                rect.left = (int) (pixelsPerUnit * bookmarks.get(i).getPosition());
                rect.right = rect.left + 10;
            }
            canvas.drawRect(rect, paint);

            canvas.drawCircle(pixelsPerUnit * bookmarks.get(i).getPosition(), 0, 2, paint);
        }
        // Markers are drawn first, so the bar and thumb paint over them.
        super.onDraw(canvas);
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public class Bookmark {
        public int position;

        public int getPosition() {
            return position;
        }
    }

}
