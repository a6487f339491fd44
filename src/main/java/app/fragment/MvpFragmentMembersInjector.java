/*
 * Fills a fragment's injected members. injectMembers rejects null, runs the super injector first
 * so inherited fields are set, then assigns the presenter field from the provider. create only
 * wraps the constructor.
 */
package app.fragment;

import com.eltalix.vanke.fragment.BaseMvpFragment;

import app.di.MvpPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills a BaseMvpFragment's members: first what its super injector covers, then the presenter
 * field from the provider (the fragment twin of MvpActivityMembersInjector).
 */
public final class MvpFragmentMembersInjector<T extends MvpPresenter> implements MembersInjector<BaseMvpFragment<T>> {
  public final MembersInjector<? super BaseMvpFragment<T>> superInjector;
  public final Provider<T> presenterProvider;

  public MvpFragmentMembersInjector(MembersInjector<? super BaseMvpFragment<T>> superInjector,
      Provider<T> presenterProvider) {
    this.superInjector = superInjector;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends MvpPresenter> MembersInjector<BaseMvpFragment<T>> create(
      MembersInjector<? super BaseMvpFragment<T>> superInjector, Provider<T> presenterProvider) {
    return new MvpFragmentMembersInjector<T>(superInjector, presenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Super injection runs before the presenter is assigned. Each call takes a new get() from the
    // provider, and the provider's scope decides whether that is the same instance.
    superInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }
}
