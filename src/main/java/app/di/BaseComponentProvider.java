/*
 * Base provider that builds an AppComponent: a Context goes into a ContextModule, which is passed
 * to AppComponentImpl together with a new NetworkModule. Subclasses may override createComponent.
 */
package app.di;

import android.content.Context;

import app.di.providers.AppComponent;
import app.di.providers.AppComponentImpl;
import app.di.providers.ContextModule;
import app.network.di.NetworkModule;

import dagger.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public class BaseComponentProvider {

  /**
   * Returns a freshly built component on every call; a null ctx throws before anything is created.
   */
  public AppComponent createComponent(Context ctx) {
    Intrinsics.checkNotNullParameter(ctx, "ctx");
    ContextModule appModule = new ContextModule(ctx);
    NetworkModule networkModule = new NetworkModule();
    Preconditions.checkBuilderRequirement(appModule, ContextModule.class);
    AppComponent component = new AppComponentImpl(networkModule, appModule);
    Intrinsics.checkNotNullExpressionValue(component, "builder()\n            ."
            + "appModule(AppModule(ctx))\n            "
            + ".build()");
    return component;
  }
}
