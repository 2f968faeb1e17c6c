/*
 * A mutable ArrayList of MyNewResponsesItem whose overrides only delegate to super, so lookups
 * compare items by data-class equality.
 */
package com.rensavex.live.wallpapers.Searchview.DataClass

class MyNewResponses : ArrayList<MyNewResponsesItem>(){
    override fun contains(element: MyNewResponsesItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: MyNewResponsesItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: MyNewResponsesItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes the first equal item and returns false when none matches; removeAt throws for an
     * index outside 0 until size.
     */
    override fun remove(element: MyNewResponsesItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): MyNewResponsesItem {
        return super.removeAt(index)
    }

}
