/*
 * Facade that ties a Shizuku connection to per-game graphics appliers. The controller reports
 * state changes through a callback, which stores the latest status and forwards it to registered
 * listeners. Both appliers share that controller and one config store. Callers start() the
 * controller, watch the status, then call the suspend check, apply or restore methods. Those
 * methods dispatch on the game and wrap the CommandResult they get back; close() stops the
 * controller.
 */
package com.ralvaro.gamegraphics

import android.content.Context
import com.ralvaro.gamegraphics.data.ArenaBreakoutGraphicsApplier
import com.ralvaro.gamegraphics.data.GameConfigStore
import com.ralvaro.gamegraphics.data.PeaceEliteGraphicsApplier
import com.ralvaro.gamegraphics.model.CommandResult
import com.ralvaro.gamegraphics.model.SupportedGame
import com.ralvaro.gamegraphics.shizuku.ShizukuController
import java.io.Closeable
import java.util.concurrent.CopyOnWriteArraySet

class GameGraphicsSdk(context: Context) : Closeable {

    /**
     * The copy-on-write set lets listeners be added or removed while a status callback is
     * iterating, without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArraySet<ShizukuStatusListener>()

    /**
     * Volatile so a write from the controller callback is seen by readers on any thread.
     */
    @Volatile
    var shizukuStatus: ShizukuStatus = ShizukuStatus(ShizukuState.NotRunning)
        private set

    private val shizuku = ShizukuController(context.applicationContext) { state, message ->
        val status = ShizukuStatus(state, message)
        shizukuStatus = status
        listeners.forEach { listener -> listener.onStatusChanged(status) }
    }
    private val configStore = GameConfigStore(context.applicationContext)
    private val peaceEliteApplier = PeaceEliteGraphicsApplier(shizuku, configStore)
    private val arenaBreakoutApplier = ArenaBreakoutGraphicsApplier(shizuku, configStore)

    fun start() {
        shizuku.start()
    }

    override fun close() {
        shizuku.stop()
    }

    fun requestShizukuPermission() {
        shizuku.requestPermission()
    }


    fun openShizukuManager(): Boolean = shizuku.openManager()

    fun refreshShizukuState() {
        shizuku.refreshState()
    }

    fun addShizukuStatusListener(listener: ShizukuStatusListener) {
        listeners.add(listener)
        // Replays the current status at once so a new listener does not wait for the next change.
        listener.onStatusChanged(shizukuStatus)
    }

    fun removeShizukuStatusListener(listener: ShizukuStatusListener) {
        listeners.remove(listener)
    }

    suspend fun isGraphicsApplied(game: SupportedGame): Boolean =
        when (game) {
            SupportedGame.ArenaBreakout -> arenaBreakoutApplier.isApplied()
            SupportedGame.PeaceElite -> peaceEliteApplier.isApplied()
            else -> false
        }

    suspend fun applyGraphics(game: SupportedGame): GraphicsOperationResult {
        val result = when (game) {
            SupportedGame.ArenaBreakout -> arenaBreakoutApplier.unlock()
            SupportedGame.PeaceElite -> peaceEliteApplier.unlock()
            else -> unsupportedGameResult(game, "修改")
        }
        // Only the exit code and output are carried over to the public result type.
        return GraphicsOperationResult(result.exitCode, result.output)
    }

    suspend fun restoreGraphics(game: SupportedGame): GraphicsOperationResult {
        val result = when (game) {
            SupportedGame.ArenaBreakout -> shizuku.restoreArenaBreakoutOriginal()
            SupportedGame.PeaceElite -> shizuku.restorePeaceEliteOriginal()
            else -> unsupportedGameResult(game, "恢复")
        }
        return GraphicsOperationResult(result.exitCode, result.output)
    }

    /**
     * Gives exit code 95 with a message naming the action and the game's display name.
     */
    private fun unsupportedGameResult(game: SupportedGame, action: String): CommandResult =
        CommandResult(
            exitCode = UNSUPPORTED_GAME,
            output = "暂不支持${action}${game.displayName}的画质",
        )

    private companion object {
        private const val UNSUPPORTED_GAME = 95
    }
}
