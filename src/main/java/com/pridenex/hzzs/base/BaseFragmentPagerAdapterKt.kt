/*
 * Extension builders that make pager adapters from a fragment list, scoped to the caller: an
 * activity uses its support fragment manager or itself as host, and a fragment uses its child
 * manager or itself. FragmentPagerAdapter returns the ViewPager adapter above, while
 * FragmentAdapter returns an anonymous ViewPager2 adapter.
 */
@file:JvmName("BaseFragmentPagerAdapterKt")

package com.pridenex.hzzs.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

fun FragmentActivity.FragmentPagerAdapter(
    fragments: List<Fragment>,
    titles: List<String>? = null
): BaseFragmentPagerAdapter {
    return BaseFragmentPagerAdapter(supportFragmentManager, fragments, titles)
}

fun Fragment.FragmentPagerAdapter(
    fragments: List<Fragment>,
    titles: List<String>? = null
): BaseFragmentPagerAdapter {
    return BaseFragmentPagerAdapter(childFragmentManager, fragments, titles)
}

fun FragmentActivity.FragmentAdapter(
    fragments: List<Fragment>
): FragmentStateAdapter {
    return object : FragmentStateAdapter(this) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * Returns the list's own instance on each call rather than building a new fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }
}

fun Fragment.FragmentAdapter(
    fragments: List<Fragment>
): FragmentStateAdapter {
    return object : FragmentStateAdapter(this) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }
}
