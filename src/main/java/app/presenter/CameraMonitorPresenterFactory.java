/*
 * Builds CameraMonitorPresenter instances for dependency injection. get() constructs a presenter
 * with the App taken from the provider and then runs the members injector on it, so injected
 * fields are set only after construction has finished. create() wraps the two providers in a new
 * factory, and each get() call returns a new presenter.
 */
package app.presenter;

import com.eltalix.vanke.app.App;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CameraMonitorPresenterFactory implements Factory<CameraMonitorPresenter> {
    public final MembersInjector<CameraMonitorPresenter> membersInjector;
    public final Provider<App> appProvider;

    public CameraMonitorPresenterFactory(MembersInjector<CameraMonitorPresenter> membersInjector, Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

    @Override
    public CameraMonitorPresenter get() {
        CameraMonitorPresenter instance = new CameraMonitorPresenter(appProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CameraMonitorPresenter> create(MembersInjector<CameraMonitorPresenter> membersInjector, Provider<App> appProvider) {
        return new CameraMonitorPresenterFactory(membersInjector, appProvider);
    }
}
