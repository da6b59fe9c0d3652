/*
 * Shows a screen of weapon codes: one random pick from a fixed list with a refresh button, two
 * fixed codes with copy buttons, and a tab strip over a pager of category pages. initView wires
 * the click handlers, and initData fills the random slot and then builds the pager and tabs. The
 * copy button for the random slot reads the code back from its TextView, so it always copies the
 * pick on screen. Tab highlight backgrounds are swapped by hand each time a tab is selected.
 */
package com.pridenex.hzzs.performance

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.flyco.tablayout.listener.OnTabSelectListener
import com.pridenex.hzzs.R
import com.pridenex.hzzs.base.EngineActivity
import com.pridenex.hzzs.base.FragmentPagerAdapter
import com.pridenex.hzzs.base.dp
import com.pridenex.hzzs.base.throttleClick
import com.pridenex.hzzs.databinding.ActivitySanjiaozhouBinding

class SanJiaoZhouActivity : EngineActivity<ActivitySanjiaozhouBinding>(R.layout.activity_sanjiaozhou) {

    /**
     * Index i in this array becomes the category position passed to
     * WeaponCategoryFragment.newInstance, so reordering titles changes which category each page
     * shows.
     */
    val mTitles = arrayOf("全部", "冲锋枪","手枪", "步枪", 
        "特殊武器", "狙击步枪", "精准射手步枪", "轻机枪", "霰弹枪")
    /**
     * Filled only in setupViewPagerAndTabs; running that method a second time would append a
     * duplicate set of pages.
     */
    private val mFragments = ArrayList<Fragment>()
    
    // 随机武器代码数据库
    val randomWeapons = listOf(
        Pair("AKS-74U", "6H1Q8PO09E8D6AMU4SEGN"),
        Pair("M4A1", "6H192100EU900684D8QL5"),
        Pair("AKM", "6GGKC6809802SL3TC033F"),
        Pair("Vector", "6HIER1G0B97T7MULLRJ3C"),
        Pair("M7战斗步枪", "6HJD2SK0FKLSP2R6J3NCE"),
        Pair("G17", "6HJ020K0FKLSP2R6J3NCE"),
        Pair("CAR-15", "6HH7K7K024CH4QGG5QQUE"),
        Pair("M1014", "6H7GKB805BKF8U6EJ7F5N")
    )

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SanJiaoZhouActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this, R.color.transparent))
        darkMode(true)

        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 刷新按钮 - 点击换一个武器（添加防抖）
        binding.ivRefresh.throttleClick {
            generateRandomWeapon()
        }

        // 复制按钮（添加防抖）
        binding.tvCopyRandom.throttleClick {
            // Uses the displayed text rather than a stored field, so after a refresh it copies the
            // new code.
            copyToClipboard(binding.tvRandomWeaponCode.text.toString(), "随机武器代码")
        }

        binding.tvCopyM4a1.throttleClick {
            // Same string as the M4A1 entry in randomWeapons.
            copyToClipboard("6H192100EU900684D8QL5", "M4A1代码")
        }

        binding.tvCopyM7.throttleClick {
            copyToClipboard("6HJD2SK0FKLSP2R6J3NCE", "M7战斗步枪")
        }
    }

    override fun initData() {
        // 生成初始随机武器
        generateRandomWeapon()
        
        setupViewPagerAndTabs()
    }

    private fun generateRandomWeapon() {
        // random() throws on an empty list; with eight entries it never does here. The pair holds
        // the name first and the code second.
        val randomWeapon = randomWeapons.random()
        binding.tvRandomWeaponName.text = randomWeapon.first
        binding.tvRandomWeaponCode.text = randomWeapon.second
    }

    private fun setupViewPagerAndTabs() {
        // 为每个分类创建Fragment
        for (i in mTitles.indices) {
            mFragments.add(WeaponCategoryFragment.newInstance(i))
        }

        // 设置ViewPager - 使用FragmentPagerAdapter
        binding.vpWall.adapter = FragmentPagerAdapter(mFragments, mTitles.toList())
        // The limit equals the page count (nine), so all category pages can stay alive together
        // instead of being recreated on swipe.
        binding.vpWall.offscreenPageLimit = mFragments.size

        // 设置TabLayout
        binding.tabWall.setViewPager(binding.vpWall, mTitles, this, mFragments)
        
        // 设置Tab样式
        val count = binding.tabWall.tabCount
        for (i in 0 until count) {
            // The cast assumes each title view sits in a RelativeLayout; if it does not, this
            // throws ClassCastException. Only the right margin is set, spacing tabs 6dp apart.
            val lp = binding.tabWall.getTitleView(i).layoutParams as RelativeLayout.LayoutParams
            lp.setMargins(
                0.dp, 0.dp, 6.dp, 0.dp)
            binding.tabWall.getTitleView(i).setPadding(12.dp, 8.dp, 12.dp, 8.dp)
            // Assigning the params back applies the edited margins to the view.
            binding.tabWall.getTitleView(i).layoutParams = lp
            binding.tabWall.getTitleView(i).setBackgroundResource(R.drawable.bg_6_untab)
            binding.tabWall.getTitleView(i).ellipsize = null
            binding.tabWall.getTitleView(i).maxLines = 1
        }

        // 设置Tab选择监听
        binding.tabWall.setOnTabSelectListener(object : OnTabSelectListener {
            // Exactly one tab gets the selected background and every other tab the unselected one;
            // for example, position 2 highlights the third title and clears the rest.
            override fun onTabSelect(position: Int) {
                val count = binding.tabWall.tabCount
                for (i in 0 until count) {
                    if (i == position) {
                        binding.tabWall.getTitleView(i).setBackgroundResource(R.drawable.bg_6_tab)
                    } else {
                        binding.tabWall.getTitleView(i).setBackgroundResource(R.drawable.bg_6_untab)
                    }
                }
            }

            // Reselecting needs no work because the background is already the selected one.
            override fun onTabReselect(position: Int) {
            }
        })

        // 设置默认选中第一个Tab
        binding.tabWall.getTitleView(0).setBackgroundResource(R.drawable.bg_6_tab)
    }

    /**
     * Puts the code on the clipboard as plain text under the given label.
     */
    fun copyToClipboard(code: String, label: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, code)
        clipboard.setPrimaryClip(clip)
        
        // The toast names the label, not the copied code.
        Toast.makeText(this, "$label 已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }

    // ViewPager2 适配器
    class WeaponViewPagerAdapter(
        fragmentActivity: FragmentActivity,
        private val categories: List<String>
    ) : FragmentStateAdapter(fragmentActivity) {

        /**
         * One page per category string.
         */
        override fun getItemCount(): Int = categories.size

        /**
         * The position is used directly as the category index, matching the indices used in
         * setupViewPagerAndTabs.
         */
        override fun createFragment(position: Int): Fragment {
            return WeaponCategoryFragment.newInstance(position)
        }
    }
}
