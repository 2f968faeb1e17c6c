/*
 * Declares the member-injection method that fills a MainActivity's injected fields.
 */
package com.rensavex.live.wallpapers.MainScreen;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
