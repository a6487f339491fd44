package app.presenter;

import app.di.BasePresenter;
import app.di.MvpPresenter;

/**
 * Has no view type and no behaviour of its own beyond BasePresenter.
 */
public class PlaceholderPresenter extends BasePresenter<Object> implements MvpPresenter {

}
