/*
 * Dagger factory for StaticWallpaperViewModel. get pulls a data source from the stored provider
 * and passes it to newInstance, so every call constructs a separate view model.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.ViewModel;

import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.hilt.StaticWallpaperApiRetrieveInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StaticWallpaperViewModel_Factory implements Factory<StaticWallpaperViewModel> {
  private final Provider<StaticWallpaperApiRetrieveInterface> dataProvider;

  public StaticWallpaperViewModel_Factory(
      Provider<StaticWallpaperApiRetrieveInterface> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public StaticWallpaperViewModel get() {
    // The provider is asked again on each call, so whether the view models share one data source
    // depends on how that source is bound.
    return newInstance(dataProvider.get());
  }

  public static StaticWallpaperViewModel_Factory create(
      Provider<StaticWallpaperApiRetrieveInterface> dataProvider) {
    return new StaticWallpaperViewModel_Factory(dataProvider);
  }

  public static StaticWallpaperViewModel newInstance(StaticWallpaperApiRetrieveInterface data) {
    return new StaticWallpaperViewModel(data);
  }
}
