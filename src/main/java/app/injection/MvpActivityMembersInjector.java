/*
 * A Dagger members injector for BaseMvpActivity: it first runs the BaseActivity injector on the
 * instance and then sets the activity's presenter from the provider. create builds one from both
 * parts. A null instance is rejected with a NullPointerException before anything is injected.
 */
package app.injection;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.BaseMvpActivity;

import app.di.MvpPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MvpActivityMembersInjector<T extends MvpPresenter> implements MembersInjector<BaseMvpActivity<T>> {
  public final MembersInjector<BaseActivity> superInjector;
  public final Provider<T> presenterProvider;

  public MvpActivityMembersInjector(MembersInjector<BaseActivity> superInjector,
      Provider<T> presenterProvider) {
    this.superInjector = superInjector;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends MvpPresenter> MembersInjector<BaseMvpActivity<T>> create(
      MembersInjector<BaseActivity> superInjector, Provider<T> presenterProvider) {
    return new MvpActivityMembersInjector<T>(superInjector, presenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected first, so they are already set when the presenter field is
    // assigned.
    superInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }
}
