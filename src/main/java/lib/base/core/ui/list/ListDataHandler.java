package lib.base.core.ui.list;

import java.util.List;

/**
 * A list that takes pages of data: refreshData replaces the rows, loadMoreData appends them.
 */
public interface ListDataHandler<T> {
    void refreshData(List<T> data);

    void loadMoreData(List<T> data);

    void handleResponse(Object response);

    boolean checkData();

    void handlePosition(int position);
}
