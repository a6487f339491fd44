/*
 * Wires presenters into the four fragments declared by FragmentComponent, using the same
 * three-step pattern for each. First a presenter factory is fed by a shared App provider. Then a
 * members injector is built for BaseMvpFragment of that presenter type. Finally that injector is
 * cast to the concrete fragment type. The builder demands both a FragmentModule and an
 * AppComponent before constructing. initialize runs inside the constructor, so every injector
 * field is set before any inject method can be called. App values come from the parent
 * AppComponent each time the provider is asked.
 */
package app.di;

import app.fragment.MvpFragmentMembersInjector;
import app.presenter.AlarmListPresenter;
import app.presenter.AlarmListPresenter_Factory;
import app.presenter.CloseShopListPresenter;
import app.presenter.CloseShopListPresenter_Factory;
import app.presenter.CloseShopSearchPresenter;
import app.presenter.CloseShopSearchPresenter_Factory;
import app.presenter.HomeAllProjectPresenter;
import app.presenter.HomeAllProjectPresenterFactory;

import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.BaseMvpFragment;
import com.eltalix.vanke.fragment.function.alarm.AlarmListFragment;
import com.eltalix.vanke.fragment.function.closeshop.CloseShopCheckListFragment;
import com.eltalix.vanke.fragment.function.closeshop.CloseShopListFragment;
import com.eltalix.vanke.fragment.home.HomePageFragment;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFragmentComponent implements FragmentComponent {
  // Shared by all four presenter factories; it delegates to the parent component and holds no App
  // of its own.
  public Provider<App> appProvider;

  public Provider<HomeAllProjectPresenter> homePresenterProvider;

  public MembersInjector<BaseMvpFragment<HomeAllProjectPresenter>> baseHomeFragmentInjector;

  public MembersInjector<HomePageFragment> homePageFragmentInjector;

  public Provider<AlarmListPresenter> alarmPresenterProvider;

  public MembersInjector<BaseMvpFragment<AlarmListPresenter>> baseAlarmFragmentInjector;

  public MembersInjector<AlarmListFragment> alarmListFragmentInjector;

  public Provider<CloseShopListPresenter> closeShopPresenterProvider;

  public MembersInjector<BaseMvpFragment<CloseShopListPresenter>> baseCloseShopFragmentInjector;

  public MembersInjector<CloseShopListFragment> closeShopListFragmentInjector;

  public Provider<CloseShopSearchPresenter> closeShopCheckPresenterProvider;

  public MembersInjector<BaseMvpFragment<CloseShopSearchPresenter>> baseCloseShopCheckFragmentInjector;

  public MembersInjector<CloseShopCheckListFragment> closeShopCheckListFragmentInjector;

  public DaggerFragmentComponent(FragmentComponentBuilder builder) {
    initialize(builder);
  }

  public static FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FragmentComponentBuilder builder) {
    // Resolves the AppComponent from the builder once, at creation. get throws
    // NullPointerException if the parent returns a null App.
    this.appProvider = new Factory<App>() {
      public final AppComponent appComponent = FragmentComponentBuilder.getAppComponent(builder);
    
      @Override
      public App get() {
        App context = appComponent.getContext();
        if (context == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return context;
      }
    };
    // Home page chain: presenter factory first, then the injector that sets that presenter on
    // BaseMvpFragment.
    this.homePresenterProvider = HomeAllProjectPresenterFactory.create(MembersInjectors.noOp(), appProvider);
    this.baseHomeFragmentInjector = MvpFragmentMembersInjector.create(MembersInjectors.noOp(),(Provider) homePresenterProvider);
    MembersInjectors.delegatingTo(baseHomeFragmentInjector);
    // The raw-type double cast lets the base-fragment injector serve HomePageFragment, since
    // generic MembersInjector types do not convert directly.
    this.homePageFragmentInjector = (MembersInjector<HomePageFragment>) (MembersInjector) baseHomeFragmentInjector;
    // The alarm list follows the same chain with AlarmListPresenter.
    this.alarmPresenterProvider = AlarmListPresenter_Factory.create(MembersInjectors.noOp(), appProvider);
    this.baseAlarmFragmentInjector = MvpFragmentMembersInjector.create(MembersInjectors.noOp(),(Provider) alarmPresenterProvider);
    MembersInjectors.delegatingTo(baseAlarmFragmentInjector);
    this.alarmListFragmentInjector = (MembersInjector<AlarmListFragment>) (MembersInjector) baseAlarmFragmentInjector;
    // The close-shop list follows the same chain with CloseShopListPresenter.
    this.closeShopPresenterProvider = CloseShopListPresenter_Factory.create(MembersInjectors.noOp(), appProvider);
    this.baseCloseShopFragmentInjector = MvpFragmentMembersInjector.create(MembersInjectors.noOp(),(Provider) closeShopPresenterProvider);
    MembersInjectors.delegatingTo(baseCloseShopFragmentInjector);
    this.closeShopListFragmentInjector = (MembersInjector<CloseShopListFragment>) (MembersInjector) baseCloseShopFragmentInjector;
    // The check-list fragment receives a CloseShopSearchPresenter. The field names follow the
    // fragment, not the presenter type.
    this.closeShopCheckPresenterProvider = CloseShopSearchPresenter_Factory.create(MembersInjectors.noOp(), appProvider);
    this.baseCloseShopCheckFragmentInjector = MvpFragmentMembersInjector.create(MembersInjectors.noOp(),(Provider) closeShopCheckPresenterProvider);
    MembersInjectors.delegatingTo(baseCloseShopCheckFragmentInjector);
    // The same double cast lets CloseShopCheckListFragment use the base-fragment injector.
    this.closeShopCheckListFragmentInjector = (MembersInjector<CloseShopCheckListFragment>) (MembersInjector) baseCloseShopCheckFragmentInjector;
  }

  @Override
  public void injectCloseShopList(CloseShopListFragment target) {
    closeShopListFragmentInjector.injectMembers(target);
  }

  @Override
  public void injectCloseShopCheckList(CloseShopCheckListFragment target) {
    closeShopCheckListFragmentInjector.injectMembers(target);
  }

  @Override
  public void injectHomePage(HomePageFragment target) {
    homePageFragmentInjector.injectMembers(target);
  }

  @Override
  public void injectAlarmList(AlarmListFragment target) {
    alarmListFragmentInjector.injectMembers(target);
  }

  // Setters fail fast on null with NullPointerException naming the argument. build throws
  // IllegalStateException if either setter was never called.
  public static final class FragmentComponentBuilder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    public FragmentComponentBuilder() {
    }

    public FragmentComponentBuilder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    public FragmentComponentBuilder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }

    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Static accessor that initialize uses to read the AppComponent from the builder.
     */
    public static AppComponent getAppComponent(FragmentComponentBuilder builder) {
      return builder.appComponent;
    }
  }
}
