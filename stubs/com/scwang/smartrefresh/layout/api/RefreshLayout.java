// Stand-in for SmartRefreshLayout 1.1: the refresh layout as its listeners and header creator see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
