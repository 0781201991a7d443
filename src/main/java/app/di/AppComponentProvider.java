package app.di;

import android.content.Context;

import app.di.providers.AppComponent;
import app.main.core.di.app.AppModule;
import app.main.core.di.app.DaggerAppComponent;
import app.network.di.NetworkModule;

import c.v.c.j_2;

public final class AppComponentProvider extends BaseComponentProvider {

  /**
   * Same body as the base class; a change to one does not reach the other. Each call builds a new
   * component.
   */
  @Override public AppComponent createComponent(Context ctx) {
    j_2.e(ctx, "ctx");
    AppModule appModule = new AppModule(ctx);
    NetworkModule networkModule = new NetworkModule();
    b.i.c.a.y(appModule, AppModule.class);
    AppComponent component = new DaggerAppComponent(networkModule, appModule, null);
    j_2.d(component, "builder()\n            ."
            + "appModule(AppModule(ctx))\n            "
            + ".build()");
    return component;
  }
}
