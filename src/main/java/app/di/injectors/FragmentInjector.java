/*
 * Contract for filling a screen's dependencies once the screen exists. A builder records the
 * hosting FragmentActivity through remember, build returns the injector, and each injectX method
 * sets up one screen type. The default inject overloads forward to the matching injectX so that
 * screens can call a single name. MainActivity has no such overload and is reached only through
 * injectMain.
 */
package app.di.injectors;

import app.obvotix.ObvoTixFragment;
import app.ui.modal.dialog.CentralModalDialogFragment;

import com.fenberen.bestlook.activities.MainActivity;
import com.fenberen.bestlook.screens.fragments.ChooseGenderToImpressFragment;
import com.fenberen.bestlook.screens.fragments.HomeFragment;
import com.fenberen.bestlook.screens.fragments.MenuFragment;
import com.fenberen.bestlook.screens.fragments.PhotosProcessingFragment;
import com.fenberen.bestlook.screens.fragments.PhotosUploadFragment;
import com.fenberen.bestlook.screens.fragments.ResultFragment;

public interface FragmentInjector {
    /**
     * Fluent builder: remember returns a builder, so the calls chain as
     * remember(activity).build().
     */
    public interface FragmentInjectorBuilder {
        FragmentInjectorBuilder remember(androidx.fragment.app.FragmentActivity activity);

        FragmentInjector build();
    }

    void injectCentralModal(CentralModalDialogFragment centralModalDialogFragment);

    void injectChooseGender(ChooseGenderToImpressFragment chooseGenderToImpressFragment);

    void injectHome(HomeFragment homeFragment);

    void injectMain(MainActivity mainActivity);

    void injectMenu(MenuFragment menuFragment);

    void injectObvoTix(ObvoTixFragment obvoTixFragment);

    void injectPhotosProcessing(PhotosProcessingFragment photosProcessingFragment);

    void injectPhotosUpload(PhotosUploadFragment photosUploadFragment);

    void injectResult(ResultFragment resultFragment);

    // One inject(screen) per screen, as the screens call it.
    default void inject(CentralModalDialogFragment fragment) {
        injectCentralModal(fragment);
    }

    /**
     * Java picks the overload at compile time from the argument's declared type, so a screen held
     * only as a plain Fragment matches none of these.
     */
    default void inject(ChooseGenderToImpressFragment fragment) {
        injectChooseGender(fragment);
    }

    default void inject(HomeFragment fragment) {
        injectHome(fragment);
    }

    default void inject(ObvoTixFragment fragment) {
        injectObvoTix(fragment);
    }

    default void inject(MenuFragment fragment) {
        injectMenu(fragment);
    }

    default void inject(PhotosProcessingFragment fragment) {
        injectPhotosProcessing(fragment);
    }

    default void inject(PhotosUploadFragment fragment) {
        injectPhotosUpload(fragment);
    }

    default void inject(ResultFragment fragment) {
        injectResult(fragment);
    }
}
