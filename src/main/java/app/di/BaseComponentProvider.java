package app.di;

import android.content.Context;

import app.di.providers.AppComponent;
import app.main.core.di.app.AppModule;
import app.main.core.di.app.DaggerAppComponent;
import app.network.di.NetworkModule;

import c.v.c.j_2;

public class BaseComponentProvider {

  /**
   * Nothing is cached: every call creates a new AppModule, NetworkModule and component, so two
   * calls yield two separate graphs.
   */
  public AppComponent createComponent(Context ctx) {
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
