/*
 * Builds GalleryViewModel instances for Dagger. Each get() call asks the stored provider for a
 * StorageDirectoriesRetrieveInterface and hands it to a new ViewModel, so no ViewModel is reused.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.ViewModel;

import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.hilt.StorageDirectoriesRetrieveInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryViewModel_Factory implements Factory<GalleryViewModel> {
  /**
   * The dependency is held as a provider so it is resolved only when a ViewModel is built.
   */
  private final Provider<StorageDirectoriesRetrieveInterface> dataProvider;

  public GalleryViewModel_Factory(Provider<StorageDirectoriesRetrieveInterface> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public GalleryViewModel get() {
    return newInstance(dataProvider.get());
  }

  public static GalleryViewModel_Factory create(
      Provider<StorageDirectoriesRetrieveInterface> dataProvider) {
    return new GalleryViewModel_Factory(dataProvider);
  }

  /**
   * A static builder, so a caller that already holds the dependency can construct a ViewModel
   * without a provider.
   */
  public static GalleryViewModel newInstance(
      StorageDirectoriesRetrieveInterface data) {
    return new GalleryViewModel(data);
  }
}
