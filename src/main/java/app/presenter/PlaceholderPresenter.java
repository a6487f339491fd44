/*
 * Presenter for the plain MvpView type, adding nothing to BasePresenter.
 */
package app.presenter;

import app.di.BasePresenter;
import app.di.MvpPresenter;
import app.di.MvpView;

public class PlaceholderPresenter extends BasePresenter<MvpView> implements MvpPresenter<MvpView> {

}
