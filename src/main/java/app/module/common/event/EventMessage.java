package app.module.common.event;

/**
 * A message on the app's event bus: what happened and its data.
 */
public class EventMessage {

    public final int code;
    public final Object data;

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
