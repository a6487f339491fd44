package app.di;

import app.fragment.MvpFragmentMembersInjector;
import app.presenter.AlarmListPresenter;
import app.presenter.AlarmListPresenterFactory;
import app.presenter.CloseShopListPresenter;
import app.presenter.CloseShopListPresenterFactory;
import app.presenter.CloseShopSearchPresenter;
import app.presenter.CloseShopSearchPresenterFactory;
import app.presenter.HomeAllProjectPresenter;
import app.presenter.HomeAllProjectPresenterFactory;

import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.BaseMvpFragment;
import com.eltalix.vanke.fragment.function.alarm.AlarmListFragment;
import com.eltalix.vanke.fragment.function.closeshop.CloseShopCheckListFragment;
import com.eltalix.vanke.fragment.function.closeshop.CloseShopListFragment;
import com.eltalix.vanke.fragment.home.HomePageFragment;

import i.a.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFragmentComponent implements FragmentComponent {
  public a_2<App> appProvider;

  public a_2<HomeAllProjectPresenter> homePresenterProvider;

  public g.a_2<BaseMvpFragment<HomeAllProjectPresenter>> baseHomeFragmentInjector;

  public g.a_2<HomePageFragment> homePageFragmentInjector;

  public a_2<AlarmListPresenter> alarmPresenterProvider;

  public g.a_2<BaseMvpFragment<AlarmListPresenter>> baseAlarmFragmentInjector;

  public g.a_2<AlarmListFragment> alarmListFragmentInjector;

  public a_2<CloseShopListPresenter> closeShopPresenterProvider;

  public g.a_2<BaseMvpFragment<CloseShopListPresenter>> baseCloseShopFragmentInjector;

  public g.a_2<CloseShopListFragment> closeShopListFragmentInjector;

  public a_2<CloseShopSearchPresenter> closeShopCheckPresenterProvider;

  public g.a_2<BaseMvpFragment<CloseShopSearchPresenter>> baseCloseShopCheckFragmentInjector;

  public g.a_2<CloseShopCheckListFragment> closeShopCheckListFragmentInjector;

  // This constructor is public and skips the build checks, so a null appComponent fails only on
  // the first injection.
  public DaggerFragmentComponent(FragmentComponentBuilder builder) {
    initialize(builder);
  }

  public static FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FragmentComponentBuilder builder) {
    // Every get asks the AppComponent again, so a null App throws NullPointerException at
    // injection, not at build.
    this.appProvider = new g.b.a_2<App>() {
      // Captured once, when this provider is created inside initialize.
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
    // Home page: presenter provider, then the base injector over it, then the typed alias. Each
    // step reads the field set by the step before it, so the order matters.
    this.homePresenterProvider = HomeAllProjectPresenterFactory.create(g.b.b_2.b(), appProvider);
    this.baseHomeFragmentInjector = MvpFragmentMembersInjector.create(g.b.b_2.b(),(a_2) homePresenterProvider);
    g.b.b_2.a(baseHomeFragmentInjector);
    // The raw double cast reuses the BaseMvpFragment<HomeAllProjectPresenter> injector for
    // HomePageFragment, so the fragment's base class must match that presenter type.
    this.homePageFragmentInjector = (g.a_2<HomePageFragment>) (g.a_2) baseHomeFragmentInjector;
    // Same three-step wiring for the alarm list, using AlarmListPresenter.
    this.alarmPresenterProvider = AlarmListPresenterFactory.create(g.b.b_2.b(), appProvider);
    this.baseAlarmFragmentInjector = MvpFragmentMembersInjector.create(g.b.b_2.b(),(a_2) alarmPresenterProvider);
    g.b.b_2.a(baseAlarmFragmentInjector);
    this.alarmListFragmentInjector = (g.a_2<AlarmListFragment>) (g.a_2) baseAlarmFragmentInjector;
    // The close-shop list uses CloseShopListPresenter.
    this.closeShopPresenterProvider = CloseShopListPresenterFactory.create(g.b.b_2.b(), appProvider);
    this.baseCloseShopFragmentInjector = MvpFragmentMembersInjector.create(g.b.b_2.b(),(a_2) closeShopPresenterProvider);
    g.b.b_2.a(baseCloseShopFragmentInjector);
    this.closeShopListFragmentInjector = (g.a_2<CloseShopListFragment>) (g.a_2) baseCloseShopFragmentInjector;
    // The check-list fragment is served by CloseShopSearchPresenter; the field names follow the
    // fragment, not the presenter.
    this.closeShopCheckPresenterProvider = CloseShopSearchPresenterFactory.create(g.b.b_2.b(), appProvider);
    this.baseCloseShopCheckFragmentInjector = MvpFragmentMembersInjector.create(g.b.b_2.b(),(a_2) closeShopCheckPresenterProvider);
    g.b.b_2.a(baseCloseShopCheckFragmentInjector);
    this.closeShopCheckListFragmentInjector = (g.a_2<CloseShopCheckListFragment>) (g.a_2) baseCloseShopCheckFragmentInjector;
  }

  @Override
  public void injectCloseShopList(CloseShopListFragment target) {
    closeShopListFragmentInjector.a(target);
  }

  @Override
  public void injectCloseShopCheckList(CloseShopCheckListFragment target) {
    closeShopCheckListFragmentInjector.a(target);
  }

  @Override
  public void injectHomePage(HomePageFragment target) {
    homePageFragmentInjector.a(target);
  }

  @Override
  public void injectAlarmList(AlarmListFragment target) {
    alarmListFragmentInjector.a(target);
  }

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
      // Both fragmentModule and appComponent must be supplied. The setters reject null, and these
      // checks catch a setter that was never called.
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public static AppComponent getAppComponent(FragmentComponentBuilder builder) {
      return builder.appComponent;
    }
  }
}
