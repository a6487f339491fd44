package net.gtr.framework.exception;

/**
 * Marks an error raised because the server refused the session; DialogSubscriber shows no message
 * for it.
 */
public interface IServerAuthException {
}
