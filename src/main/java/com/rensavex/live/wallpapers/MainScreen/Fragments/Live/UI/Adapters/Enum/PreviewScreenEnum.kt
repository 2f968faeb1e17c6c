/*
 * Declares two constants, data and nativeAd, with no fields or methods of their own.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.Adapters.Enum

enum class PreviewScreenEnum {
	data,nativeAd
}
