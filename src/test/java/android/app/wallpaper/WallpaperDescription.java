package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its method signatures,
 * and the SDK 35 android-all jar does not hold it: without a class of this name the shadow cannot
 * be read and WallpaperManager fails to load. Nothing calls it.
 */
public final class WallpaperDescription {
}
