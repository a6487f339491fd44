/*
 * Supplies the single App instance from an AppModule. The builder requires a module before it will
 * construct the component. initialize wraps a ProvideAppFactory in DoubleCheck, and getContext
 * reads through that wrapped provider.
 */
package app.di;

import com.eltalix.vanke.app.App;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Wrapped in DoubleCheck, so the first successful get is cached and every later getContext
  // returns that same App.
  public Provider<App> appProvider;

  public DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  public static AppComponentBuilder appComponentBuilder() {
    return new AppComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final AppComponentBuilder builder) {
    // The module is read from the builder exactly once, here. If the factory throws on a null App,
    // DoubleCheck caches nothing and the next call tries again.
    this.appProvider = DoubleCheck.provider(ProvideAppFactory.create(AppComponentBuilder.getAppModule(builder)));
  }

  @Override
  public App getContext() {
    return appProvider.get();
  }

  public static final class AppComponentBuilder {
    public AppModule appModule;

    public AppComponentBuilder() {
    }

    public AppComponentBuilder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }

    public static AppModule getAppModule(AppComponentBuilder builder) {
      return builder.appModule;
    }
  }
}
