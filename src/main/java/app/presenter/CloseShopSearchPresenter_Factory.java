/*
 * Supplies CloseShopSearchPresenter objects to Dagger. get() builds a new presenter around the App
 * taken from its provider, then lets the members injector set the injected fields, so callers
 * receive a fully injected presenter. create() simply pairs the injector with the App provider.
 */
package app.presenter;

import com.eltalix.vanke.app.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CloseShopSearchPresenter_Factory implements Factory<CloseShopSearchPresenter> {
  public final MembersInjector<CloseShopSearchPresenter> membersInjector;

  public final Provider<App> appProvider;

  public CloseShopSearchPresenter_Factory(
      MembersInjector<CloseShopSearchPresenter> membersInjector, Provider<App> appProvider) {
    this.membersInjector = membersInjector;
    this.appProvider = appProvider;
  }

  @Override
  public CloseShopSearchPresenter get() {
    CloseShopSearchPresenter instance = new CloseShopSearchPresenter(appProvider.get());
    // The injector runs after construction, because it can only fill fields on an instance that
    // already exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CloseShopSearchPresenter> create(
      MembersInjector<CloseShopSearchPresenter> membersInjector, Provider<App> appProvider) {
    return new CloseShopSearchPresenter_Factory(membersInjector, appProvider);
  }
}
