/*
 * Serves a fixed fragment list to a ViewPager, one page per index, with optional titles matched to
 * the same indexes.
 */
package com.pridenex.hzzs.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class BaseFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    var fragments: List<Fragment>,
    var titles: List<String>? = null
) : FragmentStatePagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * When titles is set, it needs an entry for every fragment index or get throws; when it is
     * null, no page has a title.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles?.get(position)

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE//这样Adapter 就永远返回POSITION_NONE,当调用notifyDataSetChanged()方法时 viewpage就会销毁指定的页面，去调用instantiateItem重新加载界面
    }
}
