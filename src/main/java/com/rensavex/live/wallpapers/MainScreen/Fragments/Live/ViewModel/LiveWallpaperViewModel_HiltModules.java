/*
 * Registers LiveWallpaperViewModel with Hilt's ViewModel lookup through two Dagger modules: one
 * puts the instance into a map keyed by the class's full name, and the other adds that same name
 * to a key set.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveWallpaperViewModel_HiltModules {
  private LiveWallpaperViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key must equal the string KeyModule returns, so that the set entry and the map
     * entry name the same ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.rensavex.live.wallpapers.MainScreen.Fragments.Live.ViewModel.LiveWallpaperViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LiveWallpaperViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.rensavex.live.wallpapers.MainScreen.Fragments.Live.ViewModel.LiveWallpaperViewModel";
    }
  }
}
