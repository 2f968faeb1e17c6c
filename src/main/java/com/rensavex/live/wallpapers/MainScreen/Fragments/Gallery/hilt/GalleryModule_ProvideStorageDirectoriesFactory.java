/*
 * Supplies StorageDirectoriesRetrieveInterface for Dagger. Each get() asks its provider for a
 * StorageDirectoriesRetrieveImplementation and passes it to GalleryModule's
 * provideStorageDirectories, whose result it returns.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideStorageDirectoriesFactory implements Factory<StorageDirectoriesRetrieveInterface> {
  /**
   * The implementation is resolved per get() call, not when this factory is created.
   */
  private final Provider<StorageDirectoriesRetrieveImplementation> implProvider;

  public GalleryModule_ProvideStorageDirectoriesFactory(
      Provider<StorageDirectoriesRetrieveImplementation> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public StorageDirectoriesRetrieveInterface get() {
    return provideStorageDirectories(implProvider.get());
  }

  public static GalleryModule_ProvideStorageDirectoriesFactory create(
      Provider<StorageDirectoriesRetrieveImplementation> implProvider) {
    return new GalleryModule_ProvideStorageDirectoriesFactory(implProvider);
  }

  public static StorageDirectoriesRetrieveInterface provideStorageDirectories(
      StorageDirectoriesRetrieveImplementation impl) {
    // Calls the module method through GalleryModule.INSTANCE, and a null result throws here
    // instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(GalleryModule.INSTANCE.provideStorageDirectories(impl));
  }
}
