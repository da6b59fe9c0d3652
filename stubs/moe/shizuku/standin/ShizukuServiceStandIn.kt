// Stand-in for the Shizuku service, the privileged process that a phone runs and that can't run
// here. start() hands its binder to Shizuku's real client with Shizuku.onBinderReceived, as
// Shizuku's provider does on a phone; a test's own calls grant() or deny() the pending permission
// requests and stop() kills it. Its processes run with this machine's sh, their streams passed
// through named pipes, so the commands really read and write files.
package moe.shizuku.standin

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.os.ParcelFileDescriptor
import androidx.core.os.bundleOf
import moe.shizuku.server.IRemoteProcess
import moe.shizuku.server.IShizukuApplication
import moe.shizuku.server.IShizukuService
import moe.shizuku.server.IShizukuServiceConnection
import rikka.shizuku.Shizuku
import rikka.shizuku.ShizukuApiConstants
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class ShizukuServiceStandIn private constructor() : IShizukuService.Stub() {

    private var granted = false
    private var denied = false
    private var alive = true
    private var application: IShizukuApplication? = null
    private var deathRecipient: IBinder.DeathRecipient? = null
    private val pendingRequests = mutableListOf<Int>()

    /** Answers the pending permission requests: allowed. */
    fun grant() = answer(true)

    /** Answers the pending permission requests: denied. */
    fun deny() = answer(false)

    private fun answer(allowed: Boolean) {
        granted = allowed
        denied = !allowed
        val requests = pendingRequests.toList()
        pendingRequests.clear()
        requests.forEach { code ->
            application?.dispatchRequestPermissionResult(
                code, bundleOf(ShizukuApiConstants.REQUEST_PERMISSION_REPLY_ALLOWED to allowed)
            )
        }
    }

    override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) {
        deathRecipient = recipient
    }

    override fun unlinkToDeath(recipient: IBinder.DeathRecipient, flags: Int): Boolean {
        deathRecipient = null
        return true
    }

    override fun pingBinder(): Boolean = alive

    override fun isBinderAlive(): Boolean = alive

    override fun attachApplication(application: IShizukuApplication, args: Bundle?) {
        this.application = application
        application.bindApplication(
            bundleOf(
                ShizukuApiConstants.BIND_APPLICATION_SERVER_VERSION to VERSION,
                ShizukuApiConstants.BIND_APPLICATION_SERVER_PATCH_VERSION to 0,
                ShizukuApiConstants.BIND_APPLICATION_SERVER_UID to SHELL_UID,
                ShizukuApiConstants.BIND_APPLICATION_SERVER_SECONTEXT to SELINUX_CONTEXT,
                ShizukuApiConstants.BIND_APPLICATION_PERMISSION_GRANTED to granted,
                ShizukuApiConstants.BIND_APPLICATION_SHOULD_SHOW_REQUEST_PERMISSION_RATIONALE to denied,
            )
        )
    }

    override fun getVersion(): Int = VERSION

    override fun getUid(): Int = SHELL_UID

    override fun checkPermission(permission: String?): Int = PackageManager.PERMISSION_GRANTED

    override fun newProcess(cmd: Array<String>, env: Array<String>?, dir: String?): IRemoteProcess =
        StandInProcess(cmd, env, dir)

    override fun getSELinuxContext(): String = SELINUX_CONTEXT

    override fun getSystemProperty(name: String?, defaultValue: String?): String? = defaultValue

    override fun setSystemProperty(name: String?, value: String?) = Unit

    override fun addUserService(conn: IShizukuServiceConnection?, args: Bundle?): Int = -1

    override fun removeUserService(conn: IShizukuServiceConnection?, args: Bundle?): Int = -1

    override fun requestPermission(requestCode: Int) {
        pendingRequests += requestCode
    }

    override fun checkSelfPermission(): Boolean = granted

    override fun shouldShowRequestPermissionRationale(): Boolean = denied

    override fun exit() = kill()

    override fun attachUserService(binder: IBinder?, options: Bundle?) = Unit

    override fun dispatchPackageChanged(intent: android.content.Intent?) = Unit

    override fun isHidden(uid: Int): Boolean = false

    override fun dispatchPermissionConfirmationResult(requestUid: Int, requestPid: Int, requestCode: Int, data: Bundle?) = Unit

    override fun getFlagsForUid(uid: Int, mask: Int): Int = 0

    override fun updateFlagsForUid(uid: Int, mask: Int, value: Int) = Unit

    private fun kill() {
        alive = false
        deathRecipient?.binderDied()
    }

    /** A process of this machine's sh; each stream goes through a named pipe of its own. */
    private class StandInProcess(cmd: Array<String>, env: Array<String>?, dir: String?) : IRemoteProcess.Stub() {
        private val pipes = Files.createTempDirectory("shizuku-process").toFile()
        private val stdin = fifo("stdin")
        private val stdout = fifo("stdout")
        private val stderr = fifo("stderr")
        // Shizuku's service runs as the shell user, which can't pass file permissions as root can:
        // run as root here, the commands give up that power too.
        private val process = ProcessBuilder(
            if (System.getProperty("user.name") == "root") {
                listOf("setpriv", "--bounding-set=-dac_override,-dac_read_search", *cmd)
            } else {
                cmd.toList()
            }
        ).apply {
            dir?.let { directory(File(it)) }
            env?.forEach { entry -> environment()[entry.substringBefore('=')] = entry.substringAfter('=') }
        }.start()
        private val stdinOpened = CountDownLatch(1)
        private val pumps = listOf(
            pump({ FileInputStream(stdin).also { stdinOpened.countDown() } }, { process.outputStream }),
            pump({ process.inputStream }, { FileOutputStream(stdout) }),
            pump({ process.errorStream }, { FileOutputStream(stderr) }),
        )

        private fun fifo(name: String): File =
            File(pipes, name).also { ProcessBuilder("mkfifo", it.path).start().waitFor() }

        private fun pump(from: () -> InputStream, to: () -> OutputStream) = thread(isDaemon = true) {
            runCatching { from().use { input -> to().use { output -> input.copyTo(output) } } }
        }

        /** Returned only once the reader side is open, or what is written before would be lost. */
        override fun getOutputStream(): ParcelFileDescriptor =
            ParcelFileDescriptor.open(stdin, ParcelFileDescriptor.MODE_WRITE_ONLY).also { stdinOpened.await() }

        override fun getInputStream(): ParcelFileDescriptor =
            ParcelFileDescriptor.open(stdout, ParcelFileDescriptor.MODE_READ_ONLY)

        override fun getErrorStream(): ParcelFileDescriptor =
            ParcelFileDescriptor.open(stderr, ParcelFileDescriptor.MODE_READ_ONLY)

        override fun waitFor(): Int {
            val exitCode = process.waitFor()
            pumps.drop(1).forEach { it.join() }
            pipes.deleteRecursively()
            return exitCode
        }

        override fun exitValue(): Int = process.exitValue()

        override fun destroy() = process.destroy()

        override fun alive(): Boolean = process.isAlive

        override fun waitForTimeout(timeout: Long, unit: String): Boolean =
            process.waitFor(timeout, TimeUnit.valueOf(unit))
    }

    companion object {
        private const val VERSION = 13
        private const val SHELL_UID = 2000
        private const val SELINUX_CONTEXT = "u:r:shell:s0"

        /** Starts the service and hands its binder to Shizuku's client. */
        fun start(context: Context): ShizukuServiceStandIn =
            ShizukuServiceStandIn().also { Shizuku.onBinderReceived(it, context.packageName) }

        /** Kills [service]: its binder dies and Shizuku's client is told. */
        fun stop(service: ShizukuServiceStandIn) = service.kill()
    }
}
