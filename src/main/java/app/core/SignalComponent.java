/*
 * Builds and holds the object graph behind signal requests. The constructor wires dozens of
 * factories, each wrapped with Providers.singleton. Their inputs come from the AppConfig, the
 * ServiceGraph, the request, context and settings holders, and the EventBus, StoreHolder,
 * TimeSource and StateProvider it creates itself, which many factories share. Several inputs are
 * ProviderLists that mix single providers with set providers from the ServiceGraph before they are
 * fed to a further factory, so each field must be assigned before any later statement reads it.
 * The getters and create methods only call get on these providers and assemble the products into
 * request, target and report objects.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class SignalComponent extends BaseComponent {

  public final AppConfig config;
  public final ServiceGraph module;
  /**
   * The constructor creates this bus and passes it to eventBusProvider, batchProvider and
   * cueEvents, so all three receive this one instance.
   */
  public final events.EventBus eventBus;
  public final RequestHolder request;
  public final ContextHolder contextHolder;
  public final SettingsHolder settings;
  /**
   * Created in the constructor and handed only to queueSourceProvider.
   */
  public final storage.StoreHolder store;
  /**
   * Created in the constructor and passed as is to payloadProvider; other factories take
   * timeSourceProvider instead.
   */
  public final TimeSource timeSource;
  public final StateProvider stateProvider;
  public final Provider sessionProvider;
  public final Provider eventBusProvider;
  public final Provider settingsProvider;
  public final Provider stateSourceProvider;
  public final Provider deviceProvider;
  public final Provider sourceProvider;
  public final Provider clockProvider;
  public final Provider bundleProvider;
  public final Provider signalProvider;
  public final Provider signalSenderProvider;
  public final Provider timeSourceProvider;
  public final Provider sinkProvider;
  public final Provider identityProvider;
  public final Provider fallbackProvider;
  public final Provider networkProvider;
  public final Provider rendererProvider;
  /**
   * Not singleton-wrapped; the constructor passes it to cacheProvider and resolverProvider.
   */
  public final ViewFactory viewFactory;
  public final Provider cacheProvider;
  /**
   * Wraps cacheProvider with the default executor, is not singleton-wrapped, and enters the ad
   * list as a single provider.
   */
  public final ProviderWrapper cacheWrapper;
  public final Provider pathProvider;
  /**
   * Wraps pathProvider with the default executor; pathProvider is reached only through this
   * wrapper in the ad list.
   */
  public final ProviderWrapper wrapper;
  public final Provider adapterProvider;
  public final Provider clockSinkProvider;
  public final Provider mergedProvider;
  public final Provider wrappedProvider;
  public final Provider queueProvider;
  public final Provider pipelineProvider;
  public final Provider lifecycleProvider;
  public final Provider resolverProvider;
  public final Provider rendererListProvider;
  public final Provider dispatchProvider;
  public final Provider presenterProvider;
  public final Provider adProvider;
  public final Provider listenerProvider;
  public final Provider tagProvider;
  public final Provider tagSourceProvider;
  public final Provider consentProvider;
  public final Provider outputProvider;
  public final Provider timingProvider;
  public final Provider tagLookupProvider;
  public final Provider pollProvider;
  public final Provider adObserverProvider;
  public final Provider adObserverListProvider;
  public final Provider batchProvider;
  public final Provider cueProvider;
  public final Provider cueSourceProvider;
  public final Provider pairProvider;
  public final Provider tokenProvider;
  public final Provider metaProvider;
  public final Provider handlerProvider;
  public final Provider intentProvider;
  public final Provider jobProvider;
  public final Provider keyProvider;
  public final Provider loaderProvider;
  public final Provider metadataProvider;
  public final Provider notifierProvider;
  public final Provider observerProvider;
  public final Provider payloadProvider;
  public final Provider queueSourceProvider;
  public final Provider readerProvider;
  public final Provider signalStoreProvider;
  public final Provider topicsProvider;
  public final Provider updaterProvider;
  public final Provider visibilityProvider;

  /**
   * The statements below follow dependencies: each factory receives fields and locals assigned
   * above it, so a statement moved above the fields it reads would hand its factory an unset
   * value.
   */
  public SignalComponent(
      AppConfig anAppConfig,
      ServiceGraph anAppModule,
      RequestHolder requestHolder,
      ContextHolder contextHolder,
      SettingsHolder settingsHolder) {
    this.config = anAppConfig;
    this.module = anAppModule;
    this.eventBus = new events.EventBus();
    this.request = requestHolder;
    this.contextHolder = contextHolder;
    this.settings = settingsHolder;
    this.store = new storage.StoreHolder();
    this.timeSource = new TimeSource();
    // stateProvider is a plain object, not wrapped by Providers.singleton. Many factories below
    // receive this same instance.
    this.stateProvider = new StateProvider(requestHolder);
    // sessionProvider must exist before eventBusProvider and batchProvider, which both pair it
    // with the shared eventBus.
    this.sessionProvider =
        Providers.singleton(
            new SessionFactory(
                anAppModule.bridgeProvider, this.stateProvider, anAppConfig.sessionSettings, 2));
    this.eventBusProvider =
        Providers.singleton(
            new EventBusFactory(this.eventBus, this.sessionProvider, 0));
    this.settingsProvider =
        Providers.singleton(
            new SettingsFactory(anAppConfig.settingsSource, 1));
    // This provider is built over the same stateProvider object; deviceProvider, signalProvider,
    // lifecycleProvider and notifierProvider all read it.
    this.stateSourceProvider =
        Providers.singleton(
            new StateFactory(this.stateProvider, 2));
    // deviceProvider feeds both sourceProvider and clockProvider, so it has to be assigned before
    // either of them.
    this.deviceProvider =
        Providers.singleton(
            new DeviceFactory(
                anAppConfig.platformInfo, this.stateSourceProvider, DeviceDefaults.deviceInfo, 0));
    this.sourceProvider =
        Providers.singleton(
            new SourceFactory(anAppConfig.appInfo, this.deviceProvider, 0));
    this.clockProvider =
        Providers.singleton(
            new ClockFactory(
                this.deviceProvider, this.settingsProvider, ClockDefaults.clock, 0));
    // The settings, source and clock providers are combined here with the config's two executor
    // providers; signalProvider, lifecycleProvider, notifierProvider and signalStoreProvider reuse
    // the result.
    this.bundleProvider =
        Providers.singleton(
            new BundleFactory(
                this.settingsProvider,
                this.sourceProvider,
                anAppConfig.executorProvider,
                this.clockProvider,
                anAppConfig.uiExecutorProvider,
                0));
    // This single default executor object is passed to many factories below, including all six
    // that wrap cacheProvider and all four that pair adapterProvider with clockSinkProvider.
    TaskExecutor executor = TaskExecutors.defaultExecutor;
    this.signalProvider =
        Providers.singleton(
            new SignalFactory(
                this.bundleProvider, executor, this.stateSourceProvider, 0));
    int sizeHint = ProviderList.sizeHint;
    // A ProviderList takes the single providers first, then the providers of whole sets.
    ArrayList senderIndividual = new ArrayList<>(1);
    ArrayList senderCollections = new ArrayList<>(3);
    // The resulting list holds one single provider, eventBusProvider, and three set providers:
    // gateProvider and batchProvider from the ServiceGraph, then signalProvider.
    senderCollections.add(anAppModule.gateProvider);
    senderCollections.add(anAppModule.batchProvider);
    senderIndividual.add(this.eventBusProvider);
    senderCollections.add(this.signalProvider);
    ProviderList senderList = new ProviderList(senderIndividual, senderCollections);
    // signalSenderProvider is built from senderList. It is read by getSignalSender, by
    // createSignalReporter and, through topicsProvider, by updaterProvider.
    this.signalSenderProvider =
        Providers.singleton(
            new ListFactory(senderList, 0));
    // The time source provider feeds the sink, wrapped, queue, tag, adObserver, pair and job
    // providers, and createSignalReporter reads it directly as the SignalCodec.
    this.timeSourceProvider =
        Providers.singleton(TimeSourceFactory.instance);
    this.sinkProvider =
        Providers.singleton(
            new SinkFactory(
                this.timeSourceProvider, anAppConfig.executorProvider, 2));
    // These two helpers are plain objects built from the request holder. contextProviderHelper
    // goes to the cache, adapter and clockSink factories, and timingHelper goes only to
    // rendererProvider.
    ContextProviderHelper contextProviderHelper = new ContextProviderHelper(requestHolder);
    TimingHelper timingHelper = new TimingHelper(requestHolder);
    this.identityProvider =
        Providers.singleton(
            new IdentityFactory(anAppConfig.appInfo, 2));
    // Built from Preconditions.nullFactory and passed to both networkProvider and
    // signalStoreProvider.
    this.fallbackProvider =
        Providers.singleton(Preconditions.nullFactory);
    this.networkProvider =
        Providers.singleton(
            new NetworkFactory(
                anAppConfig.appInfo,
                anAppConfig.networkConfig,
                this.identityProvider,
                this.fallbackProvider,
                anAppConfig.networkStateProvider,
                anAppConfig.timeProvider));
    // Mixes config settings with the ServiceGraph's sessionProvider; the only later reader is
    // cacheProvider.
    this.rendererProvider =
        Providers.singleton(
            new RendererFactory(
                anAppConfig.rendererSettingsProvider,
                anAppConfig.tagSettingsProvider,
                this.stateProvider,
                timingHelper,
                this.networkProvider,
                anAppModule.sessionProvider,
                2));
    // Both the view helper and viewFactory are built from contextHolder and are then passed side
    // by side to cacheProvider.
    ViewHelper viewHelper = new ViewHelper(2, contextHolder);
    this.viewFactory =
        new ViewFactory(contextHolder);
    // This factory takes the most inputs in the constructor, drawn from config, ServiceGraph and
    // local objects. It is read through six wrappers: cacheWrapper, cachePair, cacheTags,
    // cacheQueue, cacheFlow and cacheObserver.
    this.cacheProvider =
        Providers.singleton(
            new CacheFactory(
                anAppConfig.appInfo,
                anAppConfig.executorProvider,
                anAppConfig.timeProvider,
                contextProviderHelper,
                this.stateProvider,
                anAppModule.auctionProvider,
                this.rendererProvider,
                viewHelper,
                this.viewFactory,
                anAppConfig.cacheSettingsProvider,
                anAppModule.loaderProvider,
                anAppConfig.cacheLimits,
                anAppModule.sessionProvider,
                anAppModule.stateHolder));
    this.cacheWrapper =
        new ProviderWrapper(
            this.cacheProvider, executor, 0);
    this.pathProvider =
        Providers.singleton(
            new PathFactory(this.stateProvider, anAppConfig.pathSettingsProvider, 0));
    this.wrapper =
        new ProviderWrapper(this.pathProvider, executor, 2);
    // adapterProvider and clockSinkProvider are paired with the executor by four later factories:
    // the merged, listener, handler and loader providers.
    this.adapterProvider =
        Providers.singleton(
            new RendererFactory(
                anAppConfig.appInfo,
                anAppConfig.adapterSettingsProvider,
                anAppConfig.listSourceProvider,
                contextProviderHelper,
                this.stateProvider,
                anAppConfig.rendererSettingsProvider,
                0));
    this.clockSinkProvider =
        Providers.singleton(
            new ClockSinkFactory(
                anAppConfig.appInfo,
                anAppConfig.adapterSettingsProvider,
                contextProviderHelper,
                this.stateProvider,
                anAppConfig.rendererSettingsProvider,
                anAppConfig.viewSourceProvider,
                anAppModule.sinkSettingsProvider,
                0));
    this.mergedProvider =
        Providers.singleton(
            new MergeFactory(
                this.adapterProvider, executor, this.clockSinkProvider, 1));
    this.wrappedProvider =
        Providers.singleton(
            new ProviderWrapper(this.timeSourceProvider, anAppConfig.executorProvider, 1));
    this.queueProvider =
        Providers.singleton(
            new QueueFactory(
                this.timeSourceProvider, anAppConfig.executorProvider, 1));
    // The pipeline list holds one single provider, queueProvider, and one set, the ServiceGraph's
    // pipelineSource.
    ArrayList pipelineIndividual = new ArrayList<>(1);
    ArrayList pipelineCollections = new ArrayList<>(1);
    pipelineCollections.add(anAppModule.pipelineSource);
    pipelineIndividual.add(this.queueProvider);
    ProviderList pipelineList = new ProviderList(pipelineIndividual, pipelineCollections);
    this.pipelineProvider =
        Providers.singleton(
            new PipelineFactory(
                pipelineList, this.stateProvider, 2));
    // Neither of these is singleton-wrapped; each is used only as a single provider in the
    // renderer list.
    SessionSourceFactory pipelineSessionSource =
        new SessionSourceFactory(this.pipelineProvider, executor, 0);
    PairFactory cachePair = new PairFactory(this.cacheProvider, executor, 0);
    this.lifecycleProvider =
        Providers.singleton(
            new LifecycleFactory(this.bundleProvider, executor, this.stateSourceProvider, 0));
    // The same resolver config is passed to both resolverProvider and presenterProvider.
    ResolverConfig resolverConfig = Constants.defaultResolver;
    // resolverProvider is read only through three objects that each pair it with contextHolder:
    // resolverEvents, resolverBatch and resolverSink.
    this.resolverProvider =
        Providers.singleton(
            new ResolverFactory(
                anAppConfig.appInfo,
                this.viewFactory,
                this.stateProvider,
                anAppConfig.platformInfo,
                resolverConfig));
    EventBusFactory resolverEvents = new EventBusFactory(contextHolder, this.resolverProvider, 1);
    // Seven single providers and three set providers are added, matching the capacities 7 and 3;
    // ArrayList keeps them in add order.
    ArrayList rendererIndividual = new ArrayList<>(7);
    ArrayList rendererCollections = new ArrayList<>(3);
    rendererIndividual.add(anAppModule.rendererSource);
    rendererIndividual.add(anAppModule.rendererSourceProvider);
    rendererCollections.add(anAppModule.rendererLifecycle);
    rendererCollections.add(anAppModule.rendererViewHelper);
    rendererIndividual.add(this.mergedProvider);
    rendererIndividual.add(this.wrappedProvider);
    rendererIndividual.add(pipelineSessionSource);
    rendererIndividual.add(cachePair);
    rendererCollections.add(this.lifecycleProvider);
    rendererIndividual.add(resolverEvents);
    ProviderList rendererList = new ProviderList(rendererIndividual, rendererCollections);
    // getSignalBuilder returns this provider's product, both create methods read it, and
    // dispatchProvider is built on it.
    this.rendererListProvider =
        Providers.singleton(
            new RendererListFactory(rendererList, 3));
    SinkCompat sinkCompat = new SinkCompat(requestHolder);
    // dispatchProvider is read through dispatchAd, dispatchJob, dispatchGesture and
    // dispatchPayload, and createSignalReporter passes its product to collectSignals.
    this.dispatchProvider =
        Providers.singleton(
            new DispatchFactory(
                this.rendererListProvider,
                this.stateProvider,
                anAppConfig.timeProvider,
                sinkCompat));
    AdHelper dispatchAd = new AdHelper(contextHolder, this.dispatchProvider, 3);
    WindowHelper windowHelper = new WindowHelper(anAppConfig.appInfo, anAppModule.environment);
    UsageHelper usageHelper = new UsageHelper(contextHolder);
    // The presenter is reached through presenterBinding in the ad list and read directly by
    // createSignalReporter.
    this.presenterProvider =
        Providers.singleton(
            new PresenterFactory(
                windowHelper,
                anAppConfig.appInfo,
                anAppConfig.presenterSettingsProvider,
                usageHelper,
                resolverConfig,
                0));
    binding.PresenterBinding presenterBinding =
        new binding.PresenterBinding(contextHolder, this.presenterProvider);
    // The ad list ends with five singles (adSource, sinkProvider, cacheWrapper, wrapper,
    // presenterBinding) and three sets (adSink, adCache, dispatchAd).
    ArrayList adIndividual = new ArrayList<>(5);
    ArrayList adCollections = new ArrayList<>(3);
    adIndividual.add(anAppModule.adSource);
    adCollections.add(anAppModule.adSink);
    adCollections.add(anAppModule.adCache);
    adIndividual.add(this.sinkProvider);
    adIndividual.add(this.cacheWrapper);
    adIndividual.add(this.wrapper);
    adCollections.add(dispatchAd);
    adIndividual.add(presenterBinding);
    ProviderList adList = new ProviderList(adIndividual, adCollections);
    // cueSourceProvider and signalStoreProvider read adProvider, and it supplies the
    // SignalBundleSource in both create methods.
    this.adProvider =
        Providers.singleton(
            new AdFactory(adList, 1));
    this.listenerProvider =
        Providers.singleton(
            new SessionFactory(
                this.adapterProvider, executor, this.clockSinkProvider, 1));
    this.tagProvider =
        Providers.singleton(
            new ListenerFactory(
                this.timeSourceProvider, anAppConfig.executorProvider, 0));
    this.tagSourceProvider =
        Providers.singleton(
            new SessionSourceFactory(anAppConfig.tagSourceSettingsProvider, anAppModule.environment, 1));
    // consentProvider wraps tagSourceProvider and joins the output list as a set provider.
    this.consentProvider =
        Providers.singleton(
            new SessionSourceFactory(this.tagSourceProvider, executor, 2));
    TagFactory cacheTags = new TagFactory(this.cacheProvider, executor, 0);
    // The output list ends with five singles (outputSource, outputSourceProvider,
    // listenerProvider, tagProvider, cacheTags) and three sets (outputQueueSource,
    // outputQueueSink, consentProvider).
    ArrayList outputIndividual = new ArrayList<>(5);
    ArrayList outputCollections = new ArrayList<>(3);
    outputIndividual.add(anAppModule.outputSource);
    outputIndividual.add(anAppModule.outputSourceProvider);
    outputCollections.add(anAppModule.outputQueueSource);
    outputCollections.add(anAppModule.outputQueueSink);
    outputIndividual.add(this.listenerProvider);
    outputIndividual.add(this.tagProvider);
    outputCollections.add(this.consentProvider);
    outputIndividual.add(cacheTags);
    ProviderList outputList = new ProviderList(outputIndividual, outputCollections);
    // Supplies ReporterData in both create methods and is the first input to signalStoreProvider.
    this.outputProvider =
        Providers.singleton(
            new StateFactory(outputList, 3));
    QueueFactory cacheQueue = new QueueFactory(this.cacheProvider, executor, 0);
    ArrayList timingIndividual = new ArrayList<>(1);
    ArrayList timingCollections = new ArrayList<>(1);
    timingCollections.add(anAppModule.timingSource);
    timingIndividual.add(cacheQueue);
    ProviderList timingList = new ProviderList(timingIndividual, timingCollections);
    // Built from one single provider, cacheQueue, and one set, timingSource; createSignalReporter
    // reads it as the TimingSink.
    this.timingProvider =
        Providers.singleton(
            new TimingFactory(timingList, 1));
    this.tagLookupProvider =
        Providers.singleton(
            new TagFactory(this.stateProvider, anAppConfig.tagSettingsProvider, 2));
    // tagLookupProvider is reached only through this wrapper, which is the single provider in the
    // poll list.
    WrappedHelper tagLookupWrapper = new WrappedHelper(this.tagLookupProvider, 1);
    ArrayList pollIndividual = new ArrayList<>(1);
    ArrayList pollCollections = new ArrayList<>(1);
    pollCollections.add(anAppModule.pollSource);
    pollIndividual.add(tagLookupWrapper);
    ProviderList pollList = new ProviderList(pollIndividual, pollCollections);
    this.pollProvider =
        Providers.singleton(
            new ConsentFactory(pollList, 2));
    this.adObserverProvider =
        Providers.singleton(
            new PipelineFactory(
                this.timeSourceProvider, anAppConfig.executorProvider, 1));
    ArrayList adObserverIndividual = new ArrayList<>(1);
    ArrayList adObserverCollections = new ArrayList<>(1);
    adObserverCollections.add(anAppModule.adObserverSource);
    adObserverIndividual.add(this.adObserverProvider);
    ProviderList adObserverList = new ProviderList(adObserverIndividual, adObserverCollections);
    // Supplies SenderData in both create methods and is passed to signalStoreProvider.
    this.adObserverListProvider =
        Providers.singleton(
            new SettingsFactory(adObserverList, 3));
    // Takes the same eventBus and sessionProvider as eventBusProvider, then enters the cue list.
    this.batchProvider =
        Providers.singleton(
            new BatchFactory(this.eventBus, this.sessionProvider, 0));
    FlowFactory cacheFlow = new FlowFactory(this.cacheProvider, executor, 1);
    BatchFactory resolverBatch = new BatchFactory(contextHolder, this.resolverProvider, 2);
    ViewModelHelper viewModelHelper =
        new ViewModelHelper(
            contextHolder,
            anAppModule.bridgeProvider,
            anAppConfig.platformInfo,
            this.stateProvider,
            anAppModule.environment);
    // Unlike the other lists, this one is assembled through a builder. The 8 and 4 passed here
    // match the eight addIndividual and four addCollection calls that follow.
    ProviderListBuilder cueBuilder = new ProviderListBuilder(8, 4);
    cueBuilder.addIndividual(anAppModule.cueSource);
    cueBuilder.addCollection(anAppModule.cueSignalSet);
    cueBuilder.addIndividual(anAppModule.cueTimingSource);
    cueBuilder.addIndividual(anAppModule.cueStateSource);
    cueBuilder.addCollection(anAppModule.cueTimingSet);
    cueBuilder.addCollection(anAppModule.cueStateSet);
    cueBuilder.addCollection(anAppModule.cueViewSet);
    cueBuilder.addIndividual(anAppModule.cueViewSource);
    cueBuilder.addIndividual(this.batchProvider);
    cueBuilder.addIndividual(cacheFlow);
    cueBuilder.addIndividual(resolverBatch);
    cueBuilder.addIndividual(viewModelHelper);
    ProviderList cueList = cueBuilder.build();
    // This provider's product is the SignalSink in createSignalReporter and in both create
    // methods.
    this.cueProvider =
        Providers.singleton(
            new StateFactory(cueList, 4));
    this.cueSourceProvider =
        Providers.singleton(
            new CueSourceFactory(this.adProvider, 0));
    // cueSourceProvider is reached only through this helper, which also holds the shared eventBus.
    EventHelper cueEvents = new EventHelper(this.eventBus, this.cueSourceProvider, 2);
    this.pairProvider =
        Providers.singleton(
            new PairFactory(this.timeSourceProvider, anAppConfig.executorProvider, 1));
    SinkFactory resolverSink = new SinkFactory(contextHolder, this.resolverProvider);
    // The token list holds three singles (cueEvents, pairProvider, resolverSink) and one set,
    // tokenSource.
    ArrayList tokenIndividual = new ArrayList<>(3);
    ArrayList tokenCollections = new ArrayList<>(1);
    tokenCollections.add(anAppModule.tokenSource);
    tokenIndividual.add(cueEvents);
    tokenIndividual.add(this.pairProvider);
    tokenIndividual.add(resolverSink);
    ProviderList tokenList = new ProviderList(tokenIndividual, tokenCollections);
    // The token provider feeds signalStoreProvider and visibilityProvider, and supplies the
    // SignalToken in both create methods.
    this.tokenProvider =
        Providers.singleton(
            new binding.ProviderCollector(tokenList, 2));
    // The single-provider side is Collections.emptyList(), so this list holds only the
    // ServiceGraph's metaSource set.
    List metaIndividual = Collections.emptyList();
    ArrayList metaCollections = new ArrayList<>(1);
    metaCollections.add(anAppModule.metaSource);
    ProviderList metaList = new ProviderList(metaIndividual, metaCollections);
    this.metaProvider =
        Providers.singleton(
            new MetaFactory(metaList));
    this.handlerProvider =
        Providers.singleton(
            new HandlerFactory(
                this.adapterProvider, executor, this.clockSinkProvider, 1));
    JobHelper dispatchJob = new JobHelper(contextHolder, this.dispatchProvider, 1);
    ArrayList intentIndividual = new ArrayList<>(1);
    ArrayList intentCollections = new ArrayList<>(1);
    intentIndividual.add(this.handlerProvider);
    intentCollections.add(dispatchJob);
    ProviderList intentList = new ProviderList(intentIndividual, intentCollections);
    // The intent list pairs handlerProvider with dispatchJob; its product is the SignalHandler in
    // both create methods.
    this.intentProvider =
        Providers.singleton(
            new SettingsFactory(intentList, 2));
    this.jobProvider =
        Providers.singleton(
            new TagFactory(this.timeSourceProvider, anAppConfig.executorProvider, 1));
    ObserverHelper cacheObserver = new ObserverHelper(this.cacheProvider, executor, 0);
    GestureHelper dispatchGesture = new GestureHelper(contextHolder, this.dispatchProvider, 2);
    // Built from appInfo and the ServiceGraph's sessionProvider; keyIntent, keyJobEvents and
    // createSignalReporter read it.
    this.keyProvider =
        Providers.singleton(
            new ProviderWrapper(anAppConfig.appInfo, anAppModule.sessionProvider, 7));
    IntentHelper keyIntent = new IntentHelper(contextHolder, this.keyProvider, 1);
    // The key list ends with three singles (jobProvider, cacheObserver, keyIntent) and two sets
    // (keySource, dispatchGesture).
    ArrayList keyIndividual = new ArrayList<>(3);
    ArrayList keyCollections = new ArrayList<>(2);
    keyCollections.add(anAppModule.keySource);
    keyIndividual.add(this.jobProvider);
    keyIndividual.add(cacheObserver);
    keyCollections.add(dispatchGesture);
    keyIndividual.add(keyIntent);
    ProviderList keyList = new ProviderList(keyIndividual, keyCollections);
    // Not singleton-wrapped and passed only into metadataProvider.
    KeyListFactory keyListFactory = new KeyListFactory(keyList);
    this.loaderProvider =
        Providers.singleton(
            new SignalFactory(this.adapterProvider, executor, this.clockSinkProvider, 1));
    // The loader list has loaderProvider as its one single provider and no sets.
    ArrayList loaderIndividual = new ArrayList<>(1);
    List loaderCollections = Collections.emptyList();
    loaderIndividual.add(this.loaderProvider);
    ProviderList loaderList = new ProviderList(loaderIndividual, loaderCollections);
    // Combines the key list factory with the loader list; createSignalReporter and both create
    // methods read its product.
    this.metadataProvider =
        Providers.singleton(
            new MetadataFactory(
                keyListFactory,
                loaderList, executor, anAppConfig.timeProvider, 0));
    this.notifierProvider =
        Providers.singleton(
            new NotifierFactory(this.bundleProvider, this.stateSourceProvider, 0));
    PayloadHelper dispatchPayload = new PayloadHelper(contextHolder, this.dispatchProvider, 2);
    // The observer list has no single providers and three sets: observerSource, notifierProvider
    // and dispatchPayload.
    List observerIndividual = Collections.emptyList();
    ArrayList observerCollections = new ArrayList<>(3);
    observerCollections.add(anAppModule.observerSource);
    observerCollections.add(this.notifierProvider);
    observerCollections.add(dispatchPayload);
    ProviderList observerList = new ProviderList(observerIndividual, observerCollections);
    this.observerProvider =
        Providers.singleton(
            new LifecycleFactory(
                anAppModule.bridgeProvider, observerList, this.stateProvider, 1));
    // payloadProvider takes the timeSource field directly and is shared by queueSourceProvider and
    // signalStoreProvider.
    this.payloadProvider =
        Providers.singleton(
            new PayloadFactory(
                this.timeSource,
                anAppModule.bridgeProvider,
                anAppConfig.platformInfo,
                this.stateProvider,
                anAppConfig.payloadSettings,
                1));
    // queueSourceProvider is the only user of the store created at the top of the constructor.
    this.queueSourceProvider =
        Providers.singleton(
            new QueueSourceFactory(
                this.store, anAppModule.bridgeProvider, this.payloadProvider, 0));
    EventHelper executorEvents = new EventHelper(contextHolder, anAppConfig.executorProvider, 3);
    ArrayList readerIndividual = new ArrayList<>(1);
    ArrayList readerCollections = new ArrayList<>(1);
    readerCollections.add(anAppModule.readerSource);
    readerIndividual.add(executorEvents);
    ProviderList readerList = new ProviderList(readerIndividual, readerCollections);
    this.readerProvider =
        Providers.singleton(
            new ReaderFactory(readerList, 1));
    // Takes nineteen inputs, all assigned above, in the order the factory receives them;
    // getSignalStore returns its product.
    this.signalStoreProvider =
        Providers.singleton(
            new SignalStoreFactory(
                this.outputProvider,
                this.adProvider,
                anAppModule.storeSourceProvider,
                this.tokenProvider,
                anAppModule.signalClockProvider,
                anAppConfig.executorProvider,
                this.observerProvider,
                this.bundleProvider,
                this.queueSourceProvider,
                this.payloadProvider,
                anAppConfig.cacheSettingsProvider,
                this.readerProvider,
                anAppConfig.rendererSettingsProvider,
                anAppConfig.tagSettingsProvider,
                anAppConfig.listSourceProvider,
                anAppConfig.viewSourceProvider,
                this.adObserverListProvider,
                this.networkProvider,
                this.fallbackProvider));
    // topicsProvider is built over signalSenderProvider, and updaterProvider is built over
    // topicsProvider.
    this.topicsProvider =
        Providers.singleton(
            new ConsentFactory(this.signalSenderProvider, 3));
    // The updater list holds one single provider, keyJobEvents, and one set, topicsState.
    StateFactory topicsState = new StateFactory(this.topicsProvider, 5);
    JobEventHelper keyJobEvents = new JobEventHelper(contextHolder, this.keyProvider, 2);
    ArrayList updaterIndividual = new ArrayList<>(1);
    ArrayList updaterCollections = new ArrayList<>(1);
    updaterCollections.add(topicsState);
    updaterIndividual.add(keyJobEvents);
    ProviderList updaterList = new ProviderList(updaterIndividual, updaterCollections);
    this.updaterProvider =
        Providers.singleton(
            new binding.ProviderCollector(updaterList, 4));
    // Must come last because it reads updaterProvider; getSignalCache returns its product.
    this.visibilityProvider =
        Providers.singleton(
            new SourceFactory(this.tokenProvider, this.updaterProvider, 2));
  }

  /**
   * Casts the rendererListProvider product to SignalHolder; the same provider fills the
   * signalHolder of both create methods.
   */
  @Override public final SignalHolder getSignalBuilder() {
    return (SignalHolder) rendererListProvider.get();
  }

  /**
   * Builds a new SignalRequest on each call. First comes a RequestPayload made of the request
   * target and body, sender, sink, app settings, request descriptor, codec, signal sources and
   * timing sink. Then it adds the context, the holder's bundle and store, the settings version,
   * the wrapped view sources, the keyed sources, metadata and config.
   */
  @Override public final SignalRequest createSignalReporter() {
    RequestHolder requestHolder = request;
    RequestTarget target = (RequestTarget) requestHolder.target;
    // The target and body are cast from the request holder and null-checked before any provider is
    // read; the same rawBody is cast and checked again for the descriptor.
    Preconditions.checkNotNull(target);
    Object rawBody = requestHolder.body;
    RequestBody body = (RequestBody) rawBody;
    Preconditions.checkNotNull(body);
    SignalSender sender = (SignalSender) signalSenderProvider.get();
    SignalSink sink = (SignalSink) cueProvider.get();
    ServiceGraph serviceGraph = module;
    AppSettings appSettings = serviceGraph.base.appSettings;
    RequestBody descriptorBody = (RequestBody) rawBody;
    Preconditions.checkNotNull(descriptorBody);
    String destinationUrl = requestHolder.destinationUrl;
    PrivacyInfo privacyInfo = (PrivacyInfo) serviceGraph.privacyProvider.get();
    RequestInfo requestInfo = requestHolder.info();
    String appId = (String) serviceGraph.appIdProvider.get();
    RequestDescriptor descriptor =
        new RequestDescriptor(descriptorBody, destinationUrl, privacyInfo, requestInfo, appId);
    SignalCodec codec = (SignalCodec) timeSourceProvider.get();
    // The first set holds the ServiceGraph's default signals plus one SourcePair that tags the
    // signal source with the primary kind.
    SignalSetBuilder signalSetBuilder = SignalSet.builder(2);
    signalSetBuilder.addAll(serviceGraph.base.defaultSignals);
    SignalSource signalSource = (SignalSource) serviceGraph.signalSourceProvider.get();
    SourceKind primaryKind = SourceKinds.primary;
    Preconditions.checkNotNull(primaryKind);
    signalSetBuilder.add(new SourcePair(signalSource, primaryKind));
    SignalSet signalSet = signalSetBuilder.build();
    SignalSourceList signalSourceList = new SignalSourceList(signalSet);
    TimingSink timingSink = (TimingSink) timingProvider.get();
    RequestPayload payload = new RequestPayload(target, body, sender,
        sink, appSettings, descriptor, codec, signalSourceList, timingSink);
    Context context = (Context) serviceGraph.bridgeProvider.get();
    ContextHolder holder = this.contextHolder;
    ContextBundle bundle = holder.bundle;
    int version = this.settings.version;
    AppConfig appConfig = this.config;
    ListSource listSource = (ListSource) appConfig.listSourceProvider.get();
    // SourceWrapper reads the target from the request holder again and checks it apart from the
    // payload's copy.
    RequestTarget wrappedTarget = (RequestTarget) requestHolder.target;
    Preconditions.checkNotNull(wrappedTarget);
    ViewSource viewSource = (ViewSource) appConfig.viewSourceProvider.get();
    SourceWrapper sourceWrapper =
        new SourceWrapper(listSource, wrappedTarget, viewSource);
    StoreSource storeSource = holder.store;
    // The keyed set starts with the signals the holder collects from the dispatch state, then adds
    // the presenter and key sources, both tagged with the secondary kind.
    SignalSetBuilder keyedBuilder = SignalSet.builder(3);
    Set dispatchSignals = holder.collectSignals((DispatchState) dispatchProvider.get());
    Preconditions.checkNotNull(dispatchSignals);
    keyedBuilder.addAll(dispatchSignals);
    PresenterSource presenterSource = (PresenterSource) presenterProvider.get();
    SourceKind secondaryKind = SourceKinds.secondary;
    keyedBuilder.add(new SourcePair(presenterSource, secondaryKind));
    KeySource keySource = (KeySource) keyProvider.get();
    keyedBuilder.add(new SourcePair(keySource, secondaryKind));
    SignalSet keyedSet = keyedBuilder.build();
    KeyedSourceList keyedSourceList = new KeyedSourceList(keyedSet);
    MetadataSource metadataSource = (MetadataSource) metadataProvider.get();
    // The config source is taken from the Config that the config provider yields.
    ConfigSource configSource = ((Config) appConfig.configProvider.get()).source;
    return new SignalRequest(payload,
        context, bundle, version, sourceWrapper, storeSource, keyedSourceList, metadataSource, configSource);
  }

  /**
   * Returns the visibilityProvider product, which is built from tokenProvider and updaterProvider.
   */
  @Override public final SignalCache getSignalCache() {
    return (SignalCache) visibilityProvider.get();
  }

  /**
   * getSignalSender returns the same product that createSignalReporter uses as its sender.
   */
  public final SignalSender getSignalSender() {
    return (SignalSender) signalSenderProvider.get();
  }

  public final SignalStore getSignalStore() {
    return (SignalStore) signalStoreProvider.get();
  }

  /**
   * Reads ten providers in a fixed order and passes them by position to SignalTarget, so the
   * argument order must match that constructor.
   */
  public final SignalTarget createSignalBundle() {
    ReporterData reporterData = (ReporterData) outputProvider.get();
    SenderData senderData = (SenderData) adObserverListProvider.get();
    SignalHolder signalHolder = (SignalHolder) rendererListProvider.get();
    SignalBundleSource bundleSource = (SignalBundleSource) adProvider.get();
    SignalSink sink = (SignalSink) cueProvider.get();
    SignalClock signalClock = (SignalClock) module.signalClockProvider.get();
    SignalToken signalToken = (SignalToken) tokenProvider.get();
    SignalMeta signalMeta = (SignalMeta) metaProvider.get();
    SignalHandler signalHandler = (SignalHandler) intentProvider.get();
    MetadataSource metadataSource1 = (MetadataSource) metadataProvider.get();
    return new SignalTarget(reporterData,
        senderData, signalHolder, bundleSource, sink,
        signalClock, signalToken, signalMeta, signalHandler,
        metadataSource1);
  }

  /**
   * Reads the same ten providers as createSignalBundle, in the same order, but wraps them in a
   * SignalReportLite.
   */
  public final SignalReportLite createSignalBundleLite() {
    ReporterData reporterData = (ReporterData) outputProvider.get();
    SenderData senderData = (SenderData) adObserverListProvider.get();
    SignalHolder signalHolder = (SignalHolder) rendererListProvider.get();
    SignalBundleSource bundleSource = (SignalBundleSource) adProvider.get();
    SignalSink sink = (SignalSink) cueProvider.get();
    SignalClock signalClock = (SignalClock) module.signalClockProvider.get();
    SignalToken signalToken = (SignalToken) tokenProvider.get();
    SignalMeta signalMeta = (SignalMeta) metaProvider.get();
    SignalHandler signalHandler = (SignalHandler) intentProvider.get();
    MetadataSource metadataSource1 = (MetadataSource) metadataProvider.get();
    return new SignalReportLite(reporterData,
        senderData, signalHolder, bundleSource, sink,
        signalClock, signalToken, signalMeta, signalHandler,
        metadataSource1);
  }
}
