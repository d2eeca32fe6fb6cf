/*
 * Wires an application's object graph. The constructor reads AppConfig, RenderComponent, a request
 * holder, an event source and a host module, and builds Provider fields mostly as
 * Providers.singleton wrappers around factories. Aggregate factories receive ProviderList groups
 * that pair single providers with provider sets. A DelegateProvider, lazyHolder, closes a cycle:
 * the file, key, network, battery and lifecycle providers get it before the app-state provider
 * that depends on them exists, and the constructor binds it as its last step. The accessor methods
 * then resolve providers on demand, and createRenderState and createPreviewState read the same ten
 * models.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import events.EventBus;
import events.EventSource;
import support.SettingsProviderFactory;

public final class ComponentGraph extends BaseComponent
{
    /**
     * Indirection to the app-state provider, handed to several providers before that provider is
     * built; getAppState resolves through it.
     */
    public final DelegateProvider lazyHolder;
    public final EventBus eventBus;
    /**
     * One StateProvider over the request holder, passed into most factories below (resource
     * loader, layout, renderer, measurer, input, gesture, drawer, clipboard, logger, controller
     * options, root presenter, app controller), so they all share this instance.
     */
    public final StateProvider fontLoader;
    public final Provider resourceLoader;
    public final Provider requestHandler;
    public final Provider dataSource;
    public final Provider timeSource;
    public final AppConfig parentComponent;
    public final RenderComponent appModule;
    public final Provider cacheProvider;
    public final Provider contextProvider;
    public final Provider dispatcher;
    public final Provider viewBuilder;
    public final Provider layoutProvider;
    public final Provider renderer;
    public final Provider measurer;
    public final Provider presenter;
    public final Provider inputController;
    public final Provider gestureController;
    public final Provider scrollController;
    public final Provider animator;
    public final Provider pageProvider;
    public final Provider pageStore;
    public final Provider toolbarPresenter;
    public final Provider overlayProvider;
    public final Provider themeProvider;
    public final Provider colorProvider;
    public final Provider iconProvider;
    public final Provider drawerProvider;
    public final Provider dialogProvider;
    public final Provider menuProvider;
    public final Provider clipboardProvider;
    public final Provider shareProvider;
    public final Provider printProvider;
    public final Provider searchProvider;
    public final Provider historyProvider;
    public final Provider bookmarkProvider;
    public final Provider downloadProvider;
    public final Provider notificationProvider;
    public final Provider settingsProvider;
    public final Provider mediaProvider;
    public final Provider authProvider;
    public final Provider syncProvider;
    public final Provider storageProvider;
    public final Provider permissionProvider;
    public final Provider analyticsProvider;
    public final Provider rootPresenter;
    public final Provider preferences;
    public final Provider fileStore;
    public final Provider keyStore;
    public final Provider networkMonitor;
    public final Provider batteryMonitor;
    public final Provider lifecycleProvider;
    /**
     * A single client over the event source, shared by the media adapter, the preferences binding,
     * lifecycle options, the store and monitor factories and the app-state factory.
     */
    public final HttpClientProvider httpClient;
    /**
     * Built from the request holder and shared by controller options, fileStore, keyStore and
     * networkMonitor.
     */
    public final ThreadPool threadPool;
    /**
     * Held directly rather than as a Provider, so it is constructed eagerly inside the graph
     * constructor.
     */
    public final AppController appController;
    public final NavigatorFactory navigator;
    public final Provider logger;
    public final PathFactory pathFactory;
    public final TypefaceLoader typefaceLoader;

    /**
     * All five arguments are read during construction and the graph keeps appConfig and appModule
     * as fields, so none of them may be null. Nothing is resolved here: the Providers.singleton
     * wrappers defer every get() until a caller asks.
     */
    public ComponentGraph(AppConfig appConfig, RenderComponent appModule, RequestHolder requestHolder, EventSource eventSource, HostModule hostModule)
    {
        // Fields are assigned in dependency order: a blank final field read by simple name before
        // it is definitely assigned is a compile error in Java, so moving a step above the
        // providers it consumes will not build.
        this.parentComponent = appConfig;
        this.appModule = appModule;
        // One bus per graph, shared by requestHandler, historyProvider and the download entry used
        // in the settings list.
        eventBus = new EventBus();
        fontLoader = new StateProvider(requestHolder);
        Provider webViewProvider = appModule.webViewProvider;
        ResourceBinding resourceConfig = appConfig.resourceConfig;
        // resourceLoader must exist before requestHandler and historyProvider, which both take it.
        this.resourceLoader = Providers.singleton(new ResourceLoaderFactory(webViewProvider, fontLoader, resourceConfig, 2));
        this.requestHandler = Providers.singleton(new RequestHandlerFactory(eventBus, resourceLoader, 0));
        int listInit = ProviderList.initToken;
        // ProviderList takes a list of single providers and a list of provider sets. Here it holds
        // one provider (requestHandler) and two sets from appModule; the capacity hints match
        // these counts.
        ArrayList dataProviders = new ArrayList(1);
        ArrayList dataProviderSets = new ArrayList(2);
        dataProviderSets.add(appModule.lifecycleHandler);
        dataProviderSets.add(appModule.lifecycleFactory);
        dataProviders.add(requestHandler);
        ProviderList dataList = new ProviderList(dataProviders, dataProviderSets);
        dataSource = Providers.singleton(new DataSourceFactory(dataList, 0));
        timeSource = Providers.singleton(TimeSourceFactory.INSTANCE);
        cacheProvider = Providers.singleton(new CacheProviderFactory(timeSource, appConfig.environment, 2));
        pathFactory = new PathFactory(requestHolder);
        typefaceLoader = new TypefaceLoader(requestHolder);
        StateHolder stateHolder = appConfig.stateHolder;
        contextProvider = Providers.singleton(new ContextProviderFactory(stateHolder, 2));
        dispatcher = Providers.singleton(DispatcherFactory.INSTANCE);
        ViewConfig viewConfig = appConfig.viewConfig;
        ConstantProvider defaultProvider = ProviderConstants.DEFAULT;
        Provider viewOptions = appConfig.viewOptions;
        Provider viewExtras = appConfig.viewExtras;
        // viewBuilder needs contextProvider and dispatcher, and is itself consumed by
        // layoutProvider.
        viewBuilder = Providers.singleton(new ViewBuilderFactory(stateHolder, viewConfig, contextProvider, dispatcher, viewOptions, viewExtras));
        Provider layoutSource = appConfig.layoutSource;
        Provider layoutOptions = appConfig.layoutOptions;
        Provider layoutConfig = appModule.layoutConfig;
        layoutProvider = Providers.singleton(new LayoutProviderFactory(layoutSource, layoutOptions, fontLoader, typefaceLoader, viewBuilder, layoutConfig, 2));
        // Both wrap the same event source with different leading integers, and both go only to the
        // renderer factory.
        SourceBinding sourceBinding = new SourceBinding(2, eventSource);
        SourceHandle sourceHandle = new SourceHandle(1, eventSource);
        Provider rendererEnvironment = appConfig.environment;
        Provider rendererExtras = appConfig.viewExtras;
        Provider rendererInput = appModule.rendererInput;
        Provider renderOptions = appConfig.renderOptions;
        Provider rendererOptions = appModule.rendererOptions;
        RenderConfig renderConfig = appConfig.renderConfig;
        Provider rendererLayoutConfig = appModule.layoutConfig;
        RendererCallbacks rendererCallbacks = appModule.rendererCallbacks;
        // renderer feeds the presenter list and the toolbar, dialog, menu, bookmark and storage
        // entry factories, so most aggregate models depend on it.
        renderer = Providers.singleton(new RendererFactory(stateHolder, rendererEnvironment, rendererExtras, pathFactory, fontLoader, rendererInput, layoutProvider, sourceBinding, sourceHandle, renderOptions, rendererOptions, renderConfig, rendererLayoutConfig, rendererCallbacks));
        // Pairs renderer with ProviderConstants.DEFAULT without a singleton wrapper; measurer is
        // wrapped the same way below with a different trailing integer.
        ProviderWrapper rendererWrapper = new ProviderWrapper(renderer, defaultProvider, 0);
        measurer = Providers.singleton(new MeasurerFactory(fontLoader, appConfig.measureConfig, 0));
        ProviderWrapper measurerWrapper = new ProviderWrapper(measurer, defaultProvider, 2);
        // Presenter group: four providers (presenterItem, cacheProvider, rendererWrapper,
        // measurerWrapper) and two sets (presenterItemSet, presenterExtraSet). Order within each
        // list follows the order of the add calls, not the interleaving between the two lists.
        ArrayList presenterProviders = new ArrayList(4);
        ArrayList presenterProviderSets = new ArrayList(2);
        PresenterItemFactory presenterItem = appModule.presenterItem;
        presenterProviders.add(presenterItem);
        PresenterItemSetFactory presenterItemSet = appModule.presenterItemSet;
        presenterProviderSets.add(presenterItemSet);
        RenderConfig presenterExtraSet = appModule.presenterExtraSet;
        presenterProviderSets.add(presenterExtraSet);
        presenterProviders.add(cacheProvider);
        presenterProviders.add(rendererWrapper);
        presenterProviders.add(measurerWrapper);
        ProviderList presenterList = new ProviderList(presenterProviders, presenterProviderSets);
        presenter = Providers.singleton(new PresenterFactory(presenterList, 1));
        StateHolder inputStateHolder = appConfig.stateHolder;
        Provider inputConfig = appConfig.inputConfig;
        Provider inputOptions = appConfig.inputOptions;
        Provider inputLayoutSource = appConfig.layoutSource;
        // Built with the same factory class as layoutProvider but with a different argument list,
        // so it is a separate provider with its own inputs.
        inputController = Providers.singleton(new LayoutProviderFactory(inputStateHolder, inputConfig, inputOptions, pathFactory, fontLoader, inputLayoutSource, 0));
        StateHolder gestureStateHolder = appConfig.stateHolder;
        Provider gestureInputConfig = appConfig.inputConfig;
        Provider gestureLayoutSource = appConfig.layoutSource;
        Provider gestureConfig = appConfig.gestureConfig;
        Provider gestureSource = appModule.gestureSource;
        gestureController = Providers.singleton(new GestureControllerFactory(gestureStateHolder, gestureInputConfig, pathFactory, fontLoader, gestureLayoutSource, gestureConfig, gestureSource, 0));
        // The trio inputController, DEFAULT, gestureController is reused with different factory
        // classes for scrollController, overlayProvider, authProvider and permissionProvider.
        scrollController = Providers.singleton(new ResourceLoaderFactory(inputController, defaultProvider, gestureController, 1));
        animator = Providers.singleton(new AnimatorFactory(timeSource, appConfig.environment, 0));
        PageSource pageSource = appModule.pageSource;
        pageProvider = Providers.singleton(new PageProviderFactory(appConfig.pageConfig, pageSource, 1));
        // pageStore wraps pageProvider with DEFAULT and is later added to the toolbar group as a
        // set, not as a single provider.
        pageStore = Providers.singleton(new PageProviderFactory(pageProvider, defaultProvider, 2));
        // Entry factories such as this one are not wrapped in Providers.singleton and are only
        // reachable through the list they are added to.
        ToolbarEntryFactory toolbarEntry = new ToolbarEntryFactory(renderer, defaultProvider, 0);
        // Toolbar group: five providers (toolbarItem, toolbarExtraItem, scrollController,
        // animator, toolbarEntry) and three sets (toolbarItemSet, toolbarExtraSet, pageStore).
        ArrayList toolbarProviders = new ArrayList(5);
        ArrayList toolbarProviderSets = new ArrayList(3);
        ToolbarItemFactory toolbarItem = appModule.toolbarItem;
        toolbarProviders.add(toolbarItem);
        Provider toolbarExtraItem = appModule.toolbarExtraItem;
        toolbarProviders.add(toolbarExtraItem);
        ToolbarItemSetFactory toolbarItemSet = appModule.toolbarItemSet;
        toolbarProviderSets.add(toolbarItemSet);
        ToolbarExtraSetFactory toolbarExtraSet = appModule.toolbarExtraSet;
        toolbarProviderSets.add(toolbarExtraSet);
        toolbarProviders.add(scrollController);
        toolbarProviders.add(animator);
        toolbarProviderSets.add(pageStore);
        toolbarProviders.add(toolbarEntry);
        ProviderList toolbarList = new ProviderList(toolbarProviders, toolbarProviderSets);
        toolbarPresenter = Providers.singleton(new ToolbarPresenterFactory(toolbarList, 3));
        overlayProvider = Providers.singleton(new OverlayProviderFactory(inputController, defaultProvider, gestureController, 1));
        Provider themeEnvironment = appConfig.environment;
        // themeProvider is a Providers.singleton around a ProviderWrapper of timeSource and
        // environment. It is not built from a dedicated factory like its neighbours.
        themeProvider = Providers.singleton(new ProviderWrapper(timeSource, themeEnvironment, 1));
        // Like cacheProvider, animator, themeProvider, printProvider, notificationProvider and
        // storageProvider, this takes timeSource plus appConfig.environment, each through a
        // different factory class.
        colorProvider = Providers.singleton(new ColorProviderFactory(timeSource, appConfig.environment, 1));
        iconProvider = Providers.singleton(IconProviderFactory.INSTANCE);
        // Wraps iconProvider for the drawer group only; iconProvider itself also goes to the
        // app-state factory.
        AnimatorFactory iconAnimator = new AnimatorFactory(iconProvider, defaultProvider, 1);
        ArrayList drawerProviders = new ArrayList(2);
        ArrayList drawerProviderSets = new ArrayList(1);
        DrawerItemSetFactory drawerItemSet = appModule.drawerItemSet;
        drawerProviderSets.add(drawerItemSet);
        drawerProviders.add(colorProvider);
        drawerProviders.add(iconAnimator);
        ProviderList drawerList = new ProviderList(drawerProviders, drawerProviderSets);
        drawerProvider = Providers.singleton(new DrawerProviderFactory(drawerList, fontLoader, 2));
        // Wraps drawerProvider for the dialog group, so resolving dialogProvider also resolves the
        // drawer chain.
        PageProviderFactory drawerPage = new PageProviderFactory(drawerProvider, defaultProvider, 0);
        DialogEntryFactory dialogEntry = new DialogEntryFactory(renderer, defaultProvider, 0);
        // Dialog group: six providers (dialogItem, dialogExtraItem, overlayProvider,
        // themeProvider, drawerPage, dialogEntry) and two sets (dialogItemSet, dialogExtraSet).
        ArrayList dialogProviders = new ArrayList(6);
        ArrayList dialogProviderSets = new ArrayList(2);
        DialogItemFactory dialogItem = appModule.dialogItem;
        dialogProviders.add(dialogItem);
        Provider dialogExtraItem = appModule.dialogExtraItem;
        dialogProviders.add(dialogExtraItem);
        DialogItemSetFactory dialogItemSet = appModule.dialogItemSet;
        dialogProviderSets.add(dialogItemSet);
        DialogExtraSetFactory dialogExtraSet = appModule.dialogExtraSet;
        dialogProviderSets.add(dialogExtraSet);
        dialogProviders.add(overlayProvider);
        dialogProviders.add(themeProvider);
        dialogProviders.add(drawerPage);
        dialogProviders.add(dialogEntry);
        ProviderList dialogList = new ProviderList(dialogProviders, dialogProviderSets);
        dialogProvider = Providers.singleton(new DialogProviderFactory(dialogList, 3));
        ColorProviderFactory menuEntry = new ColorProviderFactory(renderer, defaultProvider, 0);
        ArrayList menuProviders = new ArrayList(1);
        ArrayList menuProviderSets = new ArrayList(1);
        MenuItemSetFactory menuItemSet = appModule.menuItemSet;
        menuProviderSets.add(menuItemSet);
        menuProviders.add(menuEntry);
        ProviderList menuList = new ProviderList(menuProviders, menuProviderSets);
        menuProvider = Providers.singleton(new MenuProviderFactory(menuList, 1));
        Provider clipboardOptions = appConfig.layoutOptions;
        // clipboardProvider is reached only through shareEntry, which is the sole provider in the
        // share group.
        clipboardProvider = Providers.singleton(new ToolbarEntryFactory(fontLoader, clipboardOptions, 2));
        ShareEntryFactory shareEntry = new ShareEntryFactory(clipboardProvider, 1);
        ArrayList shareProviders = new ArrayList(1);
        ArrayList shareProviderSets = new ArrayList(1);
        ToolbarExtraSetFactory shareItemSet = appModule.shareItemSet;
        shareProviderSets.add(shareItemSet);
        shareProviders.add(shareEntry);
        ProviderList shareList = new ProviderList(shareProviders, shareProviderSets);
        shareProvider = Providers.singleton(new ShareProviderFactory(shareList, 2));
        Provider printEnvironment = appConfig.environment;
        // printProvider is the only single provider in the search group, so searchProvider depends
        // on timeSource and environment through it.
        printProvider = Providers.singleton(new DrawerProviderFactory(timeSource, printEnvironment, 1));
        ArrayList searchProviders = new ArrayList(1);
        ArrayList searchProviderSets = new ArrayList(1);
        SearchItemSetFactory searchItemSet = appModule.searchItemSet;
        searchProviderSets.add(searchItemSet);
        searchProviders.add(printProvider);
        ProviderList searchList = new ProviderList(searchProviders, searchProviderSets);
        searchProvider = Providers.singleton(new SearchProviderFactory(searchList, 3));
        historyProvider = Providers.singleton(new HistoryProviderFactory(eventBus, resourceLoader, 0));
        BookmarkEntryFactory bookmarkEntry = new BookmarkEntryFactory(renderer, defaultProvider, 1);
        // Bookmark group: six providers (four appModule items, historyProvider, bookmarkEntry) and
        // four sets from appModule. It uses the same factory class as toolbarPresenter with a
        // different list and trailing integer.
        ArrayList bookmarkProviders = new ArrayList(6);
        ArrayList bookmarkProviderSets = new ArrayList(4);
        Provider bookmarkItem = appModule.bookmarkItem;
        bookmarkProviders.add(bookmarkItem);
        Provider bookmarkItemSet = appModule.bookmarkItemSet;
        bookmarkProviderSets.add(bookmarkItemSet);
        Provider bookmarkSecondItem = appModule.bookmarkSecondItem;
        bookmarkProviders.add(bookmarkSecondItem);
        Provider bookmarkThirdItem = appModule.bookmarkThirdItem;
        bookmarkProviders.add(bookmarkThirdItem);
        BookmarkSetFactory bookmarkSecondSet = appModule.bookmarkSecondSet;
        bookmarkProviderSets.add(bookmarkSecondSet);
        ResourceBinding bookmarkThirdSet = appModule.bookmarkThirdSet;
        bookmarkProviderSets.add(bookmarkThirdSet);
        SearchItemSetFactory bookmarkFourthSet = appModule.bookmarkFourthSet;
        bookmarkProviderSets.add(bookmarkFourthSet);
        Provider bookmarkFourthItem = appModule.bookmarkFourthItem;
        bookmarkProviders.add(bookmarkFourthItem);
        bookmarkProviders.add(historyProvider);
        bookmarkProviders.add(bookmarkEntry);
        ProviderList bookmarkList = new ProviderList(bookmarkProviders, bookmarkProviderSets);
        bookmarkProvider = Providers.singleton(new ToolbarPresenterFactory(bookmarkList, 4));
        // downloadProvider depends on presenter; downloadEntry pairs it with eventBus and is used
        // only in the settings group.
        downloadProvider = Providers.singleton(new DownloadProviderFactory(presenter, 0));
        ToolbarItemFactory downloadEntry = new ToolbarItemFactory(eventBus, downloadProvider, 2);
        Provider notificationEnvironment = appConfig.environment;
        notificationProvider = Providers.singleton(new DialogEntryFactory(timeSource, notificationEnvironment, 1));
        ArrayList settingsProviders = new ArrayList(2);
        ArrayList settingsProviderSets = new ArrayList(1);
        MenuItemSetFactory settingsItemSet = appModule.settingsItemSet;
        settingsProviderSets.add(settingsItemSet);
        settingsProviders.add(downloadEntry);
        settingsProviders.add(notificationProvider);
        ProviderList settingsList = new ProviderList(settingsProviders, settingsProviderSets);
        settingsProvider = Providers.singleton(new SettingsProviderFactory(settingsList, 2));
        httpClient = new HttpClientProvider(eventSource);
        HttpClientAdapter httpAdapter = new HttpClientAdapter(httpClient);
        Provider mediaEnvironment = appConfig.environment;
        MediaEntryFactory mediaEntry = new MediaEntryFactory(httpAdapter, mediaEnvironment);
        ArrayList mediaProviders = new ArrayList(1);
        ArrayList mediaProviderSets = new ArrayList(1);
        MediaItemSetFactory mediaItemSet = appModule.mediaItemSet;
        mediaProviderSets.add(mediaItemSet);
        mediaProviders.add(mediaEntry);
        ProviderList mediaList = new ProviderList(mediaProviders, mediaProviderSets);
        mediaProvider = Providers.singleton(new MediaProviderFactory(mediaList));
        authProvider = Providers.singleton(new AuthProviderFactory(inputController, defaultProvider, gestureController, 1));
        ArrayList syncProviders = new ArrayList(1);
        // An empty immutable list, so this ProviderList carries authProvider and no sets;
        // permissionList below is built the same way.
        List syncProviderSets = Collections.emptyList();
        syncProviders.add(authProvider);
        ProviderList syncList = new ProviderList(syncProviders, syncProviderSets);
        syncProvider = Providers.singleton(new SearchProviderFactory(syncList, 2));
        Provider storageEnvironment = appConfig.environment;
        storageProvider = Providers.singleton(new ToolbarEntryFactory(timeSource, storageEnvironment, 1));
        StorageEntryFactory storageEntry = new StorageEntryFactory(renderer, defaultProvider, 0);
        ArrayList storageProviders = new ArrayList(2);
        ArrayList storageProviderSets = new ArrayList(1);
        StorageItemSetFactory storageItemSet = appModule.storageItemSet;
        storageProviderSets.add(storageItemSet);
        storageProviders.add(storageProvider);
        storageProviders.add(storageEntry);
        ProviderList storageList = new ProviderList(storageProviders, storageProviderSets);
        // Not a singleton or a field; its only consumer is analyticsProvider, which also takes
        // permissionList directly rather than through a factory.
        StorageSetFactory storageSet = new StorageSetFactory(storageList);
        permissionProvider = Providers.singleton(new PermissionProviderFactory(inputController, defaultProvider, gestureController, 1));
        ArrayList permissionProviders = new ArrayList(1);
        List permissionProviderSets = Collections.emptyList();
        permissionProviders.add(permissionProvider);
        ProviderList permissionList = new ProviderList(permissionProviders, permissionProviderSets);
        Provider analyticsExtras = appConfig.viewExtras;
        analyticsProvider = Providers.singleton(new AnalyticsProviderFactory(storageSet, permissionList, defaultProvider, analyticsExtras, 0));
        threadPool = new ThreadPool(requestHolder);
        Provider controllerConfig = appModule.controllerConfig;
        Provider controllerOptions = appModule.controllerOptions;
        ControllerOptionsFactory controllerOptionsFactory = new ControllerOptionsFactory(fontLoader, threadPool, controllerConfig, typefaceLoader, controllerOptions);
        ArrayList controllerProviders = new ArrayList(1);
        ArrayList controllerProviderSets = new ArrayList(1);
        ModuleBinding controllerItemSet = appModule.controllerItemSet;
        controllerProviderSets.add(controllerItemSet);
        ColorProviderFactory controllerItem = appModule.controllerItem;
        controllerProviders.add(controllerItem);
        ProviderList controllerList = new ProviderList(controllerProviders, controllerProviderSets);
        ControllerSetFactory controllerSet = new ControllerSetFactory(controllerList);
        ControllerBinding controllerBinding = appModule.controllerBinding;
        // Receives dataSource, bookmarkProvider, menuProvider and controllerSet as providers, so
        // constructing it here does not by itself resolve those models.
        appController = new AppController(pathFactory, fontLoader, dataSource, bookmarkProvider, controllerBinding, controllerOptionsFactory, timeSource, controllerSet, menuProvider);
        // Three accessors over the same host module, consumed only by the root presenter factory.
        HostPrimaryAccessor primaryAccessor = new HostPrimaryAccessor(hostModule);
        HostSecondaryAccessor secondaryAccessor = new HostSecondaryAccessor(hostModule);
        HostTertiaryAccessor tertiaryAccessor = new HostTertiaryAccessor(hostModule);
        Provider rootWebView = appModule.webViewProvider;
        PresenterHost presenterHost = appConfig.presenterHost;
        PageSource rootPageSource = appModule.pageSource;
        rootPresenter = Providers.singleton(new RootPresenterFactory(primaryAccessor, secondaryAccessor, tertiaryAccessor, dialogProvider, toolbarPresenter, searchProvider, rootWebView, fontLoader, presenterHost, rootPageSource));
        // navigator depends on rootPresenter, which in turn needs dialogProvider, toolbarPresenter
        // and searchProvider.
        navigator = new NavigatorFactory(hostModule, rootPresenter, 2);
        logger = Providers.singleton(new DownloadProviderFactory(fontLoader, 2));
        ModuleBinding hostBinding = new ModuleBinding(2, hostModule);
        ModuleHandle hostHandle = new ModuleHandle(1, hostModule);
        HttpClientBinding clientBinding = new HttpClientBinding(httpClient);
        // This preferences provider is built from the HTTP client binding and feeds
        // lifecycleOptions and the app-state factory; getPreferences does not read it.
        preferences = Providers.singleton(new ToolbarPresenterFactory(clientBinding, 6));
        ViewConfig lifecycleViewConfig = appConfig.viewConfig;
        PageSource lifecyclePageSource = appModule.pageSource;
        Provider lifecycleEnvironment = appConfig.environment;
        // Shared by lifecycleProvider and the app-state factory, so both see the same options
        // object.
        LifecycleOptionsFactory lifecycleOptions = new LifecycleOptionsFactory(lifecycleViewConfig, lifecyclePageSource, logger, httpClient, hostBinding, hostHandle, lifecycleEnvironment, preferences);
        // Created just before its first consumer, fileStore; all five providers below that take it
        // must come after this line.
        this.lazyHolder = new DelegateProvider();
        fileStore = Providers.singleton(new FileStoreFactory(threadPool, lazyHolder, httpClient, 0));
        keyStore = Providers.singleton(new DialogItemSetFactory(threadPool, lazyHolder, httpClient, 3));
        Provider networkOptions = appConfig.inputOptions;
        networkMonitor = Providers.singleton(new NetworkMonitorFactory(threadPool, lazyHolder, httpClient, networkOptions, 0));
        batteryMonitor = Providers.singleton(new BatteryMonitorFactory(lazyHolder, httpClient, 0));
        StateHolder lifecycleStateHolder = appConfig.stateHolder;
        lifecycleProvider = Providers.singleton(new LifecycleProviderFactory(lifecycleStateHolder, httpClient, lifecycleOptions, lazyHolder, 1));
        PageSource statePageSource = appModule.pageSource;
        PageStateFactory pageState = new PageStateFactory(lifecycleStateHolder, statePageSource);
        Provider stateEnvironment = appConfig.environment;
        LifecycleHost lifecycleHost = appModule.lifecycleHost;
        Provider stateRenderOptions = appConfig.renderOptions;
        PresenterHost statePresenterHost = appConfig.presenterHost;
        Provider lifecycleConfig = appConfig.lifecycleConfig;
        // The app-state provider needs fileStore, keyStore, the monitors and lifecycleProvider,
        // which already hold lazyHolder; it is kept in a local and reached later only through the
        // holder.
        Provider appStateProvider = Providers.singleton(new AppStateFactory(appController, stateEnvironment, httpClient, navigator, lifecycleOptions, logger, lifecycleHost, fileStore, keyStore, networkMonitor, batteryMonitor, lifecycleProvider, pageState, stateRenderOptions, statePresenterHost, lifecycleStateHolder, preferences, iconProvider, lifecycleConfig));
        // The holder may only be bound once; the providers above were given it before its target existed
        DelegateProvider holder = this.lazyHolder;
        if (holder.delegate != null)
        {
            throw new IllegalStateException();
        }
        // Done last, after every field is assigned, so a later holder.get() from any provider
        // sharing the holder reaches appStateProvider.
        holder.delegate = appStateProvider;
    }

    /**
     * Resolves through lazyHolder, so it returns what the app-state singleton yields; it depends
     * on the constructor having bound the delegate.
     */
    public final AppState getAppState()
    {
        DelegateProvider holder;
        holder = lazyHolder;
        AppState appState = (AppState) holder.get();
        return ((AppState) appState);
    }

    @Override
    public final RenderState createRenderState()
    {
        ToolbarModel toolbarModel = (ToolbarModel) toolbarPresenter.get();
        SearchModel searchModel = (SearchModel) searchProvider.get();
        DialogModel dialogModel = (DialogModel) dialogProvider.get();
        PresenterModel presenterModel = (PresenterModel) presenter.get();
        BookmarkModel bookmarkModel = (BookmarkModel) bookmarkProvider.get();
        LifecycleModel lifecycleModel = (LifecycleModel) appModule.lifecycleChannel2.get();
        SettingsModel settingsModel = (SettingsModel) settingsProvider.get();
        MediaModel mediaModel = (MediaModel) mediaProvider.get();
        SyncModel syncModel = (SyncModel) syncProvider.get();
        AnalyticsModel analyticsModel = (AnalyticsModel) analyticsProvider.get();
        RenderState renderState = new RenderState(toolbarModel, searchModel, dialogModel, presenterModel, bookmarkModel, lifecycleModel, settingsModel, mediaModel, syncModel, analyticsModel);
        return renderState;
    }

    /**
     * Resolves the dataSource singleton, whose only single provider is requestHandler, and casts
     * it to Preferences.
     */
    public final Preferences getPreferences()
    {
        return (Preferences) dataSource.get();
    }

    /**
     * Reads the same ten sources in the same order as createRenderState and differs only in
     * building a PreviewState, so both holders share whatever instances the singleton wrappers
     * return.
     */
    public final PreviewState createPreviewState()
    {
        ToolbarModel toolbarModel = (ToolbarModel) toolbarPresenter.get();
        SearchModel searchModel = (SearchModel) searchProvider.get();
        DialogModel dialogModel = (DialogModel) dialogProvider.get();
        PresenterModel presenterModel = (PresenterModel) presenter.get();
        BookmarkModel bookmarkModel = (BookmarkModel) bookmarkProvider.get();
        LifecycleModel lifecycleModel = (LifecycleModel) appModule.lifecycleChannel2.get();
        SettingsModel settingsModel = (SettingsModel) settingsProvider.get();
        MediaModel mediaModel = (MediaModel) mediaProvider.get();
        SyncModel syncModel = (SyncModel) syncProvider.get();
        AnalyticsModel analyticsModel = (AnalyticsModel) analyticsProvider.get();
        PreviewState previewState = new PreviewState(toolbarModel, searchModel, dialogModel, presenterModel, bookmarkModel, lifecycleModel, settingsModel, mediaModel, syncModel, analyticsModel);
        return previewState;
    }
}
