/*
 * Exercises MainActivity's home page fragment: the game picker dialog and its persisted choice,
 * member gating of the frame-rate switches, the picture switches, the sliders and the style cards.
 * Each test gets a set-up MainActivity from the field initialiser. home and binding are getters,
 * so every access looks the fragment up again and follows a recreate or a new controller.
 * becomeMember switches a test from the non-member paths to the member paths.
 */
package com.pridenex.hzzs

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.pridenex.hzzs.dial.OptimizeMoreDialog
import com.pridenex.hzzs.homepage.GameDetailActivity
import com.pridenex.hzzs.homepage.HomePageFragment
import com.pridenex.hzzs.pay.MemberCenterActivity
import com.pridenex.hzzs.performance.ClassFragment
import com.pridenex.hzzs.splash.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    /**
     * A var so a test can swap in a fresh activity; JUnit creates a new test instance per test, so
     * each test starts with its own activity.
     */
    private var controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity get() = controller.get()
    /**
     * Looked up on every access because recreate replaces the fragment instance.
     */
    private val home get() = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as HomePageFragment
    private val binding get() = home.binding

    /**
     * The nullable cast yields null once the dialog is dismissed, which tests use to check that it
     * closed.
     */
    private fun picker() = home.childFragmentManager.findFragmentByTag("optimize_more") as OptimizeMoreDialog?

    private fun pick(layoutId: Int) {
        binding.btnSelectApp.performClick()
        idle()
        // The !! fails the test outright if tapping the select button did not show the picker.
        picker()!!.requireView().findViewById<View>(layoutId).performClick()
        idle()
    }

    @Test
    fun mainActivityShowsHomePageWithItsPerformanceSection() {
        assertTrue(home.isResumed)
        assertTrue(home.childFragmentManager.findFragmentById(R.id.performance_container) is ClassFragment)
        assertEquals("当前游戏：未选择", binding.tvSelectedApp.text)
    }

    @Test
    fun pickedGameIsShownKeptAndPreselected() {
        // Picking the third game row closes the picker and shows that game.
        pick(R.id.layout_game_3)
        assertNull(picker())
        assertEquals("当前游戏：暗区突围", binding.tvSelectedApp.text)

        // tv_del closes the picker and leaves the earlier choice unchanged.
        pick(R.id.tv_del)
        assertNull(picker())
        assertEquals("当前游戏：暗区突围", binding.tvSelectedApp.text)

        // The choice must survive both a recreate and a brand-new activity, so it is stored beyond
        // the activity instance.
        controller.recreate()
        assertEquals("当前游戏：暗区突围", binding.tvSelectedApp.text)
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals("当前游戏：暗区突围", binding.tvSelectedApp.text)
        binding.btnSelectApp.performClick()
        idle()
        val view = picker()!!.requireView()
        // The reopened picker preselects only the third switch, matching the layout_game_3 pick:
        // expected false, false, true, false, false.
        val checked = listOf(R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch4, R.id.switch5)
            .map { view.findViewById<SwitchCompat>(it).isChecked }
        assertEquals(listOf(false, false, true, false, false), checked)
    }

    @Test
    fun fpsSwitchSendsNonMemberToMemberCenter() {
        // A non-member is sent to the member center, and the switch is set back to off.
        binding.switch90fps.performClick()
        idle()
        assertEquals(MemberCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(binding.switch90fps.isChecked)
    }

    @Test
    fun fpsSwitchOpensGameDetailForMember() {
        // For a member, the first frame-rate switch opens the picker and starts nothing until a
        // game is chosen. The detail screen then gets that game and the 60 frame mode.
        becomeMember(activity)
        binding.switch60fps.performClick()
        idle()
        assertNotNull(picker())
        assertNull(shadowOf(activity).nextStartedActivity)
        picker()!!.requireView().findViewById<View>(R.id.layout_game_1).performClick()
        idle()
        val first = shadowOf(activity).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, first.component!!.className)
        assertEquals("和平精英-国服", first.getStringExtra("extra_game_name"))
        assertEquals("60帧模式", first.getStringExtra("extra_function_name"))

        // The second switch goes straight to the detail screen with the remembered game and the
        // 120 frame mode, and all three switches end up off.
        binding.switch120fps.performClick()
        idle()
        val second = shadowOf(activity).nextStartedActivity
        assertEquals("和平精英-国服", second.getStringExtra("extra_game_name"))
        assertEquals("120帧模式", second.getStringExtra("extra_function_name"))
        assertFalse(binding.switch60fps.isChecked || binding.switch90fps.isChecked || binding.switch120fps.isChecked)
    }

    @Test
    fun pictureSwitchesLoadForMemberAndFallBackForOthers() {
        // A non-member gets the unlock dialog, and the switch stays off.
        binding.switchHdr.performClick()
        idle()
        assertNotNull(latestDialog!!.findViewById(R.id.tv_unlock_title))
        assertFalse(binding.switchHdr.isChecked)

        becomeMember(activity)
        val switches = mapOf(
            binding.switchHdr to "HDR超清画质", binding.switchHighfps to "极限帧率",
            binding.switchAntialiasing to "抗锯齿", binding.switchDynamiclight to "动态明暗",
        )
        // For a member, each switch runs a loading step named after it, then turns on with a
        // matching toast; a second tap on HDR runs the same loading and turns it off.
        for ((switch, name) in switches) {
            switch.performClick()
            runLoading("正在加载$name...")
            assertTrue(switch.isChecked)
            assertEquals("已开启$name", latestToast)
        }
        binding.switchHdr.performClick()
        runLoading("正在加载HDR超清画质...")
        assertEquals("已关闭HDR超清画质", latestToast)
    }

    @Test
    fun slidersSetTheirTierLabels() {
        becomeMember(activity)
        // Setting progress in code does not call the touch callbacks, so onStopTrackingTouch is
        // called directly. The label must update at once, and the toast must appear only after
        // idle(2500).
        fun slide(seekBar: SeekBar, progress: Int, label: TextView, expected: String) {
            seekBar.progress = progress
            shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
            assertEquals(expected, label.text)
            idle(2500)
            assertEquals("已设置为$expected", latestToast)
        }
        // The pairs pin the tier edges, e.g. resolution 24 gives 480P while 25 gives 720P, and
        // texture 49 gives the medium label while 74 gives the high one.
        slide(binding.seekbarResolution, 24, binding.tvResolution, "480P")
        slide(binding.seekbarResolution, 25, binding.tvResolution, "720P")
        slide(binding.seekbarResolution, 60, binding.tvResolution, "1080P")
        slide(binding.seekbarResolution, 75, binding.tvResolution, "4K")
        slide(binding.seekbarAudio, 32, binding.tvAudio, "低频")
        slide(binding.seekbarAudio, 50, binding.tvAudio, "中频")
        slide(binding.seekbarAudio, 66, binding.tvAudio, "高频")
        slide(binding.seekbarTexture, 49, binding.tvTexture, "中质量")
        slide(binding.seekbarTexture, 74, binding.tvTexture, "高质量")
        slide(binding.seekbarTexture, 100, binding.tvTexture, "超高质量")
    }

    @Test
    fun styleCardsHighlightTheChosenStyleForMembers() {
        // The gaming card starts selected and the others start plain.
        val selected = ContextCompat.getColor(activity, R.color.bg_main)
        val plain = ContextCompat.getColor(activity, R.color.white)
        assertEquals(selected, binding.cardGaming.cardBackgroundColor.defaultColor)
        assertEquals(plain, binding.cardMovie.cardBackgroundColor.defaultColor)

        // A non-member tapping a card gets the unlock dialog, and the card keeps its plain color.
        binding.cardComic.performClick()
        idle()
        assertNotNull(latestDialog!!.findViewById(R.id.tv_unlock_title))
        assertEquals(plain, binding.cardComic.cardBackgroundColor.defaultColor)

        becomeMember(activity)
        // For a member, after loading, the movie card takes the selected color, gaming loses it,
        // and the movie label turns white.
        binding.cardMovie.performClick()
        runLoading("正在加载电影风格...")
        assertEquals("已选择电影风格", latestToast)
        assertEquals(selected, binding.cardMovie.cardBackgroundColor.defaultColor)
        assertEquals(plain, binding.cardGaming.cardBackgroundColor.defaultColor)
        assertEquals(ContextCompat.getColor(activity, R.color.white), binding.txtMovie.currentTextColor)
    }
}
