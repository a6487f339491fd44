/*
 * Describes one monitor data cell holding a bitmap and a left/right flag, reported to the list as
 * item type 2 with span size 1.
 */
package com.eltalix.vanke.model.monitor;

import android.graphics.Bitmap;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.module.core.list.SpanSizeProvider;

import net.gtr.framework.rx.model.BaseModel;

public class MonitorDataDetailModel extends BaseModel implements MultiItemEntity, SpanSizeProvider {

    /**
     * Stays false when the no-argument constructor is used.
     */
    public boolean isLeft;
    public Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public MonitorDataDetailModel(boolean isLeft) {
        this.isLeft = isLeft;
    }

    public MonitorDataDetailModel() {
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }
}
