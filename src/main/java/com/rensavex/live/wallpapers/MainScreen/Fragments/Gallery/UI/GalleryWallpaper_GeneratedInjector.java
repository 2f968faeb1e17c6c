/*
 * Declares the member-injection method that fills a GalleryWallpaper's injected fields.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI;

public interface GalleryWallpaper_GeneratedInjector {
  void injectGalleryWallpaper(GalleryWallpaper galleryWallpaper);
}
