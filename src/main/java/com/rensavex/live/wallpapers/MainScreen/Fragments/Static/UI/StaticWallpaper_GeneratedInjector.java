/*
 * Declares the single method a dependency component uses to inject a StaticWallpaper.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI;

public interface StaticWallpaper_GeneratedInjector {
  void injectStaticWallpaper(StaticWallpaper staticWallpaper);
}
