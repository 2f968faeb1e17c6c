/*
 * Declares the member-injection method that fills a LiveWallpaper's injected fields.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI;

public interface LiveWallpaper_GeneratedInjector {
  void injectLiveWallpaper(LiveWallpaper liveWallpaper);
}
