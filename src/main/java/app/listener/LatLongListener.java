package app.listener;

/**
 * Told by LatLongNotifier when the shown alarm's data changed and should be reloaded.
 */
public interface LatLongListener {
    void refresh();
}
