/*
 * Creates StorageDirectoriesRetrieveImplementation objects from an Android Context that comes from
 * a provider, building a new one on every get() call instead of caching it.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.hilt;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageDirectoriesRetrieveImplementation_Factory implements Factory<StorageDirectoriesRetrieveImplementation> {
  /**
   * The Context is fetched when get() runs, not when this factory is built.
   */
  private final Provider<Context> contextProvider;

  public StorageDirectoriesRetrieveImplementation_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageDirectoriesRetrieveImplementation get() {
    return newInstance(contextProvider.get());
  }

  public static StorageDirectoriesRetrieveImplementation_Factory create(
      Provider<Context> contextProvider) {
    return new StorageDirectoriesRetrieveImplementation_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context and need no provider.
   */
  public static StorageDirectoriesRetrieveImplementation newInstance(Context context) {
    return new StorageDirectoriesRetrieveImplementation(context);
  }
}
