/*
 * Gathers per-app ID signals in one call. It reads whether consent is restricted, then checks
 * configuration flags to decide whether to fetch from the V1 and V2 paid ID stores, and packs both
 * bundles, the V2 publisher and user options and the restricted state into a PerAppIdSignalResult.
 * Before any V2 read, it may reset the V2 store when the app version is below a configured
 * minimum. It returns the single-argument result in two cases: when consent is restricted and
 * restricted signals are switched off, and when an IOException is thrown.
 */
package app.core;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class PerAppIdSignalCallable implements Callable {
  /**
   * Source of the context, the consent holder and the app info that call reads; the constructor
   * sets it once.
   */
  public final PerAppIdSignalProvider provider;

  public PerAppIdSignalCallable(PerAppIdSignalProvider provider) {
    this.provider = provider;
  }

  @Override
  public final Object call() {
    PerAppIdSignalProvider source = this.provider;
    PerAppIdSignalResult result;
    try {
      Context context = source.context;
      // Read once and used by every flag branch and by the full result; the catch block cannot see
      // this local, so it asks the consent holder again.
      boolean restricted = source.consentHolder.isRestricted();
      // Both bundles start empty, so a store that is skipped adds an empty SignalBundle to the
      // result rather than null.
      SignalBundle v1Bundle = new SignalBundle();
      SignalBundle v2Bundle = new SignalBundle();
      // In restricted mode the whole call stops here unless restrictedSignalsEnabled is on,
      // returning a result built only from true.
      if (restricted) {
        BooleanFlag restrictedFlag = Flags.restrictedSignalsEnabled;
        if (!(Boolean) sdkconfig.SdkRuntime.instance.settings.get(restrictedFlag)) {
          return new PerAppIdSignalResult(true);
        }
      }
      // Breaking out of fetchV1 runs the fetch below it, while breaking out of v1 skips it. An
      // unrestricted call fetches when paidV1Enabled is set, and a restricted call fetches only
      // when paidV1RestrictedEnabled is set. For example, restricted=false with
      // paidV1Enabled=false breaks v1, so v1Bundle stays empty.
      v1: {
        fetchV1: {
          if (!restricted) {
            BooleanFlag v1Flag = Flags.paidV1Enabled;
            if ((Boolean) sdkconfig.SdkRuntime.instance.settings.get(v1Flag)) {
              break fetchV1;
            }
          }
          if (!restricted) {
            break v1;
          }
          BooleanFlag v1RestrictedFlag = Flags.paidV1RestrictedEnabled;
          if (!(Boolean) sdkconfig.SdkRuntime.instance.settings.get(v1RestrictedFlag)) {
            break v1;
          }
        }
        PaidIdStore v1Store = PaidV1Store.getInstance(context);
        LongFlag v1TimeoutFlag = Flags.paidV1Timeout;
        long v1Timeout = (Long) sdkconfig.SdkRuntime.instance.settings.get(v1TimeoutFlag);
        boolean v1Enabled = sdkcore.CoreRuntime.instance.services.getSettings().isEnabled();
        // The fetch holds the PaidV1Store class lock, so two runs of this method never fetch V1 at
        // the same time.
        synchronized (PaidV1Store.class) {
          v1Bundle = v1Store.fetch(null, null, v1Timeout, v1Enabled);
        }
      }
      // This step applies whether or not consent is restricted. With the reset flag on,
      // versionCode 10 and a minimum of 12, the V2 store is reset; with versionCode 12 and a
      // minimum of 12, it is not.
      BooleanFlag resetFlag = Flags.paidV2ResetEnabled;
      sdkconfig.SdkRuntime runtime = sdkconfig.SdkRuntime.instance;
      if ((Boolean) runtime.settings.get(resetFlag)) {
        int versionCode = source.appInfo.versionCode;
        IntFlag minVersionFlag = Flags.paidV2MinVersion;
        if (versionCode < ((Integer) runtime.settings.get(minVersionFlag)).intValue()) {
          PaidV2Store.getInstance(context).reset();
        }
      }
      boolean publisherOption;
      boolean userOption;
      // This follows the same labelled-block pattern as V1: restricted calls check only
      // paidV2RestrictedEnabled and unrestricted calls check only paidV2Enabled. When neither is
      // set, both options default to true and v2Bundle stays empty.
      v2: {
        fetchV2: {
          if (!restricted) {
            BooleanFlag v2Flag = Flags.paidV2Enabled;
            if ((Boolean) runtime.settings.get(v2Flag)) {
              break fetchV2;
            }
          }
          if (restricted) {
            BooleanFlag v2RestrictedFlag = Flags.paidV2RestrictedEnabled;
            if ((Boolean) runtime.settings.get(v2RestrictedFlag)) {
              break fetchV2;
            }
          }
          publisherOption = true;
          userOption = true;
          break v2;
        }
        PaidIdStore v2Store = PaidV2Store.getInstance(context);
        int appVersion = source.appInfo.versionCode;
        IntFlag v2MinVersionFlag = Flags.paidV2MinVersion;
        // Below the minimum version nothing is fetched and publisherOption defaults to true, but
        // userOption is still read from the prefs afterwards.
        if (appVersion >= ((Integer) runtime.settings.get(v2MinVersionFlag)).intValue()) {
          LongFlag v2TimeoutFlag = Flags.paidV2Timeout;
          long v2Timeout = (Long) runtime.settings.get(v2TimeoutFlag);
          boolean v2Enabled = sdkcore.CoreRuntime.instance.services.getSettings().isEnabled();
          synchronized (PaidV2Store.class) {
            // A stored publisher option of false gives an empty bundle without calling fetch; a
            // missing key counts as true.
            v2Bundle = !v2Store.prefsHolder.prefs.getBoolean("paidv2_publisher_option", true) ? new SignalBundle()
                : v2Store.fetch(null, null, v2Timeout, v2Enabled);
          }
          // The option is read again after the fetch, outside the lock.
          publisherOption = v2Store.prefsHolder.prefs.getBoolean("paidv2_publisher_option", true);
        } else {
          publisherOption = true;
        }
        userOption = v2Store.prefsHolder.prefs.getBoolean("paidv2_user_option", true);
      }
      result = new PerAppIdSignalResult(v1Bundle, v2Bundle, publisherOption, userOption, restricted);
    } catch (IOException e) {
      sdkcore.CoreRuntime.instance.services.log("PerAppIdSignal", e);
      result = new PerAppIdSignalResult(source.consentHolder.isRestricted());
    }
    return result;
  }
}
