/*
 * Builds the app's object graph once and fills screens from it. The constructor creates one
 * provider per binding in dependency order: first the Context and the string, drawable and color
 * resolvers, then the network chain from the date-format string and Gson through OkHttp and
 * Retrofit to PhotoSortApi, and last the loading-animation subject and the SessionHolder. Most of
 * these providers are wrapped in DoubleCheck so each yields one shared instance. The injectors are
 * inner classes that read those providers through AppComponentImpl.this, so every screen shares
 * the cached objects, while view models, delegates and OnboardingStrings are created new on each
 * injection.
 */
package app.di.providers;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.data.api.PhotoSortApi;
import app.main.core.di.common.CommonSubComponentBuilder;
import app.di.injectors.AppInjectorHolder;
import app.di.injectors.FragmentInjector;
import app.di.injectors.SplashScreenInjector;
import app.session.SessionHolder;
import app.session.SessionStateProvider;
import app.network.di.GsonFactory;
import app.network.di.HttpLoggingInterceptorFactory;
import app.network.di.NetworkModule;
import app.network.di.DateFormatFactory;
import app.network.di.OkHttpBuilderFactory;
import app.network.di.OkHttpClientFactory;
import app.network.di.UploadPhotoServiceFactory;
import app.network.di.RetrofitWithClientFactory;
import app.network.di.RetrofitFactory;
import net.landevex.InterceptorProvider;
import app.onboarding.GenderSelectionState;
import app.onboarding.OnboardingStateProvider;
import app.onboarding.OnboardingStrings;
import app.onboarding.PhotoUploadViewModel2;
import app.onboarding.loading.LoadingStateTracker;
import app.onboarding.loading.ObserverBuilder;
import app.onboarding.loading.TransformerBuilder;
import app.onboarding.resources.ColorProvider;
import app.onboarding.resources.DrawableProvider;
import app.onboarding.resources.StringProvider;
import app.obvotix.ComponentReleaseLambda;
import app.obvotix.ObvoTixFragment;
import app.strings.impl.ColorMapperProvider;
import app.strings.impl.ColorResolver;
import app.strings.impl.ColorResolverFactory;
import app.strings.impl.DrawableMapperProvider;
import app.strings.impl.DrawableResolver;
import app.strings.impl.DrawableResolverFactory;
import app.strings.impl.StringIdMapProvider;
import app.strings.impl.StringResolverImpl;
import app.strings.impl.StringResolverProvider;
import app.ui.dialog.central.state.CentralDialogDependencies;
import app.ui.dialog.central.state.CentralModalDialogBuilder;
import app.ui.error.message.PhotoErrorMessageResolver;
import app.ui.modal.dialog.CentralModalDialogFragment;
import app.ui.screens.GenderAdapter;
import app.ui.screens.PhotoUploadAdapter;
import app.core.ui.common.viewmodel.toolbar.ToolbarModel;
import app.viewmodel.processing.navigation.NavigationDelegate;

import com.fenberen.bestlook.activities.MainActivity;
import com.fenberen.bestlook.activities.SplashScreenActivity;
import com.fenberen.bestlook.screens.fragments.ChooseGenderToImpressFragment;
import com.fenberen.bestlook.screens.fragments.HomeFragment;
import com.fenberen.bestlook.screens.fragments.MenuFragment;
import com.fenberen.bestlook.screens.fragments.PhotosProcessingFragment;
import com.fenberen.bestlook.screens.fragments.PhotosUploadFragment;
import com.fenberen.bestlook.screens.fragments.ResultFragment;
import com.fenberen.bestlook.screens.fragments.common.GalleryRequestDelegate;
import com.fenberen.data.data.entity.service.entity.GlobalLoadingAnimation;
import com.fenberen.dialogmanager.PrioritizedDialogManager;
import com.fenberen.viewmodel.screens.viewmodels.BasePhotoUploadCropperViewModel;
import com.fenberen.viewmodel.screens.viewmodels.ChooseGenderToImpressViewModel;
import com.fenberen.viewmodel.screens.viewmodels.HomeViewModel;
import com.fenberen.viewmodel.screens.viewmodels.MainActivityViewModel;
import com.fenberen.viewmodel.screens.viewmodels.MenuViewModel;
import com.fenberen.viewmodel.screens.viewmodels.PhotoUploadViewModel;
import com.fenberen.viewmodel.screens.viewmodels.ProcessingViewModel;
import com.fenberen.viewmodel.screens.viewmodels.ResultViewModel;
import com.fenberen.viewmodel.screens.viewmodels.SplashScreenActivityViewModel;
import com.fenberen.viewmodel.screens.viewmodels.common.BaseActivityViewModel;
import com.fenberen.viewmodel.screens.viewmodels.common.BaseViewModel;
import com.fenberen.viewmodel.screens.viewmodels.common.CentralModalDialogViewModel;

import com.google.gson.Gson;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DoubleCheck;

import io.reactivex.rxjava3.subjects.Subject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class AppComponentImpl implements AppComponent {
    public final ContextModule appModule;
    /**
     * Shared GenderSelectionState: every screen and both activities receive this same cached
     * instance.
     */
    public javax.inject.Provider<GenderSelectionState> runtimeRepository;
    public javax.inject.Provider<Context> context;
    /**
     * The string, drawable and color resolver providers and networkStringProvider are stored
     * without DoubleCheck, so their get() is not cached here; the resolvers are reached through
     * the cached module factories built on top of them.
     */
    public javax.inject.Provider<StringResolverImpl> stringResolverProvider;
    public javax.inject.Provider<StringProvider> stringProvider;
    public javax.inject.Provider<DrawableResolver> drawableResolverProvider;
    public javax.inject.Provider<DrawableProvider> drawableProvider;
    public javax.inject.Provider<ColorResolver> colorResolverProvider;
    public javax.inject.Provider<ColorProvider> colorProvider;
    public javax.inject.Provider<String> networkStringProvider;
    public javax.inject.Provider<Gson> gsonProvider;
    public javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    public javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider;
    public javax.inject.Provider<OkHttpClient> okHttpClientProvider;
    /**
     * There are two Retrofit bindings: retrofitProvider is built from Gson and OkHttpClient, and
     * retrofitClientProvider is built from that Retrofit plus the client. PhotoSortApi is created
     * from the second one.
     */
    public javax.inject.Provider<Retrofit> retrofitProvider;
    public javax.inject.Provider<Retrofit> retrofitClientProvider;
    public javax.inject.Provider<PhotoSortApi> photoSortApiProvider;
    /**
     * One PublishSubject is shared by every LoadingStateTracker, because the factory's subject is
     * cached on the first get().
     */
    public javax.inject.Provider<Subject<GlobalLoadingAnimation>> loadingAnimationProvider;
    public javax.inject.Provider<SessionHolder> dialogImplementationProvider;

    /**
     * Order matters here. Each provider is built from providers created above it, and some steps
     * read fields that are already assigned (this.context at the color resolver, this.gsonProvider
     * at Retrofit), so moving a step above its inputs would hand a null provider to its factory.
     */
    public AppComponentImpl(NetworkModule networkModule, ContextModule contextModule) {
        this.appModule = contextModule;
        // Each binding is wrapped in a caching provider unless it already is one.
        javax.inject.Provider runtimeRepositoryProvider = OnboardingStateProvider.Holder.INSTANCE;
        // Whatever the holder supplies, the field always ends up as a DoubleCheck, so
        // GenderSelectionState yields one instance for the whole graph.
        if (!(runtimeRepositoryProvider instanceof DoubleCheck)) {
            runtimeRepositoryProvider = DoubleCheck.provider(runtimeRepositoryProvider);
        }
        this.runtimeRepository = runtimeRepositoryProvider;
        // Wrapped so that ContextFactory's null check runs only until the first successful get();
        // after that the stored Context is returned directly.
        javax.inject.Provider contextProvider = new ContextFactory(contextModule);
        if (!(contextProvider instanceof DoubleCheck)) {
            contextProvider = DoubleCheck.provider(contextProvider);
        }
        this.context = contextProvider;
        // The resolver receives the DoubleCheck-wrapped contextProvider, so it reuses the same
        // Context as every other consumer.
        StringIdMapProvider stringMapper = StringIdMapProvider.InstanceHolder.instance;
        StringResolverProvider stringResolverFactory = new StringResolverProvider(contextProvider, stringMapper);
        this.stringResolverProvider = stringResolverFactory;
        // Every OnboardingStrings built by the fragment injector reads this one cached string
        // provider.
        javax.inject.Provider stringProviderProvider = new StringProviderModuleFactory(contextModule, stringResolverFactory);
        if (!(stringProviderProvider instanceof DoubleCheck)) {
            stringProviderProvider = DoubleCheck.provider(stringProviderProvider);
        }
        this.stringProvider = stringProviderProvider;
        DrawableMapperProvider drawableMapper = DrawableMapperProvider.DrawableMapperHolder.INSTANCE;
        DrawableResolverFactory drawableResolverFactory = new DrawableResolverFactory(drawableMapper);
        this.drawableResolverProvider = drawableResolverFactory;
        javax.inject.Provider drawableProviderProvider = new DrawableProviderModuleFactory(contextModule, drawableResolverFactory);
        if (!(drawableProviderProvider instanceof DoubleCheck)) {
            drawableProviderProvider = DoubleCheck.provider(drawableProviderProvider);
        }
        this.drawableProvider = drawableProviderProvider;
        ColorMapperProvider colorMapper = ColorMapperProvider.ColorMapperHolder.INSTANCE;
        // Unlike the drawable resolver, the color resolver also needs the Context; it is taken
        // from the field assigned above.
        ColorResolverFactory colorResolverFactory = new ColorResolverFactory(this.context, colorMapper);
        this.colorResolverProvider = colorResolverFactory;
        javax.inject.Provider colorProviderProvider = new ColorProviderModuleFactory(contextModule, colorResolverFactory);
        if (!(colorProviderProvider instanceof DoubleCheck)) {
            colorProviderProvider = DoubleCheck.provider(colorProviderProvider);
        }
        this.colorProvider = colorProviderProvider;
        DateFormatFactory networkStringFactory = new DateFormatFactory(networkModule);
        this.networkStringProvider = networkStringFactory;
        javax.inject.Provider gson = new GsonFactory(networkModule, networkStringFactory);
        if (!(gson instanceof DoubleCheck)) {
            gson = DoubleCheck.provider(gson);
        }
        this.gsonProvider = gson;
        javax.inject.Provider loggingInterceptor = new HttpLoggingInterceptorFactory(networkModule);
        if (!(loggingInterceptor instanceof DoubleCheck)) {
            loggingInterceptor = DoubleCheck.provider(loggingInterceptor);
        }
        this.loggingInterceptorProvider = loggingInterceptor;
        InterceptorProvider interceptorProvider = InterceptorProvider.Holder.instance;
        // The OkHttp builder takes the cached logging interceptor and the InterceptorProvider
        // holder instance, which is passed as is without a DoubleCheck wrap. The builder itself is
        // cached, so one builder backs the client.
        javax.inject.Provider okHttpBuilder = new OkHttpBuilderFactory(networkModule, loggingInterceptor, interceptorProvider);
        if (!(okHttpBuilder instanceof DoubleCheck)) {
            okHttpBuilder = DoubleCheck.provider(okHttpBuilder);
        }
        this.okHttpBuilderProvider = okHttpBuilder;
        // The client is built from the cached builder and is cached itself, so all consumers
        // receive one OkHttpClient.
        javax.inject.Provider okHttpClient = new OkHttpClientFactory(networkModule, okHttpBuilder);
        if (!(okHttpClient instanceof DoubleCheck)) {
            okHttpClient = DoubleCheck.provider(okHttpClient);
        }
        this.okHttpClientProvider = okHttpClient;
        // Reads this.gsonProvider, the cached Gson assigned above, rather than the raw
        // GsonFactory.
        javax.inject.Provider retrofit = new RetrofitFactory(networkModule, this.gsonProvider, okHttpClient);
        if (!(retrofit instanceof DoubleCheck)) {
            retrofit = DoubleCheck.provider(retrofit);
        }
        this.retrofitProvider = retrofit;
        javax.inject.Provider retrofitClient = new RetrofitWithClientFactory(networkModule, retrofit, this.okHttpClientProvider);
        if (!(retrofitClient instanceof DoubleCheck)) {
            retrofitClient = DoubleCheck.provider(retrofitClient);
        }
        this.retrofitClientProvider = retrofitClient;
        // Because this is cached, injectPhotosProcessing receives the same PhotoSortApi object on
        // every injection.
        javax.inject.Provider photoSortApi = new UploadPhotoServiceFactory(networkModule, retrofitClient);
        if (!(photoSortApi instanceof DoubleCheck)) {
            photoSortApi = DoubleCheck.provider(photoSortApi);
        }
        this.photoSortApiProvider = photoSortApi;
        // LoadingAnimationFactory makes a new subject on each get(); this wrap is what makes a
        // single subject shared.
        javax.inject.Provider loadingAnimation = new LoadingAnimationFactory(contextModule);
        if (!(loadingAnimation instanceof DoubleCheck)) {
            loadingAnimation = DoubleCheck.provider(loadingAnimation);
        }
        this.loadingAnimationProvider = loadingAnimation;
        // The SessionHolder given to each PrioritizedDialogManager comes from this single cached
        // provider, so every dialog manager sees the same SessionHolder.
        javax.inject.Provider dialogImplementation = SessionStateProvider.Holder.INSTANCE;
        if (!(dialogImplementation instanceof DoubleCheck)) {
            dialogImplementation = DoubleCheck.provider(dialogImplementation);
        }
        this.dialogImplementationProvider = dialogImplementation;
    }

    /**
     * Each call returns a new builder, so each host can build its own injector; those injectors
     * still share this object's cached providers.
     */
    @Override
    public FragmentInjector.FragmentInjectorBuilder fragmentBuilder() {
        return new FragmentBuilderImpl();
    }

    /**
     * Same pattern as fragmentBuilder, here for the splash screen's injector.
     */
    @Override
    public SplashScreenInjector.SplashScreenInjectorBuilder splashScreenBuilder() {
        return new SplashScreenBuilderImpl();
    }

    /**
     * Splash-side injector; as an inner class it reads the enclosing object's providers through
     * AppComponentImpl.this.
     */
    public final class SplashScreenInjectorImpl implements SplashScreenInjector {
        public SplashScreenInjectorImpl(FragmentActivity activity) {
        }

        @Override
        public void injectCentralModal(CentralModalDialogFragment centralModalDialogFragment) {
            // The view model is set on the fragment and also registered as a lifecycle observer,
            // so it receives the fragment's lifecycle events from then on. FragmentInjectorImpl
            // repeats the same steps, so the modal can be filled from either injector.
            CentralModalDialogViewModel viewModel = new CentralModalDialogViewModel();
            centralModalDialogFragment.viewModel = viewModel;
            centralModalDialogFragment.getLifecycle().addObserver(viewModel);
        }

        @Override
        public void injectSplashScreen(SplashScreenActivity splashScreenActivity) {
            // Typed as BaseActivityViewModel so that runtimeRepository can be assigned, then cast
            // back; the cast cannot fail because the object was just built as
            // SplashScreenActivityViewModel.
            BaseActivityViewModel viewModel = new SplashScreenActivityViewModel();
            GenderSelectionState genderSelectionState = AppComponentImpl.this.runtimeRepository.get();
            viewModel.runtimeRepository = genderSelectionState;
            splashScreenActivity.viewModel = (SplashScreenActivityViewModel) viewModel;
        }
    }

    /**
     * remember stores the activity and returns this builder for chaining; build passes on whatever
     * was stored, which is null if remember was never called.
     */
    public final class SplashScreenBuilderImpl implements SplashScreenInjector.SplashScreenInjectorBuilder {
        public FragmentActivity activity;

        public SplashScreenBuilderImpl() {
        }

        @Override
        public SplashScreenInjector.SplashScreenInjectorBuilder remember(FragmentActivity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public SplashScreenInjector build() {
            return new SplashScreenInjectorImpl(activity);
        }
    }

    /**
     * Fills each fragment screen type and MainActivity. Each call builds new view models and
     * navigation and gallery delegates, while shared objects come from the enclosing object's
     * cached providers; the component field exposes that enclosing object.
     */
    public final class FragmentInjectorImpl implements FragmentInjector {
        public final AppInjectorHolder holder;
        public final AppComponentImpl component = AppComponentImpl.this;

        public FragmentInjectorImpl(AppInjectorHolder holder, FragmentActivity activity) {
            this.holder = holder;
        }

        @Override
        public void injectCentralModal(CentralModalDialogFragment centralModalDialogFragment) {
            CentralModalDialogViewModel viewModel = new CentralModalDialogViewModel();
            centralModalDialogFragment.viewModel = viewModel;
            centralModalDialogFragment.getLifecycle().addObserver(viewModel);
        }

        @Override
        public void injectPhotosProcessing(PhotosProcessingFragment photosProcessingFragment) {
            // This method builds six separate OnboardingStrings: this one, one for
            // ObserverBuilder, one for PhotoUploadViewModel2, one for the error resolver, and two
            // for the dialog dependencies. All six wrap the one cached string provider.
            OnboardingStrings newOnboardingState = newOnboardingState();
            GenderSelectionState genderSelectionState = AppComponentImpl.this.runtimeRepository.get();
            Context context3 = AppComponentImpl.this.context.get();
            // ObserverBuilder receives its own OnboardingStrings rather than the one created
            // above.
            ObserverBuilder observerBuilder = new ObserverBuilder(newOnboardingState());
            PhotoSortApi photoSortApi = AppComponentImpl.this.photoSortApiProvider.get();
            // genderSelectionState and genderSelectionState2 are the same object, because
            // runtimeRepository caches.
            GenderSelectionState genderSelectionState2 = AppComponentImpl.this.runtimeRepository.get();
            OnboardingStrings newOnboardingState2 = newOnboardingState();
            Context context4 = AppComponentImpl.this.context.get();
            // PhotoUploadViewModel2 receives the shared PhotoSortApi, which is built through the
            // constructor's Retrofit chain.
            PhotoUploadViewModel2 onboardingStrings = new PhotoUploadViewModel2(observerBuilder, photoSortApi, genderSelectionState2, newOnboardingState2, context4);
            // The transformer is assigned after construction. Every LoadingStateTracker made here
            // wraps the same shared loading-animation subject, so trackers from different
            // injections all use one subject.
            TransformerBuilder transformerBuilder = new TransformerBuilder(new LoadingStateTracker(AppComponentImpl.this.loadingAnimationProvider.get()));
            onboardingStrings.transformerBuilder = transformerBuilder;
            PhotoErrorMessageResolver converter = new PhotoErrorMessageResolver(newOnboardingState());
            DrawableProvider drawableProvider = AppComponentImpl.this.drawableProvider.get();
            // ProcessingViewModel combines the upload view model, the error resolver and the
            // drawable provider. It is typed as BaseViewModel only to set the navigation delegate
            // before the cast back.
            BaseViewModel viewModel = new ProcessingViewModel(newOnboardingState, genderSelectionState, context3, onboardingStrings, converter, drawableProvider);
            viewModel.setNavigationDelegate(new NavigationDelegate());
            photosProcessingFragment.setViewModel((ProcessingViewModel) viewModel);
            photosProcessingFragment.setGalleryRequestDelegate(new GalleryRequestDelegate());
            // presenter gets its own CentralModalDialogBuilder and OnboardingStrings, plus the
            // shared drawable provider and GenderSelectionState.
            photosProcessingFragment.presenter = new CentralDialogDependencies(new CentralModalDialogBuilder(newOnboardingState()), newOnboardingState(), AppComponentImpl.this.drawableProvider.get(), AppComponentImpl.this.runtimeRepository.get());
            // Each injection creates a new PrioritizedDialogManager, and each one sits over the
            // same SessionHolder.
            PrioritizedDialogManager dialogManager = new PrioritizedDialogManager(AppComponentImpl.this.dialogImplementationProvider.get());
            photosProcessingFragment.dialogManager = dialogManager;
            // This call runs last, after the view model, delegates, presenter and dialog manager
            // are all set, and passes the fragment and its screen name to the dialog manager.
            photosProcessingFragment.getDialogManager().notifyEvent(photosProcessingFragment, photosProcessingFragment.getScreenName());
        }

        @Override
        public void injectPhotosUpload(PhotosUploadFragment photosUploadFragment) {
            ColorProvider colorProvider = AppComponentImpl.this.colorProvider.get();
            GenderSelectionState genderSelectionState = AppComponentImpl.this.runtimeRepository.get();
            Context context3 = AppComponentImpl.this.context.get();
            // This screen needs only the shared color provider, the GenderSelectionState and the
            // Context; no OnboardingStrings is built here.
            BaseViewModel viewModel = new PhotoUploadViewModel(colorProvider, genderSelectionState, context3);
            viewModel.setNavigationDelegate(new NavigationDelegate());
            photosUploadFragment.setViewModel((PhotoUploadViewModel) viewModel);
            photosUploadFragment.setGalleryRequestDelegate(new GalleryRequestDelegate());
            // Each adapter receives its own ViewDataBindingHolder, whose binding field starts as
            // null.
            photosUploadFragment.adapter = new PhotoUploadAdapter(new ViewDataBindingHolder());
        }

        @Override
        public void injectChooseGender(ChooseGenderToImpressFragment chooseGenderToImpressFragment) {
            OnboardingStrings newOnboardingState = newOnboardingState();
            DrawableProvider drawableProvider = AppComponentImpl.this.drawableProvider.get();
            ColorProvider colorProvider = AppComponentImpl.this.colorProvider.get();
            Context context3 = AppComponentImpl.this.context.get();
            GenderSelectionState genderSelectionState = AppComponentImpl.this.runtimeRepository.get();
            // The arguments follow this view model's constructor order. Only the OnboardingStrings
            // is new; the drawables, colors, Context and GenderSelectionState come from cached
            // providers.
            BaseViewModel viewModel = new ChooseGenderToImpressViewModel(newOnboardingState, drawableProvider, colorProvider, context3, genderSelectionState);
            viewModel.setNavigationDelegate(new NavigationDelegate());
            chooseGenderToImpressFragment.setViewModel((ChooseGenderToImpressViewModel) viewModel);
            chooseGenderToImpressFragment.setGalleryRequestDelegate(new GalleryRequestDelegate());
            // GenderAdapter gets a new ViewDataBindingHolder, separate from the holder of any
            // other adapter.
            chooseGenderToImpressFragment.adapter = new GenderAdapter(new ViewDataBindingHolder());
        }

        @Override
        public void injectResult(ResultFragment resultFragment) {
            OnboardingStrings newOnboardingState = newOnboardingState();
            GenderSelectionState genderSelectionState = AppComponentImpl.this.runtimeRepository.get();
            ColorProvider colorProvider = AppComponentImpl.this.colorProvider.get();
            Context context3 = AppComponentImpl.this.context.get();
            // ResultViewModel receives the same GenderSelectionState instance that the
            // choose-gender and upload screens received.
            BaseViewModel viewModel = new ResultViewModel(newOnboardingState, genderSelectionState, colorProvider, context3);
            viewModel.setNavigationDelegate(new NavigationDelegate());
            resultFragment.setViewModel((ResultViewModel) viewModel);
            resultFragment.setGalleryRequestDelegate(new GalleryRequestDelegate());
            new PhotoUploadAdapter(new ViewDataBindingHolder());
        }

        @Override
        public void injectHome(HomeFragment homeFragment) {
            OnboardingStrings newOnboardingState = newOnboardingState();
            ToolbarModel toolbarModel = toolbarModel();
            DrawableProvider drawableProvider = AppComponentImpl.this.drawableProvider.get();
            // toolbarModel() builds its own OnboardingStrings, so HomeViewModel receives two
            // separate OnboardingStrings over the same string provider.
            BaseViewModel viewModel = new HomeViewModel(newOnboardingState, toolbarModel, drawableProvider);
            viewModel.setNavigationDelegate(new NavigationDelegate());
            homeFragment.setViewModel((HomeViewModel) viewModel);
            homeFragment.setGalleryRequestDelegate(new GalleryRequestDelegate());
        }

        @Override
        public void injectMenu(MenuFragment menuFragment) {
            ToolbarModel toolbarModel = toolbarModel();
            Context context3 = AppComponentImpl.this.context.get();
            OnboardingStrings newOnboardingState = newOnboardingState();
            DrawableProvider drawableProvider = AppComponentImpl.this.drawableProvider.get();
            // Unlike Home, Menu also needs the Context. Both of its OnboardingStrings (the direct
            // one and the one inside the toolbar model) are new, while the Context and the
            // drawables are shared.
            BaseViewModel viewModel = new MenuViewModel(toolbarModel, context3, newOnboardingState, drawableProvider);
            viewModel.setNavigationDelegate(new NavigationDelegate());
            menuFragment.setViewModel((MenuViewModel) viewModel);
            menuFragment.setGalleryRequestDelegate(new GalleryRequestDelegate());
        }

        @Override
        public void injectObvoTix(ObvoTixFragment obvoTixFragment) {
            // No cast is needed because the view model is built and used as
            // BasePhotoUploadCropperViewModel. It gets two OnboardingStrings: one passed directly
            // and one inside the ToolbarModel.
            BasePhotoUploadCropperViewModel basePhotoUploadCropperViewModel = new BasePhotoUploadCropperViewModel(newOnboardingState(), AppComponentImpl.this.colorProvider.get(), AppComponentImpl.this.drawableProvider.get(), toolbarModel(), AppComponentImpl.this.runtimeRepository.get());
            basePhotoUploadCropperViewModel.setNavigationDelegate(new NavigationDelegate());
            obvoTixFragment.setViewModel(basePhotoUploadCropperViewModel);
            GalleryRequestDelegate galleryRequestDelegate = new GalleryRequestDelegate();
            obvoTixFragment.galleryRequestDelegate = galleryRequestDelegate;
            // The result callback wraps the fragment itself, and the delegate is then registered
            // as a lifecycle observer so that it follows the fragment's lifecycle.
            obvoTixFragment.getGalleryRequestDelegate().setResultCallback(new ComponentReleaseLambda(obvoTixFragment));
            obvoTixFragment.getLifecycle().addObserver(obvoTixFragment.getGalleryRequestDelegate());
        }

        @Override
        public void injectMain(MainActivity mainActivity) {
            // Same pattern as the splash activity: the base type is used to set runtimeRepository,
            // then a cast that cannot fail.
            BaseActivityViewModel viewModel = new MainActivityViewModel();
            GenderSelectionState genderSelectionState = AppComponentImpl.this.runtimeRepository.get();
            viewModel.runtimeRepository = genderSelectionState;
            mainActivity.viewModel = (MainActivityViewModel) viewModel;
            AppComponentImpl.this.runtimeRepository.get();
        }

        /**
         * Not cached: each call returns a new OnboardingStrings, though all of them wrap the one
         * cached string provider.
         */
        public final OnboardingStrings newOnboardingState() {
            return new OnboardingStrings(AppComponentImpl.this.stringProvider.get());
        }

        /**
         * Also builds a new OnboardingStrings for each ToolbarModel it returns.
         */
        public final ToolbarModel toolbarModel() {
            return new ToolbarModel(newOnboardingState());
        }

        /**
         * The CommonSubComponentBuilder given to adapters; as an inner class it keeps a reference
         * to the injector that made it and, through that injector, to the enclosing graph.
         */
        public final class ViewDataBindingHolder implements CommonSubComponentBuilder {
            public ViewDataBinding binding;
            public final FragmentInjectorImpl injector = FragmentInjectorImpl.this;

            public ViewDataBindingHolder() {
            }
        }
    }

    /**
     * Each build() creates a new FragmentInjectorImpl with a new AppInjectorHolder; remember
     * stores the activity, which stays null if remember is never called.
     */
    public final class FragmentBuilderImpl implements FragmentInjector.FragmentInjectorBuilder {
        public FragmentActivity activity;

        public FragmentBuilderImpl() {
        }

        @Override
        public FragmentInjector.FragmentInjectorBuilder remember(FragmentActivity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public FragmentInjector build() {
            return new FragmentInjectorImpl(new AppInjectorHolder(), activity);
        }
    }
}
