/*
 * Dagger factory for the view model key string. Each call delegates to KeyModule.provide and
 * throws if that returns null.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParallaxViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ParallaxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one instance is shared, created by the holder class on first
    // use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ParallaxViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ParallaxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParallaxViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
