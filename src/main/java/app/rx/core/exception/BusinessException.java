package app.rx.core.exception;

/**
 * An error the app has already handled itself; DialogSubscriber shows no dialog for it.
 */
public class BusinessException extends RuntimeException {
}
