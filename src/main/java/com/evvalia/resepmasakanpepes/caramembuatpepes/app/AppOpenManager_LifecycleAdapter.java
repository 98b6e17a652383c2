/*
 * Bridges lifecycle events to AppOpenManager: of all the events the lifecycle library passes to
 * callMethods, only ON_START is forwarded, as a call to appOpenManager.onStart(). Calls made for
 * ON_ANY are ignored. When a logger is given, it must approve "onStart" with call type 1 first,
 * which keeps the method from running twice for one event.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  final AppOpenManager appOpenManager;

  AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        appOpenManager.onStart();
      }
    }
  }
}
