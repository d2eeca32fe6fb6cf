/*
 * Builds one fixed object graph from a parent component, two configs, settings, a context and a
 * few references, then hands parts of it out through overridden accessors. The constructor makes
 * shared leaves first: a context wrapper and the session, state and event providers. It then
 * threads them into lists and maps (ProviderList, ProviderMap) that feed larger composite
 * factories such as Hub, Orchestrator and MainFactory. Every field is final and set exactly once,
 * and the statement order is forced because each object takes earlier ones as arguments. After
 * construction, createSession passes the parent and this graph to each new SignalComponent, and
 * the getters return values drawn from providers built here.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every field is public and final, so each collaborator stays fixed for the life of the graph.
 * Beyond the constructor, the only behaviour is the six overridden methods at the end.
 */
public final class ServiceGraph extends ServiceBase {
    /**
     * Kept so createSession can give the same parent to every SignalComponent. The constructor
     * reads the parent's members in two ways: directly (pc.appContext) or through static accessors
     * such as ParentComponent.contextOf(pc).
     */
    public final ParentComponent parentComponent;
    /**
     * getConfig reads config from this context on each call, so callers get whatever it holds at
     * that moment, not a value captured during construction.
     */
    public final AppContext context;
    /**
     * The same settings object feeds KeyFactory, CounterFactory, Alarm and many small parts such
     * as Keyer, Throttle, Waiter, Clearer and Evictor. getSettingsDelegate returns its delegate
     * field directly.
     */
    public final AppSettings settings;
    /**
     * Wraps ctx once. The same wrapper instance is then passed to many later factories, so none of
     * them wraps ctx on its own.
     */
    public final ContextWrapper contextHolder;
    /**
     * Backs getTimeSource, whose cast requires the value built over pc.sessionSource to be a
     * TimeSource. It is also passed to NetworkFactory, HandlerSet, Orchestrator, NetworkProvider
     * and Hasher.
     */
    public final Provider sessionProvider;
    public final Provider stateProvider;
    public final Provider eventProvider;
    public final NetworkFactory networkHub;
    public final CacheFactory cacheHolder;
    public final Provider flagProvider;
    public final Provider pageProvider;
    public final Provider signalsProvider;
    public final Provider rendererProvider;
    /**
     * This is the provider field, not the ServiceFactory local of the same name declared later in
     * the constructor. Only this field goes into plFactories, which is built before that local
     * exists.
     */
    public final Provider rendererFactory;
    public final Provider requestProvider;
    public final Provider listenerProvider;
    public final Provider listenerRegistry;
    public final Provider dispatchProvider;
    public final Provider adProvider;
    public final Provider timeProvider;
    public final LoaderFactory loaderHolder;
    public final Provider navigationProvider;
    public final Provider adapterProvider;
    public final Provider bridgeProvider;
    public final Provider appMeasurementProvider;
    public final Provider consentProvider;
    public final ConsentFactory consentHolder;
    public final MappingRegistry mappingRegistry;
    public final Provider identityProvider;
    public final Provider adRendererProvider;
    public final Provider pingProvider;
    public final LogFactory logProvider;
    /**
     * Lazy holder over the navRef constructor argument, shared by topicsProvider and
     * settingHolder; navRef is used nowhere else.
     */
    public final LazyProvider intentHolder;
    public final Provider topicsProvider;
    public final Provider observerProvider;
    public final Provider cookieProvider;
    public final Provider sampleProvider;
    public final Provider interstitialProvider;
    public final SessionFactory dispatchHolder;
    public final KeyFactory keyHolder;
    public final Provider viewProvider;
    public final Reporter tagProvider;
    public final Selector selector;
    public final Provider adObserverProvider;
    public final Provider lifecycleProvider;
    /**
     * Held as a plain PairFactory rather than behind Providers.singleton. It is the first item
     * placed in the event handler list, and the only one added there through addAll.
     */
    public final PairFactory outputProvider;
    public final Provider nextProvider;
    public final Provider timingProvider;
    public final Notifier timingHolder;
    public final Timing eventsProvider;
    public final Bundle bundleProvider;
    public final ScopeFactory paramProvider;
    public final Sender altOptionProvider;
    public final Sink inputProvider;
    public final Pathing relayProvider;
    public final app.pairing.Pairing pairProvider;
    public final Fallback fallbackHolder;
    public final Tagger taggerHolder;
    public final app.bridge.Bridge bridgeHandler;
    public final SettingFactory settingHolder;
    public final Gate gateHolder;
    public final EntryFactory entryHolder;
    public final Provider versionProvider;
    public final Provider tokenProvider;
    public final Provider toolProvider;
    public final Provider storeProvider;
    public final Provider contextProvider;
    public final Hub hub;
    public final Provider pathHolder;
    public final Provider shutdownProvider;
    public final Provider counterProvider;
    public final Provider visibilityProvider;
    public final Provider deviceProvider;
    public final Provider verifierProvider;
    public final Provider pathProvider;
    public final Provider windowProvider;
    /**
     * Set from the Orchestrator built near the end of the constructor. An earlier local Composer
     * is also named orchestrator, which is why MainFactory receives this.orchestrator explicitly.
     */
    public final Orchestrator orchestrator;
    public final Provider countProvider;
    public final Provider presenterProvider;
    /**
     * Created with LazyProvider.of(null) and passed only to MainFactory.
     */
    public final LazyProvider emptyHolder;
    public final Feature feature;
    public final Provider presenterHolder;
    public final Provider scopeProvider;
    public final Provider payloadProvider;
    public final Provider clockProvider;
    public final Provider resolverProvider;
    public final Provider runtimeProvider;
    public final Indexer indexer;
    public final Clearer clearer;
    public final Switcher switcher;
    public final IntentFactory intentFactory;
    public final Slicer slicer;
    public final Stage stage;
    public final Gater gater;
    public final Provider routingProvider;
    public final Merge merge;
    public final Pruner pruner;
    public final Timer timer;
    public final Broker broker;
    public final Provider responseProvider;
    public final Splitter splitter;
    public final Keyer firstKeyer;
    public final Throttle firstThrottle;
    public final Keyer secondKeyer;
    public final Waiter firstWaiter;
    public final Provider tickerProvider;
    public final Provider trackerProvider;
    public final Provider loaderProvider;
    public final Provider fallbackProvider;
    public final Queue queue;
    public final Evictor evictor;
    public final Waiter secondWaiter;
    public final Provider auctionProvider;
    public final Provider rendererDispatcher;
    public final Throttle secondThrottle;
    public final Ledger ledger;
    public final TopicsInvoker topicsInvoker;
    public final Provider resolverHolder;
    public final Spare firstSpare;
    public final Spare secondSpare;
    /**
     * Set by a field initializer, which Java runs before the constructor body. It therefore
     * already refers to this graph when the constructor wraps it with LazyProvider.from and when
     * createSession passes it on.
     */
    public final ServiceGraph selfRef = this;

    /**
     * Arguments split by role: every use of cfgA is paired with timingProvider and every use of
     * cfgB with adProvider. options, ts, adReqRef, navRef and bridge each appear in exactly one
     * factory. Keep statements in dependency order: a final field read by its simple name before
     * assignment does not compile, and a local cannot be used before its declaration.
     */
    public ServiceGraph(ParentComponent pc, app.config.Config cfgA, Options options, TaskScheduler ts, app.config.Config cfgB, AppSettings settings, AppContext ctx, app.request.Ref adReqRef, Locator navRef, Resolver bridge) {
        this.parentComponent = pc;
        this.context = ctx;
        this.settings = settings;
        this.contextHolder = new ContextWrapper(ctx);
        // These three come first because NetworkFactory and many later factories take them.
        // eventProvider itself needs stateProvider, so the three cannot be reordered.
        this.sessionProvider = Providers.singleton(new ValueFactory(pc.sessionSource, 6));
        this.stateProvider = Providers.singleton(new app.pairing.Pairing(this.contextHolder, 4));
        this.eventProvider = Providers.singleton(new EventFactory(pc.eventSource, pc.dispatcher, contextHolder, stateProvider, Factories.executorFactory, 0));
        this.networkHub = new NetworkFactory(pc.appInstance, pc.appContext, pc.clock, contextHolder, Factories.executorFactory, sessionProvider, eventProvider);
        this.cacheHolder = new CacheFactory(pc.appContext);
        this.flagProvider = Providers.singleton(DefaultSource.INSTANCE);
        // pageProvider is shared by the renderer map factory below and later by topicsProvider and
        // pathProvider, so all of them draw on the same page factory.
        this.pageProvider = Providers.singleton(new PageFactory(pc.appContext, cacheHolder, pc.clock, Defaults.pageDefault, flagProvider, 1));
        this.signalsProvider = Providers.singleton(DefaultSignals.INSTANCE);
        this.rendererProvider = Providers.singleton(Defaults.rendererDefault);
        // Two-entry map keyed by SlotType. As a LinkedHashMap it iterates SIGNALS before RENDERER,
        // in the order of the put calls.
        LinkedHashMap pm0 = Defaults.newMap(2);
        pm0.put(SlotType.SIGNALS, signalsProvider);
        pm0.put(SlotType.RENDERER, rendererProvider);
        ProviderMap pmRenderers = new ProviderMap(pm0);
        MapFactory mf0 = new MapFactory(pageProvider, pmRenderers);
        this.rendererFactory = Providers.singleton(new ChildFactory(Executors.shared, mf0, 3));
        // pl0 holds two entries. The second ProviderList argument is the immutable list from
        // Collections.emptyList, so calling add on it throws UnsupportedOperationException.
        ArrayList pl0 = new ArrayList(2);
        List pl0Collections = Collections.emptyList();
        pl0.add(Adapters.defaultAdapter);
        pl0.add(Builders.primaryBuilder);
        ProviderList plComputations = new ProviderList(pl0, pl0Collections);
        this.requestProvider = Providers.singleton(new CallbackFactory(eventProvider, plComputations, pc.backgroundExecutor, 1));
        ArrayList pl1 = new ArrayList(1);
        List pl1Collections = Collections.emptyList();
        pl1.add(Listeners.defaultListener);
        ProviderList plCustom = new ProviderList(pl1, pl1Collections);
        // The listener chain runs listenerProvider into listenerRegistry (with plCustom) and then
        // into dispatchProvider. listenerProvider is reused later by sampleProvider.
        this.listenerProvider = Providers.singleton(new ConfigFactory(flagProvider, 2));
        this.listenerRegistry = Providers.singleton(new ScopeFactory(plCustom, listenerProvider, 3));
        this.dispatchProvider = Providers.singleton(new SessionFactory(requestProvider, Executors.shared, listenerRegistry, 1));
        this.adProvider = Providers.singleton(new PairFactory(pc.adRequestSource, pc.appInstance, 4));
        // Not stored in a field; it reaches the graph only through the second list of plFactories.
        CallbackFactory pcCallback = new CallbackFactory(cfgB, adProvider);
        this.timeProvider = Providers.singleton(TaskScheduler.instance);
        // WebViewSource feeds loaderHolder, which CallbackHolder combines with pc.preferences.
        // LoaderBridge then pairs that with timeProvider, so timeProvider must be assigned in the
        // statement above.
        WebViewSource webViewBase = new WebViewSource(pc.appContext);
        this.loaderHolder = new LoaderFactory(webViewBase, pc.webViewSettings);
        CallbackHolder callbackHolder = new CallbackHolder(this.loaderHolder, pc.preferences);
        LoaderBridge loaderBridge = new LoaderBridge(this.timeProvider, callbackHolder);
        this.navigationProvider = Providers.singleton(new NavigationFactory(loaderBridge, 3));
        ArrayList al2 = new ArrayList(2);
        ArrayList al3 = new ArrayList(2);
        // The four adds are interleaved. al2 ends as [dispatchProvider, navigationProvider] and
        // al3 as [rendererFactory, pcCallback]. rendererFactory here is the field assigned
        // earlier.
        al3.add(rendererFactory); al2.add(dispatchProvider); al3.add(pcCallback); al2.add(navigationProvider);
        ProviderList plFactories = new ProviderList(al2, al3);
        FactoryWrapper factoryWrapper = new FactoryWrapper(plFactories);
        // adapterProvider runs on both Executors.shared and pc.uiExecutor. It is reused by
        // lifecycleProvider, hub, bannerRenderer, thirdPartyAdapter, orchestrator, runtimeProvider
        // and others, so it must exist before all of them.
        this.adapterProvider = Providers.singleton(new IntentFactory(Executors.shared, pc.uiExecutor, factoryWrapper, 1));
        NpaSetter setNpa = new NpaSetter(pc.measurementSettings, 0);
        app.pairing.Pairing setInspector = new app.pairing.Pairing(pc.inspector, 1);
        // These two named setters become the first map of mappingRegistry; the nine named entries
        // gathered in mb0 become the second.
        LinkedHashMap pmSetters = Defaults.newMap(2);
        pmSetters.put("setAppMeasurementNPA", setNpa);
        pmSetters.put("setInspectorServerData", setInspector);
        ProviderMap pmAutoSetters = new ProviderMap(pmSetters);
        // bridgeProvider is shared widely: setCookie, selector, adObserverProvider,
        // lifecycleProvider, relayProvider, deviceProvider, pathProvider, the renderers and
        // manifestBase all receive it.
        this.bridgeProvider = Providers.singleton(new BridgeFactory(ctx, pc.appContext, 2));
        SettingFactory setCookie = new SettingFactory(bridgeProvider, 1);
        ValueFactory setRenderer = new ValueFactory(pc.renderSettings, 0);
        this.appMeasurementProvider = Providers.singleton(new SettingFactory(pc.preferences, 0));
        OptOutFactory optedOut = new OptOutFactory(pc.preferences, 1);
        ConfigFactory consentConfig = new ConfigFactory(pc.appContext, 0);
        InspectorFactory inspectorMode = new InspectorFactory(pc.inspector, 1);
        OptOutFactory testMode = new OptOutFactory(pc.inspector, 2);
        // Unlike most providers here, this one comes from SingleProviders.of rather than
        // Providers.singleton.
        this.consentProvider = SingleProviders.of(Factories.consentSource);
        // One ConsentFactory instance is stored in consentHolder, handed to callbackInvoker, and
        // later reaches gstaticHandler through consentHolder, so all three hold the same object.
        ConsentFactory consentFactory = new ConsentFactory(pc.appContext);
        this.consentHolder = consentFactory;
        TopicsInvoker callbackInvoker = new TopicsInvoker(0, consentFactory);
        // The capacity of 9 matches the nine put calls below, each registering a factory under a
        // string name.
        MapBuilder mb0 = new MapBuilder(9);
        mb0.put("setCookie", setCookie);
        mb0.put("setRenderInBrowser", setRenderer);
        mb0.put("contentUrlOptedOutSetting", appMeasurementProvider);
        mb0.put("contentVerticalOptedOutSetting", optedOut);
        mb0.put("setAppMeasurementConsentConfig", consentConfig);
        mb0.put("setInspectorGesture", inspectorMode);
        mb0.put("setTestMode", testMode);
        mb0.put("setPrivacyPreservingApiConsent", consentProvider);
        mb0.put("invokeGetTopicsApiWithRecordObservation", callbackInvoker);
        ProviderMap pmReflection = mb0.build();
        this.mappingRegistry = new MappingRegistry(pmAutoSetters, pmReflection);
        // DeviceInfo combines four parent sources and is consumed only by AdRenderer.
        DeviceInfo deviceInfo = new DeviceInfo(pc.deviceState, pc.networkState, pc.adIdSource, pc.cacheStore);
        this.identityProvider = Providers.singleton(new Identity(ctx, stateProvider, 0));
        // adRendererProvider is the sole consumer of adReqRef. It is later shared by
        // deviceProvider, recursiveRenderer, pluginFactory and orchestrator.
        this.adRendererProvider = Providers.singleton(new AdRenderer(adReqRef, pc.backgroundExecutor, deviceInfo, identityProvider, pc.requestConfig));
        this.pingProvider = Providers.singleton(new EntryFactory(pc.appContext, pc.dispatcher, 5));
        this.logProvider = new LogFactory(options, pingProvider, 2);
        this.intentHolder = LazyProvider.of(navRef);
        this.topicsProvider = Providers.singleton(new ListenerFactory(pageProvider, intentHolder, 0));
        this.observerProvider = Providers.singleton(new ScopeFactory(topicsProvider, Executors.shared, 1));
        this.cookieProvider = Providers.singleton(new Pinger(eventProvider, pc.eventSource, 3));
        this.sampleProvider = Providers.singleton(new Join(listenerProvider, pc.cacheStore, pc.dispatcher, 4));
        this.interstitialProvider = Providers.singleton(new InterstitialFactory(cookieProvider, Executors.shared, sampleProvider, 2));
        // This is a plain instance, unlike dispatchProvider, which wraps its factory in
        // Providers.singleton.
        this.dispatchHolder = new SessionFactory(cfgB, adProvider);
        this.keyHolder = new KeyFactory(1, settings);
        // selector is built once over bridgeProvider and shared by adObserverProvider,
        // bridgeHandler and hub.
        this.viewProvider = Providers.singleton(new Join(pc.inspector, contextHolder, stateProvider, 3));
        this.tagProvider = new Reporter(viewProvider, Executors.shared, 3);
        this.selector = new Selector(bridgeProvider);
        this.adObserverProvider = Providers.singleton(new Reporter(bridgeProvider, selector, 4));
        this.lifecycleProvider = Providers.singleton(new ChildFactory(adapterProvider, bridgeProvider, 4));
        app.pairing.Pairing setBanner = new app.pairing.Pairing(Executors.shared, 6);
        this.outputProvider = new PairFactory(setBanner, pc.uiExecutor, 7);
        // Timing chain: nextProvider feeds timingProvider, which feeds timingHolder. Both then go
        // into eventsProvider. timingProvider is also the partner of every cfgA use further down.
        this.nextProvider = Providers.singleton(new Collector(pc.backgroundExecutor, pc.dispatcher, contextHolder, 2));
        this.timingProvider = Providers.singleton(new PairFactory(pc.backgroundExecutor, nextProvider, 1));
        this.timingHolder = new Notifier(timingProvider);
        this.eventsProvider = new Timing(pc.appContext, timingHolder, pc.logger, timingProvider, pingProvider, contextHolder, eventProvider, pc.signalCollector);
        this.bundleProvider = new Bundle(pc.eventReporter, contextHolder, pc.appContext, pc.sharedPreferences, 0);
        this.paramProvider = new ScopeFactory(pc.backgroundExecutor, contextHolder, 4);
        // plSchedulers holds one executor factory plus an immutable empty list. It is shared by
        // altOptionProvider and pairProvider.
        ArrayList al6 = new ArrayList(1);
        List al7 = Collections.emptyList();
        al6.add(Factories.executorFactory);
        ProviderList plSchedulers = new ProviderList(al6, al7);
        this.altOptionProvider = new Sender(Executors.shared, pc.appContext, plSchedulers, 2);
        this.inputProvider = new Sink(Executors.shared, pc.threadPool, pc.userAgent, pc.configStore, 2);
        this.relayProvider = new Pathing(bridgeProvider, Executors.shared, 3);
        this.pairProvider = new app.pairing.Pairing(plSchedulers, 5);
        ContextReader contextReader = new ContextReader(ctx);
        this.fallbackHolder = new Fallback(contextReader, 3);
        this.taggerHolder = new Tagger(pc.appContext, Executors.shared, 5);
        this.bridgeHandler = new app.bridge.Bridge(selector, adObserverProvider, pc.appContext, 3);
        this.settingHolder = new SettingFactory(intentHolder, 4);
        this.gateHolder = new Gate(Executors.shared, contextHolder, pc.clock, pc.dispatcher, 2);
        this.entryHolder = new EntryFactory(Executors.shared, pc.appContext, 4);
        this.versionProvider = Providers.singleton(new app.bridge.Bridge(pc.timeoutSource, pc.appContext, Executors.shared, 2));
        // Apart from tokenProvider, the objects created from here through gstaticHandler are
        // locals that exist only to be listed in l18.
        Pinger pinger1 = new Pinger(versionProvider, Executors.shared, 6);
        Gate loaderConfig = new Gate(Executors.shared, pc.appContext, pc.clock, pc.sdkVersion, 3);
        ListenerFactory listenerConfig = new ListenerFactory(Executors.shared, pc.appContext, 1);
        TopicsInvoker networkMetrics = new TopicsInvoker(2, Executors.shared);
        Collector cacheMetrics = new Collector(pc.cacheSource, Executors.shared, pc.appContext, 6);
        Forwarder dispatcherA = new Forwarder(Executors.shared, 3);
        Forwarder dispatcherB = new Forwarder(pc.renderSettings, 4);
        Updater appMeasurementInit = new Updater(Executors.shared, pc.sharedPreferences, 6);
        this.tokenProvider = Providers.singleton(new Limiter(pc.threadPool, 2));
        // This local shadows the rendererFactory field for the rest of the constructor. The later
        // l18.add(rendererFactory) therefore adds this ServiceFactory, not the provider field.
        ServiceFactory rendererFactory = new ServiceFactory(pc.uiExecutor, Factories.executorFactory, pc.scheduledExecutor, bridgeProvider, contextHolder, tokenProvider, pc.threadPool, pc.versionInfo);
        Tagger rendererBridge = new Tagger(Executors.shared, pc.appContext, 7);
        Mixer perfMetrics = new Mixer(LazyProvider.of(bridge), 7);
        ScopeFactory renderConfig = new ScopeFactory(flagProvider, stateProvider, 7);
        Scope preInit = new Scope(Executors.shared, pc.preloadSource, contextHolder, Factories.executorFactory, 1);
        Tagger latencyMetrics = new Tagger(Executors.shared, pc.inspector, 6);
        Recorder errorMetrics = new Recorder(Executors.shared, pc.uiExecutor, Factories.executorFactory, bridgeProvider, contextHolder, pc.appInstance, 1);
        ScopeFactory ormmaConfig = new ScopeFactory(Executors.shared, contextHolder, 6);
        // This local Composer shadows the orchestrator field, so l18.add(orchestrator) adds the
        // Composer. The Orchestrator itself is written through this.orchestrator later.
        Composer orchestrator = new Composer(pc.appContext, pc.sharedPreferences, pc.uiExecutor, Executors.shared, 2);
        Filter eventGuard = new Filter(Executors.shared, contextHolder, pc.eventFilter, 3);
        Mixer humanInterface = new Mixer(pc.appContext, 6);
        Sampler deviceInfoSampler = new Sampler(pc.appContext, contextHolder, pc.clock);
        ConfigFactory testServerBridge = new ConfigFactory(Executors.shared, 3);
        Batcher gstaticHandler = new Batcher(pc.preferences, pc.appContext, Executors.shared, pc.uiExecutor, consentHolder, contextHolder, 0);
        // The arguments 37 and 1 equal the number of add calls and addAll calls that follow. Every
        // ListBuilder here follows the same pattern; for example builder(6, 2) is followed by six
        // add and two addAll calls. Keep the counts matched when editing a list.
        ListBuilder l18 = new ListBuilder(37, 1);
        l18.addAll(outputProvider);
        l18.add(eventsProvider);
        l18.add(bundleProvider);
        l18.add(paramProvider);
        l18.add(altOptionProvider);
        l18.add(inputProvider);
        l18.add(relayProvider);
        l18.add(pairProvider);
        l18.add(fallbackHolder);
        l18.add(taggerHolder);
        l18.add(bridgeHandler);
        l18.add(settingHolder);
        l18.add(gateHolder);
        l18.add(entryHolder);
        l18.add(pinger1);
        l18.add(loaderConfig);
        l18.add(pc.eventReporter);
        l18.add(listenerConfig);
        l18.add(pc.idSource);
        l18.add(networkMetrics);
        l18.add(cacheMetrics);
        l18.add(dispatcherA);
        l18.add(dispatcherB);
        l18.add(appMeasurementInit);
        l18.add(rendererFactory);
        l18.add(rendererBridge);
        l18.add(perfMetrics);
        l18.add(renderConfig);
        l18.add(preInit);
        l18.add(latencyMetrics);
        l18.add(errorMetrics);
        l18.add(ormmaConfig);
        l18.add(orchestrator);
        l18.add(eventGuard);
        l18.add(humanInterface);
        l18.add(deviceInfoSampler);
        l18.add(testServerBridge);
        l18.add(gstaticHandler);
        ProviderList plEventHandlers = l18.build();
        // handlerSet bundles the event handler list with sessionProvider and pc.adIdSource, and is
        // consumed only by hub.
        HandlerSet handlerSet = new HandlerSet(pc.appContext, plEventHandlers, sessionProvider, pc.adIdSource);

        // toolProvider feeds storeProvider, which goes into the second list of plWrapperFactories
        // and then into contextProvider. Hub needs contextProvider, so this chain must come before
        // it; trackerProvider also reuses toolProvider.
        this.toolProvider = Providers.singleton(new ToolFactory(pc.backgroundExecutor, pc.signalCollector, contextHolder, stateProvider));
        this.storeProvider = Providers.singleton(new StoreFactory(toolProvider, 0));
        List al8 = Collections.emptyList();
        ArrayList al9 = new ArrayList(1);
        al9.add(storeProvider);
        ProviderList plWrapperFactories = new ProviderList(al8, al9);
        this.contextProvider = Providers.singleton(new app.bridge.Sink(plWrapperFactories, 3));
        // hub flows both into ampManager and directly into runtimeProvider.
        this.hub = new Hub(adapterProvider, pc.clock, selector, cacheHolder, adObserverProvider, lifecycleProvider, pc.preferences, flagProvider, handlerSet, contextHolder, contextProvider);
        Wrapper ampManager = new Wrapper(pc.appContext, hub, timeProvider, loaderHolder, pc.preferences);
        // pathHolder wraps ampManager and is reused by shutdownProvider and auctionProvider.
        this.pathHolder = Providers.singleton(new Pinger(ampManager, pc.preferences, 5));
        this.shutdownProvider = Providers.singleton(new EntryFactory(pathHolder, Executors.shared, 3));
        ArrayList al10 = new ArrayList(5);
        ArrayList al11 = new ArrayList(2);
        // Interleaved adds: al10 ends as [logProvider, observerProvider, interstitialProvider,
        // tagProvider, shutdownProvider] and al11 as [dispatchHolder, keyHolder]. Both reach
        // counterProvider, which getRouter reads.
        al10.add(logProvider); al10.add(observerProvider); al10.add(interstitialProvider); al11.add(dispatchHolder); al11.add(keyHolder); al10.add(tagProvider); al10.add(shutdownProvider);
        ProviderList plViewabilityTrackers = new ProviderList(al10, al11);
        this.counterProvider = Providers.singleton(new CounterFactory(settings, plViewabilityTrackers, 1));
        ContextObserver viewabilityHandler = new ContextObserver(ctx);
        this.visibilityProvider = Providers.singleton(Builders.visibilityBuilder);
        this.deviceProvider = Providers.singleton(new DeviceFactory(adRendererProvider, pc.clock, timingHolder, pc.logger, bridgeProvider, viewabilityHandler, visibilityProvider, pc.backgroundExecutor, pc.timeoutSource));
        // selfHolder is created from selfRef while the constructor is still running. It is handed
        // to fsmFactory, displayImpl and thirdPartyRenderer.
        LazyProvider selfHolder = LazyProvider.from(selfRef);
        SelfBinder fsmFactory = new SelfBinder(bridgeProvider, selfHolder);
        Scope bannerRenderer = new Scope(adapterProvider, pc.bannerSource, fsmFactory, new Prefix(tokenProvider, pc.threadPool), 0);
        this.verifierProvider = Providers.singleton(new VerifierFactory(pc.appContext, pc.uiExecutor, pc.slicer, sessionProvider, 0));
        Forwarder windowImpl = new Forwarder(pc.windowSource, 0);
        // pathProvider needs verifierProvider from the statement above and pageProvider. It is in
        // turn consumed only by displayImpl.
        this.pathProvider = Providers.singleton(new app.bridge.Cursor(Zones.defaultZone, bridgeProvider, pc.timeoutSource, verifierProvider, pc.clock, pc.pruner, pageProvider, windowImpl, pc.displaySource, 1));
        FirstPartyRenderer displayImpl = new FirstPartyRenderer(selfHolder, bridgeProvider, pc.measurementSource, pathProvider, contextHolder, pc.clock, pc.displaySource);
        Lifecycle adClassFactory = new Lifecycle(ctx);
        Alarm keyProvider = new Alarm(settings);
        Recursive recursiveRenderer = new Recursive(ParentComponent.appInstanceOf(pc), adClassFactory, keyProvider, adRendererProvider, identityProvider);
        Sender thirdPartyRenderer = new Sender(bridgeProvider, selfHolder, Executors.shared, 1);
        ThirdParty thirdPartyAdapter = new ThirdParty(adapterProvider, ParentComponent.adapterRegistryOf(pc), ParentComponent.adapterStoreOf(pc), thirdPartyRenderer);
        // Four renderer entries keyed by string name; the capacity of 4 matches the putEntry
        // calls. The map feeds windowProvider, which reaches both pluginFactory and orchestrator.
        MapBuilder redirectBuilder = ProviderMap.builder(4);
        redirectBuilder.putEntry("RtbRendererAppOpenInterstitial", bannerRenderer);
        redirectBuilder.putEntry("FirstPartyRendererAppOpenInterstitial", displayImpl);
        redirectBuilder.putEntry("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        redirectBuilder.putEntry("ThirdPartyRendererAppOpenInterstitial", thirdPartyAdapter);
        ProviderMap pmRedirectHandlers = redirectBuilder.build();
        this.windowProvider = Providers.singleton(new ValueFactory(pmRedirectHandlers, 1));
        RendererBinder pluginFactory = new RendererBinder(ParentComponent.executorOf(pc), windowProvider, adRendererProvider, deviceProvider);
        this.orchestrator = new Orchestrator(ParentComponent.contextOf(pc), adapterProvider, adRendererProvider, counterProvider, deviceProvider, ParentComponent.preloadOf(pc), windowProvider, ParentComponent.executorOf(pc), identityProvider, sessionProvider, pluginFactory);
        Anchor navClassFactory = new Anchor(cfgA, timingProvider, 0);
        this.countProvider = Providers.singleton(new PairFactory(topicsProvider, Executors.shared, 3));
        ListBuilder pl5 = ProviderList.builder(2, 0);
        pl5.add(navClassFactory);
        pl5.add(countProvider);
        ProviderList plDelegateClassFactories = pl5.build();
        this.presenterProvider = Providers.singleton(new Forwarder(plDelegateClassFactories, 1));
        this.emptyHolder = LazyProvider.of(null);
        // spareB is shared by bootstrapFactory and the Reader built later, and bootstrapFactory is
        // shared by feature and prefetchManager.
        Version spareA = new Version(ParentComponent.contextOf(pc));
        Locale spareB = new Locale(ParentComponent.localeSourceOf(pc));
        Lister bootstrapFactory = new Lister(ParentComponent.contextOf(pc), ParentComponent.platformOf(pc), spareB, ParentComponent.connectivityOf(pc), ParentComponent.networkExecutorOf(pc));
        this.feature = new Feature(spareA, bootstrapFactory, ParentComponent.networkExecutorOf(pc), ParentComponent.contextOf(pc), ParentComponent.clockOf(pc));
        Carrier manifestBase = new Carrier(bridgeProvider);
        Chooser prefetchManager = new Chooser(manifestBase, bootstrapFactory);
        NetworkProvider diagnosticsFactory = new NetworkProvider(ParentComponent.contextOf(pc), contextHolder, prefetchManager, Executors.shared, ParentComponent.executorOf(pc), timeProvider, sessionProvider, 0);
        // Single-entry map under the key "Network". Combined with plSubfactories, it forms
        // othersFactories for MainFactory.
        LinkedHashMap lhm = Defaults.newMap(1);
        lhm.put("Network", diagnosticsFactory);
        NamedProviders othersFilteredFactories = new NamedProviders(lhm);
        Observer testModeFactory = new Observer(cfgA, timingProvider, 1);
        this.presenterHolder = Providers.singleton(new Updater(topicsProvider, Executors.shared, 3));
        // cacheGenerator is wrapped directly as scopeProvider, which only payloadProvider uses.
        Handle cacheGenerator = new Handle(ParentComponent.contextOf(pc), contextHolder, ParentComponent.clockOf(pc), ParentComponent.preferencesOf(pc), ParentComponent.storageOf(pc), ParentComponent.networkExecutorOf(pc), 0);
        this.scopeProvider = Providers.singleton(cacheGenerator);
        this.payloadProvider = Providers.singleton(new BridgeFactory(ts, scopeProvider, 1));
        this.clockProvider = Providers.singleton(new app.bridge.Bridge(cookieProvider, Executors.shared, sampleProvider, 1));
        Join adOverlayFactory = new Join(cfgB, adProvider);
        Adjuster transitionFactory = new Adjuster(1, settings);
        Router screenFactory = new Router(viewProvider, Executors.shared, 5);
        Probe frameFactory = new Probe(ParentComponent.contextOf(pc), ParentComponent.frameSourceOf(pc));
        this.resolverProvider = Providers.singleton(new ResolverFactory(frameFactory, Executors.shared, 3));
        ListBuilder l25 = ProviderList.builder(6, 2);
        l25.add(testModeFactory);
        l25.add(presenterHolder);
        l25.add(payloadProvider);
        l25.add(clockProvider);
        l25.addAll(adOverlayFactory);
        l25.addAll(transitionFactory);
        l25.add(screenFactory);
        l25.add(resolverProvider);
        ProviderList pl6 = l25.build();
        // plSubfactories is shared by othersFactories and layoutInflaterFactory.
        Combiner plSubfactories = new Combiner(pl6);
        Wiring othersFactories = new Wiring(othersFilteredFactories, plSubfactories);
        Sequencer windowManager = new Sequencer(ParentComponent.contextOf(pc), ParentComponent.executorOf(pc));
        Tracer activityFactory = new Tracer(windowManager);
        Dialer otherModules = new Dialer(activityFactory, adapterProvider);
        SchedulerSource classGenerator = new SchedulerSource(ParentComponent.contextOf(pc), ParentComponent.executorOf(pc));
        Reader obfuscationFactory = new Reader(ParentComponent.contextOf(pc), ParentComponent.osInfoOf(pc), ParentComponent.buildInfoOf(pc), spareB);
        Binding drawerFactory = new Binding(classGenerator, obfuscationFactory);
        Hasher layoutInflaterFactory = new Hasher(plSubfactories, drawerFactory, adapterProvider, contextHolder, ParentComponent.clockOf(pc), ParentComponent.networkExecutorOf(pc), sessionProvider, ParentComponent.contextOf(pc));
        // Built last among the large factories because it takes networkHub, mappingRegistry,
        // this.orchestrator, presenterProvider, emptyHolder, feature, hub and othersFactories.
        // getRuntime casts its value to RuntimeHandle.
        this.runtimeProvider = Providers.singleton(new MainFactory(networkHub, contextHolder, adapterProvider, mappingRegistry, this.orchestrator, presenterProvider, emptyHolder, feature, hub, othersFactories, identityProvider, otherModules, layoutInflaterFactory));
        // The fields from here on are not passed to any other object in this constructor. Several
        // classes appear twice with only an int argument changed (Keyer 0 and 1, Throttle 1 and 0,
        // Waiter 1 and 0, Clearer 0 and 1), giving separate instances.
        this.indexer = new Indexer(adProvider);
        this.clearer = new Clearer(0, settings);
        this.switcher = new Switcher(cfgA, timingProvider, 1);
        this.intentFactory = new IntentFactory(cfgB, adProvider);
        this.slicer = new Slicer(2, settings);
        this.stage = new Stage(ctx);
        this.gater = new Gater(cfgA, timingProvider, 1);
        this.routingProvider = Providers.singleton(new EntryFactory(topicsProvider, Executors.shared, 2));
        this.merge = new Merge(cfgB, adProvider);
        this.pruner = new Pruner(1, settings);
        this.timer = new Timer(2, settings);
        this.broker = new Broker(cfgA, timingProvider, 1);
        this.responseProvider = Providers.singleton(new ResponseFactory(topicsProvider, Executors.shared, 3));
        this.splitter = new Splitter(cfgB, adProvider, Executors.shared, 1);
        this.firstKeyer = new Keyer(0, settings);
        this.firstThrottle = new Throttle(settings, 1);
        this.secondKeyer = new Keyer(1, settings);
        this.firstWaiter = new Waiter(settings, 1);
        this.tickerProvider = Providers.singleton(new Ticker(cfgA, timingProvider, 0));
        this.trackerProvider = Providers.singleton(new ValueFactory(toolProvider, 2));
        this.loaderProvider = Providers.singleton(new NavigationFactory(topicsProvider, 2));
        this.fallbackProvider = Providers.singleton(new IntentFactory(cookieProvider, Executors.shared, sampleProvider, 0));
        this.queue = new Queue(cfgB, adProvider, 1);
        this.evictor = new Evictor(2, settings);
        this.secondWaiter = new Waiter(settings, 0);
        this.auctionProvider = Providers.singleton(new PairFactory(pathHolder, Executors.shared, 6));
        Emitter emitter = new Emitter(cfgB, adProvider);
        Clearer secondClearer = new Clearer(1, settings);
        // No add calls and two addAll calls; plDispatchers goes only into rendererDispatcher.
        ListBuilder dispatcherList = ProviderList.builder(0, 2);
        dispatcherList.addAll(emitter);
        dispatcherList.addAll(secondClearer);
        ProviderList plDispatchers = dispatcherList.build();
        this.rendererDispatcher = Providers.singleton(new Limiter(plDispatchers, 1));
        this.secondThrottle = new Throttle(settings, 0);
        this.ledger = new Ledger();
        this.topicsInvoker = new TopicsInvoker(4, settings);
        Yielder yielder = new Yielder(0, settings);
        // No add calls and one addAll call; plResolvers goes only into resolverHolder.
        ListBuilder resolverList = ProviderList.builder(0, 1);
        resolverList.addAll(yielder);
        ProviderList plResolvers = resolverList.build();
        this.resolverHolder = Providers.singleton(new Fallback(plResolvers, 1));
        this.firstSpare = new Spare(1);
        this.secondSpare = new Spare(0);
    }

    @Override
    public final SignalComponent createSession(RequestHolder request, ContextHolder holder, KeyData keyData) {
        // Builds a new SignalComponent on every call, giving it the parent component, this graph
        // through selfRef, and the three per-session arguments. Nothing here keeps the result.
        return new SignalComponent(parentComponent, selfRef, request, holder, keyData);
    }

    @Override
    public final RuntimeHandle getRuntime() {
        // Returns whatever runtimeProvider yields, cast to RuntimeHandle; a value of any other
        // non-null type raises ClassCastException here.
        return (RuntimeHandle) runtimeProvider.get();
    }

    @Override
    public final RouterHandle getRouter() {
        // The router comes from counterProvider, the CounterFactory over the viewability tracker
        // lists. The cast fails if that value is not a RouterHandle.
        return (RouterHandle) counterProvider.get();
    }

    @Override
    public final SettingsDelegate getSettingsDelegate() {
        // Reads the delegate field of the constructor's settings on each call.
        return settings.delegate;
    }

    @Override
    public final TimeSource getTimeSource() {
        // The time source is the value of sessionProvider, the first provider the constructor
        // creates, cast to TimeSource.
        return (TimeSource) sessionProvider.get();
    }

    @Override
    public final ConfigView getConfig() {
        // Reads context.config at call time and passes it through Checks.checkNotNull before
        // returning it.
        ConfigView view = context.config;
        Checks.checkNotNull(view);
        return view;
    }

}
