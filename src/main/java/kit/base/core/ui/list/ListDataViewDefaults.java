package kit.base.core.ui.list;

/**
 * What a ListDataView does for the calls it doesn't handle itself: nothing, and it has no more
 * pages.
 */
public final class ListDataViewDefaults {

    private ListDataViewDefaults() {
    }

    public static void onItem(ListDataView<?> view, Object item) {
    }

    public static boolean hasMore(ListDataView<?> view) {
        return false;
    }

    public static void onPage(ListDataView<?> view, int page) {
    }
}
