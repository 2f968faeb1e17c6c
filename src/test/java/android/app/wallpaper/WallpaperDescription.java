// Robolectric 4.18.1's ShadowWallpaperManager names this class, which Android SDK 35 lacks, in its
// fields; without it WallpaperManager can't be shadowed on SDK 35. It is never used.
package android.app.wallpaper;

public final class WallpaperDescription {}
