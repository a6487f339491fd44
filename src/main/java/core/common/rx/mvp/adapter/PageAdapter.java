package core.common.rx.mvp.adapter;

import java.util.Collection;
import java.util.List;

/**
 * The list adapter of a paged view, as the page presenters fill it: replace or append a page's
 * rows. A list adapter (BaseQuickAdapter) provides the three rows methods; the list keeps no total
 * or banner of its own.
 */
public interface PageAdapter<T> {

    List<T> getData();

    void setNewData(List<T> data);

    void addData(Collection<? extends T> data);

    default int getCount() {
        return getData().size();
    }

    default boolean isEmpty() {
        return getData().isEmpty();
    }

    default void addAll(List<T> list) {
        addData(list);
    }

    default void setAll(List<T> list) {
        setNewData(list);
    }

    default void setTotal(int total) {
    }

    default void setBanner(Object banner) {
    }
}
