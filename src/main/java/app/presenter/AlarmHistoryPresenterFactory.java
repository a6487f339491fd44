/*
 * Builds AlarmHistoryPresenter instances for dependency injection. get() constructs a presenter
 * with the App taken from the provider and then runs the members injector on it, so injected
 * fields are filled only after the constructor has returned. create() wraps the two providers in a
 * new factory, and each get() call yields a fresh presenter.
 */
package app.presenter;

import com.eltalix.vanke.app.App;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmHistoryPresenterFactory implements Factory<AlarmHistoryPresenter> {
    public final MembersInjector<AlarmHistoryPresenter> membersInjector;
    public final Provider<App> appProvider;

    public AlarmHistoryPresenterFactory(MembersInjector<AlarmHistoryPresenter> membersInjector, Provider<App> appProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
    }

    @Override
    public AlarmHistoryPresenter get() {
        AlarmHistoryPresenter instance = new AlarmHistoryPresenter(appProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<AlarmHistoryPresenter> create(MembersInjector<AlarmHistoryPresenter> membersInjector, Provider<App> appProvider) {
        return new AlarmHistoryPresenterFactory(membersInjector, appProvider);
    }
}
