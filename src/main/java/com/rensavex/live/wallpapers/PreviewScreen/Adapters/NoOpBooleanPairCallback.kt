/*
 * Supplies a shared callback that takes two Booleans and does nothing.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Adapters

internal object NoOpBooleanPairCallback : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) = Unit
}
