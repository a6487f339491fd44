/*
 * Creates CloseShopListPresenter instances for Dagger. Each get() call makes a new presenter from
 * the provided App and then fills its injected members before handing it out. The static create()
 * builds the factory from the injector and the App provider.
 */
package app.presenter;

import com.eltalix.vanke.app.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CloseShopListPresenter_Factory implements Factory<CloseShopListPresenter> {
  public final MembersInjector<CloseShopListPresenter> membersInjector;

  public final Provider<App> appProvider;

  public CloseShopListPresenter_Factory(
      MembersInjector<CloseShopListPresenter> membersInjector, Provider<App> appProvider) {
    this.membersInjector = membersInjector;
    this.appProvider = appProvider;
  }

  @Override
  public CloseShopListPresenter get() {
    CloseShopListPresenter instance = new CloseShopListPresenter(appProvider.get());
    // Members are injected only after the constructor returns, since the injector needs the
    // finished object to write into.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CloseShopListPresenter> create(
      MembersInjector<CloseShopListPresenter> membersInjector, Provider<App> appProvider) {
    return new CloseShopListPresenter_Factory(membersInjector, appProvider);
  }
}
