/*
 * Base activity that owns a view model of type T, ties the view model to the activity lifecycle,
 * keeps the font scale fixed, and carries the view model's gender-selection state across
 * recreation. onCreate registers the view model as a lifecycle observer and then builds the
 * content view, so a subclass must assign viewModel before that point or getViewModel throws.
 * onPause and onResume forward to the view model. onSaveInstanceState and onRestoreInstanceState
 * write and read the same five bundle keys, and both skip the work when the view model has no
 * runtime repository.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import app.onboarding.GenderSelectionState;

import kotlin.jvm.internal.Intrinsics;

import com.fenberen.data.data.entity.service.entity.Gender;
import com.fenberen.viewmodel.screens.viewmodels.common.BaseActivityViewModel;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("Registered")
public abstract class BaseViewModelActivity<T extends BaseActivityViewModel> extends AppCompatActivity {

    public T viewModel;

    /**
     * Returns the field when it is set and otherwise throws an uninitialized-property exception;
     * the throw null after that call is never reached and only ends the method for the compiler.
     */
    public final T getViewModel() {
        T viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Copies the incoming configuration with fontScale forced to 1.0, so the system font size
        // setting does not scale this activity's text; the override is applied before the
        // superclass attach runs.
        Configuration configuration = (Configuration) null;
        if (newBase != null) {
            Resources resources = newBase.getResources();
            if (resources != null) {
                configuration = resources.getConfiguration();
            }
        }
        Configuration configuration2 = new Configuration(configuration);
        configuration2.fontScale = 1.0f;
        applyOverrideConfiguration(configuration2);
        super.attachBaseContext(newBase);
    }

    public void registerLifecycleObserver() {
        getLifecycle().addObserver(getViewModel());
    }

    public abstract View createContentView(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before createContentView, so the view model already observes the
        // lifecycle when the views are built.
        registerLifecycleObserver();
        createContentView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reads the field directly instead of calling getViewModel, so destroying an activity
        // whose view model was never assigned does not throw.
        if (this.viewModel != null) {
            getLifecycle().removeObserver(getViewModel());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getViewModel().onActivityPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().onActivityResumed();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        T model = getViewModel();
        GenderSelectionState runtime = model.runtimeRepository;
        if (runtime != null) {
            // Gender is stored as its ordinal; when the key is missing the default 0 picks the
            // first Gender constant. The keys here must match those written in
            // onSaveInstanceState.
            runtime.setGenderToImpress(Gender.values()[savedInstanceState.getInt("genderToImpress", 0)]);
            runtime.firstChoice = savedInstanceState.getString("file1", "");
            runtime.secondChoice = savedInstanceState.getString("file2", "");
            runtime.selectedChoice = savedInstanceState.getString("winner_image_path", "");
            // The winner is restored through setChoice, while the save step writes rawChoice under
            // the same key.
            runtime.setChoice(savedInstanceState.getString("winner", ""));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        T model = getViewModel();
        GenderSelectionState runtime = model.runtimeRepository;
        if (runtime != null) {
            // The ordinal ties saved state to the order of Gender constants, so reordering them
            // changes what a saved bundle restores to.
            outState.putInt("genderToImpress", runtime.getGenderToImpress().ordinal());
            outState.putString("file1", runtime.firstChoice);
            outState.putString("file2", runtime.secondChoice);
            outState.putString("winner_image_path", runtime.selectedChoice);
            outState.putString("winner", runtime.rawChoice);
        }
    }

}
