package app.listener;

/**
 * A map page told by CallbackRegistry that the home page is shown again, so it resets its state.
 */
public interface MapLifecycleListener {
    void onStatusChanged();
}
