/*
 * Supplies ViewPager2 pages from fragments registered through addFragment. Page order follows the
 * order of the addFragment calls.
 */
package com.rensavex.live.wallpapers.MainScreen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapterFragments(fragmentManager: FragmentManager, lifecycle: Lifecycle):

    FragmentStateAdapter(fragmentManager,lifecycle) {

    private val fragmentList = ArrayList<Fragment>()
    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the already-built instance at that index. position must be below the number of
        // fragments added.
        return  fragmentList[position]
    }
    fun addFragment(fragment: Fragment)  {
        fragmentList.add(fragment)
    }





}
