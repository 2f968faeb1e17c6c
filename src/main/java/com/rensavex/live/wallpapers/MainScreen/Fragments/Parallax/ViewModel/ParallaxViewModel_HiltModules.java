/*
 * Registers ParallaxViewModel with Hilt's view model lookup. BindsModule puts it in a map keyed by
 * its class name, and KeyModule adds that same name to a key set.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ParallaxViewModel_HiltModules {
  private ParallaxViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.ViewModel.ParallaxViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ParallaxViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds character for character, so the key set and the map
      // entry refer to the same view model.
      return "com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.ViewModel.ParallaxViewModel";
    }
  }
}
