/*
 * Smaller injector contract for the splash screen: a builder records the activity, and the built
 * injector fills only the splash activity and the central modal dialog.
 */
package app.di.injectors;

import app.ui.modal.dialog.CentralModalDialogFragment;

import com.fenberen.bestlook.activities.SplashScreenActivity;

public interface SplashScreenInjector {
    public interface SplashScreenInjectorBuilder {
        SplashScreenInjectorBuilder remember(androidx.fragment.app.FragmentActivity activity);

        SplashScreenInjector build();
    }

    void injectCentralModal(CentralModalDialogFragment centralModalDialogFragment);

    void injectSplashScreen(SplashScreenActivity splashScreenActivity);
}
