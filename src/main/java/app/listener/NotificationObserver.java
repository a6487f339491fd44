package app.listener;

/**
 * A list told by NotificationHub that its data changed and should be loaded again.
 */
public interface NotificationObserver {
    void reloadData();
}
