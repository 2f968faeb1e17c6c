/*
 * Builds LiveWallpaperViewModel instances for Dagger. Each get() call asks the stored provider for
 * a LiveWallpaperApiRetrieveInterface and passes it to a fresh ViewModel, so no instance is
 * shared.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.ViewModel;

import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.hilt.LiveWallpaperApiRetrieveInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveWallpaperViewModel_Factory implements Factory<LiveWallpaperViewModel> {
  /**
   * The dependency is held as a provider so it is resolved only when a ViewModel is built.
   */
  private final Provider<LiveWallpaperApiRetrieveInterface> dataProvider;

  public LiveWallpaperViewModel_Factory(
      Provider<LiveWallpaperApiRetrieveInterface> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public LiveWallpaperViewModel get() {
    return newInstance(dataProvider.get());
  }

  public static LiveWallpaperViewModel_Factory create(
      Provider<LiveWallpaperApiRetrieveInterface> dataProvider) {
    return new LiveWallpaperViewModel_Factory(dataProvider);
  }

  /**
   * A static builder, so a caller that already holds the dependency can construct a ViewModel
   * without a provider.
   */
  public static LiveWallpaperViewModel newInstance(LiveWallpaperApiRetrieveInterface data) {
    return new LiveWallpaperViewModel(data);
  }
}
