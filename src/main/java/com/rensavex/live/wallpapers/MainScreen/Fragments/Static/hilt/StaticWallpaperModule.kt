/*
 * Hilt module in the ViewModel component that binds the retrieval interface to the injected
 * singleton implementation.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Static.hilt

import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.InstallIn
import dagger.Module
import dagger.Provides

@Module
@InstallIn(ViewModelComponent::class)
object StaticWallpaperModule {
    @Provides
    fun provideApiData(impl: StaticWallpaperApiRetrieveImplementation): StaticWallpaperApiRetrieveInterface =
        impl
}
