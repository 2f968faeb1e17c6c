/*
 * Dagger factory that builds a StaticWallpaperApiRetrieveImplementation from a Context. create
 * wraps a Context provider, while newInstance constructs straight from a Context the caller
 * already has.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.hilt;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StaticWallpaperApiRetrieveImplementation_Factory implements Factory<StaticWallpaperApiRetrieveImplementation> {
  private final Provider<Context> contextProvider;

  public StaticWallpaperApiRetrieveImplementation_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StaticWallpaperApiRetrieveImplementation get() {
    // Each get constructs a new implementation, fetching the Context from the provider on every
    // call rather than caching it.
    return newInstance(contextProvider.get());
  }

  public static StaticWallpaperApiRetrieveImplementation_Factory create(
      Provider<Context> contextProvider) {
    return new StaticWallpaperApiRetrieveImplementation_Factory(contextProvider);
  }

  public static StaticWallpaperApiRetrieveImplementation newInstance(Context context) {
    return new StaticWallpaperApiRetrieveImplementation(context);
  }
}
