/*
 * Builds the object graph for one rendering request. The constructor wires providers from the
 * passed config, dependencies, request holder and view module, and the public methods later pull
 * finished objects out of them. Providers wrapped with Providers.singleton are stored in fields so
 * that several bindings and accessors read the same one, while helpers with a single consumer stay
 * local. Groups of providers are gathered into ProviderList pairs of lists, and a LazyHolder
 * closes the loop between the render request and the render loader. The accessors need the
 * constructor to have finished, and buildRuntimeConfig rebuilds its value list on every call.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import app.base.BaseComponent;
import app.clipboard.ClipboardBinding;
import app.config.ConfigSet;
import app.events.EventBus;
import app.gesture.GestureBinding;
import app.registry.Registry;

public final class AppComponent2 extends BaseComponent {
    /**
     * Created by the constructor and passed to l, d0 and the interceptor click listener, so those
     * three receive the same instance.
     */
    public final EventBus b;
    /**
     * This graph's own scheduler, passed only to the CacheBinding that goes into the loader
     * provider list.
     */
    public final TaskScheduler c;
    public final ViewModule d;
    /**
     * Kept after construction because createRenderer and buildRuntimeConfig read its s, t, r and
     * b() then; those values are cast and null-checked only at that point, not while the graph is
     * built.
     */
    public final RequestHolder e;
    public final Registry f;
    public final TimeSource g;
    /**
     * Kept beyond construction because createRenderer reads the executor from its m provider and
     * buildRuntimeConfig reads b.r.
     */
    public final AppConfig h;
    public final AppDependencies i;
    /**
     * Built from the same request holder and handed to many of the bindings below, so they all
     * share this one instance.
     */
    public final StateProvider j;
    public final Provider k;
    public final Provider l;
    public final Provider m;
    public final Provider n;
    public final Provider o;
    public final Provider p;
    public final Provider q;
    public final Provider r;
    public final Provider s;
    /**
     * Built from the view module and used unwrapped by the clock, the page renderer E, the drawer
     * binding O and the render request binding.
     */
    public final RetryPolicy t;
    public final Provider u;
    public final Provider v;
    public final Provider w;
    public final LayoutHelper x;
    public final PathBuilder y;
    public final Provider z;

    public final Provider A;
    public final Provider B;
    public final Provider C;
    public final TypefaceLoader D;
    public final Provider E;
    public final Provider F;
    public final Provider G;
    public final Provider H;
    public final Provider I;
    public final Provider J;
    public final Provider K;
    public final Provider L;
    public final Provider M;
    public final Provider N;
    public final Provider O;
    public final Provider P;
    public final Provider Q;
    public final Provider R;
    public final Provider S;
    public final Provider T;
    public final Provider U;
    public final Provider V;
    public final Provider W;
    public final Provider X;
    public final Provider Y;
    public final Provider Z;
    public final Provider a0;
    public final Provider b0;
    public final Provider c0;

    public final Provider d0;
    public final Provider e0;
    public final Provider f0;
    public final Provider g0;
    public final Provider h0;
    public final Provider i0;
    public final Provider j0;
    public final Provider k0;
    public final Provider l0;
    public final Provider m0;
    /**
     * Empty when created; it receives the render loader late in the constructor, and
     * createRenderer passes it on through Providers.lazy.
     */
    public final LazyHolder n0;
    public final Provider o0;
    public final Provider p0;
    public final Provider q0;
    public final Provider r0;
    public final Provider s0;
    public final Provider t0;
    public final Provider u0;

    /**
     * Order matters throughout this constructor. Each binding takes earlier fields as arguments,
     * and Java does not allow a final field to be read before it is assigned, so moving a line
     * above the field it reads will not compile. The four arguments are stored first because later
     * bindings draw on them.
     */
    public AppComponent2(AppConfig config, AppDependencies dependencies, RequestHolder requestHolder, ViewModule viewModule) {
        super(0);
        this.h = config;
        this.i = dependencies;
        // Objects created here rather than passed in belong to this graph alone, so a second
        // AppComponent2 gets its own bus, scheduler, registry and time source.
        this.b = new EventBus();
        this.c = new TaskScheduler(0);
        this.d = viewModule;
        this.e = requestHolder;
        this.f = new Registry();
        this.g = new TimeSource();
        this.j = new StateProvider(requestHolder);

        // Fields wrapped with Providers.singleton are reused by every later binding and accessor that
        // reads them, so dependents share one wrapped instance rather than each building their
        // own.
        this.k = Providers.singleton(new ProviderBinding(dependencies.R, this.j, config.t0, 2));
        // l and the later d0 are both built from this bus and from k, so they share one k
        // provider.
        this.l = Providers.singleton(new EventBinding(this.b, this.k, 0));
        this.m = Providers.singleton(new ValueProvider(config.u0, 1));
        this.n = Providers.singleton(new BindingProvider(this.j, 2));
        // o feeds p and q, and r takes m, p and q, so these four lines must stay in this order. r
        // goes on to back s, T, p0, the presenter and newCacheManager.
        this.o = Providers.singleton(new ClientProvider(config.h, this.n, ScopeDefaults.v, 0));
        this.p = Providers.singleton(new ResponseProvider(config.g, this.o, 0));
        this.q = Providers.singleton(new CallbackProvider(this.o, this.m, TimeoutDefaults.y, 0));
        this.r = Providers.singleton(new RetryProvider(this.m, this.p, config.m, this.q, config.o, 0));

        // This single backoff value is reused by every wrapper below that takes one.
        BackoffConfig backoff = BackoffDefaults.z;
        this.s = Providers.singleton(new SessionBinding(this.r, backoff, this.n, 0));
        this.t = new RetryPolicy(viewModule);
        ClockWrapper clock = new ClockWrapper(this.t);
        CacheBinding cacheBinding = new CacheBinding(this.c, clock, 4);
        int listMarker = ProviderList.c;
        // ProviderList takes two lists that are filled in parallel here. The adds are interleaved,
        // but only the order within each list is kept, so loaderBindings ends as l then
        // cacheBinding, and loaderBindingSets ends as I1, J1, s. Each capacity equals the final
        // size.
        List loaderBindings = new ArrayList<>(2);
        List loaderBindingSets = new ArrayList<>(3);
        loaderBindingSets.add(dependencies.I1);
        loaderBindingSets.add(dependencies.J1);
        loaderBindings.add(this.l);
        loaderBindingSets.add(this.s);
        loaderBindings.add(cacheBinding);
        ProviderList loaderProviders = new ProviderList(loaderBindings, loaderBindingSets);
        // getLoader and createRenderer both read u, so they return the loader built from this
        // list.
        this.u = Providers.singleton(new ListBinding(loaderProviders, 0));
        // v is shared by w, K, Q, R, Y, a0, f0, k0, the request binding and the visibility tracker
        // in createRenderer.
        this.v = Providers.singleton(StaticBindings.u);
        this.w = Providers.singleton(new TimeoutBinding(this.v, config.m, 2));
        this.x = new LayoutHelper(requestHolder);
        this.y = new PathBuilder(requestHolder);
        this.z = Providers.singleton(new LogBinding(config.g, 2));
        this.A = Providers.singleton(Checks.t);
        this.B = Providers.singleton(new FeatureBinding(config.g, config.d0, this.z, this.A, config.e0, config.k));
        this.C = Providers.singleton(new AnalyticsBinding(config.Q, config.R, this.j, this.y, this.B, dependencies.R0, 2));
        this.D = new TypefaceLoader(viewModule);
        // Takes fourteen arguments. Six local wrappers below take this same E, and
        // buildRuntimeConfig adds its value to the runtime list, so every page path works against
        // one renderer provider.
        this.E = Providers.singleton(new PageRendererBinding(config.g, config.m, config.k, this.x, this.j, dependencies.h1, this.C, this.D, this.t, config.O, dependencies.j1, config.m0, dependencies.R0, dependencies.N1));
        PageRendererWrapper rendererWrapper = new PageRendererWrapper(this.E, backoff, 0);
        this.F = Providers.singleton(new PageStoreBinding(this.j, config.b0, 0));
        PageRendererWrapper storeWrapper = new PageRendererWrapper(this.F, backoff, 2);

        // The page lists hold K1, w, rendererWrapper and storeWrapper as single bindings, and L1
        // and M1 as sets.
        List pageBindings = new ArrayList<>(4);
        List pageBindingSets = new ArrayList<>(2);
        pageBindings.add(dependencies.K1);
        pageBindingSets.add(dependencies.L1);
        pageBindingSets.add(dependencies.M1);
        pageBindings.add(this.w);
        pageBindings.add(rendererWrapper);
        pageBindings.add(storeWrapper);
        ProviderList pageProviders = new ProviderList(pageBindings, pageBindingSets);
        // G is read directly by the presenter and by both session-state factories, and through e0
        // by the clipboard list.
        this.G = Providers.singleton(new PageControllerBinding(pageProviders, 1));
        this.H = Providers.singleton(new AnalyticsBinding(config.g, config.l0, config.S, this.x, this.j, config.Q, 0));
        this.I = Providers.singleton(new PageCacheBinding(config.g, config.l0, this.x, this.j, config.Q, config.l, dependencies.i, 0));
        this.J = Providers.singleton(new ProviderBinding(this.H, backoff, this.I, 1));
        this.K = Providers.singleton(new MenuBinding(this.v, config.m, 0));
        this.L = Providers.singleton(new ToolbarBinding(config.f0, dependencies.n, 1));
        this.M = Providers.singleton(new ToolbarBinding(this.L, backoff, 2));
        PageRendererConfig rendererConfig = new PageRendererConfig(this.E, backoff, 0);

        List clickBindings = new ArrayList<>(5);
        List clickBindingSets = new ArrayList<>(3);
        clickBindings.add(dependencies.O1);
        clickBindings.add(dependencies.P1);
        clickBindingSets.add(dependencies.Q1);
        clickBindingSets.add(dependencies.R1);
        clickBindings.add(this.J);
        clickBindings.add(this.K);
        clickBindingSets.add(this.M);
        clickBindings.add(rendererConfig);
        ProviderList clickProviders = new ProviderList(clickBindings, clickBindingSets);
        // N collects the click list and is read by the presenter, both session-state factories and
        // newCacheManager.
        this.N = Providers.singleton(new BindingProvider(clickProviders, 3));
        this.O = Providers.singleton(new DrawerBinding(config.g, this.t, this.j, config.h));
        // Needs O, so O must be assigned first. O is also reused by the drawer listener and by
        // buildRuntimeConfig.
        ClickListenerFactory drawerClickListener = new ClickListenerFactory(viewModule, this.O, 0);

        this.P = Providers.singleton(new PanelBinding(this.H, backoff, this.I, 1));
        this.Q = Providers.singleton(new PageRendererWrapper(this.v, config.m, 1));
        this.R = Providers.singleton(new TabBinding(this.v, config.m, 1));

        List overlayBindings = new ArrayList<>(1);
        List overlayBindingSets = new ArrayList<>(1);
        overlayBindingSets.add(dependencies.W1);
        overlayBindings.add(this.R);
        ProviderList overlayProviders = new ProviderList(overlayBindings, overlayBindingSets);
        // S is wrapped twice below, by overlayToolbar for the scheduler list and by
        // overlayResponse for the gesture list.
        this.S = Providers.singleton(new OverlayBinding(overlayProviders, this.j, 2));
        ToolbarBinding overlayToolbar = new ToolbarBinding(this.S, backoff, 0);
        FocusBinding rendererFocus = new FocusBinding(this.E, backoff, 0);
        this.T = Providers.singleton(new NavigatorBinding(this.r, backoff, this.n, 0));

        // Seven single bindings: S1, T1, the drawer click listener, P, Q, overlayToolbar and
        // rendererFocus. Three sets: U1, V1 and T.
        List schedulerBindings = new ArrayList<>(7);
        List schedulerBindingSets = new ArrayList<>(3);
        schedulerBindings.add(dependencies.S1);
        schedulerBindings.add(dependencies.T1);
        schedulerBindingSets.add(dependencies.U1);
        schedulerBindingSets.add(dependencies.V1);
        schedulerBindings.add(drawerClickListener);
        schedulerBindings.add(this.P);
        schedulerBindings.add(this.Q);
        schedulerBindings.add(overlayToolbar);
        schedulerBindings.add(rendererFocus);
        schedulerBindingSets.add(this.T);
        ProviderList schedulerProviders = new ProviderList(schedulerBindings, schedulerBindingSets);
        // U is returned by getScheduler and also feeds c0, which is why c0 is built only after
        // this line.
        this.U = Providers.singleton(new DialogBinding(schedulerProviders, 3));

        TabBinding rendererTab = new TabBinding(this.E, backoff, 0);
        List toastBindings = new ArrayList<>(1);
        List toastBindingSets = new ArrayList<>(1);
        toastBindingSets.add(dependencies.X1);
        toastBindings.add(rendererTab);
        ProviderList toastProviders = new ProviderList(toastBindings, toastBindingSets);
        this.V = Providers.singleton(new ToastBinding(toastProviders, 1));

        this.W = Providers.singleton(new PageRendererConfig(this.j, config.R, 2));
        // W reaches X only through this window binding, which goes into the snackbar list.
        WindowBinding windowBinding = new WindowBinding(this.W, 1);
        List snackbarBindings = new ArrayList<>(1);
        List snackbarBindingSets = new ArrayList<>(1);
        snackbarBindingSets.add(dependencies.Y1);
        snackbarBindings.add(windowBinding);
        ProviderList snackbarProviders = new ProviderList(snackbarBindings, snackbarBindingSets);
        // X is read by the render request binding, createRenderer and newCacheManager.
        this.X = Providers.singleton(new SnackbarBinding(snackbarProviders, 2));

        this.Y = Providers.singleton(new OverlayBinding(this.v, config.m, 1));
        List valueBindings = new ArrayList<>(1);
        List valueBindingSets = new ArrayList<>(1);
        valueBindingSets.add(dependencies.Z1);
        valueBindings.add(this.Y);
        ProviderList valueProviders = new ProviderList(valueBindings, valueBindingSets);
        this.Z = Providers.singleton(new ValueProvider(valueProviders, 3));

        this.a0 = Providers.singleton(new AnimatorBinding(this.v, config.m, 1));
        ResponseProvider overlayResponse = new ResponseProvider(this.S, backoff, 1);
        List gestureBindings = new ArrayList<>(2);
        List gestureBindingSets = new ArrayList<>(1);
        gestureBindingSets.add(dependencies.f2);
        gestureBindings.add(this.a0);
        gestureBindings.add(overlayResponse);
        ProviderList gestureProviders = new ProviderList(gestureBindings, gestureBindingSets);
        this.b0 = Providers.singleton(new GestureBinding(gestureProviders, 2));
        // Combines j, U and b0. It is read by themeFocus, themeListener and buildRuntimeConfig, so
        // it must precede all three.
        this.c0 = Providers.singleton(new ThemeBinding(this.j, this.U, this.b0, 0));

        this.d0 = Providers.singleton(new AccessibilityBinding(this.b, this.k, 0));
        this.e0 = Providers.singleton(new InterceptorBinding(this.G, 0));
        ClickListenerFactory interceptorClickListener = new ClickListenerFactory(this.b, this.e0, 2);
        this.f0 = Providers.singleton(new FocusBinding(this.v, config.m, 1));
        List clipboardBindings = new ArrayList<>(2);
        List clipboardBindingSets = new ArrayList<>(1);
        clipboardBindingSets.add(dependencies.h2);
        clipboardBindings.add(interceptorClickListener);
        clipboardBindings.add(this.f0);
        ProviderList clipboardProviders = new ProviderList(clipboardBindings, clipboardBindingSets);
        this.g0 = Providers.singleton(new ClipboardBinding(clipboardProviders, 2));

        // This list has no single bindings, only the i2 set. The share and upload lists below are
        // the reverse: one binding each and an empty set list.
        List permissionBindings = Collections.emptyList();
        List permissionBindingSets = new ArrayList<>(1);
        permissionBindingSets.add(dependencies.i2);
        ProviderList permissionProviders = new ProviderList(permissionBindings, permissionBindingSets);
        this.h0 = Providers.singleton(new PermissionBinding(permissionProviders));

        this.i0 = Providers.singleton(new NotificationBinding(this.H, backoff, this.I, 1));
        List shareBindings = new ArrayList<>(1);
        List shareBindingSets = Collections.emptyList();
        shareBindings.add(this.i0);
        ProviderList shareProviders = new ProviderList(shareBindings, shareBindingSets);
        this.j0 = Providers.singleton(new ValueProvider(shareProviders, 2));

        this.k0 = Providers.singleton(new PageRendererConfig(this.v, config.m, 1));
        AnimatorBinding rendererAnimator = new AnimatorBinding(this.E, backoff, 0);
        List downloadBindings = new ArrayList<>(2);
        List downloadBindingSets = new ArrayList<>(1);
        downloadBindingSets.add(dependencies.j2);
        downloadBindings.add(this.k0);
        downloadBindings.add(rendererAnimator);
        ProviderList downloadProviders = new ProviderList(downloadBindings, downloadBindingSets);
        // Built only to feed m0 below.
        DownloadHelper downloadHelper = new DownloadHelper(downloadProviders);

        this.l0 = Providers.singleton(new SessionBinding(this.H, backoff, this.I, 1));
        List uploadBindings = new ArrayList<>(1);
        List uploadBindingSets = Collections.emptyList();
        uploadBindings.add(this.l0);
        ProviderList uploadProviders = new ProviderList(uploadBindings, uploadBindingSets);
        this.m0 = Providers.singleton(new UploadBinding(downloadHelper, uploadProviders, backoff, config.k, 0));

        FocusBinding themeFocus = new FocusBinding(viewModule, this.c0);
        DrawerListenerFactory drawerListener = new DrawerListenerFactory(viewModule, this.O, 0);
        MediaBinding viewMedia = new MediaBinding(viewModule, dependencies.R, config.h, this.j, dependencies.n, 0);
        PageListenerBinding pageListener = new PageListenerBinding(this.E, backoff, 1);

        // The two numbers match the eight g calls and the five f calls that follow.
        ProviderBuilder builder = new ProviderBuilder(8, 5);
        builder.g(dependencies.a2);
        builder.f(dependencies.b2);
        builder.g(dependencies.c2);
        builder.g(dependencies.d2);
        builder.f(dependencies.l2);
        builder.f(dependencies.m2);
        builder.f(dependencies.n2);
        builder.g(dependencies.e2);
        builder.f(themeFocus);
        builder.g(drawerListener);
        builder.g(viewMedia);
        builder.g(this.d0);
        builder.g(pageListener);
        ProviderList viewProviders = builder.h();
        ViewBinding viewBinding = new ViewBinding(viewModule, viewProviders, 1);

        SensorHolder sensorHolder = new SensorHolder(requestHolder);
        // Used only by the request binding below.
        SignalCollector signalCollector = new SignalCollector(this.j, sensorHolder, dependencies.e1, this.y, dependencies.o);

        List signalBindings = new ArrayList<>(1);
        List signalBindingSets = new ArrayList<>(1);
        signalBindingSets.add(dependencies.p2);
        signalBindings.add(dependencies.q2);
        ProviderList signalProviders = new ProviderList(signalBindings, signalBindingSets);
        SignalSetBinding signalSet = new SignalSetBinding(signalProviders);

        // Brings together layout, state, the loader u, the view binding, o2, the signal collector,
        // v, the signal set and the toast provider V.
        RequestBinding requestBinding = new RequestBinding(this.x, this.j, this.u, viewBinding, dependencies.o2, signalCollector, this.v, signalSet, this.V);

        ViewSizeProvider viewSize = new ViewSizeProvider(viewModule);

        ViewStateProvider viewState = new ViewStateProvider(viewModule);

        // The render request needs this holder before the render loader exists, yet the loader is
        // built from renderTask, which wraps the render request. The holder is therefore handed
        // over empty and filled just after the loader is created.
        this.n0 = new LazyHolder();

        RenderRequestBinding renderRequest = new RenderRequestBinding(requestBinding, dependencies.R, viewSize, this.D, this.t, viewState, dependencies.r2, this.X, this.n0, config.m);
        RenderTaskBinding renderTask = new RenderTaskBinding(renderRequest);

        RenderLoaderBinding renderLoader = new RenderLoaderBinding(dependencies.R, dependencies.k2, dependencies.n, renderTask, config.S);

        // The delegate may be set only once.
        if (this.n0.a != null) {
            throw new IllegalStateException();
        }
        this.n0.a = renderLoader;

        ThemeListenerFactory themeListener = new ThemeListenerFactory(viewModule, this.c0, 0);
        DownloadSourceBinding downloadSource = new DownloadSourceBinding(config.g, dependencies.n);
        // o0 is used only by the download listener in the navigator list.
        this.o0 = Providers.singleton(new ClipboardBinding(downloadSource, 1));
        DownloadListenerBinding downloadListener = new DownloadListenerBinding(viewModule, this.o0, 0);

        // p0 reuses the r and n providers that s and T also take.
        this.p0 = Providers.singleton(new LocationBinding(this.r, this.n, 0));

        List navigatorBindings = new ArrayList<>(1);
        List navigatorBindingSets = new ArrayList<>(3);
        navigatorBindingSets.add(dependencies.t2);
        navigatorBindingSets.add(themeListener);
        navigatorBindings.add(downloadListener);
        navigatorBindingSets.add(this.p0);
        ProviderList navigatorProviders = new ProviderList(navigatorBindings, navigatorBindingSets);
        // q0 is returned by getNavigator and is also read by the presenter and newCacheManager.
        this.q0 = Providers.singleton(new NavigatorBinding(dependencies.R, navigatorProviders, this.j, 1));

        this.r0 = Providers.singleton(new MediaBinding(this.g, dependencies.R, config.h, this.j, config.v0, 1));

        // Takes r0, so r0 must be assigned first. The presenter receives both s0 and r0.
        this.s0 = Providers.singleton(new ScrollBinding(this.f, dependencies.R, this.r0, 0));

        ScreenListenerBinding screenListener = new ScreenListenerBinding(viewModule, dependencies.k1, 0);

        List screenBindings = new ArrayList<>(1);
        List screenBindingSets = new ArrayList<>(1);
        screenBindingSets.add(dependencies.u2);
        screenBindings.add(screenListener);
        ProviderList screenProviders = new ProviderList(screenBindings, screenBindingSets);
        this.t0 = Providers.singleton(new ScreenBinding(screenProviders, 1));

        // Built last because its nineteen arguments include N, G, g0, q0, r, s0, r0, t0, Z, B and
        // A, all of which are assigned above.
        PresenterBinding presenterBinding = new PresenterBinding(
                    this.N,
                    this.G,
                    dependencies.s2,
                    this.g0,
                    dependencies.g2,
                    config.m,
                    this.q0,
                    this.r,
                    this.s0,
                    this.r0,
                    config.O,
                    this.t0,
                    config.Q,
                    config.R,
                    config.S,
                    config.l,
                    this.Z,
                    this.B,
                    this.A
            );
        this.u0 = Providers.singleton(presenterBinding);
    }

    @Override
    public final RendererHolder createRenderer() {
        RequestHolder requestHolder = this.e;
        RequestState state = (RequestState) requestHolder.s;
        Checks.checkNotNull(state);
        // t is read once and cast twice, so requestConfig and metadataConfig are the same object.
        Object requestConfigValue = requestHolder.t;
        RequestConfig requestConfig = (RequestConfig) requestConfigValue;
        Checks.checkNotNull(requestConfig);
        LoaderHolder loader = (LoaderHolder) this.u.get();
        RuntimeConfig runtimeConfig = this.buildRuntimeConfig();
        AppDependencies dependencies = this.i;
        AppSettings settings = dependencies.a.o;
        RequestConfig metadataConfig = (RequestConfig) requestConfigValue;
        Checks.checkNotNull(metadataConfig);
        String requestValue = requestHolder.r;
        SignalSource signalSource = (SignalSource) dependencies.e1.get();
        RequestOptions options = requestHolder.b();
        String dependencyValue = (String) dependencies.o.get();
        RequestMetadata metadata = new RequestMetadata(metadataConfig, requestValue, signalSource, options, dependencyValue);
        VisibilityTracker tracker = (VisibilityTracker) this.v.get();
        // The capacity of 2 matches the two additions that follow: a.g, and the usage monitor
        // paired with the main dispatch mode.
        ConfigBuilder listenerBuilder = ConfigList.A(2);
        listenerBuilder.y(dependencies.a.g);
        UsageMonitor usageMonitor = (UsageMonitor) dependencies.x.get();
        DispatchMode mainMode = ConfigUtil.a;
        Checks.checkNotNull(mainMode);
        listenerBuilder.x(new ModuleValue(usageMonitor, mainMode));
        ConfigList listeners = listenerBuilder.z();
        ListenerRegistry registry = new ListenerRegistry(listeners);
        ToastController toast = (ToastController) this.V.get();
        RenderJob job = new RenderJob(state, requestConfig, loader, runtimeConfig, settings, metadata, tracker, registry, toast);

        Context context = (Context) dependencies.R.get();
        ViewModule viewModule = this.d;
        ViewConfig viewConfig = viewModule.c;
        Checks.checkNotNull(viewConfig);
        View view = viewModule.b;
        Checks.checkNotNull(view);
        ViewContainer container = viewModule.d;
        FrameHolder frame = viewModule.a;
        RenderOptions renderOptions = (RenderOptions) dependencies.c.s;
        Checks.checkNotNull(renderOptions);
        SnackbarController snackbar = (SnackbarController) this.X.get();
        // n0 is passed on wrapped by Providers.lazy rather than read with get at this point.
        LazyValue lazyLoader = Providers.lazy(this.n0);
        Executor executor = (Executor) this.h.m.get();
        return new RendererHolder(job, context, viewConfig, view, container,
                frame, renderOptions, snackbar, lazyLoader,
                executor);
    }

    @Override
    public final SchedulerHolder getScheduler() {
        return (SchedulerHolder) this.U.get();
    }

    public final LoaderHolder getLoader() {
        return (LoaderHolder) u.get();
    }

    public final NavigatorHolder getNavigator() {
        return (NavigatorHolder) this.q0.get();
    }

    public final PresenterHolder getPresenter() {
        return (PresenterHolder) this.u0.get();
    }

    /**
     * Both session-state factories pass the same ten values in the same order and differ only in
     * the returned type. Each call builds a new RuntimeConfig.
     */
    public final SessionState newSessionState() {
        SessionState state = new SessionState((ClickHandler) N.get(), (ValueController) this.Z.get(), (SchedulerHolder) U.get(),
                (PageController) G.get(), buildRuntimeConfig(), (ConfigChecker) i.g2.get(), (ClipboardController) this.g0.get(),
                (PermissionController) h0.get(), (ShareController) this.j0.get(), (UploadController) m0.get());
        return state;
    }

    public final LiteSessionState newSessionStateLite() {
        LiteSessionState state = new LiteSessionState((ClickHandler) N.get(), (ValueController) this.Z.get(), (SchedulerHolder) U.get(),
                (PageController) G.get(), buildRuntimeConfig(), (ConfigChecker) i.g2.get(), (ClipboardController) this.g0.get(),
                (PermissionController) h0.get(), (ShareController) this.j0.get(), (UploadController) m0.get());
        return state;
    }

    /**
     * Reads five shared providers per call. The result shares N, U, X, q0 and r with the rest of
     * the graph.
     */
    public final CacheManager newCacheManager() {
        ClickHandler clickHandler = (ClickHandler) N.get();
        SchedulerHolder scheduler = (SchedulerHolder) U.get();
        SnackbarController snackbar = (SnackbarController) X.get();
        NavigatorHolder navigator = (NavigatorHolder) this.q0.get();
        RetryController retryController = (RetryController) r.get();
        CacheManager cacheManager = new CacheManager(clickHandler, scheduler, snackbar, navigator, retryController);
        return cacheManager;
    }

    /**
     * Adds thirteen entries, matching the capacity passed to ConfigList.A: dependency modules, the
     * performance monitor, theme and drawer listeners, a new ContextListener, d0 and the page
     * renderer. It then passes the list to the view module's a and returns the result.
     */
    public final RuntimeConfig buildRuntimeConfig() {
        ConfigBuilder builder = ConfigList.A(13);
        AppDependencies dependencies = this.i;
        builder.x((ModuleValue) dependencies.a2.get());
        builder.y((Iterable) dependencies.b2.get());
        builder.x((ModuleValue) dependencies.c2.get());
        builder.x((ModuleValue) dependencies.d2.get());
        PerformanceMonitor monitor = (PerformanceMonitor) dependencies.u.get();
        // Three dispatch modes are used. mainMode goes with the performance monitor and the page
        // renderer, sideMode with the theme and context listeners, and drawerMode with the drawer
        // listener alone.
        DispatchMode mainMode = ConfigUtil.a;
        Checks.checkNotNull(mainMode);
        Set monitorSet = ConfigSet.t(monitor, mainMode);
        Checks.checkNotNull(monitorSet);
        builder.y(monitorSet);
        builder.y(dependencies.a.f);
        Set emptySet = Collections.emptySet();
        Checks.checkNotNull(emptySet);
        builder.y(emptySet);
        builder.x((ModuleValue) dependencies.e2.get());
        ThemeListener themeListener = (ThemeListener) c0.get();
        DispatchMode sideMode = ConfigUtil.f;
        Set singleton = Collections.singleton(new ModuleValue(themeListener, sideMode));
        Checks.checkNotNull(singleton);
        builder.y(singleton);
        DrawerListener drawerListener = (DrawerListener) O.get();
        DispatchMode drawerMode = ConfigUtil.e;
        builder.x(new ModuleValue(drawerListener, drawerMode));

        // A new ContextListener is created on every call, from the current context, config b.r,
        // the request holder's t and dependencies.b.b, each value null-checked first.
        Context context = (Context) dependencies.R.get();
        AppInfo appInfo = (AppInfo) h.b.r;
        Checks.checkNotNull(appInfo);
        RequestConfig requestConfig = (RequestConfig) e.t;
        Checks.checkNotNull(requestConfig);
        SdkInfo sdkInfo = dependencies.b.b;
        Checks.checkNotNull(sdkInfo);
        ContextListener contextListener = new ContextListener(context, appInfo, requestConfig, sdkInfo);
        builder.x(new ModuleValue(contextListener, sideMode));
        builder.x((ModuleValue) d0.get());
        PageRenderer renderer = (PageRenderer) E.get();
        builder.x(new ModuleValue(renderer, mainMode));
        ConfigList values = builder.z();

        return d.a(values);
    }

}
