package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.hilt

import dagger.Module
import dagger.Provides

@Module
object LiveWallpaperModule {
    /**
     * Lets Hilt inject the singleton implementation wherever the interface is requested.
     */
    @Provides
    fun provideApiData (impl:LiveWallpaperApiRetrieveImplementation): LiveWallpaperApiRetrieveInterface{
        return impl
    }
}
