package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.hilt

import dagger.Module
import dagger.Provides

@Module
object StaticWallpaperModule {
    /**
     * Consumers ask for the interface and receive the injected implementation.
     */
    @Provides
    fun provideApiData(impl: StaticWallpaperApiRetrieveImplementation): StaticWallpaperApiRetrieveInterface =
        impl
}
