/*
 * Tests the performance tab on the home page and the weapon-codes page that it opens, using
 * Robolectric. classFragment launches MainActivity and takes ClassFragment from HomePageFragment's
 * child fragments, while weaponsPage builds SanJiaoZhouActivity on its own. Each test clicks views
 * through their bindings and runs the main looper with idle(). It then reads the outcome from the
 * clipboard, the latest toast or dialog, or the event list that MobclickAgent keeps. Actions
 * reserved for members need becomeMember first, which pays an order through PayManager.
 */
package com.pridenex.hzzs

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridenex.hzzs.homepage.HomePageFragment
import com.pridenex.hzzs.performance.ClassFragment
import com.pridenex.hzzs.performance.SanJiaoZhouActivity
import com.pridenex.hzzs.splash.MainActivity
import com.umeng.analytics.MobclickAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PerformanceTest {

    /**
     * Each call launches a new MainActivity, so view state from an earlier call is not carried
     * over. Either cast throws if its container holds another fragment or none.
     */
    private fun classFragment(): ClassFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as HomePageFragment
        return home.childFragmentManager.findFragmentById(R.id.performance_container) as ClassFragment
    }

    private fun weaponsPage() = Robolectric.buildActivity(SanJiaoZhouActivity::class.java).setup().get()

    /**
     * This throws on primaryClip!! until something has been copied, so read it only after a copy
     * click.
     */
    private val clipboardText get() =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun deviceInfoShowsThePhone() {
        val binding = classFragment().binding
        assertEquals(Build.MODEL, binding.tvPhoneModel.text)
        assertEquals("Android ${Build.VERSION.RELEASE}", binding.tvAndroidVersion.text)
        assertEquals(Build.HARDWARE, binding.tvProcessor.text)
        // The expected text is "width*height" of the real display metrics, for example 1080 and
        // 2340 giving "1080*2340".
        val metrics = DisplayMetrics().also { binding.root.context.display!!.getRealMetrics(it) }
        assertEquals("${metrics.widthPixels}*${metrics.heightPixels}", binding.tvResolution.text)
        // No battery broadcast has been sent yet, so the fragment shows 0%.
        assertEquals("0%", binding.tvBattery.text)
        assertEquals(Build.VERSION.SDK_INT.toString(), binding.tvSdk.text)

        // The sticky broadcast stays available to receivers that register later. Level 45 on scale
        // 50 gives 45*100/50 = 90, hence "90%".
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
        )
        // A new fragment is built after the broadcast, so this checks the level read at setup, not
        // a live update of the first fragment.
        assertEquals("90%", classFragment().binding.tvBattery.text)
    }

    @Test
    fun unlockButtonsAndAngleCardsRunForMembersOnly() {
        val fragment = classFragment()
        // Before membership, this click opens the unlock prompt instead of unlocking. The title
        // view inside the dialog identifies that prompt.
        fragment.binding.btnUnlockWideAngle.performClick()
        idle()
        assertNotNull(latestDialog!!.findViewById(R.id.tv_unlock_title))

        // This pays for product 2, then sets the payment answer back to unpaid for later tests.
        becomeMember(fragment.requireActivity())
        val targets = mapOf(
            fragment.binding.btnUnlockLowAudio to "低音质",
            fragment.binding.cardAngle350 to "超广角350宽度",
        )
        // Each target shows a loading dialog with "正在解锁<name>...". runLoading advances it to 100%
        // and closes it, and then the success toast has to name the same item.
        for ((view, name) in targets) {
            view.performClick()
            runLoading("正在解锁$name...")
            assertEquals("${name}解锁成功", latestToast)
        }
    }

    @Test
    fun weaponsIconLogsItsEventAndOpensTheCodesPage() {
        // events is a shared object list, so it is cleared to keep other tests' events out of the
        // exact-list check.
        MobclickAgent.events.clear()
        val fragment = classFragment()
        fragment.binding.ivSanjiaozhou.performClick()
        assertEquals(listOf("channelshopstart"), MobclickAgent.events)
        // nextStartedActivity takes the intent that the click recorded.
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(SanJiaoZhouActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun codesPageShowsRefreshesAndCopiesCodes() {
        val page = weaponsPage()
        // Maps each random weapon's name to its code, so the code shown can be checked against the
        // name shown.
        val codes = page.randomWeapons.toMap()
        val seen = mutableSetOf<String>()
        // A refresh may pick the same weapon again. Forty rounds make it very likely that more
        // than one name is seen, which the check below needs.
        repeat(40) {
            val name = page.binding.tvRandomWeaponName.text.toString()
            assertEquals(codes[name], page.binding.tvRandomWeaponCode.text.toString())
            seen += name
            page.binding.ivRefresh.performClick()
            // Advances the looper 600 ms so that the work posted by the refresh finishes before
            // the next read.
            idle(600)
        }
        assertTrue(seen.size > 1)

        page.binding.tvCopyRandom.performClick()
        assertEquals(page.binding.tvRandomWeaponCode.text.toString(), clipboardText)
        assertEquals("随机武器代码 已复制到剪贴板", latestToast)
        page.binding.tvCopyM4a1.performClick()
        assertEquals("6H192100EU900684D8QL5", clipboardText)
        page.binding.tvCopyM7.performClick()
        assertEquals("6HJD2SK0FKLSP2R6J3NCE", clipboardText)
        page.binding.ivBack.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun categoryTabsShowTheirWeaponsOrTheEmptyView() {
        val page = weaponsPage()
        val tabs = page.binding.tabWall
        // Lets the tab strip finish building before the backgrounds are read.
        idle()
        // A tab counts as highlighted when its title background was inflated from bg_6_tab;
        // exactly one tab should be.
        fun highlighted() = (0 until tabs.tabCount).filter {
            shadowOf(tabs.getTitleView(it).background).createdFromResId == R.drawable.bg_6_tab
        }
        assertEquals(9, tabs.tabCount)
        assertEquals(listOf(0), highlighted())

        // Clicks the tab view, the title's parent, then checks that the pager and the highlight
        // both moved. It returns the page whose fragment argument arg_index matches.
        fun pageOf(index: Int): View {
            (tabs.getTitleView(index).parent as View).performClick()
            idle()
            assertEquals(index, page.binding.vpWall.currentItem)
            assertEquals(listOf(index), highlighted())
            return page.supportFragmentManager.fragments.first { it.arguments?.getInt("arg_index") == index }.requireView()
        }
        fun names(view: View): List<String> {
            val list = view.findViewById<RecyclerView>(R.id.recycler_view_weapons)
            // A RecyclerView that has not been laid out has no children. A fixed 1000x2000 layout
            // makes it bind every row that fits.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_weapon_name).text.toString() }
        }

        val rifles = pageOf(3)
        assertEquals(listOf("M4A1", "AKM", "M7战斗步枪", "CAR-15"), names(rifles))
        assertEquals(View.GONE, rifles.findViewById<View>(R.id.ll_empty).visibility)
        val pistols = pageOf(2)
        assertEquals(listOf("G17"), names(pistols))
        val list = pistols.findViewById<RecyclerView>(R.id.recycler_view_weapons)
        // Clicking a weapon row copies that weapon's code.
        list.getChildAt(0).performClick()
        assertEquals("6HJ020K0FKLSP2R6J3NCE", clipboardText)
        val snipers = pageOf(5)
        // The sniper tab has no weapons, so its empty view shows.
        assertEquals(View.VISIBLE, snipers.findViewById<View>(R.id.ll_empty).visibility)
        // Tab 0 lists every weapon: eight rows.
        assertEquals(8, names(pageOf(0)).size)
    }
}
