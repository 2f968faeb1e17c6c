/*
 * Holds one mutable top-level FragmentsData reference, null until something assigns it.
 */
package com.rensavex.live.wallpapers.SingleCategory.GenericFunctions

import com.rensavex.live.wallpapers.SingleCategory.Data.FragmentsData

var singleFragment: FragmentsData? = null
