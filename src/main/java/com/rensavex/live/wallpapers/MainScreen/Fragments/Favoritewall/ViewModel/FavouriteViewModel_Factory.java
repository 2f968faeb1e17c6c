package com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.ViewModel;

import dagger.internal.Factory;

public final class FavouriteViewModel_Factory implements Factory<FavouriteViewModel> {
  @Override
  public FavouriteViewModel get() {
    // Each get() builds a new FavouriteViewModel, which reads the favourites table itself.
    return newInstance();
  }

  public static FavouriteViewModel_Factory create() {
    // The factory takes no providers, so one shared instance serves every request.
    return InstanceHolder.INSTANCE;
  }

  public static FavouriteViewModel newInstance() {
    return new FavouriteViewModel();
  }

  private static final class InstanceHolder {
    private static final FavouriteViewModel_Factory INSTANCE = new FavouriteViewModel_Factory();
  }
}
