/*
 * Gives a named type for a JSON array of SearchResponseItem so searchWallpapers can declare it as
 * its response; each override only forwards to ArrayList, so it behaves as a plain ArrayList.
 */
package com.rensavex.live.wallpapers.Searchview.SearchModelClass

class SearchResponse : ArrayList<SearchResponseItem>() {
    override fun contains(element: SearchResponseItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: SearchResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SearchResponseItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: SearchResponseItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(i: Int): SearchResponseItem {
        return super.removeAt(i)
    }
}
