/*
 * Builds an AlarmListPresenter for Dagger. get() constructs the presenter with the App from the
 * provider, then runs the members injector so its injected fields are set before the presenter is
 * returned. create() only wraps the two providers.
 */
package app.presenter;

import com.eltalix.vanke.app.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmListPresenter_Factory implements Factory<AlarmListPresenter> {
  public final MembersInjector<AlarmListPresenter> membersInjector;

  public final Provider<App> appProvider;

  public AlarmListPresenter_Factory(
      MembersInjector<AlarmListPresenter> membersInjector, Provider<App> appProvider) {
    this.membersInjector = membersInjector;
    this.appProvider = appProvider;
  }

  @Override
  public AlarmListPresenter get() {
    AlarmListPresenter instance = new AlarmListPresenter(appProvider.get());
    // Injection has to follow construction, because injectMembers writes into an instance that
    // already exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AlarmListPresenter> create(
      MembersInjector<AlarmListPresenter> membersInjector, Provider<App> appProvider) {
    return new AlarmListPresenter_Factory(membersInjector, appProvider);
  }
}
