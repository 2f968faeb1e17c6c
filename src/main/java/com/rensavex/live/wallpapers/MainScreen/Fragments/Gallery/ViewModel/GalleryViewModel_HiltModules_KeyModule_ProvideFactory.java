/*
 * Supplies, as a Dagger factory, the string that GalleryViewModel_HiltModules.KeyModule.provide()
 * returns; get() delegates to the static provide(), which throws if that string is null.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GalleryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GalleryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds this holder on the first create() call; the factory keeps no state, so one
   * instance serves every caller.
   */
  private static final class InstanceHolder {
    private static final GalleryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GalleryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
