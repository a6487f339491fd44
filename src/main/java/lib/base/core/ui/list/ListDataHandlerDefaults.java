package lib.base.core.ui.list;

/**
 * What a ListDataHandler does for the calls it doesn't handle itself: nothing, and its data is
 * taken as valid.
 */
public final class ListDataHandlerDefaults {

    private ListDataHandlerDefaults() {
    }

    public static void handleResponse(ListDataHandler<?> handler, Object response) {
    }

    public static boolean checkData(ListDataHandler<?> handler) {
        return true;
    }

    public static void handlePosition(ListDataHandler<?> handler, int position) {
    }
}
