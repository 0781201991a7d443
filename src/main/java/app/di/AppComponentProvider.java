/*
 * Builds the app's dependency component from a Context in the same way as BaseComponentProvider.
 * The context is wrapped in a ContextModule, a fresh NetworkModule is made, and AppComponentImpl
 * is constructed from both.
 */
package app.di;

import android.content.Context;

import app.di.providers.AppComponent;
import app.di.providers.AppComponentImpl;
import app.di.providers.ContextModule;
import app.network.di.NetworkModule;

import dagger.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public final class AppComponentProvider extends BaseComponentProvider {

  /**
   * Each call returns a new component with new modules, since nothing is cached. A null ctx is
   * rejected by the Kotlin check before any module is created.
   */
  @Override public AppComponent createComponent(Context ctx) {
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
