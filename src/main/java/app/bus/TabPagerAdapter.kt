/*
 * Feeds the TabInfo list to a ViewPager2, with one page per entry, showing the fragment that entry
 * holds.
 */
package app.bus

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import neo.android.ctscroge.tjb.main.MainActivity

class TabPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity) {
    var items: List<TabInfo> = emptyList()
    override fun getItemCount() = items.size
    /**
     * Hands back the fragment instance stored in the TabInfo instead of constructing one here.
     */
    override fun createFragment(position: Int): Fragment = items[position].tabFragment
}
