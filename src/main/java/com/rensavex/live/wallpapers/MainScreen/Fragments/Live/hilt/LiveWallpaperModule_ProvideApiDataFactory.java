/*
 * Supplies LiveWallpaperApiRetrieveInterface for Dagger. Each get() asks its provider for a
 * LiveWallpaperApiRetrieveImplementation and passes it to LiveWallpaperModule's provideApiData,
 * whose result it returns.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveWallpaperModule_ProvideApiDataFactory implements Factory<LiveWallpaperApiRetrieveInterface> {
  /**
   * The implementation is resolved per get() call, not when this factory is created.
   */
  private final Provider<LiveWallpaperApiRetrieveImplementation> implProvider;

  public LiveWallpaperModule_ProvideApiDataFactory(
      Provider<LiveWallpaperApiRetrieveImplementation> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public LiveWallpaperApiRetrieveInterface get() {
    return provideApiData(implProvider.get());
  }

  public static LiveWallpaperModule_ProvideApiDataFactory create(
      Provider<LiveWallpaperApiRetrieveImplementation> implProvider) {
    return new LiveWallpaperModule_ProvideApiDataFactory(implProvider);
  }

  public static LiveWallpaperApiRetrieveInterface provideApiData(
      LiveWallpaperApiRetrieveImplementation impl) {
    // Calls the module method through LiveWallpaperModule.INSTANCE, and a null result throws here
    // instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(LiveWallpaperModule.INSTANCE.provideApiData(impl));
  }
}
