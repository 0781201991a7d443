package app.di.providers;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.data.api.PhotoSortApi;
import app.di.binding.BindingHolder;
import app.di.injectors.AppInjectorHolder;
import app.di.injectors.FragmentInjector;
import app.di.injectors.SplashScreenInjector;
import app.dialogs.DialogImplementation;
import app.dialogs.DialogImplementationFactory;
import app.network.di.GsonFactory;
import app.network.di.HttpLoggingInterceptorFactory;
import app.network.di.NetworkModule;
import app.network.di.NetworkStringFactory;
import app.network.di.OkHttpBuilderFactory;
import app.network.di.OkHttpClientFactory;
import app.network.di.PhotoSortApiFactory;
import app.network.di.RetrofitClientFactory;
import app.network.di.RetrofitFactory;
import net.landevex.InterceptorProvider;
import app.onboarding.GenderSelectionState;
import app.onboarding.GenderSelectionStateFactory;
import app.onboarding.OnboardingStateProvider;
import app.onboarding.OnboardingStrings;
import app.onboarding.loading.LoadingAnimationTransformer;
import app.onboarding.loading.LoadingStateTracker;
import app.onboarding.loading.TransformerBuilder;
import app.onboarding.resources.ColorProvider;
import app.onboarding.resources.DrawableProvider;
import app.onboarding.resources.StringProvider;
import app.obvotix.ComponentReleaseLambda;
import app.obvotix.ObvoTixFragment;
import app.strings.impl.ColorMapperProvider;
import app.strings.impl.ColorResolver;
import app.strings.impl.ColorResolverProvider;
import app.strings.impl.DrawableMapperProvider;
import app.strings.impl.DrawableResolver;
import app.strings.impl.DrawableResolverFactory;
import app.strings.impl.StringMapperProvider;
import app.strings.impl.StringResolverImpl;
import app.strings.impl.StringResolverProvider;
import app.ui.dialog.central.state.CentralDialogManager;
import app.ui.dialog.central.state.CentralModalDialogBuilder;
import app.ui.error.message.PhotoErrorMessageResolver;
import app.ui.modal.dialog.CentralModalDialogFragment;
import app.ui.screens.GenderAdapter;
import app.ui.screens.PhotoUploadAdapter;
import app.viewmodel.processing.ScreenStates;
import app.viewmodel.processing.ToolbarModel;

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

import l.a0;

import o.b0;

/**
 * Builds the whole provider graph once, in the constructor. Wrapped bindings are shared by every
 * injector made from this component. Unwrapped ones are called through directly on each get().
 */
public final class AppComponentImpl implements AppComponent {
    public final ContextModule appModule;
    public j.a.a<GenderSelectionState> runtimeRepository;
    public j.a.a<Context> context;
    public j.a.a<StringResolverImpl> stringResolverProvider;
    public j.a.a<StringProvider> stringProvider;
    public j.a.a<DrawableResolver> drawableResolverProvider;
    public j.a.a<DrawableProvider> drawableProvider;
    public j.a.a<ColorResolver> colorResolverProvider;
    public j.a.a<ColorProvider> colorProvider;
    public j.a.a<String> networkStringProvider;
    public j.a.a<b.e.c.k_2> gsonProvider;
    public j.a.a<l.o0.a> loggingInterceptorProvider;
    public j.a.a<a0.b_2> okHttpBuilderProvider;
    public j.a.a<a0> okHttpClientProvider;
    public j.a.a<b0> retrofitProvider;
    public j.a.a<b0> retrofitClientProvider;
    public j.a.a<PhotoSortApi> photoSortApiProvider;
    public j.a.a<i.b.a.i.c_2<GlobalLoadingAnimation>> loadingAnimationProvider;
    public j.a.a<DialogImplementation> dialogImplementationProvider;

    /**
     * A provider must exist before any factory that takes it. So context comes before the string
     * and color resolvers, Gson and the OkHttp client before Retrofit, Retrofit before the
     * Retrofit client, and that before PhotoSortApi.
     */
    public AppComponentImpl(NetworkModule networkModule, ContextModule contextModule) {
        this.appModule = contextModule;
        // Each binding is wrapped in a caching provider unless it already is one.
        j.a.a runtimeRepositoryProvider = GenderSelectionStateFactory.Holder.INSTANCE;
        Object uninitialized = h.b.a.a;
        if (!(runtimeRepositoryProvider instanceof h.b.a)) {
            runtimeRepositoryProvider = new h.b.a<>(runtimeRepositoryProvider);
        }
        // Every screen reads gender state through this field, so all of them see the same
        // instance.
        this.runtimeRepository = runtimeRepositoryProvider;
        j.a.a contextProvider = new ContextFactory(contextModule);
        if (!(contextProvider instanceof h.b.a)) {
            contextProvider = new h.b.a<>(contextProvider);
        }
        this.context = contextProvider;
        StringMapperProvider stringMapper = StringMapperProvider.Holder.INSTANCE;
        // Left unwrapped, like the drawable and color resolvers. It is reached only through the
        // wrapped StringProvider binding below.
        StringResolverProvider stringResolverFactory = new StringResolverProvider(contextProvider, stringMapper);
        this.stringResolverProvider = stringResolverFactory;
        // The shared StringProvider that every newOnboardingState() call reads.
        j.a.a stringProviderProvider = new StringProviderModuleFactory(contextModule, stringResolverFactory);
        if (!(stringProviderProvider instanceof h.b.a)) {
            stringProviderProvider = new h.b.a<>(stringProviderProvider);
        }
        this.stringProvider = stringProviderProvider;
        DrawableMapperProvider drawableMapper = DrawableMapperProvider.Holder.INSTANCE;
        DrawableResolverFactory drawableResolverFactory = new DrawableResolverFactory(drawableMapper);
        this.drawableResolverProvider = drawableResolverFactory;
        j.a.a drawableProviderProvider = new DrawableProviderModuleFactory(contextModule, drawableResolverFactory);
        if (!(drawableProviderProvider instanceof h.b.a)) {
            drawableProviderProvider = new h.b.a<>(drawableProviderProvider);
        }
        this.drawableProvider = drawableProviderProvider;
        ColorMapperProvider colorMapper = ColorMapperProvider.Holder.INSTANCE;
        // this.context is the same wrapped provider the string resolver received above.
        ColorResolverProvider colorResolverFactory = new ColorResolverProvider(this.context, colorMapper);
        this.colorResolverProvider = colorResolverFactory;
        j.a.a colorProviderProvider = new ColorProviderModuleFactory(contextModule, colorResolverFactory);
        if (!(colorProviderProvider instanceof h.b.a)) {
            colorProviderProvider = new h.b.a<>(colorProviderProvider);
        }
        this.colorProvider = colorProviderProvider;
        // Not wrapped; GsonFactory takes it directly.
        NetworkStringFactory networkStringFactory = new NetworkStringFactory(networkModule);
        this.networkStringProvider = networkStringFactory;
        j.a.a gson = new GsonFactory(networkModule, networkStringFactory);
        if (!(gson instanceof h.b.a)) {
            gson = new h.b.a<>(gson);
        }
        this.gsonProvider = gson;
        j.a.a loggingInterceptor = new HttpLoggingInterceptorFactory(networkModule);
        if (!(loggingInterceptor instanceof h.b.a)) {
            loggingInterceptor = new h.b.a<>(loggingInterceptor);
        }
        this.loggingInterceptorProvider = loggingInterceptor;
        InterceptorProvider interceptorProvider = InterceptorProvider.Holder.INSTANCE;
        // Takes the wrapped logging interceptor and the InterceptorProvider holder instance.
        j.a.a okHttpBuilder = new OkHttpBuilderFactory(networkModule, loggingInterceptor, interceptorProvider);
        if (!(okHttpBuilder instanceof h.b.a)) {
            okHttpBuilder = new h.b.a<>(okHttpBuilder);
        }
        this.okHttpBuilderProvider = okHttpBuilder;
        j.a.a okHttpClient = new OkHttpClientFactory(networkModule, okHttpBuilder);
        if (!(okHttpClient instanceof h.b.a)) {
            okHttpClient = new h.b.a<>(okHttpClient);
        }
        this.okHttpClientProvider = okHttpClient;
        // this.gsonProvider is the wrapped Gson provider from above.
        j.a.a retrofit = new RetrofitFactory(networkModule, this.gsonProvider, okHttpClient);
        if (!(retrofit instanceof h.b.a)) {
            retrofit = new h.b.a<>(retrofit);
        }
        this.retrofitProvider = retrofit;
        // Takes both the Retrofit provider and the same wrapped OkHttp client provider that
        // Retrofit was built with.
        j.a.a retrofitClient = new RetrofitClientFactory(networkModule, retrofit, this.okHttpClientProvider);
        if (!(retrofitClient instanceof h.b.a)) {
            retrofitClient = new h.b.a<>(retrofitClient);
        }
        this.retrofitClientProvider = retrofitClient;
        j.a.a photoSortApi = new PhotoSortApiFactory(networkModule, retrofitClient);
        if (!(photoSortApi instanceof h.b.a)) {
            photoSortApi = new h.b.a<>(photoSortApi);
        }
        this.photoSortApiProvider = photoSortApi;
        j.a.a loadingAnimation = new LoadingAnimationFactory(contextModule);
        if (!(loadingAnimation instanceof h.b.a)) {
            loadingAnimation = new h.b.a<>(loadingAnimation);
        }
        this.loadingAnimationProvider = loadingAnimation;
        j.a.a dialogImplementation = DialogImplementationFactory.Holder.INSTANCE;
        if (!(dialogImplementation instanceof h.b.a)) {
            dialogImplementation = new h.b.a<>(dialogImplementation);
        }
        this.dialogImplementationProvider = dialogImplementation;
    }

    @Override
    public FragmentInjector.FragmentInjectorBuilder fragmentBuilder() {
        return new FragmentBuilderImpl();
    }

    @Override
    public SplashScreenInjector.SplashScreenInjectorBuilder splashScreenBuilder() {
        // Returns a new builder on every call; its activity field is not set here.
        return new SplashScreenBuilderImpl();
    }

    /**
     * Splash-side injector, built per activity through the splash builder.
     */
    public final class SplashScreenInjectorImpl implements SplashScreenInjector {
        public SplashScreenInjectorImpl(f.n.b.d activity) {
        }

        @Override
        public void injectCentralModal(CentralModalDialogFragment centralModalDialogFragment) {
            // A new view model per dialog, so no state carries over from one dialog to the next.
            CentralModalDialogViewModel viewModel = new CentralModalDialogViewModel();
            b.i.c.a.e2(ScreenStates.State.CENTRAL_MODAL);
            // The fragment field and the lifecycle receive the same view model instance.
            centralModalDialogFragment.viewModel = viewModel;
            centralModalDialogFragment.getLifecycle().a(viewModel);
        }

        @Override
        public void injectSplashScreen(SplashScreenActivity splashScreenActivity) {
            BaseActivityViewModel viewModel = new SplashScreenActivityViewModel();
            // Uses the component-wide gender state, the same instance the fragment screens read.
            GenderSelectionState genderSelectionState = AppComponentImpl.this.runtimeRepository.get();
            viewModel.runtimeRepository = genderSelectionState;
            splashScreenActivity.viewModel = viewModel;
        }
    }

    public final class SplashScreenBuilderImpl implements SplashScreenInjector.SplashScreenInjectorBuilder {
        public f.n.b.d activity;

        public SplashScreenBuilderImpl() {
        }
    }

    /**
     * Each method builds fresh view models and helpers. State, context, drawable, color, dialog
     * and network objects come from the component's shared providers.
     */
    public final class FragmentInjectorImpl implements FragmentInjector {
        public final AppInjectorHolder holder;
        public final AppComponentImpl component = AppComponentImpl.this;

        public FragmentInjectorImpl(AppInjectorHolder holder, f.n.b.d activity) {
            this.holder = holder;
        }

        @Override
        public void injectCentralModal(CentralModalDialogFragment centralModalDialogFragment) {
            CentralModalDialogViewModel viewModel = new CentralModalDialogViewModel();
            b.i.c.a.e2(ScreenStates.State.CENTRAL_MODAL);
            centralModalDialogFragment.viewModel = viewModel;
            centralModalDialogFragment.getLifecycle().a(viewModel);
        }

        @Override
        public void injectPhotosProcessing(PhotosProcessingFragment photosProcessingFragment) {
            // newOnboardingState() returns a new instance on each call. The view model, tracker,
            // strings, error resolver, dialog builder and dialog manager below each get their own
            // copy, not a shared one.
            OnboardingStateProvider newOnboardingState = newOnboardingState();
            GenderSelectionState genderSelectionState = AppComponentImpl.this.runtimeRepository.get();
            Context context3 = AppComponentImpl.this.context.get();
            LoadingStateTracker loadingStateTracker = new LoadingStateTracker(newOnboardingState());
            PhotoSortApi photoSortApi = AppComponentImpl.this.photoSortApiProvider.get();
            GenderSelectionState genderSelectionState2 = AppComponentImpl.this.runtimeRepository.get();
            OnboardingStateProvider newOnboardingState2 = newOnboardingState();
            Context context4 = AppComponentImpl.this.context.get();
            OnboardingStrings onboardingStrings = new OnboardingStrings(loadingStateTracker, photoSortApi, genderSelectionState2, newOnboardingState2, context4);
            // The loading animation value is shared through the component; the transformer and
            // builder are new for each injection.
            TransformerBuilder transformerBuilder = new TransformerBuilder(new LoadingAnimationTransformer(AppComponentImpl.this.loadingAnimationProvider.get()));
            onboardingStrings.transformerBuilder = transformerBuilder;
            PhotoErrorMessageResolver converter = new PhotoErrorMessageResolver(newOnboardingState());
            DrawableProvider drawableProvider = AppComponentImpl.this.drawableProvider.get();
            BaseViewModel viewModel = new ProcessingViewModel(newOnboardingState, genderSelectionState, context3, onboardingStrings, converter, drawableProvider);
            viewModel.navigationDelegate = b.c.b.a.a.D("navigationDelegate", "<set-?>");
            b.e.a.f.a.G(photosProcessingFragment, viewModel);
            b.e.a.f.a.F(photosProcessingFragment, new GalleryRequestDelegate());
            photosProcessingFragment.centralDialogManager = new CentralDialogManager(new CentralModalDialogBuilder(newOnboardingState()), newOnboardingState(), AppComponentImpl.this.drawableProvider.get(), AppComponentImpl.this.runtimeRepository.get());
            // Must be assigned before attach, which reaches it through getDialogManager().
            PrioritizedDialogManager dialogManager = new PrioritizedDialogManager(AppComponentImpl.this.dialogImplementationProvider.get());
            photosProcessingFragment.dialogManager = dialogManager;
            photosProcessingFragment.getDialogManager().attach(photosProcessingFragment, photosProcessingFragment.dialogOwner);
        }

        @Override
        public void injectPhotosUpload(PhotosUploadFragment photosUploadFragment) {
            ColorProvider colorProvider = AppComponentImpl.this.colorProvider.get();
            GenderSelectionState genderSelectionState = AppComponentImpl.this.runtimeRepository.get();
            Context context3 = AppComponentImpl.this.context.get();
            BaseViewModel viewModel = new PhotoUploadViewModel(colorProvider, genderSelectionState, context3);
            viewModel.navigationDelegate = b.c.b.a.a.D("navigationDelegate", "<set-?>");
            b.e.a.f.a.G(photosUploadFragment, viewModel);
            b.e.a.f.a.F(photosUploadFragment, new GalleryRequestDelegate());
            // Each adapter gets its own holder, whose binding is null until something assigns it.
            photosUploadFragment.adapter = new PhotoUploadAdapter(new ViewDataBindingHolder());
        }

        @Override
        public void injectChooseGender(ChooseGenderToImpressFragment chooseGenderToImpressFragment) {
            OnboardingStateProvider newOnboardingState = newOnboardingState();
            DrawableProvider drawableProvider = AppComponentImpl.this.drawableProvider.get();
            ColorProvider colorProvider = AppComponentImpl.this.colorProvider.get();
            Context context3 = AppComponentImpl.this.context.get();
            GenderSelectionState genderSelectionState = AppComponentImpl.this.runtimeRepository.get();
            BaseViewModel viewModel = new ChooseGenderToImpressViewModel(newOnboardingState, drawableProvider, colorProvider, context3, genderSelectionState);
            viewModel.navigationDelegate = b.c.b.a.a.D("navigationDelegate", "<set-?>");
            b.e.a.f.a.G(chooseGenderToImpressFragment, viewModel);
            b.e.a.f.a.F(chooseGenderToImpressFragment, new GalleryRequestDelegate());
            // Each adapter gets its own holder, whose binding is null until something assigns it.
            chooseGenderToImpressFragment.adapter = new GenderAdapter(new ViewDataBindingHolder());
        }

        @Override
        public void injectResult(ResultFragment resultFragment) {
            OnboardingStateProvider newOnboardingState = newOnboardingState();
            GenderSelectionState genderSelectionState = AppComponentImpl.this.runtimeRepository.get();
            ColorProvider colorProvider = AppComponentImpl.this.colorProvider.get();
            Context context3 = AppComponentImpl.this.context.get();
            BaseViewModel viewModel = new ResultViewModel(newOnboardingState, genderSelectionState, colorProvider, context3);
            viewModel.navigationDelegate = b.c.b.a.a.D("navigationDelegate", "<set-?>");
            b.e.a.f.a.G(resultFragment, viewModel);
            b.e.a.f.a.F(resultFragment, new GalleryRequestDelegate());
            new PhotoUploadAdapter(new ViewDataBindingHolder());
        }

        @Override
        public void injectHome(HomeFragment homeFragment) {
            OnboardingStateProvider newOnboardingState = newOnboardingState();
            // toolbarModel() makes its own onboarding state, separate from the one passed to the
            // view model beside it.
            ToolbarModel toolbarModel = toolbarModel();
            DrawableProvider drawableProvider = AppComponentImpl.this.drawableProvider.get();
            BaseViewModel viewModel = new HomeViewModel(newOnboardingState, toolbarModel, drawableProvider);
            viewModel.navigationDelegate = b.c.b.a.a.D("navigationDelegate", "<set-?>");
            b.e.a.f.a.G(homeFragment, viewModel);
            b.e.a.f.a.F(homeFragment, new GalleryRequestDelegate());
        }

        @Override
        public void injectMenu(MenuFragment menuFragment) {
            // The toolbar model's onboarding state and the one fetched below are two distinct
            // instances.
            ToolbarModel toolbarModel = toolbarModel();
            Context context3 = AppComponentImpl.this.context.get();
            OnboardingStateProvider newOnboardingState = newOnboardingState();
            DrawableProvider drawableProvider = AppComponentImpl.this.drawableProvider.get();
            BaseViewModel viewModel = new MenuViewModel(toolbarModel, context3, newOnboardingState, drawableProvider);
            viewModel.navigationDelegate = b.c.b.a.a.D("navigationDelegate", "<set-?>");
            b.e.a.f.a.G(menuFragment, viewModel);
            b.e.a.f.a.F(menuFragment, new GalleryRequestDelegate());
        }

        @Override
        public void injectObvoTix(ObvoTixFragment obvoTixFragment) {
            // Takes a fresh onboarding state plus a toolbar model that holds another fresh one.
            BasePhotoUploadCropperViewModel basePhotoUploadCropperViewModel = new BasePhotoUploadCropperViewModel(newOnboardingState(), AppComponentImpl.this.colorProvider.get(), AppComponentImpl.this.drawableProvider.get(), toolbarModel(), AppComponentImpl.this.runtimeRepository.get());
            basePhotoUploadCropperViewModel.navigationDelegate = b.c.b.a.a.D("navigationDelegate", "<set-?>");
            b.e.a.f.a.G(obvoTixFragment, basePhotoUploadCropperViewModel);
            GalleryRequestDelegate galleryRequestDelegate = new GalleryRequestDelegate();
            // Stored before the callback and lifecycle steps, since both go through
            // getGalleryRequestDelegate().
            obvoTixFragment.galleryRequestDelegate = galleryRequestDelegate;
            // The callback keeps a reference to the fragment it is created for.
            obvoTixFragment.getGalleryRequestDelegate().callback = new ComponentReleaseLambda(obvoTixFragment);
            obvoTixFragment.getLifecycle().a(obvoTixFragment.getGalleryRequestDelegate());
        }

        @Override
        public void injectMain(MainActivity mainActivity) {
            // Same wiring as the splash activity: a new view model given the shared gender state.
            BaseActivityViewModel viewModel = new MainActivityViewModel();
            GenderSelectionState genderSelectionState = AppComponentImpl.this.runtimeRepository.get();
            viewModel.runtimeRepository = genderSelectionState;
            mainActivity.viewModel = viewModel;
            AppComponentImpl.this.runtimeRepository.get();
        }

        /**
         * New instance per call over the shared StringProvider. A caller that needs one common
         * instance must keep the result and reuse it.
         */
        public final OnboardingStateProvider newOnboardingState() {
            return new OnboardingStateProvider(AppComponentImpl.this.stringProvider.get());
        }

        /**
         * Wraps its own fresh onboarding state, never one the caller already holds.
         */
        public final ToolbarModel toolbarModel() {
            return new ToolbarModel(newOnboardingState());
        }

        /**
         * Per-adapter binding slot; binding is null at construction.
         */
        public final class ViewDataBindingHolder implements BindingHolder {
            public ViewDataBinding binding;
            public final FragmentInjectorImpl injector = FragmentInjectorImpl.this;

            public ViewDataBindingHolder() {
            }
        }
    }

    /**
     * Returned by fragmentBuilder(); its activity field starts unset.
     */
    public final class FragmentBuilderImpl implements FragmentInjector.FragmentInjectorBuilder {
        public f.n.b.d activity;

        public FragmentBuilderImpl() {
        }
    }
}
