package kit.base.core.ui.list;

import java.util.List;

/**
 * A list view that takes pages of data: add replaces the rows, end appends a page at the end.
 */
public interface ListDataView<T> {
    void end(List<T> newData);

    void add(List<T> oldData);

    void onItem(Object item);

    boolean hasMore();

    void onPage(int page);
}
