/*
 * Declares the single method a dependency component uses to inject a Parallax.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.UI;

public interface Parallax_GeneratedInjector {
  void injectParallax(Parallax parallax);
}
