/*
 * Builds and exposes an object graph. The constructor turns the AppConfig, AppModule,
 * RequestHolder and AppContextHolder it receives into a chain of provider fields, and each new
 * provider takes fields assigned earlier as its inputs. Several steps gather providers into
 * ProviderSet instances that hold single-value providers and collection providers in separate
 * lists, then hand each set to a factory. The accessor methods call get() on one provider and cast
 * the result. createRoot and createPresenterDeps call get() on many providers and combine the
 * results with values read from host, appContext and settings.
 */
package app.core;

import android.content.Context;

import adapters.EntryAdapter;
import adapters.SpanAdapter;
import events.EventBus;
import storage.ResourceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Every field is public and final, and the constructor assigns each one once. The simple-name
 * reads in the constructor are of blank finals, so Java refuses to compile a read placed above
 * that field's assignment. Reordering the constructor is therefore limited by these dependencies.
 */
public final class AppComponent extends BaseComponent {

    public final AppConfig config;
    public final AppModule settings;
    /**
     * Each component creates its own EventBus. The repository, iconLoader and viewEvents factories
     * all receive this same instance.
     */
    public final EventBus eventBus;
    /**
     * Created with the argument 0 and used only as the first input of boundViewSource, which then
     * joins the theme provider set.
     */
    public final TaskScheduler lifecycle;
    /**
     * createRoot reads cacheEntry, readerRef, requestName and requestInfo() from this holder. The
     * constructor also hands it to dataProvider and to the request options, body and headers
     * factories.
     */
    public final RequestHolder host;
    /**
     * createRoot reads binding, anchor and listenersFor(...) from this holder. The constructor
     * passes it to the view factory, the bound, join, group, slot and route factories, and several
     * others.
     */
    public final AppContextHolder appContext;
    /**
     * Created per component and read only by the accessibility factory.
     */
    public final ResourceStore resources;
    /**
     * Created per component and passed only to the compositor factory.
     */
    public final TimeSource cacheStore;
    /**
     * Built directly from host, not through Providers.singleton. It is an input to more factories
     * than any other field, so it is assigned before the first provider that needs it.
     */
    public final StateProvider dataProvider;
    public final Provider contextRef;
    public final Provider repository;
    public final Provider networkClient;
    public final Provider parser;
    public final Provider loader;
    public final Provider mapper;
    public final Provider formatter;
    public final Provider reducer;
    public final Provider validator;
    /**
     * Unlike its neighbours, this field holds a ViewFactory built from appContext, not a Provider.
     * It is handed to viewSource, controller and renderer.
     */
    public final ViewFactory typefaceCache;
    public final Provider themeProvider;
    public final Provider localeProvider;
    public final Provider stateHolder;
    public final Provider clock;
    public final Provider timer;
    public final Provider scheduler;
    public final Provider presenter;
    public final Provider controller;
    /**
     * A ProviderWrapper around controller and the shared executor, stored without a
     * Providers.singleton wrapper. Its only use is as an entry in the resolver provider set.
     */
    public final ProviderWrapper listenerA;
    public final Provider listenerB;
    /**
     * Same shape as listenerA, but it wraps listenerB with argument 2. It also goes only into the
     * resolver provider set.
     */
    public final ProviderWrapper listenerC;
    public final Provider adapter;
    public final Provider binder;
    public final Provider dispatcher;
    public final Provider navigator;
    public final Provider observer;
    public final Provider sourceStream;
    public final Provider pathBuilder;
    public final Provider renderer;
    public final Provider dataSource;
    public final Provider layoutHelper;
    public final Provider measurer;
    public final Provider resolver;
    public final Provider textLayout;
    public final Provider painter;
    public final Provider shaper;
    public final Provider glyphCache;
    public final Provider viewModel;
    public final Provider fontLoader;
    public final Provider fontStore;
    public final Provider styleResolver;
    public final Provider sizeResolver;
    public final Provider colorResolver;
    public final Provider iconLoader;
    public final Provider stateSource;
    public final Provider viewFactory;
    public final Provider animator;
    public final Provider transition;
    public final Provider eventRouter;
    public final Provider gestureHandler;
    public final Provider focusManager;
    public final Provider snapshotter;
    public final Provider inputRouter;
    public final Provider viewHost;
    public final Provider clipper;
    public final Provider messenger;
    public final Provider taskQueue;
    public final Provider callbackHub;
    public final Provider themeSource;
    public final Provider pager;
    public final Provider logger;
    public final Provider backStack;
    public final Provider presentationLayer;
    public final Provider compositor;
    public final Provider accessibility;
    public final Provider inputHandler;
    public final Provider stateFlow;
    public final Provider documentScreen;

    /**
     * The cast is checked when this method runs. If documentScreen supplies some other type, Java
     * throws ClassCastException.
     */
    public final DocumentScreen getDocumentScreen() {
        return (DocumentScreen) documentScreen.get();
    }

    /**
     * Resolves eleven providers at call time, in the same order that the documentScreen factory
     * receives them as providers in the constructor. The argument positions must match the
     * PresenterDeps constructor. Swapping two entries that share a runtime type would still
     * compile and run.
     */
    public final PresenterDeps createPresenterDeps() {
        return new PresenterDeps(
                (ViewModel) viewModel.get(),
                (ScreenState) colorResolver.get(),
                (DataSource) dataSource.get(),
                (ResolverState) resolver.get(),
                (StateSource) stateSource.get(),
                (MessengerState) messenger.get(),
                (AppStatus) settings.statusProvider.get(),
                (HandlerRef) gestureHandler.get(),
                (SnapshotRef) eventRouter.get(),
                (LogState) logger.get(),
                (ErrorRef) snapshotter.get()
        );
    }

    @Override
    public final ViewModel getViewModel() {
        return (ViewModel) viewModel.get();
    }

    @Override
    public final DataSource getDataSource() {
        return (DataSource) dataSource.get();
    }

    @Override
    public final LogState getLogger() {
        return (LogState) logger.get();
    }

    @Override
    public final ThemeState getThemeSource() {
        return (ThemeState) themeSource.get();
    }

    /**
     * Builds a Root from three parts: a Result describing the request, a Kit of listeners, and
     * separate values from the providers and from appContext. Every provider is resolved on each
     * call, in the order written.
     */
    @Override
    public final Root createRoot() {
        // Copied to a local so that all the reads below come from the same holder reference.
        RequestHolder request = this.host;
        CacheEntry cacheEntry = (CacheEntry) request.cacheEntry;
        Checks.checkNotNull(cacheEntry);
        // readerRef is read once. It is cast to Reader three times, as reader, headerReader and
        // rootReader, and each cast is checked separately. All three refer to the same object.
        Object readerRef = request.readerRef;
        Reader reader = (Reader) readerRef;
        Checks.checkNotNull(reader);
        // The same themeProvider value that getCache returns, here placed in the Result.
        CacheState cacheState = (CacheState) themeProvider.get();
        StateSource currentStateSource = (StateSource) stateSource.get();
        OriginInfo origin = settings.core.origin;
        Reader headerReader = (Reader) readerRef;
        Checks.checkNotNull(headerReader);
        String requestName = request.requestName;
        Engine engine = (Engine) settings.engineProvider.get();
        RequestInfo requestInfo = request.requestInfo();
        String name = (String) settings.nameProvider.get();
        // The header combines the request's reader, name and info with the engine and the name
        // that settings supplies.
        Header header = new Header(headerReader, requestName, engine, requestInfo, name);
        Manager manager = (Manager) localeProvider.get();
        // Built with size 2. The core listeners are added first, then one Bundle that pairs the
        // cache with TaskRunners.defaultRunner. The defaultRunner is checked with
        // Checks.checkNotNull before it is paired.
        ListenerSetBuilder resultListeners = ListenerSet.builderWithSize(2);
        resultListeners.addAll(settings.core.listeners);
        Cache cache = (Cache) settings.cacheProvider.get();
        TaskRunner defaultRunner = TaskRunners.defaultRunner;
        Checks.checkNotNull(defaultRunner);
        resultListeners.add(new Bundle(cache, defaultRunner));
        ListenerSet resultListenerSet = resultListeners.build();
        Holder holder = new Holder(resultListenerSet);
        Sizer sizer = (Sizer) fontLoader.get();
        // Nine values go into the Result: the cache entry, the reader, the cache state, the state
        // source, the origin, the header, the manager from localeProvider, the listener holder and
        // the sizer from fontLoader.
        Result result = new Result(cacheEntry, reader, cacheState, currentStateSource, origin, header, manager, holder, sizer);
        Context context = (Context) settings.contextProvider.get();
        ContextHolder contextHolder = this.appContext;
        Binding binding = contextHolder.binding;
        Anchor anchor = contextHolder.anchor;
        // Built with size 3. It takes the set that appContext returns for the layoutHelper token,
        // then measurer's listener and viewHost's link, each paired with
        // TaskRunners.listenerRunner.
        ListenerSetBuilder kitListeners = ListenerSet.builderWithSize(3);
        // The token comes from layoutHelper.get(). The returned set is checked with
        // Checks.checkNotNull before addAll.
        Set set = contextHolder.listenersFor((Token) layoutHelper.get());
        Checks.checkNotNull(set);
        kitListeners.addAll(set);
        Listener listener = (Listener) measurer.get();
        TaskRunner listenerRunner = TaskRunners.listenerRunner;
        kitListeners.add(new Bundle(listener, listenerRunner));
        Link link = (Link) viewHost.get();
        kitListeners.add(new Bundle(link, listenerRunner));
        ListenerSet kitListenerSet = kitListeners.build();
        Kit kit = new Kit(kitListenerSet);
        MessengerState messengerState = (MessengerState) messenger.get();
        Pool pool = (Pool) settings.poolProvider.get();
        // viewFactory wraps resolver, so this slot is derived from the resolver provider.
        Slot slot = (Slot) viewFactory.get();
        Reader rootReader = (Reader) readerRef;
        Checks.checkNotNull(rootReader);
        Loader rootLoader = (Loader) config.loaderProvider.get();
        Queue queue = (Queue) settings.queueProvider.get();
        // Root receives eleven arguments. The result and kit built above come first, and the queue
        // from settings comes last.
        return new Root(result, context, binding, anchor, kit, messengerState, pool, slot, rootReader, rootLoader, queue);
    }

    @Override
    public final FlowState getStateFlow() {
        return (FlowState) stateFlow.get();
    }

    /**
     * Reads eventRouter, not fontStore, and casts the value to SnapshotRef. createPresenterDeps
     * passes the same provider as its ninth argument.
     */
    public final SnapshotRef getFontStore() {
        return (SnapshotRef) eventRouter.get();
    }

    /**
     * Reads themeProvider, the same source createRoot uses for its cacheState.
     */
    public final CacheState getCache() {
        return (CacheState) themeProvider.get();
    }

    public final ResolverState getResolver() {
        return (ResolverState) resolver.get();
    }

    /**
     * Construction follows dependency order. First come the plain objects, then the first
     * singletons, and then the ProviderSet groupings that combine them. The last two fields,
     * stateFlow and documentScreen, take the most inputs.
     */
    public AppComponent(AppConfig config, AppModule settings, RequestHolder host, AppContextHolder appContext) {
        this.config = config;
        this.settings = settings;
        // These four plain objects are created fresh here, not taken from the arguments. Two
        // components built from the same arguments do not share them.
        this.eventBus = new EventBus();
        this.lifecycle = new TaskScheduler(0);
        this.host = host;
        this.appContext = appContext;
        this.resources = new ResourceStore();
        this.cacheStore = new TimeSource();
        this.dataProvider = new StateProvider(host);
        // The first singleton. It needs settings.contextProvider, dataProvider and
        // config.localeSource, and repository and iconLoader read it in turn.
        this.contextRef = Providers.singleton(new LocaleFactory(settings.contextProvider, dataProvider, config.localeSource, 2));
        this.repository = Providers.singleton(new HandlerFactory(eventBus, contextRef, 0));
        this.networkClient = Providers.singleton(new IconFactory(config.iconSource, 1));
        this.parser = Providers.singleton(new ListFactory(dataProvider, 2));
        // loader needs parser, and mapper and formatter need loader. reducer then takes
        // networkClient, mapper and formatter, which fixes the order of these lines.
        this.loader = Providers.singleton(new ConfigFactory(config.configSource, parser, settings.iconFactory, 0));
        this.mapper = Providers.singleton(new LoggerFactory(config.contextSource, loader, 0));
        this.formatter = Providers.singleton(new MetricsFactory(loader, networkClient, MetricsSources.shared, 0));
        this.reducer = Providers.singleton(new PolicyFactory(networkClient, mapper, config.coreProvider, formatter, config.policyProvider, 0));
        // One shared executor. It is paired with reducer and parser for validator, pathBuilder and
        // transition, and with adapter and binder for dispatcher, textLayout, focusManager and
        // clipper.
        WorkExecutor executor = WorkExecutors.shared;
        this.validator = Providers.singleton(new ThemeFactory(reducer, executor, parser, 0));
        this.typefaceCache = new ViewFactory(appContext);
        ViewSource viewSource = new ViewSource(typefaceCache);
        // Joins lifecycle with viewSource, which is itself built on typefaceCache. That makes it
        // the second single provider of the theme set.
        BoundFactory boundViewSource = new BoundFactory(lifecycle, viewSource, 4);
        int sizeHint = ProviderSet.sizeHint;
        // Each ProviderSet takes single providers first, then providers of whole collections.
        List themeProviders = new ArrayList<>(2);
        // The numbers are initial ArrayList capacities, matching the entries added. The providers
        // end up as repository and then boundViewSource. The collections end up as updateTracker,
        // trackerSource and then validator, because the add calls interleave but the order within
        // each list is kept.
        List themeCollections = new ArrayList<>(3);
        themeCollections.add(settings.updateTracker);
        themeCollections.add(settings.trackerSource);
        themeProviders.add(repository);
        themeCollections.add(validator);
        themeProviders.add(boundViewSource);
        ProviderSet themeSet = new ProviderSet(themeProviders, themeCollections);
        // Read by getCache, by createRoot and by the taskQueue factory.
        this.themeProvider = Providers.singleton(new ValueHolder(themeSet, 0));
        // Taken from LocaleDefaults.factory. stateHolder, navigator, observer, painter,
        // sizeResolver, animator and inputRouter pair it with config.coreProvider, and createRoot
        // reads it as a Manager.
        this.localeProvider = Providers.singleton(LocaleDefaults.factory);
        this.stateHolder = Providers.singleton(new ViewModelFactory(localeProvider, config.coreProvider, 2));
        RequestOptionsFactory optionsSource = new RequestOptionsFactory(host);
        RequestBodyFactory bodySource = new RequestBodyFactory(host);
        this.clock = Providers.singleton(new SizeFactory(config.contextSource, 2));
        this.timer = Providers.singleton(Checks.timerFactory);
        this.scheduler = Providers.singleton(new LayoutFactory(config.contextSource, config.displaySource, clock, timer, config.layoutProvider, config.keyProvider));
        this.presenter = Providers.singleton(new PainterFactory(config.storeProvider, config.cacheProvider, dataProvider, bodySource, scheduler, settings.groupProvider, 2));
        OptionsFactory contextOptions = new OptionsFactory(2, appContext);
        // Takes fourteen inputs, including presenter and typefaceCache. The controller is later
        // wrapped with executor by listenerA, controllerPath, controllerMix, controllerQuery,
        // controllerCache and controllerOutput.
        this.controller = Providers.singleton(new StateFactory(config.contextSource, config.coreProvider, config.keyProvider, optionsSource, dataProvider,
                settings.itemProvider, presenter, contextOptions, typefaceCache, config.optionsProvider, settings.linkProvider, config.pageSource,
                settings.groupProvider, settings.renderHook));
        this.listenerA = new ProviderWrapper(controller, executor, 0);
        this.listenerB = Providers.singleton(new ResolverFactory(dataProvider, config.resolverProvider, 0));
        this.listenerC = new ProviderWrapper(listenerB, executor, 2);
        // adapter and binder are used only together. Each of the four factories that take them has
        // the form (adapter, executor, binder, 1).
        this.adapter = Providers.singleton(new PainterFactory(config.contextSource, config.painterProvider, config.indexProvider, optionsSource, dataProvider, config.storeProvider, 0));
        this.binder = Providers.singleton(new DispatchFactory(config.contextSource, config.painterProvider, optionsSource, dataProvider, config.storeProvider, config.dispatchProvider, settings.mediaProvider, 0));
        this.dispatcher = Providers.singleton(new ShaperFactory(adapter, executor, binder, 1));
        this.navigator = Providers.singleton(new ProviderWrapper(localeProvider, config.coreProvider, 1));
        this.observer = Providers.singleton(new QueryFactory(localeProvider, config.coreProvider, 1));
        List observerProviders = new ArrayList<>(1);
        List observerCollections = new ArrayList<>(1);
        observerCollections.add(settings.observerSource);
        observerProviders.add(observer);
        ProviderSet observerSet = new ProviderSet(observerProviders, observerCollections);
        // The observer set holds one provider, observer, and one collection,
        // settings.observerSource. The result is wrapped with executor as sourceInput for the data
        // set.
        this.sourceStream = Providers.singleton(new ViewTypeFactory(observerSet, dataProvider, 2));
        InputFactory sourceInput = new InputFactory(sourceStream, executor, 0);
        PathFactory controllerPath = new PathFactory(controller, executor, 0);
        this.pathBuilder = Providers.singleton(new AdapterFactory(reducer, executor, parser, 0));
        this.renderer = Providers.singleton(new RendererFactory(config.contextSource, typefaceCache, dataProvider, config.configSource, settings.keyedFactory));
        HandlerFactory rendererHandler = new HandlerFactory(appContext, renderer, 1);
        // Capacities 7 and 3 match what is added. The seven providers are groupFactory,
        // groupSetProvider, dispatcher, navigator, sourceInput, controllerPath and
        // rendererHandler. The three collections are adapterFactory, optionsFactory and
        // pathBuilder.
        List dataProviders = new ArrayList<>(7);
        List dataCollections = new ArrayList<>(3);
        dataProviders.add(settings.groupFactory);
        dataProviders.add(settings.groupSetProvider);
        dataCollections.add(settings.adapterFactory);
        dataCollections.add(settings.optionsFactory);
        dataProviders.add(dispatcher);
        dataProviders.add(navigator);
        dataProviders.add(sourceInput);
        dataProviders.add(controllerPath);
        dataCollections.add(pathBuilder);
        dataProviders.add(rendererHandler);
        ProviderSet dataSet = new ProviderSet(dataProviders, dataCollections);
        this.dataSource = Providers.singleton(new BindingFactory(dataSet, 3));
        RequestHeadersFactory headersSource = new RequestHeadersFactory(host);
        // layoutHelper depends on dataSource, so it comes after the data set. boundLayout,
        // layoutJoin, layoutGroups and layoutSlots all wrap it with appContext, and createRoot
        // reads it as a Token.
        this.layoutHelper = Providers.singleton(new TextLayoutFactory(dataSource, dataProvider, config.keyProvider, headersSource));
        BoundFactory boundLayout = new BoundFactory(appContext, layoutHelper, 3);
        MeasureRef measureRef = new MeasureRef(config.contextSource, settings.environmentSource);
        TextRef textRef = new TextRef(appContext);
        this.measurer = Providers.singleton(new SpanFactory(measureRef, config.contextSource, config.spanProvider, textRef, settings.keyedFactory, 0));
        SpanAdapter spanAdapter = new SpanAdapter(appContext, measurer);
        // Holds six providers: featureSource, bindingFactory, stateHolder, listenerA, listenerC
        // and spanAdapter. Holds three collections: hintSource, pageSource and boundLayout.
        // spanAdapter depends on measurer, so measurer is assigned above.
        List resolverProviders = new ArrayList<>(6);
        List resolverCollections = new ArrayList<>(3);
        resolverProviders.add(settings.featureSource);
        resolverCollections.add(settings.hintSource);
        resolverCollections.add(settings.pageSource);
        resolverProviders.add(settings.bindingFactory);
        resolverProviders.add(stateHolder);
        resolverProviders.add(listenerA);
        resolverProviders.add(listenerC);
        resolverCollections.add(boundLayout);
        resolverProviders.add(spanAdapter);
        ProviderSet resolverSet = new ProviderSet(resolverProviders, resolverCollections);
        this.resolver = Providers.singleton(new ResolverStateFactory(resolverSet, 1));
        this.textLayout = Providers.singleton(new LocaleFactory(adapter, executor, binder, 1));
        this.painter = Providers.singleton(new GlyphFactory(localeProvider, config.coreProvider, 0));
        this.shaper = Providers.singleton(new InputFactory(config.inputProvider, settings.environmentSource, 1));
        // glyphCache wraps shaper with the executor and becomes the third collection of the
        // viewModel set.
        this.glyphCache = Providers.singleton(new InputFactory(shaper, executor, 2));
        MixFactory controllerMix = new MixFactory(controller, executor, 0);
        // Holds five providers: eventFactory, eventSetProvider, textLayout, painter and
        // controllerMix. Holds three collections: resourceFactory, extensionSource and glyphCache.
        List viewModelProviders = new ArrayList<>(5);
        List viewModelCollections = new ArrayList<>(3);
        viewModelProviders.add(settings.eventFactory);
        viewModelProviders.add(settings.eventSetProvider);
        viewModelCollections.add(settings.resourceFactory);
        viewModelCollections.add(settings.extensionSource);
        viewModelProviders.add(textLayout);
        viewModelProviders.add(painter);
        viewModelCollections.add(glyphCache);
        viewModelProviders.add(controllerMix);
        ProviderSet viewModelSet = new ProviderSet(viewModelProviders, viewModelCollections);
        this.viewModel = Providers.singleton(new ListFactory(viewModelSet, 3));
        QueryFactory controllerQuery = new QueryFactory(controller, executor, 0);
        List fontProviders = new ArrayList<>(1);
        List fontCollections = new ArrayList<>(1);
        fontCollections.add(settings.visibilitySource);
        fontProviders.add(controllerQuery);
        ProviderSet fontSet = new ProviderSet(fontProviders, fontCollections);
        this.fontLoader = Providers.singleton(new SizerFactory(fontSet, 1));
        this.fontStore = Providers.singleton(new MixFactory(dataProvider, config.cacheProvider, 2));
        // fontStore enters the style set only through this WrapRef, with argument 1.
        WrapRef fontStoreRef = new WrapRef(fontStore, 1);
        List styleProviders = new ArrayList<>(1);
        List styleCollections = new ArrayList<>(1);
        styleCollections.add(settings.styleExtensionSource);
        styleProviders.add(fontStoreRef);
        ProviderSet styleSet = new ProviderSet(styleProviders, styleCollections);
        this.styleResolver = Providers.singleton(new KeyFactory(styleSet, 2));
        this.sizeResolver = Providers.singleton(new ViewTypeFactory(localeProvider, config.coreProvider, 1));
        List colorProviders = new ArrayList<>(1);
        List colorCollections = new ArrayList<>(1);
        colorCollections.add(settings.usageSource);
        colorProviders.add(sizeResolver);
        ProviderSet colorSet = new ProviderSet(colorProviders, colorCollections);
        // colorResolver reaches sizeResolver only through this set, alongside
        // settings.usageSource. createPresenterDeps reads it as a ScreenState.
        this.colorResolver = Providers.singleton(new IconFactory(colorSet, 3));
        this.iconLoader = Providers.singleton(new IconLoaderFactory(eventBus, contextRef, 0));
        CacheRef controllerCache = new CacheRef(controller, executor, 1);
        IconLoaderFactory rendererIcons = new IconLoaderFactory(appContext, renderer, 2);
        ThemeRef themeRef = new ThemeRef(appContext, settings.contextProvider, config.configSource, dataProvider, settings.environmentSource);
        // The builder's arguments 8 and 4 equal the single providers and collection providers
        // added below. The providers are four settings entries, iconLoader, controllerCache,
        // rendererIcons and themeRef. The collections are four settings entry collections.
        ProviderSetBuilder stateBuilder = new ProviderSetBuilder(8, 4);
        stateBuilder.addProvider(settings.stateEntry);
        stateBuilder.addCollectionProvider(settings.stateEntries);
        stateBuilder.addProvider(settings.screenEntry);
        stateBuilder.addProvider(settings.sessionEntry);
        stateBuilder.addCollectionProvider(settings.screenEntries);
        stateBuilder.addCollectionProvider(settings.sessionEntries);
        stateBuilder.addCollectionProvider(settings.viewEntries);
        stateBuilder.addProvider(settings.viewEntry);
        stateBuilder.addProvider(iconLoader);
        stateBuilder.addProvider(controllerCache);
        stateBuilder.addProvider(rendererIcons);
        stateBuilder.addProvider(themeRef);
        ProviderSet stateSet = stateBuilder.build();
        this.stateSource = Providers.singleton(new ListFactory(stateSet, 4));
        // Built only from resolver. createRoot reads it as a Slot, and viewEvents pairs it with
        // eventBus.
        this.viewFactory = Providers.singleton(new WrapFactory(resolver, 0));
        EventFactory viewEvents = new EventFactory(eventBus, viewFactory, 2);
        this.animator = Providers.singleton(new PathFactory(localeProvider, config.coreProvider, 1));
        this.transition = Providers.singleton(new RouteFactory(reducer, executor, parser, 0));
        ViewModelFactory rendererModels = new ViewModelFactory(appContext, renderer);
        List routeProviders = new ArrayList<>(3);
        List routeCollections = new ArrayList<>(2);
        routeCollections.add(settings.transitionSource);
        routeProviders.add(viewEvents);
        routeProviders.add(animator);
        routeCollections.add(transition);
        routeProviders.add(rendererModels);
        ProviderSet routeSet = new ProviderSet(routeProviders, routeCollections);
        // Holds three providers: viewEvents, animator and rendererModels. Holds two collections:
        // settings.transitionSource and transition.
        this.eventRouter = Providers.singleton(new EntryAdapter(routeSet, 2));
        // Collections.emptyList() is immutable, so this set's only contents are the clipSource
        // collection.
        List gestureProviders = Collections.emptyList();
        List gestureCollections = new ArrayList<>(1);
        gestureCollections.add(settings.clipSource);
        ProviderSet gestureSet = new ProviderSet(gestureProviders, gestureCollections);
        this.gestureHandler = Providers.singleton(new HandlerRefFactory(gestureSet));
        this.focusManager = Providers.singleton(new FocusFactory(adapter, executor, binder, 1));
        JoinFactory layoutJoin = new JoinFactory(appContext, layoutHelper, 1);
        List snapshotProviders = new ArrayList<>(1);
        List snapshotCollections = new ArrayList<>(1);
        snapshotProviders.add(focusManager);
        snapshotCollections.add(layoutJoin);
        ProviderSet snapshotSet = new ProviderSet(snapshotProviders, snapshotCollections);
        // Combines focusManager as its provider with layoutJoin as its collection.
        this.snapshotter = Providers.singleton(new IconFactory(snapshotSet, 2));
        this.inputRouter = Providers.singleton(new MixFactory(localeProvider, config.coreProvider, 1));
        OutputFactory controllerOutput = new OutputFactory(controller, executor, 0);
        GroupFactory layoutGroups = new GroupFactory(appContext, layoutHelper, 2);
        // Called with argument 7. createRoot reads this value as a Link, and hostRoutes and
        // hostJobs wrap it with appContext.
        this.viewHost = Providers.singleton(new ProviderWrapper(config.contextSource, settings.groupProvider, 7));
        InputRouteFactory hostRoutes = new InputRouteFactory(appContext, viewHost, 1);
        List hubProviders = new ArrayList<>(3);
        List hubCollections = new ArrayList<>(2);
        hubCollections.add(settings.pagerSource);
        hubProviders.add(inputRouter);
        hubProviders.add(controllerOutput);
        hubCollections.add(layoutGroups);
        hubProviders.add(hostRoutes);
        ProviderSet hubSet = new ProviderSet(hubProviders, hubCollections);
        // The hub is stored only in this local. It holds inputRouter, controllerOutput and
        // hostRoutes as providers, with pagerSource and layoutGroups as collections, and it is
        // passed only to messenger.
        HubFactory hub = new HubFactory(hubSet);
        this.clipper = Providers.singleton(new ThemeFactory(adapter, executor, binder, 1));
        List clipProviders = new ArrayList<>(1);
        List clipCollections = Collections.emptyList();
        clipProviders.add(clipper);
        ProviderSet clipSet = new ProviderSet(clipProviders, clipCollections);
        // messenger takes the hub, a set containing only clipper, the executor and
        // config.keyProvider. createRoot and createPresenterDeps both read it as a MessengerState.
        this.messenger = Providers.singleton(new MessengerFactory(hub, clipSet, executor, config.keyProvider, 0));
        this.taskQueue = Providers.singleton(new KeyFactory(themeProvider, 3));
        // queueList wraps taskQueue, which derives from themeProvider. It is the only collection
        // of the callback set, and hostJobs is the only provider.
        ListFactory queueList = new ListFactory(taskQueue, 5);
        JobFactory hostJobs = new JobFactory(appContext, viewHost, 2);
        List callbackProviders = new ArrayList<>(1);
        List callbackCollections = new ArrayList<>(1);
        callbackCollections.add(queueList);
        callbackProviders.add(hostJobs);
        ProviderSet callbackSet = new ProviderSet(callbackProviders, callbackCollections);
        this.callbackHub = Providers.singleton(new EntryAdapter(callbackSet, 4));
        // Needs both eventRouter and callbackHub, so it must follow both. getThemeSource reads it
        // as a ThemeState.
        this.themeSource = Providers.singleton(new LoggerFactory(eventRouter, callbackHub, 2));
        this.pager = Providers.singleton(new InputFactory(resolver, dataProvider, 4));
        PageFactory pages = new PageFactory(appContext, pager, 1);
        List logProviders = new ArrayList<>(1);
        List logCollections = Collections.emptyList();
        logProviders.add(pages);
        ProviderSet logSet = new ProviderSet(logProviders, logCollections);
        // The log set holds one provider, pages, built on pager, and no collections.
        this.logger = Providers.singleton(new ResolverStateFactory(logSet, 2));
        this.backStack = Providers.singleton(new BackStackFactory(reducer, parser, 0));
        SlotFactory layoutSlots = new SlotFactory(appContext, layoutHelper, 2);
        List presentationProviders = Collections.emptyList();
        List presentationCollections = new ArrayList<>(3);
        presentationCollections.add(settings.backStackSource);
        presentationCollections.add(backStack);
        presentationCollections.add(layoutSlots);
        // Has no single providers, only three collections: settings.backStackSource, backStack and
        // layoutSlots.
        ProviderSet presentationSet = new ProviderSet(presentationProviders, presentationCollections);
        this.presentationLayer = Providers.singleton(new AdapterFactory(settings.contextProvider, presentationSet, dataProvider, 1));
        this.compositor = Providers.singleton(new CompositorFactory(cacheStore, settings.contextProvider, config.configSource, dataProvider, config.renderSource, 1));
        // Depends on compositor, which uses the per-component cacheStore. accessibility also takes
        // the per-component resources.
        this.accessibility = Providers.singleton(new ResourceFactory(resources, settings.contextProvider, compositor, 0));
        EventFactory coreEvents = new EventFactory(appContext, config.coreProvider, 3);
        List inputProviders = new ArrayList<>(1);
        List inputCollections = new ArrayList<>(1);
        inputCollections.add(settings.inputWorkSource);
        inputProviders.add(coreEvents);
        ProviderSet inputSet = new ProviderSet(inputProviders, inputCollections);
        this.inputHandler = Providers.singleton(new KeyedFactory(inputSet, 1));
        // Receives nineteen provider objects rather than resolved values, so ProviderContainer
        // decides when each one is read. getStateFlow reads the result as a FlowState.
        this.stateFlow = Providers.singleton(new ProviderContainer(viewModel, resolver, settings.poolProvider, eventRouter, settings.statusProvider,
                config.coreProvider, presentationLayer, reducer, accessibility, compositor, config.optionsProvider, inputHandler,
                config.storeProvider, config.cacheProvider, config.indexProvider, config.dispatchProvider, colorResolver, scheduler, timer));
        // Assigned last. It takes the same eleven sources, in the same order, that
        // createPresenterDeps resolves.
        this.documentScreen = Providers.singleton(new ComponentFactory(viewModel, colorResolver, dataSource, resolver, stateSource, messenger,
                settings.statusProvider, gestureHandler, eventRouter, logger, snapshotter));
    }
}
