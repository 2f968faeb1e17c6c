/*
 * Binds the interface to LiveWallpaperApiRetrieveImplementation in the ViewModel component, so
 * Hilt supplies that implementation wherever a ViewModel asks for the interface.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Live.hilt

import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.InstallIn
import dagger.Module
import dagger.Provides

@Module
@InstallIn(ViewModelComponent::class)
object LiveWallpaperModule {
    @Provides
    fun provideApiData (impl:LiveWallpaperApiRetrieveImplementation): LiveWallpaperApiRetrieveInterface{
        return impl
    }
}
