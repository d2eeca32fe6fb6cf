/*
 * Wires the application's object graph in a single constructor pass. Inputs from AppConfig,
 * RenderComponent, a request holder, an event owner and a dispatcher are turned into factories,
 * and the results are kept in public final fields for other code to read. Several factories
 * receive a ProviderList that pairs an item list with a group list. A small set of shared holders
 * (stateProvider, storeHolder, listenerHolder, pathHolder, fileStoreHolder, cacheHolder) is passed
 * into many factories. The top-level Graph is reached through lazyHolder, a DeferredProvider whose
 * delegate is bound at the end of the constructor; getGraph reads the graph through it.
 */
package app.core;

import dispatch.Dispatcher;
import events.EventBus;
import events.EventOwner;
import tasks.QueueFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the whole dependency graph once, in constructor order. Each provider is wired only from
 * fields already assigned above it, so a new provider must be placed after everything it reads.
 * Most providers are wrapped in Providers.singleton, so building the graph creates factories but not the
 * objects they produce.
 */
public final class AppGraph extends ComponentBase {
    /**
     * The AppConfig passed in; most platform inputs below (application, executors, device, network
     * and display info) are read from it rather than passed separately.
     */
    public final AppConfig coreModule;
    public final RenderComponent renderComponent;
    /**
     * A fresh EventBus owned by this graph, shared by taskProvider, converterProvider and
     * scannerLoader.
     */
    public final EventBus registry;
    /**
     * Keeps the EventOwner passed to the constructor; the same owner is also handed to wrapper1,
     * wrapper2 and storeHolder.
     */
    public final EventOwner factoryHolder;
    public final Dispatcher dispatcher;
    public final Provider contextProvider;
    public final StateProvider stateProvider;
    public final KeyStore keyStore;
    public final Provider cacheProvider;
    public final CacheHolder cacheHolder;
    public final Provider pageProvider;
    public final Provider loaderProvider;
    public final Provider schedulerProvider;
    public final Provider pagerProvider;
    public final Provider fetcherProvider;
    public final Provider fileProvider;
    public final Provider listProvider;
    public final Provider taskProvider;
    public final Provider pipelineProvider;
    public final Provider assetProvider;
    public final Provider viewProvider;
    public final ListenerHolder listenerHolder;
    public final PathHolder pathHolder;
    public final Provider fontProvider;
    public final Provider typefaceProvider;
    public final Provider sessionProvider;
    public final Provider routerProvider;
    public final Provider bridgeProvider;
    public final Provider sinkProvider;
    public final Provider handlerProvider;
    public final Provider observerProvider;
    public final Provider trackerProvider;
    public final Provider mapperProvider;
    public final Provider reporterProvider;
    public final Provider cursorProvider;
    public final Provider binderProvider;
    public final Provider editorProvider;
    public final Provider printerProvider;
    public final Provider exporterProvider;
    public final Provider importerProvider;
    public final Provider renderProvider;
    public final Provider themeProvider;
    public final Provider resourceProvider;
    public final StoreHolder storeHolder;
    public final Provider sorterProvider;
    public final Provider filterProvider;
    public final Provider formatterProvider;
    public final Provider parserProvider;
    public final Provider validatorProvider;
    public final Provider resolverProvider;
    public final Provider builderProvider;
    public final Provider converterProvider;
    public final Provider mergerProvider;
    public final Provider scannerProvider;
    public final Provider watcherProvider;
    public final Provider queueProvider;
    public final Provider binderFactory;
    public final Provider loaderCache;
    public final Provider splitterProvider;
    public final Provider decoderProvider;
    public final Provider encoderProvider;
    public final Provider dispatcherProvider;
    public final FileStoreHolder fileStoreHolder;
    /**
     * Typed as SignalsFactory rather than Provider because the constructor stores the factory
     * itself without Providers.singleton; GraphFactory receives this same object.
     */
    public final SignalsFactory signalsProvider;
    public final Provider syncProvider;
    public final Provider eventProvider;
    public final Provider callbackProvider;
    public final Provider adapterProvider;
    public final Provider contentProvider;
    public final Provider sourceProvider;
    public final Provider monitorProvider;
    /**
     * Starts with no delegate and is bound to the GraphFactory provider exactly once in the
     * constructor; getGraph casts whatever its get returns to Graph.
     */
    public final DeferredProvider lazyHolder;
    public final Provider layoutProvider;
    public final Provider overlayProvider;
    public final Provider frameProvider;
    public final Provider clickProvider;
    public final Provider displayProvider;
    public final Provider reportProvider;
    public final Provider flagProvider;
    public final Provider sessionCache;
    public final Provider sessionStore;

    /**
     * requestHolder is not kept as a field; it is only handed to StateProvider, ListenerHolder,
     * PathHolder and FileStoreHolder, so each of those holders wraps the same request holder.
     */
    public AppGraph(
            final AppConfig coreModule,
            final RenderComponent renderComponent,
            final RequestHolder requestHolder,
            final EventOwner owner,
            final Dispatcher dispatcher) {
        this.coreModule = coreModule;
        this.renderComponent = renderComponent;
        // Created here rather than injected, so each AppGraph instance has its own bus and two
        // graphs never share one.
        this.registry = new EventBus();
        this.factoryHolder = owner;
        this.dispatcher = dispatcher;
        final Provider appContext = coreModule.appContext;
        // The integer trailing many factory constructors in this constructor is passed through
        // unchanged; the same factory class is reused elsewhere with other lists and integers (for
        // example builderProvider and splitterProvider).
        this.contextProvider = Providers.singleton(new ContextFactory(
                appContext,
                1));
        // stateProvider, keyStore and the holders below are built directly rather than through
        // Providers.singleton, because many factories take them as constructor arguments.
        this.stateProvider = new StateProvider(requestHolder);
        // keyStore is built from the dispatcher passed in, and later reaches both cacheProvider
        // and adapterProvider.
        this.keyStore = new KeyStore(dispatcher);
        this.cacheProvider = Providers.singleton(new CacheFactory(
                this.stateProvider,
                this.keyStore,
                3));
        // Later factories such as pageProvider, sorterProvider, layoutCoordinator and GraphFactory
        // receive this holder, not cacheProvider itself.
        this.cacheHolder = new CacheHolder(this.cacheProvider);
        this.pageProvider = Providers.singleton(new PageFactory(
                dispatcher,
                this.cacheHolder,
                3));
        // Read once into a local so the same LoaderOptions object reaches both loaderProvider and,
        // much later, contentProvider.
        final LoaderOptions loaderOptions = LoaderDefaults.options;
        this.loaderProvider = Providers.singleton(new LoaderFactory(
                coreModule.handlerRef,
                this.pageProvider,
                loaderOptions,
                0));
        // schedulerProvider depends on loaderProvider, and fetcherProvider depends on both, so
        // this ordering (loader, scheduler, pager, fetcher) must be kept.
        this.schedulerProvider = Providers.singleton(new SchedulerFactory(
                coreModule.application,
                this.loaderProvider,
                0));
        final PagerOptions pagerOptions = PagerDefaults.options;
        this.pagerProvider = Providers.singleton(new PagerFactory(
                this.loaderProvider,
                this.contextProvider,
                pagerOptions,
                0));
        // fetcherProvider is read later by fileProvider, printerProvider, eventProvider and
        // adapterProvider, so it must stay above all four.
        this.fetcherProvider = Providers.singleton(new FetcherFactory(
                this.contextProvider,
                this.schedulerProvider,
                coreModule.mainExecutor,
                this.pagerProvider,
                coreModule.backgroundExecutor,
                0));
        // One SchedulingPolicy instance is read from SchedulingDefaults and shared by every
        // factory and adapter below that takes a policy argument.
        final SchedulingPolicy policy = SchedulingDefaults.policy;
        this.fileProvider = Providers.singleton(new FileFactory(
                this.fetcherProvider,
                policy,
                this.pageProvider,
                0));
        // Copied into a local only for ListFactory; later factories read
        // renderComponent.webViewProvider directly again.
        final Provider webViewProvider = this.renderComponent.webViewProvider;
        this.listProvider = Providers.singleton(new ListFactory(
                webViewProvider,
                this.stateProvider,
                coreModule.configSource,
                2));
        this.taskProvider = Providers.singleton(new TaskFactory(
                this.registry,
                this.listProvider,
                0));
        final int listFlags = ProviderList.flags;
        // Items hold taskProvider and groups hold lifecycleHandler, lifecycleFactory and
        // fileProvider, so the initial capacities 1 and 3 match the number of adds. If another
        // entry is added, adjust the capacity to keep that match.
        final List<Object> pipelineItems = new ArrayList<>(1);
        final List<Object> pipelineGroups = new ArrayList<>(3);
        final LifecycleHandler lifecycleHandler = this.renderComponent.lifecycleHandler;
        pipelineGroups.add(lifecycleHandler);
        final LifecycleFactory lifecycleFactory = this.renderComponent.lifecycleFactory;
        pipelineGroups.add(lifecycleFactory);
        pipelineGroups.add(this.fileProvider);
        pipelineItems.add(this.taskProvider);
        this.pipelineProvider = Providers.singleton(new PipelineFactory(new ProviderList(pipelineItems, pipelineGroups), 0));
        // Wraps the shared AssetSources.assets source; viewProvider, reporterProvider,
        // importerProvider, renderProvider, resolverProvider, watcherProvider, decoderProvider and
        // signalsProvider all read this one provider.
        this.assetProvider = Providers.singleton(AssetSources.assets);
        this.viewProvider = Providers.singleton(new ViewFactory(
                this.assetProvider,
                this.coreModule.mainExecutor,
                2));
        // listenerHolder and pathHolder are built directly because many factories below take them
        // as arguments; both wrap the same requestHolder.
        this.listenerHolder = new ListenerHolder(requestHolder);
        this.pathHolder = new PathHolder(requestHolder);
        // application is read once into a local and shared by fontProvider, sessionProvider and
        // bridgeProvider; displayProvider later reads it again as application1.
        final ApplicationRef application = this.coreModule.application;
        this.fontProvider = Providers.singleton(new FontFactory(
                application,
                2));
        this.typefaceProvider = Providers.singleton(Checks.typefaceSource);
        // sessionProvider must follow fontProvider and typefaceProvider, and routerProvider in
        // turn takes sessionProvider.
        this.sessionProvider = Providers.singleton(new SessionFactory(
                application,
                this.coreModule.displayInfo,
                this.fontProvider,
                this.typefaceProvider,
                this.coreModule.displayMetrics,
                this.coreModule.scheduledExecutor));
        this.routerProvider = Providers.singleton(new RouterFactory(
                this.coreModule.deviceInfo,
                this.coreModule.networkInfo,
                this.stateProvider,
                this.pathHolder,
                this.sessionProvider,
                this.renderComponent.pushNotificationSink,
                2));
        // Both wrappers are built fresh from owner and are passed only to BridgeFactory, so no
        // other field shares them.
        final LifecycleFactory wrapper1 = new LifecycleFactory(
                2,
                owner);
        final WrapperFactory wrapper2 = new WrapperFactory(
                1,
                owner);
        // bridgeProvider is later paired with policy by bridgeAdapter, bridgeMapper,
        // bridgeWatcher, bridgeRenderer, bridgeMerger and bridgeObserver, so it must stay above
        // all of them.
        this.bridgeProvider = Providers.singleton(new BridgeFactory(
                application,
                this.coreModule.mainExecutor,
                this.coreModule.scheduledExecutor,
                this.listenerHolder,
                this.stateProvider,
                this.renderComponent.interactionSource,
                this.routerProvider,
                wrapper1,
                wrapper2,
                this.coreModule.userAgent,
                this.renderComponent.userLifecycleWrapper,
                this.coreModule.logConfig,
                this.renderComponent.pushNotificationSink,
                this.renderComponent.reportHandler));
        // bridgeAdapter and sinkAdapter use the same BindingAdapter class with the same policy,
        // differing only in the wrapped provider and the trailing integer.
        final BindingAdapter bridgeAdapter = new BindingAdapter(
                this.bridgeProvider,
                policy,
                0);
        this.sinkProvider = Providers.singleton(new SinkFactory(
                this.stateProvider,
                this.coreModule.sinkConfig,
                0));
        final BindingAdapter sinkAdapter = new BindingAdapter(
                this.sinkProvider,
                policy,
                2);
        // Items hold mixpanelLogger, viewProvider, bridgeAdapter and sinkAdapter (4) and groups
        // hold uriSink and loggerFactory (2), matching the initial capacities.
        final List<Object> handlerItems = new ArrayList<>(4);
        final List<Object> handlerGroups = new ArrayList<>(2);
        final EventLogger mixpanelLogger = this.renderComponent.mixpanelLogger;
        handlerItems.add(mixpanelLogger);
        final UriSink uriSink = this.renderComponent.uriSink;
        handlerGroups.add(uriSink);
        final LogConfig loggerFactory = this.renderComponent.loggerFactory;
        handlerGroups.add(loggerFactory);
        handlerItems.add(this.viewProvider);
        handlerItems.add(bridgeAdapter);
        handlerItems.add(sinkAdapter);
        this.handlerProvider = Providers.singleton(new HandlerFactory(new ProviderList(handlerItems, handlerGroups), 1));
        // observerProvider and trackerProvider are consumed as a pair with policy between them by
        // mapperProvider, exporterProvider, loaderCache and encoderProvider.
        this.observerProvider = Providers.singleton(new RouterFactory(
                this.coreModule.application,
                this.coreModule.layoutInfo,
                this.coreModule.screenInfo,
                this.listenerHolder,
                this.stateProvider,
                this.coreModule.deviceInfo,
                0));
        this.trackerProvider = Providers.singleton(new TrackerFactory(
                this.coreModule.application,
                this.coreModule.layoutInfo,
                this.listenerHolder,
                this.stateProvider,
                this.coreModule.deviceInfo,
                this.coreModule.threadPool,
                this.renderComponent.threadPoolProvider,
                0));
        this.mapperProvider = Providers.singleton(new ListFactory(
                this.observerProvider,
                policy,
                this.trackerProvider,
                1));
        this.reporterProvider = Providers.singleton(new ReporterFactory(
                this.assetProvider,
                this.coreModule.mainExecutor,
                0));
        // cursorProvider feeds binderProvider, which is added as a group to the editor list below,
        // so this chain must come before editorProvider.
        this.cursorProvider = Providers.singleton(new CacheFactory(
                this.coreModule.cursorSource,
                this.renderComponent.cacheHolder,
                1));
        this.binderProvider = Providers.singleton(new CacheFactory(
                this.cursorProvider,
                policy,
                2));
        final MapperFactory bridgeMapper = new MapperFactory(
                this.bridgeProvider,
                policy,
                0);
        // Items hold lifecycleLoader, lifecycleObserver, mapperProvider, reporterProvider and
        // bridgeMapper (5); groups hold lifecycleChannel, lifecycleTracker and binderProvider (3).
        final List<Object> editorItems = new ArrayList<>(5);
        final List<Object> editorGroups = new ArrayList<>(3);
        final LifecycleLoader lifecycleLoader = this.renderComponent.lifecycleLoader;
        editorItems.add(lifecycleLoader);
        final Provider lifecycleObserver = this.renderComponent.lifecycleObserver;
        editorItems.add(lifecycleObserver);
        final LifecycleChannel lifecycleChannel = this.renderComponent.lifecycleChannel;
        editorGroups.add(lifecycleChannel);
        final LifecycleTracker lifecycleTracker = this.renderComponent.lifecycleTracker;
        editorGroups.add(lifecycleTracker);
        editorItems.add(this.mapperProvider);
        editorItems.add(this.reporterProvider);
        editorGroups.add(this.binderProvider);
        editorItems.add(bridgeMapper);
        // editorProvider is read again near the end as the first argument to both reportProvider
        // and sessionStore.
        this.editorProvider = Providers.singleton(new EditorFactory(new ProviderList(editorItems, editorGroups), 3));
        this.printerProvider = Providers.singleton(new PrinterFactory(
                this.fetcherProvider,
                policy,
                this.pageProvider,
                0));
        this.exporterProvider = Providers.singleton(new ExporterFactory(
                this.observerProvider,
                policy,
                this.trackerProvider,
                1));
        this.importerProvider = Providers.singleton(new BindingAdapter(
                this.assetProvider,
                this.coreModule.mainExecutor,
                1));
        this.renderProvider = Providers.singleton(new RenderFactory(
                this.assetProvider,
                this.coreModule.mainExecutor,
                1));
        // themeProvider is read both here by themeReporter and later by GraphFactory.
        this.themeProvider = Providers.singleton(ThemeDefaults.themes);
        final ReporterFactory themeReporter = new ReporterFactory(
                this.themeProvider,
                policy,
                1);
        // Items hold renderProvider and themeReporter (2) and the single group is themeSource,
        // matching the capacities 2 and 1.
        final List<Object> resourceItems = new ArrayList<>(2);
        final List<Object> resourceGroups = new ArrayList<>(1);
        final ThemeSource themeSource = this.renderComponent.themeSource;
        resourceGroups.add(themeSource);
        resourceItems.add(this.renderProvider);
        resourceItems.add(themeReporter);
        this.resourceProvider = Providers.singleton(new ResourceFactory(
                new ProviderList(resourceItems, resourceGroups),
                this.stateProvider,
                2));
        // resourceCache and bridgeWatcher are unwrapped locals, reachable only through the filter
        // list below.
        final CacheFactory resourceCache = new CacheFactory(
                this.resourceProvider,
                policy,
                0);
        final WatcherFactory bridgeWatcher = new WatcherFactory(
                this.bridgeProvider,
                policy,
                0);
        // Built from owner and shared by sorterProvider, adapterProvider, monitorSource,
        // layoutCoordinator, GraphFactory and the factories that read lazyHolder.
        this.storeHolder = new StoreHolder(owner);
        this.sorterProvider = Providers.singleton(new SorterFactory(
                this.storeHolder,
                this.cacheHolder,
                this.coreModule.mainExecutor,
                policy,
                1));
        // sorterLoader pairs sorterProvider with the dispatcher, while scannerLoader below pairs
        // scannerProvider with registry instead.
        final LifecycleLoader sorterLoader = new LifecycleLoader(dispatcher, this.sorterProvider, 4);
        // Seven items: lifecycleLauncher, router, exporterProvider, importerProvider,
        // resourceCache, bridgeWatcher and sorterLoader. Three groups: lifecycleConsent,
        // lifecycleStore and printerProvider.
        final List<Object> filterItems = new ArrayList<>(7);
        final List<Object> filterGroups = new ArrayList<>(3);
        final LifecycleLauncher lifecycleLauncher = this.renderComponent.lifecycleLauncher;
        filterItems.add(lifecycleLauncher);
        final Provider router = this.renderComponent.lifecycleRouter;
        filterItems.add(router);
        final PrinterFactory lifecycleConsent = this.renderComponent.lifecycleConsent;
        filterGroups.add(lifecycleConsent);
        final LifecycleStore lifecycleStore = this.renderComponent.lifecycleStore;
        filterGroups.add(lifecycleStore);
        filterGroups.add(this.printerProvider);
        filterItems.add(this.exporterProvider);
        filterItems.add(this.importerProvider);
        filterItems.add(resourceCache);
        filterItems.add(bridgeWatcher);
        filterItems.add(sorterLoader);
        this.filterProvider = Providers.singleton(new FilterFactory(new ProviderList(filterItems, filterGroups), 3));
        final RenderFactory bridgeRenderer = new RenderFactory(
                this.bridgeProvider,
                policy,
                0);
        // A single-item, single-group list: bridgeRenderer as the item and lifecycleMediator as
        // the group.
        final List<Object> formatterItems = new ArrayList<>(1);
        final List<Object> formatterGroups = new ArrayList<>(1);
        final LifecycleMediator lifecycleMediator = this.renderComponent.lifecycleMediator;
        formatterGroups.add(lifecycleMediator);
        formatterItems.add(bridgeRenderer);
        this.formatterProvider = Providers.singleton(new FormatterFactory(new ProviderList(formatterItems, formatterGroups), 1));
        this.parserProvider = Providers.singleton(new MapperFactory(
                this.stateProvider,
                this.coreModule.networkInfo,
                2));
        // parserAdapter wraps parserProvider and is reachable only through the validator list.
        final ParserAdapter parserAdapter = new ParserAdapter(
                this.parserProvider,
                1);
        final List<Object> validatorItems = new ArrayList<>(1);
        final List<Object> validatorGroups = new ArrayList<>(1);
        final LifecycleTracker lifecycleMap = this.renderComponent.lifecycleMap;
        validatorGroups.add(lifecycleMap);
        validatorItems.add(parserAdapter);
        this.validatorProvider = Providers.singleton(new ValidatorFactory(new ProviderList(validatorItems, validatorGroups), 2));
        this.resolverProvider = Providers.singleton(new ResourceFactory(
                this.assetProvider,
                this.coreModule.mainExecutor,
                1));
        // builderProvider built from this list is later passed to adapterProvider and
        // sessionStore.
        final List<Object> builderItems = new ArrayList<>(1);
        final List<Object> builderGroups = new ArrayList<>(1);
        final LifecycleKey lifecycleKey = this.renderComponent.lifecycleKey;
        builderGroups.add(lifecycleKey);
        builderItems.add(this.resolverProvider);
        this.builderProvider = Providers.singleton(new ContextFactory(new ProviderList(builderItems, builderGroups), 3));
        this.converterProvider = Providers.singleton(new ConverterFactory(
                this.registry,
                this.listProvider,
                0));
        final MergeAdapter bridgeMerger = new MergeAdapter(
                this.bridgeProvider,
                policy,
                1);
        // Six items: lifecycleProvider2, lifecycleHandler2, lifecycleBinder2, lifecycleObserver2,
        // converterProvider and bridgeMerger. Four groups: lifecycleFactory2, lifecycleRegistry2,
        // lifecycleSink2 and lifecycleLoader2.
        final List<Object> mergerItems = new ArrayList<>(6);
        final List<Object> mergerGroups = new ArrayList<>(4);
        final Provider lifecycleProvider2 = this.renderComponent.lifecycleProvider2;
        mergerItems.add(lifecycleProvider2);
        final Provider lifecycleFactory2 = this.renderComponent.lifecycleFactory2;
        mergerGroups.add(lifecycleFactory2);
        final Provider lifecycleHandler2 = this.renderComponent.lifecycleHandler2;
        mergerItems.add(lifecycleHandler2);
        final Provider lifecycleBinder2 = this.renderComponent.lifecycleBinder2;
        mergerItems.add(lifecycleBinder2);
        final LifecycleRegistry lifecycleRegistry2 = this.renderComponent.lifecycleRegistry2;
        mergerGroups.add(lifecycleRegistry2);
        final LifecycleSink lifecycleSink2 = this.renderComponent.lifecycleSink2;
        mergerGroups.add(lifecycleSink2);
        final LifecycleKey lifecycleLoader2 = this.renderComponent.lifecycleLoader2;
        mergerGroups.add(lifecycleLoader2);
        final Provider lifecycleObserver2 = this.renderComponent.lifecycleObserver2;
        mergerItems.add(lifecycleObserver2);
        mergerItems.add(this.converterProvider);
        mergerItems.add(bridgeMerger);
        // mergerProvider uses the same EditorFactory class as editorProvider, but with this merger
        // list and a different trailing integer.
        this.mergerProvider = Providers.singleton(new EditorFactory(new ProviderList(mergerItems, mergerGroups), 4));
        // scannerProvider reads handlerProvider, so the handler list above must already be built.
        this.scannerProvider = Providers.singleton(new ScannerFactory(
                this.handlerProvider,
                0));
        final LifecycleLoader scannerLoader = new LifecycleLoader(this.registry, this.scannerProvider, 2);
        this.watcherProvider = Providers.singleton(new WatcherFactory(
                this.assetProvider,
                this.coreModule.mainExecutor,
                1));
        // Items hold scannerLoader and watcherProvider (2), with lifecycleTracker2 as the only
        // group.
        final List<Object> queueItems = new ArrayList<>(2);
        final List<Object> queueGroups = new ArrayList<>(1);
        final LifecycleMediator lifecycleTracker2 = this.renderComponent.lifecycleTracker2;
        queueGroups.add(lifecycleTracker2);
        queueItems.add(scannerLoader);
        queueItems.add(this.watcherProvider);
        this.queueProvider = Providers.singleton(new QueueFactory(new ProviderList(queueItems, queueGroups), 2));
        // Collections.emptyList is immutable, so this launch list has only its one group entry,
        // lifecycleLauncher2.
        final List<Object> launchItems = Collections.emptyList();
        final List<Object> launchGroups = new ArrayList<>(1);
        final LaunchHandler lifecycleLauncher2 = this.renderComponent.lifecycleLauncher2;
        launchGroups.add(lifecycleLauncher2);
        this.binderFactory = Providers.singleton(new LaunchFactory(new ProviderList(launchItems, launchGroups)));
        this.loaderCache = Providers.singleton(new LoaderCacheFactory(
                this.observerProvider,
                policy,
                this.trackerProvider,
                1));
        final List<Object> splitterItems = new ArrayList<>(1);
        // The splitter list has one item, loaderCache, and an immutable empty group list.
        final List<Object> splitterGroups = Collections.emptyList();
        splitterItems.add(this.loaderCache);
        this.splitterProvider = Providers.singleton(new ContextFactory(new ProviderList(splitterItems, splitterGroups), 2));
        this.decoderProvider = Providers.singleton(new MapperFactory(
                this.assetProvider,
                this.coreModule.mainExecutor,
                1));
        final ObserverAdapter bridgeObserver = new ObserverAdapter(
                this.bridgeProvider,
                policy,
                0);
        // Items hold decoderProvider and bridgeObserver; the group is router2. The resulting
        // DecoderGroup is passed straight to DispatcherFactory without Providers.singleton.
        final List<Object> decoderItems = new ArrayList<>(2);
        final List<Object> decoderGroups = new ArrayList<>(1);
        final LifecycleRouter router2 = this.renderComponent.lifecycleRouter2;
        decoderGroups.add(router2);
        decoderItems.add(this.decoderProvider);
        decoderItems.add(bridgeObserver);
        final DecoderGroup decoderGroup = new DecoderGroup(new ProviderList(decoderItems, decoderGroups));
        this.encoderProvider = Providers.singleton(new FileFactory(
                this.observerProvider,
                policy,
                this.trackerProvider,
                1));
        // The encoder list has a single item and an immutable empty group list, mirroring the
        // splitter list above.
        final List<Object> encoderItems = new ArrayList<>(1);
        final List<Object> encoderGroups = Collections.emptyList();
        encoderItems.add(this.encoderProvider);
        // dispatcherProvider combines decoderGroup and the encoder list with policy and the
        // scheduled executor, so both must be built before this line.
        this.dispatcherProvider = Providers.singleton(new DispatcherFactory(
                decoderGroup,
                new ProviderList(encoderItems, encoderGroups),
                policy,
                this.coreModule.scheduledExecutor,
                0));
        // The fourth holder built directly from requestHolder; cacheReader and every
        // lazyHolder-dependent factory below receive it.
        this.fileStoreHolder = new FileStoreHolder(requestHolder);
        // cacheReader is an unwrapped local, passed only to SignalsFactory.
        final CacheReaderFactory cacheReader = new CacheReaderFactory(
                this.stateProvider,
                this.fileStoreHolder,
                this.renderComponent.sinkProvider,
                this.pathHolder,
                this.renderComponent.clockProvider);
        // One group (lifecycleStore2) and one item (lifecycleChecker2) form the SignalGroup handed
        // to SignalsFactory.
        final List<Object> signalItems = new ArrayList<>(1);
        final List<Object> signalGroups = new ArrayList<>(1);
        final StoreSource lifecycleStore2 = this.renderComponent.lifecycleStore2;
        signalGroups.add(lifecycleStore2);
        final RenderFactory lifecycleChecker2 = this.renderComponent.lifecycleChecker2;
        signalItems.add(lifecycleChecker2);
        final SignalGroup signalGroup = new SignalGroup(new ProviderList(signalItems, signalGroups));
        final SignalSource signalSource = this.renderComponent.signalSource;
        // Needs pipelineProvider, mergerProvider and formatterProvider, so it is placed after all
        // three.
        this.signalsProvider = new SignalsFactory(
                this.listenerHolder,
                this.stateProvider,
                this.pipelineProvider,
                this.mergerProvider,
                signalSource,
                cacheReader,
                this.assetProvider,
                signalGroup,
                this.formatterProvider);
        // One DispatchAdapter around the constructor's dispatcher is shared by syncProvider,
        // adapterProvider, controllerBinding and controllerObserver.
        final DispatchAdapter dispatchAdapter = new DispatchAdapter(dispatcher);
        this.syncProvider = Providers.singleton(new MergeAdapter(
                dispatchAdapter,
                this.coreModule.backgroundExecutor,
                2));
        this.eventProvider = Providers.singleton(new EventFactory(
                this.fetcherProvider,
                this.pageProvider,
                0));
        // The callback list has no items and two groups, eventSource and eventProvider, so
        // eventProvider must be built first.
        final List<Object> callbackItems = Collections.emptyList();
        final List<Object> callbackGroups = new ArrayList<>(2);
        final EventSource eventSource = this.renderComponent.eventSource;
        callbackGroups.add(eventSource);
        callbackGroups.add(this.eventProvider);
        final ProviderList callbackList = new ProviderList(callbackItems, callbackGroups);
        this.callbackProvider = Providers.singleton(new PrinterFactory(
                this.renderComponent.webViewProvider,
                callbackList,
                this.stateProvider,
                1));
        // Local copies used as arguments from here to the end of the constructor; storeHolder here
        // is the same object as the field.
        final StoreHolder storeHolder = this.storeHolder;
        final HandlerRef handlerRef = this.coreModule.handlerRef;
        // adapterProvider draws on most earlier parts, including filterProvider, editorProvider,
        // builderProvider, syncProvider and callbackProvider, so it has to follow all of them.
        this.adapterProvider = Providers.singleton(new AdapterFactory(
                this.renderComponent.webViewProvider,
                this.renderComponent.placementSource,
                this.keyStore,
                dispatchAdapter,
                storeHolder,
                this.coreModule.userAgent,
                this.filterProvider,
                this.editorProvider,
                this.builderProvider,
                this.stateProvider,
                handlerRef,
                this.renderComponent.cacheHolder,
                this.fetcherProvider,
                this.syncProvider,
                this.coreModule.backgroundExecutor,
                this.callbackProvider,
                this.coreModule.networkInfo,
                this.renderComponent.pushNotificationSink));
        // adapterHolder wraps adapterProvider and is shared by controllerBinding and GraphFactory.
        final AdapterHolder adapterHolder = new AdapterHolder(this.adapterProvider);
        this.contentProvider = Providers.singleton(new WatcherFactory(
                handlerRef,
                loaderOptions,
                2));
        this.sourceProvider = Providers.singleton(new SorterFactory(
                this.contentProvider,
                this.coreModule.mainExecutor,
                this.renderComponent.webViewProvider,
                this.coreModule.backgroundExecutor,
                0));
        // controllerBinding and controllerObserver both read renderComponent.controllerSource and
        // the shared dispatchAdapter; both are passed only to layoutCoordinator.
        final ControllerBinding controllerBinding = new ControllerBinding(
                this.renderComponent.controllerSource,
                dispatchAdapter,
                this.sourceProvider,
                adapterHolder,
                1);
        final ObserverAdapter controllerObserver = new ObserverAdapter(
                this.renderComponent.controllerSource,
                dispatchAdapter,
                3);
        final MonitorSource monitorSource = new MonitorSource(storeHolder);
        // monitorProvider is passed to layoutCoordinator and again to GraphFactory, so both
        // receive the same singleton wrapper.
        this.monitorProvider = Providers.singleton(new EditorFactory(monitorSource, 6));
        // layoutCoordinator is an unwrapped local shared by displayProvider and GraphFactory.
        final LayoutCoordinator layoutCoordinator = new LayoutCoordinator(
                this.coreModule.displayInfo,
                this.renderComponent.cacheHolder,
                this.cacheHolder,
                storeHolder,
                controllerBinding,
                controllerObserver,
                this.coreModule.mainExecutor,
                this.monitorProvider);
        // The holder is created with no delegate. The five factories that follow capture it now
        // and the graph factory captures them, so none of them may call it while the constructor
        // is still running.
        this.lazyHolder = new DeferredProvider();
        final FileStoreHolder fileStoreHolder = this.fileStoreHolder;
        this.layoutProvider = Providers.singleton(new LayoutFactory(
                fileStoreHolder,
                this.lazyHolder,
                storeHolder,
                0));
        this.overlayProvider = Providers.singleton(new PrinterFactory(
                fileStoreHolder,
                this.lazyHolder,
                storeHolder,
                3));
        this.frameProvider = Providers.singleton(new FrameFactory(
                fileStoreHolder,
                this.lazyHolder,
                storeHolder,
                this.coreModule.screenInfo,
                0));
        this.clickProvider = Providers.singleton(new ClickFactory(
                this.lazyHolder,
                storeHolder,
                0));
        final ApplicationRef application1 = this.coreModule.application;
        this.displayProvider = Providers.singleton(new DisplayFactory(
                application1,
                storeHolder,
                layoutCoordinator,
                this.lazyHolder,
                1));
        final TickerSource tickerSource = new TickerSource(application1, this.renderComponent.cacheHolder);
        // graphProvider is not kept as a field; after the binding below it is reachable only
        // through lazyHolder and getGraph.
        final Provider graphProvider = Providers.singleton(new GraphFactory(
                this.signalsProvider,
                this.coreModule.mainExecutor,
                storeHolder,
                adapterHolder,
                layoutCoordinator,
                this.cacheHolder,
                this.renderComponent.placementSource,
                this.layoutProvider,
                this.overlayProvider,
                this.frameProvider,
                this.clickProvider,
                this.displayProvider,
                tickerSource,
                this.coreModule.userAgent,
                handlerRef,
                application1,
                this.monitorProvider,
                this.themeProvider,
                this.coreModule.graphOptions));
        // The graph depends on providers that read lazyHolder, so its delegate is bound only once, here.
        final DeferredProvider deferred = this.lazyHolder;
        // A second binding throws IllegalStateException instead of silently replacing the graph a
        // caller may already hold.
        if (deferred.delegate != null) {
            throw new IllegalStateException();
        }
        deferred.delegate = graphProvider;
        // reportProvider and sessionStore take the same first five arguments in the same order:
        // editor, handler, lifecycleMap2, queue, lifecycleChannel2.
        final Provider editor = this.editorProvider;
        final Provider handler = this.handlerProvider;
        final Provider queue = this.queueProvider;
        this.reportProvider = Providers.singleton(new ReportFactory(
                editor,
                handler,
                this.renderComponent.lifecycleMap2,
                queue,
                this.renderComponent.lifecycleChannel2,
                this.stateProvider,
                this.pathHolder,
                0));
        // flagProvider must exist before sessionCache, which combines it with sourceProvider and
        // the main executor.
        this.flagProvider = Providers.singleton(new ObserverAdapter(
                this.renderComponent.webViewProvider,
                this.stateProvider,
                2));
        this.sessionCache = Providers.singleton(new SessionCacheFactory(
                this.coreModule.mainExecutor,
                this.sourceProvider,
                this.flagProvider,
                0));
        this.sessionStore = Providers.singleton(new SessionStoreFactory(
                editor,
                handler,
                this.renderComponent.lifecycleMap2,
                queue,
                this.renderComponent.lifecycleChannel2,
                this.builderProvider));
    }

    /**
     * Goes through lazyHolder rather than a Graph field, so the result comes from the bound
     * GraphFactory provider; a value that is not a Graph fails with ClassCastException at the
     * cast.
     */
    public final Graph getGraph() {
        return (Graph) lazyHolder.get();
    }
}
