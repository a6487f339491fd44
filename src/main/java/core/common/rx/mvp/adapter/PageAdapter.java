package core.common.rx.mvp.adapter;

import java.util.Collection;
import java.util.List;

import kit.base.core.ui.list.ListDataView;

/**
 * The list adapter of a paged view, as the page presenters fill it: addAll takes a first page in
 * place of the rows (their refresh), setAll appends a further page (their load-more). A list
 * adapter (BaseQuickAdapter) provides the three rows methods; an adapter that is also a
 * ListDataView takes the pages through its own add (replace) and end (append). The list keeps no
 * total or banner of its own.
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

    @SuppressWarnings("unchecked")
    default void addAll(List<T> list) {
        if (this instanceof ListDataView) {
            ((ListDataView<T>) this).add(list);
        } else {
            setNewData(list);
        }
    }

    @SuppressWarnings("unchecked")
    default void setAll(List<T> list) {
        if (this instanceof ListDataView) {
            ((ListDataView<T>) this).end(list);
        } else {
            addData(list);
        }
    }

    default void setTotal(int total) {
    }

    default void setBanner(Object banner) {
    }
}
