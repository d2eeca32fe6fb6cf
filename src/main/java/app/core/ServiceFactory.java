/*
 * Builds a new ServiceClient on every get call from SessionDefaults.settings plus the values of
 * the eight injected providers. Each provider value is cast to the type the client constructor
 * expects. For the transformer provider, the SnapshotSource it returns is not passed itself; its
 * snapshot() result is passed instead.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements ValueSource
{
   public final Provider executorProvider;
   public final Provider stringProvider;
   public final Provider keyProvider;
   public final Provider contextProvider;
   public final Provider transformerProvider;
   public final Provider clockProvider;
   public final Provider settingsProvider;
   public final Provider loggerProvider;

   public ServiceFactory
   (
      Provider executorProvider,
      Provider stringProvider,
      Provider keyProvider,
      Provider contextProvider,
      Provider transformerProvider,
      Provider clockProvider,
      Provider settingsProvider,
      Provider loggerProvider
   )
   {
      super();
      this.executorProvider = executorProvider;
      this.stringProvider = stringProvider;
      this.keyProvider = keyProvider;
      this.contextProvider = contextProvider;
      this.transformerProvider = transformerProvider;
      this.clockProvider = clockProvider;
      this.settingsProvider = settingsProvider;
      this.loggerProvider = loggerProvider;
   }

   @Override
   public final Object get()
   {
      SessionSettings settings = SessionDefaults.settings;
      Checks.checkNotNull(settings);
      // Java evaluates these arguments left to right, so the providers are queried in field order,
      // and a provider returning the wrong type fails with ClassCastException before any later
      // provider is called.
      return
         new ServiceClient
         (
            settings,
            (ScheduledExecutorService) this.executorProvider.get(),
            (String) this.stringProvider.get(),
            (KeyMaterial) this.keyProvider.get(),
            (Context) this.contextProvider.get(),
            ((SnapshotSource) this.transformerProvider.get()).snapshot(),
            (TimeSource) this.clockProvider.get(),
            (SettingsStore) this.settingsProvider.get(),
            (LogSink) this.loggerProvider.get()
         )
      ;
   }
}
