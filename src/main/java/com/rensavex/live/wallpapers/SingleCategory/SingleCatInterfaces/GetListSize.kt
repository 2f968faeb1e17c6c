/*
 * Declares a callback that receives one list size as an Int.
 */
package com.rensavex.live.wallpapers.SingleCategory.SingleCatInterfaces

interface GetListSize {
    fun getListSize(size: Int)
}
