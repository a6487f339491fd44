/*
 * Hands out the App held by an AppModule, throwing NullPointerException if the module holds null.
 * DaggerAppComponent wraps this factory in DoubleCheck, so its result is cached after the first
 * successful call.
 */
package app.di;

import com.eltalix.vanke.app.App;

import dagger.internal.Factory;

public final class ProvideAppFactory implements Factory<App> {
  public final AppModule module;

  public ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    App app = module.getApp();
    if (app == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return app;
  }

  public static Factory<App> create(AppModule module) {
    return new ProvideAppFactory(module);
  }
}
