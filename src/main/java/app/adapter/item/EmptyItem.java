/*
 * Marks an empty-state row in a multi-type list with type 0.
 */
package app.adapter.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EmptyItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}
