/*
 * Dagger factory for ParallaxViewModel. get takes a data source from the stored provider and hands
 * it to newInstance, so each call builds a new view model.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.ViewModel;

import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.hilt.ParallaxApiRetrieveInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParallaxViewModel_Factory implements Factory<ParallaxViewModel> {
  private final Provider<ParallaxApiRetrieveInterface> dataProvider;

  public ParallaxViewModel_Factory(Provider<ParallaxApiRetrieveInterface> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public ParallaxViewModel get() {
    // The provider is asked on every call, so whether the data source is shared depends on how it
    // is bound.
    return newInstance(dataProvider.get());
  }

  public static ParallaxViewModel_Factory create(
      Provider<ParallaxApiRetrieveInterface> dataProvider) {
    return new ParallaxViewModel_Factory(dataProvider);
  }

  public static ParallaxViewModel newInstance(ParallaxApiRetrieveInterface data) {
    return new ParallaxViewModel(data);
  }
}
