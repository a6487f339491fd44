/*
 * A view bound to a presenter must supply a Context in addition to the loading behaviour it
 * inherits.
 */
package app.di;

import android.content.Context;

import app.rx.core.mvp.view.LoadingView;

public interface MvpView extends LoadingView {

    Context getContext();

}
