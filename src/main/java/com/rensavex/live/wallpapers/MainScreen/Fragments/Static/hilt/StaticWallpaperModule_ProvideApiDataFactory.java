/*
 * Dagger factory that exposes StaticWallpaperApiRetrieveInterface. It obtains an implementation
 * from its provider and routes it through provideApiData on StaticWallpaperModule's single
 * INSTANCE, which determines the object bound to the interface.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StaticWallpaperModule_ProvideApiDataFactory implements Factory<StaticWallpaperApiRetrieveInterface> {
  private final Provider<StaticWallpaperApiRetrieveImplementation> implProvider;

  public StaticWallpaperModule_ProvideApiDataFactory(
      Provider<StaticWallpaperApiRetrieveImplementation> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public StaticWallpaperApiRetrieveInterface get() {
    return provideApiData(implProvider.get());
  }

  public static StaticWallpaperModule_ProvideApiDataFactory create(
      Provider<StaticWallpaperApiRetrieveImplementation> implProvider) {
    return new StaticWallpaperModule_ProvideApiDataFactory(implProvider);
  }

  public static StaticWallpaperApiRetrieveInterface provideApiData(
      StaticWallpaperApiRetrieveImplementation impl) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers of the
    // interface never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(StaticWallpaperModule.INSTANCE.provideApiData(impl));
  }
}
