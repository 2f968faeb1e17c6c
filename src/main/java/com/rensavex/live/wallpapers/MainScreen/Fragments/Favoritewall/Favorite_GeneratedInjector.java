/*
 * Declares the member-injection method that fills a Favorite's injected fields.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall;

public interface Favorite_GeneratedInjector {
  void injectFavorite(Favorite favorite);
}
