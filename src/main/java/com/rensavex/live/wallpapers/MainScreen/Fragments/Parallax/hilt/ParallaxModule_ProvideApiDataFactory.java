/*
 * Dagger factory that exposes ParallaxApiRetrieveInterface. It takes an implementation from its
 * provider and passes it through provideApiData on ParallaxModule's single INSTANCE, which decides
 * what the interface binding actually is.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParallaxModule_ProvideApiDataFactory implements Factory<ParallaxApiRetrieveInterface> {
  private final Provider<ParallaxApiRetrieveImplementation> implProvider;

  public ParallaxModule_ProvideApiDataFactory(
      Provider<ParallaxApiRetrieveImplementation> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ParallaxApiRetrieveInterface get() {
    return provideApiData(implProvider.get());
  }

  public static ParallaxModule_ProvideApiDataFactory create(
      Provider<ParallaxApiRetrieveImplementation> implProvider) {
    return new ParallaxModule_ProvideApiDataFactory(implProvider);
  }

  public static ParallaxApiRetrieveInterface provideApiData(ParallaxApiRetrieveImplementation impl) {
    // checkNotNullFromProvides throws if the module method returns null, so this factory never
    // hands out a null interface to its consumers.
    return Preconditions.checkNotNullFromProvides(ParallaxModule.INSTANCE.provideApiData(impl));
  }
}
