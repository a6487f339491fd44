/*
 * Wires presenters into the two activities declared by ActivityComponent. The builder checks that
 * both an ActivityModule and an AppComponent were supplied. initialize then builds one chain per
 * activity: a shared App provider reading from the AppComponent, a presenter factory fed by that
 * provider, and a members injector built for BaseMvpActivity of that presenter type. The two
 * inject methods only run the matching injector on the target activity, so initialize must have
 * finished first, which the constructor guarantees.
 */
package app.di;

import app.injection.MvpActivityMembersInjector;
import app.presenter.AlarmHistoryPresenter;
import app.presenter.AlarmHistoryPresenterFactory;
import app.presenter.CameraMonitorPresenter;
import app.presenter.CameraMonitorPresenterFactory;

import com.eltalix.vanke.BaseMvpActivity;
import com.eltalix.vanke.activity.message.MessageCenterActivity;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.app.App;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerActivityComponent implements ActivityComponent {
  // Reads App from the parent AppComponent on every get; nothing is cached at this level.
  public Provider<App> appProvider;

  public Provider<CameraMonitorPresenter> monitorPresenterProvider;

  public MembersInjector<BaseMvpActivity<CameraMonitorPresenter>> baseMvpActivityInjector;

  public MembersInjector<MonitorActivity> monitorActivityInjector;

  public Provider<AlarmHistoryPresenter> messagePresenterProvider;

  public MembersInjector<BaseMvpActivity<AlarmHistoryPresenter>> baseMessageActivityInjector;

  public MembersInjector<MessageCenterActivity> messageCenterActivityInjector;

  public DaggerActivityComponent(ActivityComponentBuilder builder) {
    initialize(builder);
  }

  public static ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final ActivityComponentBuilder builder) {
    // Captures the builder's AppComponent once, when the provider is created. get turns a null App
    // into a NullPointerException instead of passing null on to the presenter factories.
    this.appProvider = new Factory<App>() {
      public final AppComponent appComponent = ActivityComponentBuilder.getAppComponent(builder);
    
      @Override
      public App get() {
        App context = appComponent.getContext();
        if (context == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return context;
      }
    };
    // The monitor chain: the presenter factory takes the shared appProvider, and the injector
    // built from it sets that presenter on BaseMvpActivity.
    this.monitorPresenterProvider = CameraMonitorPresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.baseMvpActivityInjector = MvpActivityMembersInjector.create((MembersInjector) MembersInjectors.noOp(),(Provider) monitorPresenterProvider);
    MembersInjectors.delegatingTo(baseMvpActivityInjector);
    // MonitorActivity reuses the injector built for BaseMvpActivity<CameraMonitorPresenter>. The
    // double cast through the raw type is needed because a MembersInjector of the base type is not
    // assignable to one of the subclass.
    this.monitorActivityInjector = (MembersInjector<MonitorActivity>) (MembersInjector) baseMvpActivityInjector;
    // The message center chain has the same shape, with AlarmHistoryPresenter as the presenter
    // type.
    this.messagePresenterProvider = AlarmHistoryPresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.baseMessageActivityInjector = MvpActivityMembersInjector.create((MembersInjector) MembersInjectors.noOp(),(Provider) messagePresenterProvider);
    MembersInjectors.delegatingTo(baseMessageActivityInjector);
    // Same raw double cast, letting MessageCenterActivity use the base-class injector.
    this.messageCenterActivityInjector = (MembersInjector<MessageCenterActivity>) (MembersInjector) baseMessageActivityInjector;
  }

  @Override
  public void injectMessageCenter(MessageCenterActivity target) {
    messageCenterActivityInjector.injectMembers(target);
  }

  @Override
  public void injectMonitor(MonitorActivity target) {
    monitorActivityInjector.injectMembers(target);
  }

  // Both setters reject null at once with NullPointerException naming the argument. build throws
  // IllegalStateException if either setter was never called, so a component cannot exist without
  // its AppComponent.
  public static final class ActivityComponentBuilder {
    public ActivityModule activityModule;

    public AppComponent appComponent;

    public ActivityComponentBuilder() {
    }

    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public ActivityComponentBuilder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }

    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Static accessor that initialize uses to read the AppComponent from the builder.
     */
    public static AppComponent getAppComponent(ActivityComponentBuilder builder) {
      return builder.appComponent;
    }
  }
}
