/*
 * Drives GameDetailActivity under Robolectric through its screen texts for each game and mode, its
 * Shizuku permission dialogs, the APK install route, and writing and restoring the game config
 * file. Each screen comes from open(), which builds the activity from an intent carrying the game
 * and mode extras. A test must destroy the current controller before calling open() again, because
 * open() overwrites it. tearDown destroys the last activity and stops any ShizukuServiceStandIn
 * that a test started. Dialogs and toasts are read back through latestDialog and latestToast after
 * each idle.
 */
package com.pridenex.hzzs

import android.content.Intent
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.pridenex.hzzs.homepage.GameDetailActivity
import com.pridenex.hzzs.splash.WebViewActivity
import com.ralvaro.gamegraphics.data.GameConfigStore
import com.ralvaro.gamegraphics.model.SupportedGame
import com.ralvaro.gamegraphics.shizuku.ShizukuController
import moe.shizuku.standin.ShizukuServiceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GameDetailActivityTest {
    /**
     * lateinit with no default, so any test that never calls open() makes tearDown throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<GameDetailActivity>
    private val activity get() = controller.get()
    /**
     * Stays null unless a test starts the service, so tearDown only stops a service that exists.
     */
    private var service: ShizukuServiceStandIn? = null
    /**
     * The save test writes this as the config file, then expects it to remain as the file's prefix
     * after an unlock and to be restored exactly by a reset.
     */
    private val original = "[Core.System]\nPaths=../../../Engine/Content\n"

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        service?.let { ShizukuServiceStandIn.stop(it) }
        idle()
    }

    /**
     * The mode defaults to the 120 frame mode text, which is what most tests open with.
     */
    private fun open(game: String, mode: String = "120帧模式") {
        val intent = Intent(app, GameDetailActivity::class.java)
            .putExtra("extra_game_name", game).putExtra("extra_function_name", mode)
        controller = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup()
        idle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        // Each click idles 600 afterwards, past the 500 that BindingTest shows clears a throttled
        // view, so back-to-back clicks in a test are not dropped.
        idle(600)
    }

    /** Opens the permission notice, continues, and takes [route] in the options dialog. */
    private fun applyForPermission(route: Int) {
        click(R.id.btn_apply_permission)
        latestDialog!!.click(R.id.btn_continue_apply)
        latestDialog!!.click(route)
    }

    private fun startShizuku(grant: Boolean) {
        // With grant, a throwaway activity runs the recommended route and the service grants it,
        // and then that activity is destroyed; the caller must call open() afterwards for a fresh
        // screen.
        installPackage(ShizukuController.SHIZUKU_PACKAGE_NAME)
        service = ShizukuServiceStandIn.start(app)
        idle()
        if (grant) {
            open("暗区突围")
            applyForPermission(R.id.btn_recommended_apply)
            service!!.grant()
            idle()
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun screenTextsFollowGameModeAndShizukuState() {
        // No Shizuku package is installed here, so the button and style value show the initial
        // unauthorised texts, and save stays enabled for this supported game.
        open("暗区突围", "90帧模式")
        assertEquals("暗区突围", text(R.id.tv_title))
        assertEquals("90FPS", text(R.id.tv_fps_value))
        assertEquals("极清", text(R.id.tv_quality_value))
        assertEquals("申请权限", text(R.id.btn_apply_permission))
        assertEquals("待授权", text(R.id.tv_style_value))
        assertTrue(text(R.id.tv_warning).startsWith("配置写入成功后"))
        assertTrue(activity.findViewById<View>(R.id.tv_save_action).isEnabled)
        // Destroyed before the next open(), because open() replaces controller and the old
        // activity would never be torn down.
        controller.pause().stop().destroy()

        // Shizuku is installed and running but not granted, so the button offers authorisation; a
        // deny from the service then turns it into the retry label with a toast.
        startShizuku(grant = false)
        open("和平精英", "144帧")
        assertEquals("144FPS", text(R.id.tv_fps_value))
        assertEquals("去授权", text(R.id.btn_apply_permission))
        applyForPermission(R.id.btn_recommended_apply)
        assertEquals("连接中...", text(R.id.btn_apply_permission))
        assertEquals("正在连接 Shizuku 特权服务，请稍候。", text(R.id.tv_warning))
        service!!.deny()
        idle()
        assertEquals("重新授权", text(R.id.btn_apply_permission))
        assertEquals("Shizuku 授权被拒绝，请重新授权", latestToast)
        controller.pause().stop().destroy()

        // Each of these names shows 120FPS even though 60 frame mode was requested. Save is
        // disabled at alpha 0.55, but performClick still reaches its listener, so a toast explains
        // why writing is refused.
        for (name in listOf("王者荣耀", "英雄联盟手游", "未知游戏")) {
            open(name, "60帧模式")
            assertEquals("120FPS", text(R.id.tv_fps_value))
            assertEquals("暂不支持", text(R.id.tv_style_value))
            assertTrue(text(R.id.tv_warning).startsWith("当前 SDK 仅支持"))
            val save = activity.findViewById<View>(R.id.tv_save_action)
            assertFalse(save.isEnabled)
            assertEquals(0.55f, save.alpha)
            click(R.id.tv_save_action)
            // The unrecognised name gets its own message; the reset toast is only checked for the
            // two recognised but unsupported games.
            val why = if (name == "未知游戏") "当前游戏暂未接入画质 SDK" else "当前 SDK 暂不支持该游戏的画质写入"
            assertEquals(why, latestToast)
            click(R.id.btn_reset_config)
            if (name != "未知游戏") assertEquals("当前 SDK 暂不支持该游戏的画质恢复", latestToast)
            controller.pause().stop().destroy()
        }
        // A blank game name falls back to the generic title.
        open(" ")
        assertEquals("游戏详情", text(R.id.tv_title))
    }

    @Test
    fun permissionFlowsFollowTheState() {
        open("暗区突围")
        click(R.id.btn_apply_permission)
        latestDialog!!.click(R.id.btn_continue_apply)
        // With Shizuku not installed, the tutorial link opens WebViewActivity, and the recommended
        // route leads to a dialog offering an install.
        latestDialog!!.click(R.id.tv_permission_tutorial)
        assertEquals(WebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        latestDialog!!.click(R.id.btn_recommended_apply)
        assertTrue(latestDialog!!.findViewById<View>(R.id.btn_install_now) != null)

        // Once the package is installed but its service is not running, the recommended route
        // opens the Shizuku app and asks the user to start the service there.
        installPackage(ShizukuController.SHIZUKU_PACKAGE_NAME)
        controller.pause().stop().destroy()
        open("暗区突围")
        applyForPermission(R.id.btn_recommended_apply)
        assertEquals("已打开 Shizuku，请先在应用内启动服务", latestToast)
        assertEquals(ShizukuController.SHIZUKU_PACKAGE_NAME, shadowOf(activity).nextStartedActivity.component!!.packageName)

        applyForPermission(R.id.btn_force_apply)
        val force = latestDialog!!
        // The force route's steps text must carry exactly three clickable spans; the first one
        // opens Shizuku, and the config button does the same with a different toast.
        val steps = force.findViewById<TextView>(R.id.tv_force_permission_steps).text as Spanned
        val links = steps.getSpans(0, steps.length, ClickableSpan::class.java)
        assertEquals(3, links.size)
        links[0].onClick(force.findViewById(R.id.tv_force_permission_steps))
        assertEquals("已打开 Shizuku，请在应用内完成安装或启动", latestToast)
        force.click(R.id.btn_config_permission)
        assertEquals("已打开 Shizuku，请先完成配置后返回", latestToast)
        // The service is not running yet: the request fails and the SDK reports the error.
        force.click(R.id.btn_enable_permission)
        assertEquals("连接失败", text(R.id.btn_apply_permission))
        // With the service now running, tapping the main button after the failed connection brings
        // the label back to the authorise state.
        service = ShizukuServiceStandIn.start(app)
        click(R.id.btn_apply_permission)
        assertEquals("去授权", text(R.id.btn_apply_permission))

        applyForPermission(R.id.btn_force_apply)
        val second = latestDialog!!
        second.click(R.id.btn_enable_permission)
        assertEquals("连接中...", text(R.id.btn_apply_permission))
        // While a connection is pending, a tap on the main button is refused with a toast. The
        // grant then closes the force dialog and marks the button ready.
        click(R.id.btn_apply_permission)
        assertEquals("Shizuku 连接中，请稍后再试", latestToast)
        service!!.grant()
        idle()
        assertFalse(second.isShowing)
        assertEquals("Shizuku 授权成功", latestToast)
        assertEquals("已就绪", text(R.id.btn_apply_permission))
        click(R.id.btn_apply_permission)
        assertEquals("Shizuku 已就绪", latestToast)
    }

    @Test
    fun installFlowStartsThePackageInstaller() {
        open("暗区突围")
        // Package installs are not yet allowed, so confirming the prompt opens the unknown-sources
        // settings for this app's own package.
        activity.installLocalShizukuApk()
        val ask = ShadowAlertDialog.getLatestDialog() as AlertDialog
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:com.pridenex.hzzs", settings.dataString)

        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        activity.showForcePermissionDialog()
        val force = latestDialog!!
        val steps = force.findViewById<TextView>(R.id.tv_force_permission_steps)
        (steps.text as Spanned).getSpans(0, steps.text.length, ClickableSpan::class.java)[0].onClick(steps)
        idle()
        latestDialog!!.click(R.id.btn_install_now)
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.pridenex.hzzs.fileprovider", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(app.assets.open("base.apk").readBytes().toList(), File(activity.cacheDir, "base.apk").readBytes().toList())

        // A directory now sits where the cached APK goes, and installLocalShizukuApk is expected
        // to fall back to opening the download page instead.
        File(activity.cacheDir, "base.apk").apply { delete(); mkdirs() }
        activity.installLocalShizukuApk()
        assertEquals("https://shizuku.rikka.app/download/", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun saveLaunchRestoreAndRecheckOnResume() {
        startShizuku(grant = true)
        open("暗区突围")
        // waitUntil is used throughout this test because the style value and toasts settle only
        // after background work, not on the next idle.
        waitUntil { text(R.id.tv_style_value) == "未解锁" }
        click(R.id.tv_save_action)
        // The first save happens before any config file exists, so it asks the user to launch the
        // game once.
        waitUntil { latestToast == "配置目录还没生成，先启动一次游戏再试" }

        val file = writeConfigFile(SupportedGame.ArenaBreakout, original)
        // A read-only config file makes the save fail, with both the failure toast and a
        // directory-restriction toast.
        file.setWritable(false, false)
        click(R.id.tv_save_action)
        waitUntil { latestToast == "画质能力配置写入失败" }
        assertTrue(ShadowToast.showedToast("当前设备限制了 暗区突围 配置目录写入，请先启动一次游戏再试"))
        file.setWritable(true, false)
        click(R.id.tv_save_action)
        waitUntil { text(R.id.tv_style_value) == "极致画质和120FPS已解锁" }
        // A successful unlock appends to the file, so it starts with original and is longer. With
        // the game not installed, the save still succeeds but reports the missing package, and the
        // button switches to the re-unlock text.
        assertTrue(file.readText().startsWith(original) && file.readText().length > original.length)
        waitUntil { latestToast == "配置保存成功，但未找到 暗区突围 安装包" }
        assertEquals("重新解锁极致画质", text(R.id.tv_save_action))

        // After the game package is installed, the save also launches the game.
        installPackage(SupportedGame.ArenaBreakout.packageName)
        click(R.id.tv_save_action)
        waitUntil { latestToast == "已解锁 暗区突围 极致画质和 120FPS，启动游戏后生效" }
        assertEquals(SupportedGame.ArenaBreakout.packageName, shadowOf(activity).nextStartedActivity.component!!.packageName)

        // Reset must return the file to exactly original and show the locked state again.
        click(R.id.btn_reset_config)
        waitUntil { latestToast == "已恢复默认画质配置" }
        assertEquals(original, file.readText())
        assertEquals("未解锁", text(R.id.tv_style_value))

        // The unlock text is appended outside the activity; pause then resume must re-read the
        // file and show the unlocked state.
        file.appendText("\n" + GameConfigStore(app).unlockSettings(SupportedGame.ArenaBreakout))
        controller.pause().resume()
        waitUntil { text(R.id.tv_style_value) == "极致画质和120FPS已解锁" }
    }
}
