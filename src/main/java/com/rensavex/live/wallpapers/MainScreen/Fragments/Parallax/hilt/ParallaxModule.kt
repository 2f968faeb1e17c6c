/*
 * Binds ParallaxApiRetrieveInterface to ParallaxApiRetrieveImplementation in the ViewModel
 * component, so ParallaxViewModel receives the implementation's singleton instance.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.hilt

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
object ParallaxModule {

    @Provides
    fun provideApiData(impl: ParallaxApiRetrieveImplementation): ParallaxApiRetrieveInterface {
        return impl
    }
}
