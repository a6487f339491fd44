/*
 * Builds HomeAllProjectPresenter instances for dependency injection. get() constructs a presenter
 * with the App from the provider and then runs the members injector on it, so injected fields
 * become usable only after construction. create() wraps both providers in a new factory, and every
 * get() call returns a separate presenter.
 */
package app.presenter;

import com.eltalix.vanke.app.App;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeAllProjectPresenterFactory implements Factory<HomeAllProjectPresenter> {
    public final MembersInjector<HomeAllProjectPresenter> membersInjector;
    public final Provider<App> appProvider;

    public HomeAllProjectPresenterFactory(MembersInjector<HomeAllProjectPresenter> membersInjector, Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

    @Override
    public HomeAllProjectPresenter get() {
        HomeAllProjectPresenter instance = new HomeAllProjectPresenter(appProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<HomeAllProjectPresenter> create(MembersInjector<HomeAllProjectPresenter> membersInjector, Provider<App> appProvider) {
        return new HomeAllProjectPresenterFactory(membersInjector, appProvider);
    }
}
