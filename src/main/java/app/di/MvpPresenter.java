package app.di;

/**
 * inject and detach are paired; detach drops the view reference that inject set.
 */
public interface MvpPresenter<V extends MvpView> {

    /**
     * Set or attach the view to this presenter
     */
    void inject(V view);

    /**
     * Removes the view reference from the presenter.
     */
    void detach();
}
