package net.gtr.framework.exception;

/**
 * Thrown when the session has expired; the app has already sent the user back to login, so no
 * error message is shown for it.
 */
public class IgnoreRunTimeError extends RuntimeException implements IServerAuthException {
    public IgnoreRunTimeError(String message) {
        super(message);
    }
}
