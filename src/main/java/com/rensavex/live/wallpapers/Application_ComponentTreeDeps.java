/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.rensavex.live.wallpapers;

public final class Application_ComponentTreeDeps {
}
