package com.ralvaro.gamegraphics.shizuku

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.ParcelFileDescriptor
import com.ralvaro.gamegraphics.ShizukuState
import com.ralvaro.gamegraphics.data.GameConfigStore
import com.ralvaro.gamegraphics.model.CommandResult
import com.ralvaro.gamegraphics.model.SupportedGame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moe.shizuku.server.IShizukuService
import rikka.shizuku.Shizuku
import java.io.ByteArrayOutputStream
import kotlin.concurrent.thread

/**
 * Follows Shizuku's client (its binder arriving and dying, and permission results) and reports
 * each state through [onState]; runs shell commands with Shizuku's privileges.
 */
class ShizukuController(
    private val context: Context,
    private val onState: (ShizukuState, String?) -> Unit,
) {
    private val binderReceivedListener = Shizuku.OnBinderReceivedListener { refreshState() }
    private val binderDeadListener = Shizuku.OnBinderDeadListener { refreshState() }
    private val permissionResultListener = Shizuku.OnRequestPermissionResultListener { requestCode, grantResult ->
        if (requestCode == REQUEST_CODE) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                onState(ShizukuState.Ready, null)
            } else {
                onState(ShizukuState.PermissionDenied, null)
            }
        }
    }

    fun start() {
        Shizuku.addBinderReceivedListener(binderReceivedListener)
        Shizuku.addBinderDeadListener(binderDeadListener)
        Shizuku.addRequestPermissionResultListener(permissionResultListener)
        refreshState()
    }

    fun stop() {
        Shizuku.removeBinderReceivedListener(binderReceivedListener)
        Shizuku.removeBinderDeadListener(binderDeadListener)
        Shizuku.removeRequestPermissionResultListener(permissionResultListener)
    }

    fun refreshState() {
        try {
            val state = when {
                !isInstalled() -> ShizukuState.NotInstalled
                !Shizuku.pingBinder() -> ShizukuState.NotRunning
                Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED -> ShizukuState.Ready
                Shizuku.shouldShowRequestPermissionRationale() -> ShizukuState.PermissionDenied
                else -> ShizukuState.PermissionRequired
            }
            onState(state, null)
        } catch (e: Exception) {
            onState(ShizukuState.Error, e.message ?: e.toString())
        }
    }

    /**
     * The answer comes back through the permission result listener; until then the state is
     * Connecting.
     */
    fun requestPermission() {
        try {
            Shizuku.requestPermission(REQUEST_CODE)
            onState(ShizukuState.Connecting, null)
        } catch (e: Exception) {
            onState(ShizukuState.Error, e.message ?: e.toString())
        }
    }

    /**
     * Launches Shizuku's app; false when it is not installed or can't be started.
     */
    fun openManager(): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(SHIZUKU_PACKAGE_NAME) ?: return false
        return runCatching {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }.isSuccess
    }

    /**
     * Runs [command] with sh in Shizuku's process, writes [input] to its stdin, and gives its exit
     * code with what it printed (stdout, then stderr). A failed call gives exit code -1 and the
     * error.
     */
    suspend fun runCommand(command: String, input: String = ""): CommandResult = withContext(Dispatchers.IO) {
        try {
            val process = IShizukuService.Stub.asInterface(Shizuku.getBinder())
                .newProcess(arrayOf("sh", "-c", command), null, null)
            val errors = ByteArrayOutputStream()
            val errorReader = thread {
                ParcelFileDescriptor.AutoCloseInputStream(process.errorStream).use { it.copyTo(errors) }
            }
            ParcelFileDescriptor.AutoCloseOutputStream(process.outputStream).use { it.write(input.toByteArray()) }
            val output = ParcelFileDescriptor.AutoCloseInputStream(process.inputStream).use { it.readBytes() }
            errorReader.join()
            CommandResult(process.waitFor(), String(output) + errors.toString())
        } catch (e: Exception) {
            CommandResult(-1, e.message ?: e.toString())
        }
    }

    suspend fun restoreArenaBreakoutOriginal(): CommandResult = restoreOriginal(SupportedGame.ArenaBreakout)

    suspend fun restorePeaceEliteOriginal(): CommandResult = restoreOriginal(SupportedGame.PeaceElite)

    /**
     * Puts back the original that the first unlock kept; with none kept the file already is the
     * original. Exit code 1: the file could not be written.
     */
    private suspend fun restoreOriginal(game: SupportedGame): CommandResult =
        runOnConfigFile(game, "[ ! -e \"\$o\" ] || { cat \"\$o\" > \"\$f\" && rm \"\$o\"; } || exit 1")

    /**
     * Runs [script] with `$f` the game's config file and `$o` the original kept beside it; exit code
     * 2 when the game's config folder does not exist yet.
     */
    suspend fun runOnConfigFile(game: SupportedGame, script: String, input: String = ""): CommandResult {
        val path = GameConfigStore.configFile(game).path
        return runCommand(
            "f=${quote(path)}; o=${quote(path + ORIGINAL_SUFFIX)}; " +
                "[ -d \"\$(dirname \"\$f\")\" ] || { echo \"配置目录不存在\"; exit 2; }; $script",
            input,
        )
    }

    private fun isInstalled(): Boolean = runCatching {
        context.packageManager.getPackageInfo(SHIZUKU_PACKAGE_NAME, 0)
    }.isSuccess

    companion object {
        const val SHIZUKU_PACKAGE_NAME = "moe.shizuku.privileged.api"
        private const val ORIGINAL_SUFFIX = ".original"
        private const val REQUEST_CODE = 1001

        /** [value] as one shell word. */
        private fun quote(value: String): String = "'" + value.replace("'", "'\\''") + "'"
    }
}
