// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 2.9: a row item that names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
