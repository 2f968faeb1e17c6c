/*
 * Declares one method, implemented by SingletonC, that performs injection into an Application.
 */
package com.rensavex.live.wallpapers;

public interface Application_GeneratedInjector {
  void injectApplication(Application application);
}
