/*
 * Builds and holds the object graph behind a render request: the constructor wires dozens of
 * factories into provider fields, most wrapped by Providers.singleton, and the accessor methods
 * return typed results by calling get on those fields. Providers feed one another, so a later
 * factory receives earlier fields, shared locals such as sharedExecutor and contextHolder, or
 * ProviderList groups that pair single providers with collection providers. createRenderer
 * combines many of these results with request data from the RequestHolder and AppState into one
 * Renderer. Every accessor reads a final field that the constructor assigns.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import events.EventBus;
import tasks.PopupTask;
import tasks.TaskFactory;
import timing.Clock;

public final class ServiceContainer extends BaseComponent {
    public final AppConfig config;
    public final AppState appState;

    /**
     * One EventBus per container, shared by cacheLoader, progressProvider and metricsBridge, so
     * all three work against the same bus instance.
     */
    public final EventBus sessionStore;
    /**
     * Created with 0 and used only by drawerMount, which ends up among the header providers.
     */
    public final TaskScheduler scheduler;
    public final RequestHolder requestHolder;
    public final ContextHolder contextHolder;
    public final Clock clock;
    /**
     * This TimeSource instance goes only to cookieProvider; sheetProvider and popupProvider
     * instead get the static TimeSource.defaultTimer.
     */
    public final TimeSource registry;
    /**
     * Wraps the RequestHolder and is passed into many factories, so they all read request state
     * through this one object.
     */
    public final StateProvider stateProvider;

    public final Provider pageLoader;
    public final Provider cacheLoader;
    public final Provider networkProvider;
    public final Provider resourceProvider;
    public final Provider routeProvider;
    public final Provider tokenProvider;
    public final Provider sessionProvider;
    public final Provider authProvider;
    public final Provider userProvider;
    public final ViewFactory viewFactory;
    public final Provider headerProvider;
    public final Provider eventProvider;
    public final Provider timerProvider;
    public final Provider pathProvider;
    public final Provider typefaceProvider;
    public final Provider fontProvider;
    public final Provider imageProvider;
    public final Provider contentProvider;
    /**
     * listProvider and tabProvider are built directly as ProviderWrapper, not through
     * Providers.singleton, each pairing a singleton provider with sharedExecutor.
     */
    public final ProviderWrapper listProvider;
    public final Provider menuProvider;
    public final ProviderWrapper tabProvider;
    public final Provider dialogProvider;
    public final Provider toastProvider;
    public final Provider alertProvider;
    public final Provider bannerProvider;
    public final Provider cardProvider;
    public final Provider feedProvider;
    public final Provider gridProvider;
    public final Provider sheetProvider;
    public final Provider drawerProvider;
    public final Provider navProvider;
    public final Provider popupProvider;
    public final Provider pagerProvider;
    public final Provider ruleProvider;
    public final Provider chipProvider;
    public final Provider badgeProvider;
    public final Provider tooltipProvider;
    public final Provider renderTreeProvider;
    public final Provider toolbarProvider;
    public final Provider inputProvider;
    public final Provider formProvider;
    public final Provider switchProvider;
    public final Provider spinnerProvider;
    public final Provider progressProvider;
    public final Provider stateTreeProvider;
    public final Provider metricsProvider;
    public final Provider logProvider;
    public final Provider reportProvider;
    public final Provider bundleProvider;
    public final Provider exporterProvider;
    public final Provider syncProvider;
    public final Provider backupProvider;
    public final Provider cryptoProvider;
    public final Provider storageProvider;
    public final Provider fileProvider;
    public final Provider dataProvider;
    public final Provider jobProvider;
    public final Provider workerProvider;
    public final Provider serviceProvider;
    public final Provider alarmProvider;
    public final Provider notifyProvider;
    public final Provider cookieProvider;
    public final Provider cacheProvider;
    public final Provider debugProvider;
    public final Provider rootProvider;

    /**
     * Assignment order is forced by Java's definite-assignment rule: a blank final field cannot be
     * read through this before it is assigned, so each factory can only receive fields created
     * above it, and moving a block above its dependencies fails to compile. Many locals built
     * along the way (mounts, bridges, lists) go to a single consumer and are not kept in fields.
     */
    public ServiceContainer(final AppConfig config, final AppState state, final RequestHolder requestHolder, final ContextHolder contextHolder) {
        super();
        this.config = config;
        this.appState = state;
        this.sessionStore = new EventBus();
        this.scheduler = new TaskScheduler(0);
        this.requestHolder = requestHolder;
        this.contextHolder = contextHolder;
        this.clock = new Clock();
        this.registry = new TimeSource();
        // Built first because pageLoader and many later factories take it as an argument.
        this.stateProvider = new StateProvider(requestHolder);

        // pageLoader later feeds both cacheLoader and progressProvider, which also share
        // sessionStore.
        this.pageLoader = Providers.singleton(
                new PageLoaderFactory(
                        state.contextProvider,
                        this.stateProvider,
                        config.pageSource,
                        2));

        this.cacheLoader = Providers.singleton(new CacheLoaderFactory(this.sessionStore, this.pageLoader, 0));

        this.networkProvider = Providers.singleton(new NetworkFactory(config.networkConfig, 1));

        this.resourceProvider = Providers.singleton(new ResourceFactory(this.stateProvider, 2));

        // Part of a chain: resourceProvider feeds routeProvider, which feeds tokenProvider and
        // sessionProvider, and those two plus networkProvider feed authProvider.
        this.routeProvider = Providers.singleton(
                new RouteFactory(
                        config.mainHandler,
                        this.resourceProvider,
                        Checks.routeLimiter,
                        0));

        this.tokenProvider = Providers.singleton(new TokenFactory(config.appHandle, this.routeProvider, 0));

        this.sessionProvider = Providers.singleton(
                new SessionFactory(
                        this.routeProvider,
                        this.networkProvider,
                        SessionDefaults.limiter,
                        0));

        // authProvider is reused by userProvider, gridProvider, reportProvider, alarmProvider and
        // rootProvider, so it must stay above all of them.
        this.authProvider = Providers.singleton(
                new AuthFactory(
                        this.networkProvider,
                        this.tokenProvider,
                        config.sharedStateProvider,
                        this.sessionProvider,
                        config.routeConfigProvider,
                        0));

        // One executor instance read from ExecutorPool.shared and handed to many factories below,
        // including both ProviderWrapper fields.
        SharedExecutor sharedExecutor = ExecutorPool.shared;

        this.userProvider = Providers.singleton(
                new UserFactory(
                        this.authProvider,
                        sharedExecutor,
                        this.resourceProvider,
                        0));

        // The field viewFactory feeds timerLoader, which together with scheduler builds
        // drawerMount for the header group.
        this.viewFactory = new ViewFactory(contextHolder);
        TimerSource timerLoader = new TimerSource(this.viewFactory);
        MountFactory drawerMount = new MountFactory(this.scheduler, timerLoader, 4);

        // ProviderList takes the single providers first, then the collection providers
        List headerProviders = new ArrayList<>(2);
        // Here headerProviders ends as [cacheLoader, drawerMount] and headerCollections as
        // [headerSource, headerSink, userProvider]; the adds interleave, but each list keeps its
        // own insertion order, and the initial capacities 2 and 3 match those final sizes.
        List headerCollections = new ArrayList<>(3);
        headerCollections.add(state.headerSource);
        headerCollections.add(state.headerSink);
        headerProviders.add(this.cacheLoader);
        headerCollections.add(this.userProvider);
        headerProviders.add(drawerMount);
        this.headerProvider = Providers.singleton(
                new HeaderFactory(new ProviderList(headerProviders, headerCollections), 0));

        // Wraps the static EventDefaults.provider; timer, banner, card, chip, switch, log and
        // crypto providers all build on it, and createRenderer reads it as the EventModel.
        this.eventProvider = Providers.singleton(EventDefaults.provider);

        this.timerProvider = Providers.singleton(
                new TimerFactory(
                        this.eventProvider,
                        config.sharedStateProvider,
                        2));

        // From here on, unqualified viewFactory names this local UiFactory while this.viewFactory
        // still names the ViewFactory field; contentProvider receives both, so keep the qualifier
        // when editing those argument lists.
        UiFactory viewFactory = new UiFactory(requestHolder);
        TextFactory textFactory = new TextFactory(requestHolder);

        // pathProvider and typefaceProvider are assigned just before fontProvider because it takes
        // both; fontProvider is later passed to imageProvider and rootProvider.
        this.pathProvider = Providers.singleton(new PathFactory(config.appHandle, 2));

        this.typefaceProvider = Providers.singleton(Checks.typefaceFactory);

        this.fontProvider = Providers.singleton(
                new FontFactory(
                        config.appHandle,
                        config.fontManager,
                        this.pathProvider,
                        this.typefaceProvider,
                        config.fontCacheProvider,
                        config.packageProvider));

        // Uses the local textFactory and the fontProvider built above; imageProvider in turn is an
        // argument of contentProvider.
        this.imageProvider = Providers.singleton(
                new ImageFactory(
                        config.dialogConfigProvider,
                        config.inputConfigProvider,
                        this.stateProvider,
                        textFactory,
                        this.fontProvider,
                        state.imageStoreProvider,
                        2));

        ContentListenerFactory contentListener = new ContentListenerFactory(2, contextHolder);

        // Takes fourteen arguments and becomes the base for six wrappers below: listProvider,
        // contentLog, contentInput, contentCard, contentWrapper and contentCrypto.
        this.contentProvider = Providers.singleton(
                new ContentFactory(
                        config.appHandle,
                        config.sharedStateProvider,
                        config.packageProvider,
                        viewFactory,
                        this.stateProvider,
                        state.contentSourceProvider,
                        this.imageProvider,
                        contentListener,
                        this.viewFactory,
                        config.contentConfigProvider,
                        state.contentSinkProvider,
                        config.contentRoute,
                        state.imageStoreProvider,
                        state.contentHandler));

        this.listProvider = new ProviderWrapper(this.contentProvider, sharedExecutor, 0);

        this.menuProvider = Providers.singleton(
                new MenuFactory(
                        this.stateProvider,
                        config.menuConfigProvider,
                        0));

        this.tabProvider = new ProviderWrapper(this.menuProvider, sharedExecutor, 2);

        // dialogProvider and toastProvider are later combined in the same shape, with
        // sharedExecutor between them, for alertProvider, ruleProvider, syncProvider and
        // fileProvider.
        this.dialogProvider = Providers.singleton(
                new ImageFactory(
                        config.appHandle,
                        config.layoutProvider,
                        config.dialogStyleProvider,
                        viewFactory,
                        this.stateProvider,
                        config.dialogConfigProvider,
                        0));

        this.toastProvider = Providers.singleton(
                new ToastFactory(
                        config.appHandle,
                        config.layoutProvider,
                        viewFactory,
                        this.stateProvider,
                        config.dialogConfigProvider,
                        config.localeProvider,
                        state.toastConfigProvider,
                        0));

        this.alertProvider = Providers.singleton(
                new AlertFactory(
                        this.dialogProvider,
                        sharedExecutor,
                        this.toastProvider,
                        1));

        this.bannerProvider = Providers.singleton(
                new ProviderWrapper(
                        this.eventProvider,
                        config.sharedStateProvider,
                        1));

        this.cardProvider = Providers.singleton(
                new CardFactory(this.eventProvider, config.sharedStateProvider, 1));

        // The feed group holds one single provider, cardProvider, and one collection provider,
        // state.feedSource.
        List feedProviders = new ArrayList<>(1);
        List feedCollections = new ArrayList<>(1);
        feedCollections.add(state.feedSource);
        feedProviders.add(this.cardProvider);
        this.feedProvider = Providers.singleton(
                new FeedFactory(
                        new ProviderList(feedProviders, feedCollections),
                        this.stateProvider,
                        2));

        // Both locals exist only to become entries in the drawer group below.
        BadgeFactory feedBadge = new BadgeFactory(this.feedProvider, sharedExecutor, 0);
        LogFactory contentLog = new LogFactory(this.contentProvider, sharedExecutor, 0);

        this.gridProvider = Providers.singleton(
                new GridFactory(
                        this.authProvider,
                        sharedExecutor,
                        this.resourceProvider,
                        0));

        // One static timer shared by sheetProvider and popupProvider.
        Timer defaultTimer = TimeSource.defaultTimer;

        this.sheetProvider = Providers.singleton(
                new SheetFactory(
                        config.appHandle,
                        this.viewFactory,
                        this.stateProvider,
                        config.mainHandler,
                        defaultTimer));

        // sheetProvider is paired with contextHolder three times: here, in sheetProgress and in
        // sheetTimer.
        CacheLoaderFactory sheetLoader = new CacheLoaderFactory(contextHolder, this.sheetProvider, 1);

        // Ends with seven single providers (drawerPanel, drawerItemsProvider, alertProvider,
        // bannerProvider, feedBadge, contentLog, sheetLoader) and three collection providers
        // (drawerManager, drawerListener, gridProvider), matching the capacities 7 and 3.
        List drawerProviders = new ArrayList<>(7);
        List drawerCollections = new ArrayList<>(3);
        drawerProviders.add(state.drawerPanel);
        drawerProviders.add(state.drawerItemsProvider);
        drawerCollections.add(state.drawerManager);
        drawerCollections.add(state.drawerListener);
        drawerProviders.add(this.alertProvider);
        drawerProviders.add(this.bannerProvider);
        drawerProviders.add(feedBadge);
        drawerProviders.add(contentLog);
        drawerCollections.add(this.gridProvider);
        drawerProviders.add(sheetLoader);
        this.drawerProvider = Providers.singleton(
                new DrawerFactory(new ProviderList(drawerProviders, drawerCollections), 3));

        RequestFormatter requestFormatter = new RequestFormatter(requestHolder);

        // navProvider depends on drawerProvider and feeds navMount, navBackup, navPanel, navNotify
        // and the listener lookup in createRenderer.
        this.navProvider = Providers.singleton(
                new NavFactory(
                        this.drawerProvider,
                        this.stateProvider,
                        config.packageProvider,
                        requestFormatter));

        MountFactory navMount = new MountFactory(contextHolder, this.navProvider, 3);
        WindowSpec windowSpec = new WindowSpec(config.appHandle, state.uiState);
        WindowFactory windowFactory = new WindowFactory(contextHolder);

        // popupProvider is consumed by popupTask in the pager group and bound to the event
        // executor in createRenderer.
        this.popupProvider = Providers.singleton(
                new PopupFactory(
                        windowSpec,
                        config.appHandle,
                        config.popupConfigProvider,
                        windowFactory,
                        defaultTimer,
                        0));

        PopupTask popupTask = new PopupTask(contextHolder, this.popupProvider);

        // Ends with six single providers (pagerHeader, pagerTask, timerProvider, listProvider,
        // tabProvider, popupTask) and three collection providers (pagerFrame, pagerRoute,
        // navMount).
        List pagerProviders = new ArrayList<>(6);
        List pagerCollections = new ArrayList<>(3);
        pagerProviders.add(state.pagerHeader);
        pagerCollections.add(state.pagerFrame);
        pagerCollections.add(state.pagerRoute);
        pagerProviders.add(state.pagerTask);
        pagerProviders.add(this.timerProvider);
        pagerProviders.add(this.listProvider);
        pagerProviders.add(this.tabProvider);
        pagerCollections.add(navMount);
        pagerProviders.add(popupTask);
        this.pagerProvider = Providers.singleton(
                new PagerFactory(new ProviderList(pagerProviders, pagerCollections), 1));

        this.ruleProvider = Providers.singleton(
                new PageLoaderFactory(
                        this.dialogProvider,
                        sharedExecutor,
                        this.toastProvider,
                        1));

        this.chipProvider = Providers.singleton(
                new ChipFactory(this.eventProvider, config.sharedStateProvider, 0));

        this.badgeProvider = Providers.singleton(
                new BadgeFactory(
                        config.badgeConfigProvider,
                        state.uiState,
                        1));

        // tooltipProvider wraps badgeProvider with sharedExecutor, so it must follow
        // badgeProvider; it then joins the render group as a collection provider.
        this.tooltipProvider = Providers.singleton(
                new BadgeFactory(
                        this.badgeProvider,
                        sharedExecutor,
                        2));

        InputFactory contentInput = new InputFactory(this.contentProvider, sharedExecutor, 0);

        // Ends with five single providers (renderBridge, renderItemsProvider, ruleProvider,
        // chipProvider, contentInput) and three collection providers (renderCache, renderListener,
        // tooltipProvider); the result is what getHeaderModel returns.
        List renderProviders = new ArrayList<>(5);
        List renderCollections = new ArrayList<>(3);
        renderProviders.add(state.renderBridge);
        renderProviders.add(state.renderItemsProvider);
        renderCollections.add(state.renderCache);
        renderCollections.add(state.renderListener);
        renderProviders.add(this.ruleProvider);
        renderProviders.add(this.chipProvider);
        renderCollections.add(this.tooltipProvider);
        renderProviders.add(contentInput);
        this.renderTreeProvider = Providers.singleton(
                new ResourceFactory(new ProviderList(renderProviders, renderCollections), 3));

        CardFactory contentCard = new CardFactory(this.contentProvider, sharedExecutor, 0);

        List toolbarProviders = new ArrayList<>(1);
        List toolbarCollections = new ArrayList<>(1);
        toolbarCollections.add(state.toolbarListener);
        toolbarProviders.add(contentCard);
        this.toolbarProvider = Providers.singleton(
                new ToolbarFactory(new ProviderList(toolbarProviders, toolbarCollections), 1));

        this.inputProvider = Providers.singleton(
                new InputFactory(
                        this.stateProvider,
                        config.inputConfigProvider,
                        2));

        // formField wraps inputProvider and is the only single provider of the form group, whose
        // result getSidebarModel returns.
        FormFieldFactory formField = new FormFieldFactory(this.inputProvider, 1);

        List formProviders = new ArrayList<>(1);
        List formCollections = new ArrayList<>(1);
        formCollections.add(state.formListener);
        formProviders.add(formField);
        this.formProvider = Providers.singleton(
                new FormFactory(new ProviderList(formProviders, formCollections), 2));

        this.switchProvider = Providers.singleton(
                new FeedFactory(
                        this.eventProvider,
                        config.sharedStateProvider,
                        1));

        // The spinner group holds switchProvider as its single provider and state.spinnerListener
        // as its collection provider; spinnerProvider then reaches rootProvider and both model
        // bundles.
        List spinnerProviders = new ArrayList<>(1);
        List spinnerCollections = new ArrayList<>(1);
        spinnerCollections.add(state.spinnerListener);
        spinnerProviders.add(this.switchProvider);
        this.spinnerProvider = Providers.singleton(
                new NetworkFactory(new ProviderList(spinnerProviders, spinnerCollections), 3));

        this.progressProvider = Providers.singleton(
                new ProgressFactory(
                        this.sessionStore,
                        this.pageLoader,
                        0));

        ContentWrapperFactory contentWrapper = new ContentWrapperFactory(this.contentProvider, sharedExecutor, 1);
        ProgressFactory sheetProgress = new ProgressFactory(contextHolder, this.sheetProvider, 2);
        MediaFactory mediaFactory = new MediaFactory(
                contextHolder,
                state.contextProvider,
                config.mainHandler,
                this.stateProvider,
                state.uiState);

        // The builder is sized for 8 single and 4 collection providers, and exactly that many are
        // added: eight addProvider calls (sessionState, formState, blockState, pageState,
        // progressProvider, contentWrapper, sheetProgress, mediaFactory) and four
        // addCollectionProvider calls.
        ProviderListBuilder stateTreeBuilder = new ProviderListBuilder(8, 4);
        stateTreeBuilder.addProvider(state.sessionStateProvider);
        stateTreeBuilder.addCollectionProvider(state.sessionStatesProvider);
        stateTreeBuilder.addProvider(state.formStateProvider);
        stateTreeBuilder.addProvider(state.blockStateProvider);
        stateTreeBuilder.addCollectionProvider(state.formStatesProvider);
        stateTreeBuilder.addCollectionProvider(state.browsingStatesProvider);
        stateTreeBuilder.addCollectionProvider(state.extraStatesProvider);
        stateTreeBuilder.addProvider(state.pageStateProvider);
        stateTreeBuilder.addProvider(this.progressProvider);
        stateTreeBuilder.addProvider(contentWrapper);
        stateTreeBuilder.addProvider(sheetProgress);
        stateTreeBuilder.addProvider(mediaFactory);
        this.stateTreeProvider = Providers.singleton(new ResourceFactory(stateTreeBuilder.build(), 4));

        // metricsProvider is built from pagerProvider, so the pager group must already exist;
        // metricsBridge then pairs it with sessionStore.
        this.metricsProvider = Providers.singleton(
                new MetricsFactory(
                        this.pagerProvider,
                        0));

        EventBridgeFactory metricsBridge = new EventBridgeFactory(this.sessionStore, this.metricsProvider, 2);

        this.logProvider = Providers.singleton(
                new LogFactory(
                        this.eventProvider,
                        config.sharedStateProvider,
                        1));

        this.reportProvider = Providers.singleton(
                new ReportFactory(
                        this.authProvider,
                        sharedExecutor,
                        this.resourceProvider,
                        0));

        TimerFactory sheetTimer = new TimerFactory(contextHolder, this.sheetProvider);

        // Ends with three single providers (metricsBridge, logProvider, sheetTimer) and two
        // collection providers (serviceListener, reportProvider); the result is what getFeedModel
        // returns.
        List bundleProviders = new ArrayList<>(3);
        List bundleCollections = new ArrayList<>(2);
        bundleCollections.add(state.serviceListener);
        bundleProviders.add(metricsBridge);
        bundleProviders.add(this.logProvider);
        bundleCollections.add(this.reportProvider);
        bundleProviders.add(sheetTimer);
        this.bundleProvider = Providers.singleton(
                new TaskFactory(new ProviderList(bundleProviders, bundleCollections), 2));

        // Collections.emptyList is immutable, so this group has no single providers and calling
        // add on that list would throw UnsupportedOperationException.
        List exporterProviders = Collections.emptyList();
        List exporterCollections = new ArrayList<>(1);
        exporterCollections.add(state.rootListener);
        this.exporterProvider = Providers.singleton(
                new ExporterFactory(new ProviderList(exporterProviders, exporterCollections)));

        this.syncProvider = Providers.singleton(
                new SyncFactory(
                        this.dialogProvider,
                        sharedExecutor,
                        this.toastProvider,
                        1));

        BackupFactory navBackup = new BackupFactory(contextHolder, this.navProvider, 1);

        // The backup group holds syncProvider as its single provider and navBackup as its only
        // collection provider.
        List backupProviders = new ArrayList<>(1);
        List backupCollections = new ArrayList<>(1);
        backupProviders.add(this.syncProvider);
        backupCollections.add(navBackup);
        this.backupProvider = Providers.singleton(
                new NetworkFactory(new ProviderList(backupProviders, backupCollections), 2));

        this.cryptoProvider = Providers.singleton(
                new InputFactory(
                        this.eventProvider,
                        config.sharedStateProvider,
                        1));

        CryptoFactory contentCrypto = new CryptoFactory(this.contentProvider, sharedExecutor, 0);
        DrawerPanelFactory navPanel = new DrawerPanelFactory(contextHolder, this.navProvider, 2);

        // storageProvider feeds storageBridge and storageWorker and is bound to the event executor
        // in createRenderer.
        this.storageProvider = Providers.singleton(
                new ProviderWrapper(
                        config.appHandle,
                        state.imageStoreProvider,
                        7));

        StorageBridgeFactory storageBridge = new StorageBridgeFactory(contextHolder, this.storageProvider, 1);

        // Ends with three single providers (cryptoProvider, contentCrypto, storageBridge) and two
        // collection providers (cryptoListener, navPanel); the DataSetFactory is not wrapped and
        // goes straight into dataProvider.
        List dataSetProviders = new ArrayList<>(3);
        List dataSetCollections = new ArrayList<>(2);
        dataSetCollections.add(state.cryptoListener);
        dataSetProviders.add(this.cryptoProvider);
        dataSetProviders.add(contentCrypto);
        dataSetCollections.add(navPanel);
        dataSetProviders.add(storageBridge);
        DataSetFactory dataSet = new DataSetFactory(new ProviderList(dataSetProviders, dataSetCollections));

        this.fileProvider = Providers.singleton(
                new UserFactory(
                        this.dialogProvider,
                        sharedExecutor,
                        this.toastProvider,
                        1));

        List fileProviders = new ArrayList<>(1);
        // This immutable empty list leaves the file group with fileProvider as its only entry;
        // adding a collection provider here would throw.
        List fileCollections = Collections.emptyList();
        fileProviders.add(this.fileProvider);

        this.dataProvider = Providers.singleton(
                new DataFactory(
                        dataSet,
                        new ProviderList(fileProviders, fileCollections),
                        sharedExecutor,
                        config.packageProvider,
                        0));

        // jobProvider wraps headerProvider, and jobResource wraps jobProvider as the worker
        // group's collection provider.
        this.jobProvider = Providers.singleton(
                new FormFactory(
                        this.headerProvider,
                        3));

        ResourceFactory jobResource = new ResourceFactory(this.jobProvider, 5);
        WorkerBridgeFactory storageWorker = new WorkerBridgeFactory(contextHolder, this.storageProvider, 2);

        List workerProviders = new ArrayList<>(1);
        List workerCollections = new ArrayList<>(1);
        workerCollections.add(jobResource);
        workerProviders.add(storageWorker);
        this.workerProvider = Providers.singleton(
                new TaskFactory(new ProviderList(workerProviders, workerCollections), 4));

        // Combines bundleProvider and workerProvider, so both must be assigned first;
        // getMessageIndex returns its result.
        this.serviceProvider = Providers.singleton(
                new TokenFactory(
                        this.bundleProvider,
                        this.workerProvider,
                        2));

        this.alarmProvider = Providers.singleton(
                new AlarmFactory(
                        this.authProvider,
                        this.resourceProvider,
                        0));

        NotifyBridgeFactory navNotify = new NotifyBridgeFactory(contextHolder, this.navProvider, 2);

        // No single providers, only three collection providers: alarmListener, alarmProvider and
        // navNotify.
        List notifyProviders = Collections.emptyList();
        List notifyCollections = new ArrayList<>(3);
        notifyCollections.add(state.alarmListener);
        notifyCollections.add(this.alarmProvider);
        notifyCollections.add(navNotify);

        this.notifyProvider = Providers.singleton(
                new GridFactory(
                        state.contextProvider,
                        new ProviderList(notifyProviders, notifyCollections),
                        this.stateProvider,
                        1));

        this.cookieProvider = Providers.singleton(
                new CookieFactory(
                        this.registry,
                        state.contextProvider,
                        config.mainHandler,
                        this.stateProvider,
                        config.cookiePolicy,
                        1));

        // cacheProvider takes cookieProvider, so cookieProvider must be assigned first; both are
        // also passed to rootProvider.
        this.cacheProvider = Providers.singleton(
                new CacheFactory(
                        this.clock,
                        state.contextProvider,
                        this.cookieProvider,
                        0));

        // debugBridge pairs contextHolder with config.sharedStateProvider and is the debug group's
        // only single provider.
        EventBridgeFactory debugBridge = new EventBridgeFactory(contextHolder, config.sharedStateProvider, 3);

        List debugProviders = new ArrayList<>(1);
        List debugCollections = new ArrayList<>(1);
        debugCollections.add(state.debugListener);
        debugProviders.add(debugBridge);
        this.debugProvider = Providers.singleton(
                new DebugFactory(new ProviderList(debugProviders, debugCollections), 1));

        // Assigned last because its nineteen arguments draw on providers from almost every block
        // above; getSettings returns its result.
        this.rootProvider = Providers.singleton(
                new RootFactory(
                        this.renderTreeProvider,
                        this.pagerProvider,
                        state.rootConfigProvider,
                        this.bundleProvider,
                        state.configStoreProvider,
                        config.sharedStateProvider,
                        this.notifyProvider,
                        this.authProvider,
                        this.cacheProvider,
                        this.cookieProvider,
                        config.contentConfigProvider,
                        this.debugProvider,
                        config.dialogConfigProvider,
                        config.inputConfigProvider,
                        config.dialogStyleProvider,
                        config.localeProvider,
                        this.spinnerProvider,
                        this.fontProvider,
                        this.typefaceProvider));
    }

    @Override
    public final HeaderModel getHeaderModel() {
        // Returns the render tree result, the same provider createModelBundle passes as its
        // HeaderModel; the cast throws ClassCastException if the provider yields another type.
        return (HeaderModel) renderTreeProvider.get();
    }

    @Override
    public final FooterModel getFooterModel() {
        // Returns the drawer group's result.
        return (FooterModel) drawerProvider.get();
    }

    @Override
    public final SidebarModel getSidebarModel() {
        // Returns the form group's result.
        return (SidebarModel) formProvider.get();
    }

    /**
     * Gathers request data, provider results and a lifecycle set into a RendererConfig, then
     * combines it with the context, task runner, listener group, view host, metrics, settings,
     * data model and counters into a new Renderer. Each call invokes get on every provider it
     * uses.
     */
    @Override
    public final Renderer createRenderer() {
        RequestHolder requestHolder = this.requestHolder;
        // request and requestConfig are read from the holder and passed to Checks.checkNotNull
        // before use.
        RequestInfo requestInfo = (RequestInfo) requestHolder.request;
        Checks.checkNotNull(requestInfo);
        Object rawConfig = requestHolder.requestConfig;
        RequestConfig requestConfig = (RequestConfig) rawConfig;
        Checks.checkNotNull(requestConfig);
        UserState userState = (UserState) headerProvider.get();
        StateTree stateTree = (StateTree) stateTreeProvider.get();
        AppState appState = this.appState;
        SessionInfo sessionInfo = appState.environment.sessionInfo;
        // contextConfig is the same rawConfig object cast again, so RendererConfig and
        // RequestContext receive one RequestConfig instance.
        RequestConfig contextConfig = (RequestConfig) rawConfig;
        Checks.checkNotNull(contextConfig);
        String requestId = requestHolder.requestId;
        ErrorReporter errorReporter = (ErrorReporter) appState.errorReporterProvider.get();
        RequestParams params = requestHolder.createParams();
        String label = (String) appState.labelProvider.get();
        RequestContext requestContext = new RequestContext(contextConfig, requestId, errorReporter, params, label);
        EventModel eventModel = (EventModel) eventProvider.get();

        // Holds the environment's listeners plus the AppState lifecycle listener, which is bound
        // to AppExecutors.defaultExecutor.
        ListenerSetBuilder lifecycleBuilder = ListenerSet.builder(2);
        lifecycleBuilder.addAll(appState.environment.listeners);
        LifecycleListener lifecycleListener = (LifecycleListener) appState.lifecycleProvider.get();
        AppExecutor defaultExecutor = AppExecutors.defaultExecutor;
        Checks.checkNotNull(defaultExecutor);
        lifecycleBuilder.add(new ListenerBinding(lifecycleListener, defaultExecutor));
        LifecycleSet lifecycleSet = new LifecycleSet(lifecycleBuilder.build());

        ToolbarModel toolbarModel = (ToolbarModel) toolbarProvider.get();
        RendererConfig rendererConfig = new RendererConfig(
                requestInfo,
                requestConfig,
                userState,
                stateTree,
                sessionInfo,
                requestContext,
                eventModel,
                lifecycleSet,
                toolbarModel);

        Context context = (Context) appState.contextProvider.get();
        // This local contextHolder shadows the field but holds the same object; it supplies the
        // task runner, the nav listener lookup and the view host.
        ContextHolder contextHolder = this.contextHolder;
        TaskRunner taskRunner = contextHolder.taskRunner;

        // Holds the listeners registered for the current NavModel, plus popupModel and
        // storageModel, each bound to AppExecutors.eventExecutor.
        ListenerSetBuilder listenerBuilder = ListenerSet.builder(3);
        Set navListeners = contextHolder.listenersFor((NavModel) navProvider.get());
        Checks.checkNotNull(navListeners);
        listenerBuilder.addAll(navListeners);
        PopupModel popupModel = (PopupModel) popupProvider.get();
        AppExecutor eventExecutor = AppExecutors.eventExecutor;
        listenerBuilder.add(new ListenerBinding(popupModel, eventExecutor));
        StorageModel storageModel = (StorageModel) storageProvider.get();
        listenerBuilder.add(new ListenerBinding(storageModel, eventExecutor));
        ListenerGroup listenerGroup = new ListenerGroup(listenerBuilder.build());

        ViewHost viewHost = contextHolder.viewHost;
        MetricsModel metricsModel = (MetricsModel) metricsProvider.get();
        // The local config shadows the field; it is the source of renderer settings and metrics
        // counters.
        AppConfig config = this.config;
        RendererSettings rendererSettings = (RendererSettings) config.rendererSettingsProvider.get();
        DataModel dataModel = (DataModel) dataProvider.get();
        Counters counters = ((MetricsConfig) config.metricsConfigProvider.get()).counters;
        return new Renderer(
                rendererConfig,
                context,
                taskRunner,
                listenerGroup,
                viewHost,
                metricsModel,
                rendererSettings,
                dataModel,
                counters);
    }

    @Override
    public final MessageIndex getMessageIndex() {
        // Returns serviceProvider's result, which combines the bundle and worker groups.
        return (MessageIndex) this.serviceProvider.get();
    }

    public final FeedModel getFeedModel() {
        // Reads bundleProvider, the same provider both model bundles use as their FeedModel.
        return (FeedModel) this.bundleProvider.get();
    }

    public final UserState getUserState() {
        // Reads headerProvider, the same provider createRenderer casts to UserState.
        return (UserState) this.headerProvider.get();
    }

    /**
     * Passes ten provider results in a fixed order that must match the ModelBundle constructor's
     * parameters; reordering the casts would break the build or the argument mapping.
     */
    public final ModelBundle createModelBundle() {
        return new ModelBundle(
                (HeaderModel) this.renderTreeProvider.get(),
                (SpinnerModel) this.spinnerProvider.get(),
                (FooterModel) this.drawerProvider.get(),
                (PagerModel) this.pagerProvider.get(),
                (StateTree) this.stateTreeProvider.get(),
                (ConfigStore) this.appState.configStoreProvider.get(),
                (FeedModel) this.bundleProvider.get(),
                (ExportModel) this.exporterProvider.get(),
                (BackupModel) this.backupProvider.get(),
                (DataModel) this.dataProvider.get()
        );
    }

    public final ModelSnapshot createModelSnapshot() {
        // Reads the same ten providers in the same order as createModelBundle and differs only in
        // the type it builds.
        return new ModelSnapshot(
                (HeaderModel) this.renderTreeProvider.get(),
                (SpinnerModel) this.spinnerProvider.get(),
                (FooterModel) this.drawerProvider.get(),
                (PagerModel) this.pagerProvider.get(),
                (StateTree) this.stateTreeProvider.get(),
                (ConfigStore) this.appState.configStoreProvider.get(),
                (FeedModel) this.bundleProvider.get(),
                (ExportModel) this.exporterProvider.get(),
                (BackupModel) this.backupProvider.get(),
                (DataModel) this.dataProvider.get()
        );
    }

    public final Settings getSettings() {
        // Returns rootProvider's result, the last provider the constructor assigns.
        return (Settings) this.rootProvider.get();
    }
}
