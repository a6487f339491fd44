package app.common.base.listener;

/**
 * The screen that hosts an alarm list page; the page keeps it as its host.
 */
public interface ListEventListener {
}
