package app.injection;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.BaseMvpActivity;

import app.di.MvpPresenter;

import g.a_2;

/**
 * Fills a BaseMvpActivity's members: first everything the BaseActivity injector covers, then the
 * presenter field from the provider.
 */
public final class MvpActivityMembersInjector<T extends MvpPresenter> implements a_2<BaseMvpActivity<T>> {
  public final a_2<BaseActivity> superInjector;
  public final i.a.a_2<T> presenterProvider;

  public MvpActivityMembersInjector(a_2<BaseActivity> superInjector,
      i.a.a_2<T> presenterProvider) {
    this.superInjector = superInjector;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends MvpPresenter> a_2<BaseMvpActivity<T>> create(
      a_2<BaseActivity> superInjector, i.a.a_2<T> presenterProvider) {
    return new MvpActivityMembersInjector<T>(superInjector, presenterProvider);
  }

  @Override
  public void a(BaseMvpActivity<T> instance) {
    // A null instance fails here, before either injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.a(instance);
    instance.presenter = presenterProvider.get();
  }
}
