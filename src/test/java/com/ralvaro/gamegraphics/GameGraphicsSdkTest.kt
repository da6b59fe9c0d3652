/*
 * Tests GameGraphicsSdk against ShizukuServiceStandIn, whose commands read and write real files.
 * Each test gets its own sdk on the app context. states collects what a status listener receives,
 * and service holds the running service so that tearDown can kill it. startReady drives the SDK to
 * Ready; the file tests need that state before they apply or restore graphics.
 */
package com.ralvaro.gamegraphics

import com.pridenex.hzzs.app
import com.pridenex.hzzs.idle
import com.pridenex.hzzs.installPackage
import com.pridenex.hzzs.writeConfigFile
import com.ralvaro.gamegraphics.data.GameConfigStore
import com.ralvaro.gamegraphics.model.SupportedGame
import com.ralvaro.gamegraphics.shizuku.ShizukuController
import kotlinx.coroutines.runBlocking
import moe.shizuku.standin.ShizukuServiceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameGraphicsSdkTest {
    private val sdk = GameGraphicsSdk(app)
    private val states = mutableListOf<ShizukuState>()
    private var service: ShizukuServiceStandIn? = null

    /**
     * Closes the SDK, kills any service still running, and idles so that queued callbacks run
     * before the next test starts.
     */
    @After
    fun tearDown() {
        sdk.close()
        service?.let { ShizukuServiceStandIn.stop(it) }
        idle()
    }

    /**
     * grant only answers requests already pending, so requestPermission has to come before it.
     */
    private fun startReady() {
        installPackage(ShizukuController.SHIZUKU_PACKAGE_NAME)
        service = ShizukuServiceStandIn.start(app)
        idle()
        sdk.start()
        sdk.requestShizukuPermission()
        service!!.grant()
        idle()
        assertEquals(ShizukuState.Ready, sdk.shizukuStatus.state)
    }

    @Test
    fun statusFollowsShizukuAndReachesListenersInOrder() {
        // A listener receives the current state as soon as it is added. The nine expected states
        // trace as follows: initial NotRunning; start finds no package (NotInstalled); install and
        // refresh give NotRunning; the service starts (PermissionRequired); request and deny give
        // Connecting, then PermissionDenied; request and grant give Connecting, then Ready; stop
        // gives NotRunning.
        sdk.addShizukuStatusListener { states += it.state }
        sdk.start()
        installPackage(ShizukuController.SHIZUKU_PACKAGE_NAME)
        sdk.refreshShizukuState()
        service = ShizukuServiceStandIn.start(app)
        idle()
        sdk.requestShizukuPermission()
        service!!.deny()
        idle()
        sdk.requestShizukuPermission()
        service!!.grant()
        idle()
        ShizukuServiceStandIn.stop(service!!)
        idle()
        assertEquals(
            listOf(
                ShizukuState.NotRunning, ShizukuState.NotInstalled, ShizukuState.NotRunning,
                ShizukuState.PermissionRequired, ShizukuState.Connecting, ShizukuState.PermissionDenied,
                ShizukuState.Connecting, ShizukuState.Ready, ShizukuState.NotRunning,
            ),
            states,
        )
        // A listener added late receives only the current state, once.
        val late = mutableListOf<ShizukuState>()
        sdk.addShizukuStatusListener { late += it.state }
        assertEquals(listOf(ShizukuState.NotRunning), late)
        // After close, a new service start adds nothing to states. The service is reassigned so
        // that tearDown stops the new one.
        sdk.close()
        service = ShizukuServiceStandIn.start(app)
        idle()
        assertEquals(ShizukuState.NotRunning, states.last())
    }

    @Test
    fun applyWritesSettingsOnceAndRestorePutsOriginalBack() = runBlocking {
        startReady()
        for (game in listOf(SupportedGame.ArenaBreakout, SupportedGame.PeaceElite)) {
            // Both games start from the same original file contents.
            val file = writeConfigFile(game, "[Original]\nkey=1\n")
            assertFalse(sdk.isGraphicsApplied(game))
            assertTrue(sdk.applyGraphics(game).isSuccess)
            // A second apply must not add the settings again.
            assertTrue(sdk.applyGraphics(game).isSuccess)
            val settings = GameConfigStore(app).unlockSettings(game).trim()
            val text = file.readText()
            assertTrue(text.startsWith("[Original]\nkey=1\n"))
            // Text that contains the settings once splits into two parts, so size minus 1 counts
            // how many times they occur.
            assertEquals(1, text.split(settings).size - 1)
            assertTrue(sdk.isGraphicsApplied(game))

            assertTrue(sdk.restoreGraphics(game).isSuccess)
            // Restore has to give back exactly the original text.
            assertEquals("[Original]\nkey=1\n", file.readText())
            assertFalse(sdk.isGraphicsApplied(game))
        }
    }

    @Test
    fun missingFolderGivesExitCode2AndUnsupportedGames95() = runBlocking {
        startReady()
        // No config file was written here, so both calls exit with code 2.
        assertEquals(2, sdk.applyGraphics(SupportedGame.PeaceElite).exitCode)
        assertEquals(2, sdk.restoreGraphics(SupportedGame.ArenaBreakout).exitCode)
        // Unsupported games return 95 with a message that names the game, and they never count as
        // applied.
        val apply = sdk.applyGraphics(SupportedGame.HonorOfKings)
        assertEquals(GraphicsOperationResult(95, "暂不支持修改王者荣耀的画质"), apply)
        val restore = sdk.restoreGraphics(SupportedGame.LeagueOfLegendsMobile)
        assertEquals(GraphicsOperationResult(95, "暂不支持恢复英雄联盟手游的画质"), restore)
        assertFalse(sdk.isGraphicsApplied(SupportedGame.HonorOfKings))
    }

    @Test
    fun openShizukuManagerLaunchesItOnlyWhenInstalled() {
        // Before the package is installed, the call returns false and starts nothing.
        assertFalse(sdk.openShizukuManager())
        installPackage(ShizukuController.SHIZUKU_PACKAGE_NAME)
        assertTrue(sdk.openShizukuManager())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ShizukuController.SHIZUKU_PACKAGE_NAME, started.component!!.packageName)
    }
}
