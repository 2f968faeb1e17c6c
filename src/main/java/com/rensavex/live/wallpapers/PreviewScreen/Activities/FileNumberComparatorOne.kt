/*
 * Sorts file paths by the number in their file name rather than alphabetically.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Activities

class FileNumberComparatorOne() :  Comparator<String> {
    override fun compare(a: String, b: String): Int {
        // For "x/12.png" this yields 12; non-numeric names become Int.MAX_VALUE and sort last.
        val numberA = a.substringAfterLast("/").substringBeforeLast(".png").toIntOrNull() ?: Int.MAX_VALUE
        val numberB = b.substringAfterLast("/").substringBeforeLast(".png").toIntOrNull() ?: Int.MAX_VALUE
        return compareValues(numberA, numberB)
    }
}
