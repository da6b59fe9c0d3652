/*
 * Shows one game's recommended graphics and frame rate, and uses GameGraphicsSdk, working through
 * Shizuku, to check, write or restore that game's graphics config before launching it. onCreate
 * reads the game and function names from the intent, maps the name to a SupportedGame and
 * registers a status listener before starting the SDK. From then on the listener is the only thing
 * that replaces shizukuStatus. Four flags (checking, applying, launching, unlocked) plus that
 * status decide every label and button, so each flag change must be followed by the matching
 * update* calls. Permission setup runs through chained dialogs, and waitingPermissionGrant lets
 * the listener report the grant result and close the force dialog.
 */
package com.pridenex.hzzs.homepage

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.drake.tooltip.toast
import com.ralvaro.gamegraphics.GameGraphicsSdk
import com.ralvaro.gamegraphics.ShizukuState
import com.ralvaro.gamegraphics.ShizukuStatus
import com.ralvaro.gamegraphics.ShizukuStatusListener
import com.ralvaro.gamegraphics.model.SupportedGame
import com.pridenex.hzzs.R
import com.pridenex.hzzs.base.setMaxWidth
import com.pridenex.hzzs.base.throttleClick
import com.pridenex.hzzs.databinding.ActivityGameDetailBinding
import com.pridenex.hzzs.splash.SerialConfig
import com.pridenex.hzzs.splash.WebViewActivity
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GameDetailActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate before the SDK listener is registered; the listener still checks
     * isInitialized before touching any view.
     */
    private lateinit var binding: ActivityGameDetailBinding

    private lateinit var graphicsSdk: GameGraphicsSdk

    private val tag = "GameDetailActivity"

    /**
     * Starts as NotRunning and is overwritten with the SDK's current status right after start().
     * Every label method and ensureShizukuReady branch on its state.
     */
    private var shizukuStatus = ShizukuStatus(state = ShizukuState.NotRunning)

    /**
     * Empty when the extra is absent; an empty or blank name shows the fallback title and resolves
     * to no SupportedGame.
     */
    private var selectedGameName: String = ""

    /**
     * Only read by resolveFpsValue to pick the displayed frame-rate text.
     */
    private var selectedFunctionName: String = ""

    /**
     * Null for any name not in resolveSupportedGame's table. A non-null value is not enough to
     * write config: only the two values accepted by isSupportedBySdk are.
     */
    private var selectedSupportedGame: SupportedGame? = null

    /**
     * Set from isGraphicsApplied or from a successful applyGraphics. It is cleared after any
     * restore, for unsupported games, and whenever Shizuku leaves Ready.
     */
    private var graphicsUnlocked: Boolean = false

    /**
     * Guards refreshGraphicsUnlockState so a second check is not started while one is in flight.
     */
    private var graphicsChecking: Boolean = false

    /**
     * True for the whole applyGraphics or restoreGraphics call; while set, both action buttons are
     * disabled.
     */
    private var graphicsApplying: Boolean = false

    /**
     * Set only after a successful write, around the launchGame call.
     */
    private var graphicsLaunching: Boolean = false

    /**
     * Raised just before a permission request. The listener lowers it on Ready or
     * PermissionDenied; any other state leaves it raised for a later callback.
     */
    private var waitingPermissionGrant: Boolean = false

    /**
     * Kept so the listener can dismiss the force dialog once permission is granted; the dialog's
     * own dismiss listener clears it.
     */
    private var forcePermissionDialog: Dialog? = null

    /**
     * The order matters: the extras and the resolved game must be set before initView reads them.
     * shizukuStatus is copied after start() so the first render shows the SDK's state rather than
     * the NotRunning default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarColor(ContextCompat.getColor(this, R.color.bg_main))
        darkMode(true)
        SerialConfig.adBackground = false
        binding = ActivityGameDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        graphicsSdk = GameGraphicsSdk(applicationContext)
        graphicsSdk.addShizukuStatusListener(shizukuStatusListener)
        graphicsSdk.start()
        selectedGameName = intent.getStringExtra(EXTRA_GAME_NAME).orEmpty()
        selectedFunctionName = intent.getStringExtra(EXTRA_FUNCTION_NAME).orEmpty()
        selectedSupportedGame = resolveSupportedGame(selectedGameName)
        shizukuStatus = graphicsSdk.shizukuStatus

        initView()
        bindActions()
        updatePermissionSection()
        refreshGraphicsUnlockState()
    }

    /**
     * Re-checks the applied state on returning to the screen, for example from the game or from
     * Shizuku, but only when Shizuku is Ready. The isInitialized guard covers an onResume that
     * reaches this code before graphicsSdk is set.
     */
    override fun onResume() {
        super.onResume()
        if (::graphicsSdk.isInitialized && shizukuStatus.state == ShizukuState.Ready) {
            refreshGraphicsUnlockState()
        }
    }

    /**
     * Fixed labels are set first and the three arrows are hidden. The four update calls then fill
     * in the text that depends on state.
     */
    private fun initView() {
        binding.tvTitle.text = selectedGameName.ifBlank { "游戏详情" }
        binding.tvTutorial.text = "权限开启教程"
        binding.btnResetConfig.text = "恢复默认配置"
        binding.tvSaveAction.text = "保存配置并启动游戏"

        binding.tvQualityTitle.text = "推荐画质"
        binding.tvQualityDesc.text = "根据当前入口为你匹配推荐画质方案"
        binding.tvQualityValue.text = resolveQualityValue()

        binding.tvFpsTitle.text = "推荐帧率"
        binding.tvFpsDesc.text = "根据当前游戏支持情况自动解锁高帧率"
        binding.tvFpsValue.text = resolveFpsValue(selectedFunctionName)

        binding.tvStyleTitle.text = "当前状态"
        binding.ivQualityArrow.visibility = View.GONE
        binding.ivFpsArrow.visibility = View.GONE
        binding.ivStyleArrow.visibility = View.GONE

        updateWarningMessage()
        updateStatusDescription()
        updateGraphicsStatusCard()
        updateActionButtons()
    }

    /**
     * The permission button handles Ready and Connecting with a toast only. Error asks the SDK to
     * refresh, and the toast shows the error held in the current status, since the refreshed
     * status arrives later through the listener. Every other state opens the permission dialog
     * chain.
     */
    private fun bindActions() {
        binding.actionLeft.throttleClick { finish() }
        binding.tvTutorial.throttleClick {
            WebViewActivity.start(
                this@GameDetailActivity,
                "https://docs.example/docx/permission-tutorial"
            )
        }
        binding.btnApplyPermission.throttleClick {
            when (shizukuStatus.state) {
                ShizukuState.Ready -> {
                    toast("Shizuku 已就绪")
                }

                ShizukuState.Connecting -> {
                    toast("Shizuku 连接中，请稍后再试")
                }

                ShizukuState.Error -> {
                    graphicsSdk.refreshShizukuState()
                    toast(shizukuStatus.errorMessage ?: "正在重新连接 Shizuku")
                }

                else -> showPermissionNoticeDialog()
            }
        }
        binding.btnResetConfig.throttleClick { handleResetConfig() }
        binding.tvSaveAction.throttleClick { handleSaveAndLaunchGame() }
    }

    /**
     * Depends only on whether the game passes isSupportedBySdk, not on Shizuku state.
     */
    private fun buildWarningText(): String {
        return if (selectedSupportedGame.isSupportedBySdk()) {
            "配置写入成功后，请不要在游戏内再次修改画质设置，否则可能导致本次优化失效。"
        } else {
            "当前 SDK 仅支持《暗区突围》和《和平精英》的画质写入，其他游戏暂未开放。"
        }
    }

    /**
     * There are three paths. An unsupported game resets the flags and repaints. Ready with no
     * check running starts an async check and repaints as it starts and ends. In every other case
     * the method only repaints.
     */
    private fun refreshGraphicsUnlockState() {
        val game = selectedSupportedGame
        if (!game.isSupportedBySdk()) {
            graphicsUnlocked = false
            graphicsChecking = false
            updateGraphicsStatusCard()
            updateActionButtons()
            return
        }

        if (shizukuStatus.state == ShizukuState.Ready && !graphicsChecking) {
            graphicsChecking = true
            updateGraphicsStatusCard()
            updateActionButtons()
            lifecycleScope.launch(Dispatchers.Main) {
                // game is non-null here because isSupportedBySdk accepted it, so the elvis only
                // narrows the type. The coroutine belongs to lifecycleScope and is cancelled with
                // the activity.
                val applied = graphicsSdk.isGraphicsApplied(game ?: return@launch)
                graphicsUnlocked = applied
                graphicsChecking = false
                updateGraphicsStatusCard()
                updateActionButtons()
            }
            return
        }

        updateGraphicsStatusCard()
        updateActionButtons()
    }

    private fun updatePermissionSection() {
        // The when has no else, so it covers every ShizukuState; adding a state means adding a
        // branch here and in the other exhaustive whens.
        binding.btnApplyPermission.text = when (shizukuStatus.state) {
            ShizukuState.Ready -> "已就绪"
            ShizukuState.PermissionRequired -> "去授权"
            ShizukuState.PermissionDenied -> "重新授权"
            ShizukuState.NotInstalled -> "申请权限"
            ShizukuState.NotRunning -> "申请权限"
            ShizukuState.Connecting -> "连接中..."
            ShizukuState.Error -> "连接失败"
        }
    }

    /**
     * Branches are checked in priority order. An unsupported game wins over everything, then
     * applying, checking and unlocked, and only then Shizuku state. For example, unlocked=true
     * with state Error shows the unlocked text, although the listener clears unlocked as soon as
     * the state leaves Ready.
     */
    private fun updateGraphicsStatusCard() {
        binding.tvStyleValue.text = when {
            selectedSupportedGame.isSupportedBySdk().not() -> "暂不支持"
            graphicsApplying -> "处理中"
            graphicsChecking -> "检测中"
            graphicsUnlocked -> buildUnlockedStatusText()
            shizukuStatus.state == ShizukuState.Error -> "连接失败"
            shizukuStatus.state != ShizukuState.Ready -> "待授权"
            else -> "未解锁"
        }
    }

    /**
     * Connecting and Error override the game-specific warning; every other state falls back to
     * buildWarningText.
     */
    private fun updateWarningMessage() {
        binding.tvWarning.text = when (shizukuStatus.state) {
            ShizukuState.Connecting -> "正在连接 Shizuku 特权服务，请稍候。"
            ShizukuState.Error -> shizukuStatus.errorMessage ?: "Shizuku 连接异常，请重试。"
            else -> buildWarningText()
        }
    }

    /**
     * The launching text only wins while the state is Ready; otherwise the Shizuku state decides
     * the description.
     */
    private fun updateStatusDescription() {
        binding.tvStyleDesc.text = when {
            shizukuStatus.state == ShizukuState.Ready && graphicsLaunching -> "配置已写入，正在启动游戏"
            shizukuStatus.state == ShizukuState.Connecting -> "正在等待特权服务连接完成"
            shizukuStatus.state == ShizukuState.Error -> "特权服务未能连接成功，请根据提示处理"
            shizukuStatus.state == ShizukuState.Ready -> "Shizuku 已就绪，可以继续检测并写入画质配置"
            else -> "检测当前游戏画质配置是否已写入"
        }
    }

    private fun updateActionButtons() {
        // Only support, applying and launching gate the buttons. Shizuku state and an in-flight
        // check do not, so a press while not Ready is caught later by ensureShizukuReady.
        val canAct = selectedSupportedGame.isSupportedBySdk() &&
                graphicsApplying.not() &&
                graphicsLaunching.not()
        binding.btnResetConfig.isEnabled = canAct
        binding.tvSaveAction.isEnabled = canAct
        binding.btnResetConfig.alpha = if (canAct) 1f else 0.55f
        binding.tvSaveAction.alpha = if (canAct) 1f else 0.55f
        binding.tvSaveAction.text = buildPrimaryActionText()
    }

    /**
     * Checks run in order: no game, unsupported game, Shizuku not ready. Each failure toasts and
     * returns before any flag is touched.
     */
    private fun handleResetConfig() {
        val game = selectedSupportedGame
        if (game == null) {
            toast("当前游戏暂未接入画质 SDK")
            return
        }
        if (game.isSupportedBySdk().not()) {
            toast("当前 SDK 暂不支持该游戏的画质恢复")
            return
        }
        if (ensureShizukuReady().not()) return

        // Set before the coroutine starts so both buttons disable at once, which prevents a second
        // restore from a repeated tap.
        graphicsApplying = true
        updateGraphicsStatusCard()
        updateActionButtons()
        lifecycleScope.launch(Dispatchers.Main) {
            val result = graphicsSdk.restoreGraphics(game)
            graphicsApplying = false
            // Cleared whether or not the restore succeeded, so the card reads as not unlocked
            // until the next check.
            graphicsUnlocked = false
            updateGraphicsStatusCard()
            updateActionButtons()
            if (result.isSuccess) {
                toast(result.message.ifBlank { "已恢复默认画质配置" })
            } else {
                Log.e(tag, "restoreGraphics failed: exitCode=${result.exitCode}, message=${result.message}")
                // Exit code 2 gets its own message and returns before the folder hint, so those
                // failures never show the hint or the generic message.
                if (result.exitCode == 2) {
                    toast("配置目录还没生成，先启动一次游戏再试")
                    return@launch
                }
                // For a permission-style message on a supported game, the hint toast and the
                // fallback toast from the next line are both issued.
                if (needsManualFolderAccess(result.message, game)) {
                    showConfigDirectoryHint(game, result.message)
                }
                toast(resolveUserFacingFailureMessage(result.message, "恢复默认画质配置失败"))
            }
        }
    }

    /**
     * Follows the same guard order as handleResetConfig. After a successful write it moves into
     * the launching phase; on failure it stops after the same exit-code and folder-hint handling.
     */
    private fun handleSaveAndLaunchGame() {
        val game = selectedSupportedGame
        if (game == null) {
            toast("当前游戏暂未接入画质 SDK")
            return
        }
        if (!game.isSupportedBySdk()) {
            toast("当前 SDK 暂不支持该游戏的画质写入")
            return
        }
        if (ensureShizukuReady().not()) return

        graphicsApplying = true
        updateGraphicsStatusCard()
        updateActionButtons()
        lifecycleScope.launch(Dispatchers.Main) {
            val result = graphicsSdk.applyGraphics(game)
            graphicsApplying = false
            // Unlike restore, unlocked follows the write result directly.
            graphicsUnlocked = result.isSuccess
            updateGraphicsStatusCard()
            updateActionButtons()

            if (!result.isSuccess) {
                Log.e(tag, "applyGraphics failed: exitCode=${result.exitCode}, message=${result.message}")
                if (result.exitCode == 2) {
                    toast("配置目录还没生成，先启动一次游戏再试")
                    return@launch
                }
                if (needsManualFolderAccess(result.message, game)) {
                    showConfigDirectoryHint(game, result.message)
                }
                toast(resolveUserFacingFailureMessage(result.message, "画质能力配置写入失败"))
                return@launch
            }

            // launchGame returns without suspending, so launching is raised and lowered within one
            // coroutine step around the startActivity call.
            graphicsLaunching = true
            updateStatusDescription()
            updateActionButtons()
            val launched = launchGame(game)
            graphicsLaunching = false
            updateStatusDescription()
            updateActionButtons()
            if (launched) {
                toast(buildApplySuccessMessage(game))
            } else {
                // Reached when no launch intent exists for the package or startActivity threw; the
                // config write itself already succeeded.
                toast("配置保存成功，但未找到 ${game.displayName} 安装包")
            }
        }
    }

    private fun buildApplySuccessMessage(game: SupportedGame): String {
        return when (game) {
            SupportedGame.ArenaBreakout -> "已解锁 ${game.displayName} 极致画质和 120FPS，启动游戏后生效"
            SupportedGame.PeaceElite -> "已解锁 ${game.displayName} 全部画质，启动游戏后生效"
            else -> "已写入 ${game.displayName} 画质配置"
        }
    }

    private fun buildPrimaryActionText(): String {
        // Priority is applying, then launching, then checking, then unlocked; the first flag that
        // is set picks the label.
        if (graphicsApplying) return "配置中..."
        if (graphicsLaunching) return "启动中..."
        if (graphicsChecking) return "检测中..."
        return if (graphicsUnlocked) {
            when (selectedSupportedGame) {
                SupportedGame.ArenaBreakout -> "重新解锁极致画质"
                SupportedGame.PeaceElite -> "重新解锁全部画质"
                else -> "重新解锁画质"
            }
        } else {
            "保存配置并启动游戏"
        }
    }

    /**
     * Uses the same per-game split as buildPrimaryActionText, so the status card and the button
     * name the same unlock.
     */
    private fun buildUnlockedStatusText(): String {
        return when (selectedSupportedGame) {
            SupportedGame.ArenaBreakout -> "极致画质和120FPS已解锁"
            SupportedGame.PeaceElite -> "全部画质已解锁"
            else -> "已解锁"
        }
    }

    /**
     * Blank messages and messages with any of the three permission markers become the fallback.
     * For example, "open failed: EACCES" shows the fallback, while "timeout" is shown as it
     * stands.
     */
    private fun resolveUserFacingFailureMessage(rawMessage: String, fallback: String): String {
        if (rawMessage.isBlank()) return fallback
        if (rawMessage.contains("FileNotFoundException", ignoreCase = true) ||
            rawMessage.contains("EACCES", ignoreCase = true) ||
            rawMessage.contains("Permission denied", ignoreCase = true)
        ) {
            return fallback
        }
        return rawMessage
    }

    /**
     * Uses the same three markers as resolveUserFacingFailureMessage, limited to the two writable
     * games.
     */
    private fun needsManualFolderAccess(rawMessage: String, game: SupportedGame): Boolean {
        if (game != SupportedGame.PeaceElite && game != SupportedGame.ArenaBreakout) return false
        return rawMessage.contains("FileNotFoundException", ignoreCase = true) ||
                rawMessage.contains("EACCES", ignoreCase = true) ||
                rawMessage.contains("Permission denied", ignoreCase = true)
    }

    /**
     * The resolved config path goes only to the log; the user sees a generic toast with the game's
     * display name.
     */
    private fun showConfigDirectoryHint(game: SupportedGame, rawMessage: String) {
        val gameName = game.displayName
        val absolutePath = resolveGameConfigAbsolutePath(game)
        Log.w(tag, "manualFolderAccessHint: game=$gameName path=$absolutePath message=$rawMessage")
        toast("当前设备限制了 $gameName 配置目录写入，请先启动一次游戏再试")
    }

    /**
     * Toasts the reason for every non-Ready state and returns false, so callers can simply return.
     */
    private fun ensureShizukuReady(): Boolean {
        return when (shizukuStatus.state) {
            ShizukuState.Ready -> true
            ShizukuState.PermissionRequired,
            ShizukuState.PermissionDenied -> {
                toast("请先完成 Shizuku 授权")
                false
            }

            ShizukuState.Connecting -> {
                toast("Shizuku 连接中，请稍后再试")
                false
            }

            ShizukuState.NotInstalled -> {
                toast("请先安装 Shizuku")
                false
            }

            ShizukuState.NotRunning -> {
                toast("请先启动 Shizuku 服务")
                false
            }

            ShizukuState.Error -> {
                toast(shizukuStatus.errorMessage ?: "Shizuku 连接异常")
                false
            }
        }
    }

    /**
     * Declared on a nullable receiver, so null yields false; every support check in this class
     * goes through it.
     */
    private fun SupportedGame?.isSupportedBySdk(): Boolean {
        return this == SupportedGame.ArenaBreakout || this == SupportedGame.PeaceElite
    }

    /**
     * runCatching is inline, so return false leaves launchGame directly when the package has no
     * launch intent. An exception from startActivity becomes false through getOrDefault.
     */
    private fun launchGame(game: SupportedGame): Boolean {
        return runCatching {
            val intent = packageManager.getLaunchIntentForPackage(game.packageName) ?: return false
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            true
        }.getOrDefault(false)
    }

    /**
     * Closing this dialog ends the flow; continuing dismisses it before opening the options
     * dialog, so only one is on screen.
     */
    private fun showPermissionNoticeDialog() {
        val dialog = Dialog(this, R.style.customDialog)
        dialog.setContentView(R.layout.dialog_permission_notice)
        dialog.setMaxWidth(ratio = 0.82f)
        dialog.findViewById<View>(R.id.tv_close_notice).throttleClick { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btn_continue_apply).throttleClick {
            dialog.dismiss()
            showPermissionOptionDialog()
        }
        dialog.show()
    }

    /**
     * Offers the tutorial page, the recommended path through handleRecommendedPermission, and the
     * force path. Both apply buttons dismiss this dialog first.
     */
    private fun showPermissionOptionDialog() {
        val dialog = Dialog(this, R.style.customDialog)
        dialog.setContentView(R.layout.dialog_permission_options)
        dialog.setMaxWidth(ratio = 0.82f)
        dialog.findViewById<View>(R.id.tv_close_options).throttleClick { dialog.dismiss() }
        dialog.findViewById<View>(R.id.tv_permission_tutorial).throttleClick {
            WebViewActivity.start(this@GameDetailActivity, "https://docs.example/docx/permission-tutorial")
        }
        dialog.findViewById<View>(R.id.btn_recommended_apply).throttleClick {
            dialog.dismiss()
            handleRecommendedPermission()
        }
        dialog.findViewById<View>(R.id.btn_force_apply).throttleClick {
            dialog.dismiss()
            showForcePermissionDialog()
        }
        dialog.show()
    }

    /**
     * Handles each state differently. For PermissionRequired and PermissionDenied the waiting flag
     * is raised before the request so the listener can report the result. NotRunning falls back to
     * the install flow when the manager cannot be opened, and handleInstallShizuku then checks
     * installation itself.
     */
    fun handleRecommendedPermission() {
        when (shizukuStatus.state) {
            ShizukuState.Ready -> toast("Shizuku 已就绪")
            ShizukuState.PermissionRequired,
            ShizukuState.PermissionDenied -> {
                waitingPermissionGrant = true
                graphicsSdk.requestShizukuPermission()
                toast("请在弹窗中完成 Shizuku 授权")
            }

            ShizukuState.Connecting -> toast("Shizuku 连接中，请稍后再试")
            ShizukuState.NotInstalled -> handleInstallShizuku()
            ShizukuState.NotRunning -> {
                if (graphicsSdk.openShizukuManager()) {
                    toast("已打开 Shizuku，请先在应用内启动服务")
                } else {
                    handleInstallShizuku()
                }
            }

            ShizukuState.Error -> {
                graphicsSdk.refreshShizukuState()
                toast(shizukuStatus.errorMessage ?: "正在重新连接 Shizuku")
            }
        }
    }

    /**
     * Each call creates a new dialog and replaces the stored reference. The step text and both
     * buttons call the same handlers.
     */
    fun showForcePermissionDialog() {
        val dialog = Dialog(this, R.style.customDialog)
        dialog.setContentView(R.layout.dialog_permission_force)
        dialog.setMaxWidth(ratio = 0.82f)
        forcePermissionDialog = dialog

        bindForcePermissionText(dialog.findViewById(R.id.tv_force_permission_steps))
        dialog.findViewById<View>(R.id.tv_permission_tutorial_force).throttleClick {
            WebViewActivity.start(this@GameDetailActivity, "https://docs.example/docx/permission-tutorial")
        }
        dialog.findViewById<View>(R.id.btn_config_permission).throttleClick {
            handleConfigPermission()
        }
        dialog.findViewById<View>(R.id.btn_enable_permission).throttleClick {
            handleEnablePermission()
        }

        dialog.setOnDismissListener {
            // Identity check: dismissing an older force dialog must not clear the reference to a
            // newer one.
            if (forcePermissionDialog === dialog) {
                forcePermissionDialog = null
            }
        }
        dialog.show()
    }

    /**
     * Turns three bracketed labels in the instructions into tappable links. Each label runs the
     * same handler as the matching dialog button.
     */
    private fun bindForcePermissionText(textView: TextView) {
        val fullText = "安装强制授权插件\u3010点击安装\u3011，安装完成后返回当前页面；点击\u3010配置权限\u3011进入插件完成配置后返回当前页面；最后点击\u3010开启权限\u3011完成授权。"
        val spannable = SpannableString(fullText)

        fun applyClickable(target: String, action: () -> Unit) {
            // Only the first occurrence gets a span; a label missing from fullText is skipped
            // without error.
            val start = fullText.indexOf(target)
            if (start < 0) return
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        action()
                    }
                },
                start,
                start + target.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        applyClickable("\u3010点击安装\u3011") { handleInstallShizuku() }
        applyClickable("\u3010配置权限\u3011") { handleConfigPermission() }
        applyClickable("\u3010开启权限\u3011") { handleEnablePermission() }

        textView.text = spannable
        // ClickableSpan only receives taps when LinkMovementMethod is set; highlightColor 0 makes
        // the tap highlight transparent.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = 0
    }

    /**
     * When Shizuku is missing, the install confirmation is shown. When it is present, the manager
     * is opened, and the second toast covers a manager that could not be opened.
     */
    private fun handleInstallShizuku() {
        if (isShizukuInstalled().not()) {
            showInstallShizukuConfirmDialog()
            return
        }
        if (graphicsSdk.openShizukuManager()) {
            toast("已打开 Shizuku，请在应用内完成安装或启动")
        } else {
            toast("已安装 Shizuku，请返回后继续")
        }
    }

    /**
     * Requires Shizuku to be installed, then sends the user to the manager to configure it.
     */
    private fun handleConfigPermission() {
        if (ensureShizukuInstalled().not()) {
            showInstallShizukuConfirmDialog()
            return
        }
        if (graphicsSdk.openShizukuManager()) {
            toast("已打开 Shizuku，请先完成配置后返回")
        } else {
            toast("已安装 Shizuku，请返回后继续配置")
        }
    }

    /**
     * Raises the waiting flag, then opens the manager and requests permission. The result of
     * openShizukuManager is ignored, so the request is sent either way.
     */
    private fun handleEnablePermission() {
        if (ensureShizukuInstalled().not()) {
            showInstallShizukuConfirmDialog()
            return
        }
        waitingPermissionGrant = true
        graphicsSdk.openShizukuManager()
        graphicsSdk.requestShizukuPermission()
        toast("已尝试拉起 Shizuku 授权，请在弹窗中完成授权")
    }

    /**
     * getApplicationInfo throws when the package is absent, and runCatching maps that to false.
     */
    private fun isShizukuInstalled(): Boolean {
        return runCatching {
            packageManager.getApplicationInfo(SHIZUKU_PACKAGE_NAME, 0)
        }.isSuccess
    }

    private fun ensureShizukuInstalled(): Boolean = isShizukuInstalled()

    private fun showInstallShizukuConfirmDialog() {
        val dialog = Dialog(this, R.style.customDialog)
        dialog.setContentView(R.layout.dialog_install_shizuku)
        dialog.setMaxWidth(ratio = 0.84f)
        dialog.findViewById<View>(R.id.tv_close_install).throttleClick { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btn_cancel_install).throttleClick { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btn_install_now).throttleClick {
            dialog.dismiss()
            installLocalShizukuApk()
        }
        dialog.show()
    }

    /**
     * On API 26 and later the app needs the install-unknown-apps permission first; without it the
     * user is sent to settings. A failure while copying, building the URI or starting the
     * installer falls back to the download page.
     */
    fun installLocalShizukuApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.canRequestPackageInstalls().not()) {
            showInstallPermissionDialog()
            return
        }

        runCatching {
            val apkFile = copyAssetApkToCache()
            // The authority must match a FileProvider declared for "$packageName.fileprovider", or
            // getUriForFile throws and the failure branch runs.
            val apkUri = FileProvider.getUriForFile(
                this,
                "$packageName.fileprovider",
                apkFile
            )
            val installIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(apkUri, APK_MIME_TYPE)
                // The read grant lets the installer open the content URI, which points at a file
                // in this app's private cache.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(installIntent)
            toast("已打开本地安装包，请继续安装 Shizuku")
        }.onFailure {
            toast("打开本地安装包失败")
            openShizukuDownloadPage()
        }
    }

    /**
     * Only the positive button does anything; it opens the per-app unknown-sources settings page.
     */
    private fun showInstallPermissionDialog() {
        AlertDialog.Builder(this)
            .setTitle("需要安装权限")
            .setMessage("当前系统未允许本应用安装未知来源应用，请先到设置中开启安装权限，再返回继续安装。")
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ ->
                openInstallUnknownSourcesSettings()
            }
            .show()
    }

    private fun openInstallUnknownSourcesSettings() {
        runCatching {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                data = Uri.parse("package:$packageName")
            }
            startActivity(intent)
        }.onFailure {
            toast("打开安装权限设置失败")
        }
    }

    /**
     * Overwrites any earlier copy each time. The nested use blocks close both streams even if
     * copyTo throws, and the exception then reaches installLocalShizukuApk's runCatching.
     */
    private fun copyAssetApkToCache(): File {
        val targetFile = File(cacheDir, LOCAL_SHIZUKU_APK_NAME)
        assets.open(LOCAL_SHIZUKU_ASSET_NAME).use { input ->
            FileOutputStream(targetFile).use { output ->
                input.copyTo(output)
            }
        }
        return targetFile
    }

    private fun openGameConfigDirectory(game: SupportedGame): Boolean {
        val treeUri = buildDocumentTreeUri(resolveGameConfigTreePath(game))
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, treeUri)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return runCatching {
            startActivity(intent)
            true
        }.getOrDefault(false)
    }

    private fun resolveGameConfigTreePath(game: SupportedGame): String {
        return when (game) {
            SupportedGame.ArenaBreakout -> "primary:Android/data/com.tencent.mf.uam/files"
            SupportedGame.PeaceElite -> "primary:Android/data/com.tencent.tmgp.pubgmhd/files"
            else -> "primary:Android/data/${game.packageName}/files"
        }
    }

    /**
     * Used for the log line in showConfigDirectoryHint. Games other than the two named cases fall
     * back to the package's files directory.
     */
    private fun resolveGameConfigAbsolutePath(game: SupportedGame): String {
        return when (game) {
            SupportedGame.ArenaBreakout -> "/storage/emulated/0/Android/data/com.tencent.mf.uam/files/UE4Game/UAGame/UAGame/Saved/Config/Android/Engine.ini"
            SupportedGame.PeaceElite -> "/storage/emulated/0/Android/data/com.tencent.tmgp.pubgmhd/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini"
            else -> "/storage/emulated/0/Android/data/${game.packageName}/files"
        }
    }

    private fun showGameConfigPathDialog(game: SupportedGame) {
        val absolutePath = resolveGameConfigAbsolutePath(game)
        AlertDialog.Builder(this)
            .setTitle("${game.displayName}配置路径")
            .setMessage("如果目录里没有目标文件，请先启动游戏一次后再回来。\n\n$absolutePath")
            .setPositiveButton("复制路径") { _, _ ->
                copyText(absolutePath, "${game.displayName}配置路径")
            }
            .setNegativeButton("我知道了", null)
            .show()
    }

    private fun copyText(content: String, label: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, content))
        toast("已复制$label")
    }

    private fun openAllFilesAccessSettings() {
        runCatching {
            val intent = Intent(
                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:$packageName")
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }

    private fun buildDocumentTreeUri(documentPath: String): Uri {
        return DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", documentPath)
    }

    /**
     * ActivityNotFoundException means no app can open the URL, and it gets its own message; any
     * other failure gets a generic one.
     */
    private fun openShizukuDownloadPage() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(SHIZUKU_DOWNLOAD_URL)
        }
        runCatching {
            startActivity(intent)
            toast("未检测到 Shizuku，已为你打开下载页面")
        }.onFailure { error ->
            if (error is ActivityNotFoundException) {
                toast("当前设备无法打开浏览器，请手动下载 Shizuku")
            } else {
                toast("打开 Shizuku 下载页失败")
            }
        }
    }

    /**
     * The status is stored before the binding check so the field stays current even when no view
     * can be updated. The view work goes through runOnUiThread so it runs on the main thread
     * whatever thread the SDK calls from.
     */
    private val shizukuStatusListener = ShizukuStatusListener { status ->
        shizukuStatus = status
        if (::binding.isInitialized.not()) return@ShizukuStatusListener
        runOnUiThread {
            updatePermissionSection()
            updateWarningMessage()
            updateStatusDescription()
            // Ready with a supported game starts a re-check. Any non-Ready state clears unlocked
            // and checking. Ready with an unsupported game matches neither branch, which leaves
            // the card as it was.
            if (status.state == ShizukuState.Ready && selectedSupportedGame.isSupportedBySdk()) {
                refreshGraphicsUnlockState()
            } else if (status.state != ShizukuState.Ready) {
                graphicsUnlocked = false
                graphicsChecking = false
                updateGraphicsStatusCard()
                updateActionButtons()
            }
        }

        // The grant-result handling runs separately from the view refresh above and only while a
        // request started from this screen is pending.
        if (waitingPermissionGrant.not()) return@ShizukuStatusListener

        when (status.state) {
            ShizukuState.Ready -> {
                waitingPermissionGrant = false
                runOnUiThread {
                    // A successful grant closes any open force dialog and clears the reference
                    // directly.
                    forcePermissionDialog?.dismiss()
                    forcePermissionDialog = null
                    toast("Shizuku 授权成功")
                }
            }

            ShizukuState.PermissionDenied -> {
                waitingPermissionGrant = false
                runOnUiThread {
                    toast("Shizuku 授权被拒绝，请重新授权")
                }
            }

            else -> Unit
        }
    }

    /**
     * The listener is removed before close() and before super.onDestroy, so no callback arrives
     * after teardown. The guard covers an activity destroyed before onCreate set graphicsSdk.
     */
    override fun onDestroy() {
        if (::graphicsSdk.isInitialized) {
            graphicsSdk.removeShizukuStatusListener(shizukuStatusListener)
            graphicsSdk.close()
        }
        super.onDestroy()
    }

    /**
     * The order matters because the checks are substring matches. "144" is tested first, so "1440"
     * gives 144FPS; a name with both "90" and "120" gives 120FPS. A name with none of the three
     * also defaults to 120FPS.
     */
    private fun resolveFpsValue(functionName: String): String {
        return when {
            functionName.contains("144", ignoreCase = true) -> "144FPS"
            functionName.contains("120", ignoreCase = true) -> "120FPS"
            functionName.contains("90", ignoreCase = true) -> "90FPS"
            else -> "120FPS"
        }
    }

    /**
     * Exact string matches only. Two names map to PeaceElite, and the other two resolved values
     * fail isSupportedBySdk, so those games show the unsupported state.
     */
    private fun resolveSupportedGame(gameName: String): SupportedGame? {
        return when (gameName) {
            "暗区突围" -> SupportedGame.ArenaBreakout
            "和平精英" -> SupportedGame.PeaceElite
            "和平精英-国服" -> SupportedGame.PeaceElite
            "英雄联盟手游" -> SupportedGame.LeagueOfLegendsMobile
            "王者荣耀" -> SupportedGame.HonorOfKings
            else -> null
        }
    }

    private fun resolveQualityValue(): String = "极清"

    companion object {
        private const val APK_MIME_TYPE = "application/vnd.android.package-archive"
        /**
         * The asset name and the cache file name are the same, so the copy keeps the asset's file
         * name.
         */
        private const val LOCAL_SHIZUKU_APK_NAME = "base.apk"
        private const val LOCAL_SHIZUKU_ASSET_NAME = "base.apk"
        /**
         * Checked by isShizukuInstalled to tell a missing install apart from a service that is not
         * running.
         */
        private const val SHIZUKU_PACKAGE_NAME = "moe.shizuku.privileged.api"
        private const val SHIZUKU_APPLICATION_MANAGEMENT_ACTIVITY =
            "moe.shizuku.manager.management.ApplicationManagementActivity"
        private const val SHIZUKU_DOWNLOAD_URL = "https://shizuku.rikka.app/download/"
        private const val EXTRA_GAME_NAME = "extra_game_name"
        private const val EXTRA_FUNCTION_NAME = "extra_function_name"

        /**
         * Sets both extras read in onCreate. gameName must exactly match a key in
         * resolveSupportedGame for any graphics action to be offered.
         */
        fun start(context: Context, gameName: String, functionName: String) {
            val intent = Intent(context, GameDetailActivity::class.java).apply {
                putExtra(EXTRA_GAME_NAME, gameName)
                putExtra(EXTRA_FUNCTION_NAME, functionName)
            }
            context.startActivity(intent)
        }
    }
}
