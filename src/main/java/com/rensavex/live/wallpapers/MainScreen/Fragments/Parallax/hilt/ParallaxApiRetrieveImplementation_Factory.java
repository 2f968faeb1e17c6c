/*
 * Dagger factory that builds a ParallaxApiRetrieveImplementation from a Context. create wraps a
 * Context provider, and newInstance constructs directly from a Context already in hand.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.hilt;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParallaxApiRetrieveImplementation_Factory implements Factory<ParallaxApiRetrieveImplementation> {
  private final Provider<Context> contextProvider;

  public ParallaxApiRetrieveImplementation_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ParallaxApiRetrieveImplementation get() {
    // A fresh implementation is constructed on each get, with the Context fetched from the
    // provider each time.
    return newInstance(contextProvider.get());
  }

  public static ParallaxApiRetrieveImplementation_Factory create(Provider<Context> contextProvider) {
    return new ParallaxApiRetrieveImplementation_Factory(contextProvider);
  }

  public static ParallaxApiRetrieveImplementation newInstance(Context context) {
    return new ParallaxApiRetrieveImplementation(context);
  }
}
