package app.module.common.event;

/**
 * Receives the messages posted on the app's event bus while registered.
 */
public interface EventSubscriber {

    void onEvent(EventMessage event);
}
