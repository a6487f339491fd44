package app.rx.core.mvp.view;

/**
 * A screen that shows loading, content and error states; the subscribers switch it.
 */
public interface LoadingView {
    void showLoading();

    void hideLoading();

    void showContent();

    void showError(Throwable throwable);
}
