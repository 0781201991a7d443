/*
 * Root of the dependency graph; it hands out a builder for each of the two injector types.
 */
package app.di.providers;

import app.di.injectors.FragmentInjector;
import app.di.injectors.SplashScreenInjector;

public interface AppComponent {
    FragmentInjector.FragmentInjectorBuilder fragmentBuilder();

    SplashScreenInjector.SplashScreenInjectorBuilder splashScreenBuilder();
}
