/*
 * Binds StorageDirectoriesRetrieveInterface to StorageDirectoriesRetrieveImplementation in the
 * ViewModel component, so GalleryViewModel receives whatever instance Hilt supplies for the
 * implementation.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.hilt

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
object GalleryModule {
    @Provides
    fun provideStorageDirectories(impl: StorageDirectoriesRetrieveImplementation): StorageDirectoriesRetrieveInterface = impl
}
