/*
 * Creates LiveWallpaperApiRetrieveImplementation objects from an Android Context that comes from a
 * provider, building a new one on every get() call instead of caching it.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.hilt;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveWallpaperApiRetrieveImplementation_Factory implements Factory<LiveWallpaperApiRetrieveImplementation> {
  /**
   * The Context is fetched when get() runs, not when this factory is built.
   */
  private final Provider<Context> contextProvider;

  public LiveWallpaperApiRetrieveImplementation_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveWallpaperApiRetrieveImplementation get() {
    return newInstance(contextProvider.get());
  }

  public static LiveWallpaperApiRetrieveImplementation_Factory create(
      Provider<Context> contextProvider) {
    return new LiveWallpaperApiRetrieveImplementation_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context and need no provider.
   */
  public static LiveWallpaperApiRetrieveImplementation newInstance(Context context) {
    return new LiveWallpaperApiRetrieveImplementation(context);
  }
}
