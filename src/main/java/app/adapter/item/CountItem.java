/*
 * Carries one count as a multi-type list row of type 2; count stays 0 until setCount is called.
 */
package app.adapter.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CountItem implements MultiItemEntity {
    public int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
