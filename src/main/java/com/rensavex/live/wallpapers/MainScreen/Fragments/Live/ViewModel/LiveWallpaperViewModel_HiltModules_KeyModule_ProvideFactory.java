/*
 * Exposes KeyModule's LiveWallpaperViewModel key string as a Dagger Factory, shared through one
 * lazily created instance.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveWallpaperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveWallpaperViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, because a provided value may not be null.
    return Preconditions.checkNotNullFromProvides(LiveWallpaperViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class delays building the shared factory until create() first runs.
   */
  private static final class InstanceHolder {
    private static final LiveWallpaperViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveWallpaperViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
