/*
 * Builds the home screen. It restores the chosen game name, mounts a performance child fragment,
 * and wires frame-rate switches, four quality toggles, three seek bars and three style cards.
 * Every control except the game picker button is gated by MemberAccess, either through an isMember
 * check or through runIfVipOrShowDialog. Gated quality and style actions run through
 * showCustomLoadingDialog, whose simulated progress must finish before the toast or style change
 * appears. The selected name lives in a field and is saved under one key to both the
 * instance-state bundle and SharedPreferences. A main-thread Handler drives the progress animation
 * and is cleared in onDestroy.
 */
package com.pridenex.hzzs.homepage

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.edit

import com.pridenex.hzzs.R
import com.pridenex.hzzs.base.EngineFragment
import com.pridenex.hzzs.databinding.FragmentHomepageBinding
import com.pridenex.hzzs.dial.OptimizeMoreDialog
import com.pridenex.hzzs.pay.MemberAccess
import com.pridenex.hzzs.pay.MemberCenterActivity
import com.pridenex.hzzs.performance.ClassFragment
import com.pridenex.hzzs.splash.SerialConfig

/**
 * 首页 Fragment，承载性能监控、帧率模式、风格切换与高级画质等一整屏控制。
 */
class HomePageFragment : EngineFragment<FragmentHomepageBinding>(R.layout.fragment_homepage) {

    /**
     * Holds only the most recently created loading dialog: each showCustomLoadingDialog call
     * replaces the reference, and onDestroy dismisses whatever it points to.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Empty means no game is chosen. Readers treat any blank value that way, either falling back
     * to the not_selected string or opening the picker.
     */
    private var selectedGameName: String = ""
    // 主线程 Handler，用于驱动加载进度动画。
    private val handler = Handler(Looper.getMainLooper())

    private val num = SerialConfig.adNum

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-blank bundle value wins. A missing or blank one falls back to SharedPreferences,
        // so the last persisted pick still shows when there is no saved state.
        selectedGameName = savedInstanceState
            ?.getString(KEY_SELECTED_GAME_NAME)
            .orEmpty()
            .ifBlank { loadSelectedGameName() }
    }

    /**
     * 初始化首页的所有视觉与交互元素。
     */
    override fun initView() {
        // Shows the name resolved in onCreate, or the not_selected string when that name is blank.
        updateSelectedGameText()

        // 性能监控模块。
        attachPerformanceSection()

        // 挂载点击事件。
        binding.btnSelectApp.setOnClickListener { showOptimizeMoreDialog() }

        // 下方各板块独立初始化。
        initFpsMode()
        initCardOptions()
        initSeekbars()
        initStyleOptions()
    }

    // 选择游戏弹窗逻辑
    private fun showOptimizeMoreDialog(onSelected: (String) -> Unit = {}) {
        // The dialog is preselected with the current name. On a pick, the name is stored and the
        // label refreshed before onSelected runs, so the frame-rate callback sees the updated
        // field. The picker button passes the default onSelected, which does nothing.
        OptimizeMoreDialog.Builder()
            .setSelectedGameName(selectedGameName)
            .setItemClickListener(object : OptimizeMoreDialog.IItemClickListener {
                override fun onGameSelected(gameName: String) {
                    persistSelectedGameName(gameName)
                    onSelected(gameName)
                }
            })
            .create()
            .show(childFragmentManager, "optimize_more")
    }

    private fun updateSelectedGameText() {
        val displayName = selectedGameName.ifBlank {
            getString(R.string.not_selected)
        }
        binding.tvSelectedApp.text = getString(R.string.current_selected_game, displayName)
    }

    private fun initFpsMode() {
        // 帧率切换需要依赖游戏选择，这里集中实现。
        binding.apply {
            // The mode label string is passed unchanged to GameDetailActivity as the target switch
            // name.
            switch60fps.setOnClickListener {
                handleFpsSwitchClick("60帧模式")
            }
            switch90fps.setOnClickListener {
                handleFpsSwitchClick("90帧模式")
            }
            switch120fps.setOnClickListener {
                handleFpsSwitchClick("120帧模式")
            }
        }
    }

    /**
     * Every path ends with all three switches unchecked, so they act as buttons and never hold a
     * state. Non-members are sent to the member center without any game lookup. A blank or
     * whitespace-only name opens the picker, and GameDetailActivity starts only if a game is then
     * chosen. Otherwise the trimmed name is used at once, so " Foo " opens as "Foo".
     */
    private fun handleFpsSwitchClick(targetSwitchName: String) {
        if (!MemberAccess.isMember(requireContext())) {
            resetFpsSwitchSelection()
            MemberCenterActivity.start(requireContext())
            return
        }
        val displayName = selectedGameName.trim()
        if (displayName.isBlank()) {
            showOptimizeMoreDialog { name -> startGameDetail(name, targetSwitchName) }
            resetFpsSwitchSelection()
            return
        }
        startGameDetail(displayName, targetSwitchName)
        resetFpsSwitchSelection()
    }

    private fun startGameDetail(displayName: String, targetSwitchName: String) {
        GameDetailActivity.start(requireContext(), displayName, targetSwitchName)
    }

    private fun attachPerformanceSection() {
        // 只有首次进入时才真正挂 Fragment，避免重复挂载。
        if (childFragmentManager.findFragmentById(R.id.performance_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.performance_container, ClassFragment())
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * Setting isChecked from code does not fire click listeners, so clearing the switches cannot
     * re-enter handleFpsSwitchClick.
     */
    private fun resetFpsSwitchSelection() {
        binding.apply {
            switch60fps.isChecked = false
            switch90fps.isChecked = false
            switch120fps.isChecked = false
        }
    }

    private fun initCardOptions() {
        binding.apply {
            // All four toggles share one pattern. runIfVipOrShowDialog decides whether the loading
            // dialog and toast run. Then a separate isMember check forces the switch back off for
            // non-members, so only members keep a changed state. The toast wording uses the
            // isChecked value captured when the switch changed.
            switchHdr.setOnCheckedChangeListener { button, isChecked ->
                MemberAccess.runIfVipOrShowDialog(requireContext()) {
                    showCustomLoadingDialog("HDR超清画质") {
                        showToast("已${if (isChecked) "开启" else "关闭"}HDR超清画质")
                    }
                }
                if (!MemberAccess.isMember(requireContext())) {
                    button.isChecked = false
                }
            }
            switchHighfps.setOnCheckedChangeListener { button, isChecked ->
                MemberAccess.runIfVipOrShowDialog(requireContext()) {
                    showCustomLoadingDialog("极限帧率") {
                        showToast("已${if (isChecked) "开启" else "关闭"}极限帧率")
                    }
                }
                if (!MemberAccess.isMember(requireContext())) {
                    button.isChecked = false
                }
            }
            switchAntialiasing.setOnCheckedChangeListener { button, isChecked ->
                MemberAccess.runIfVipOrShowDialog(requireContext()) {
                    showCustomLoadingDialog("抗锯齿") {
                        showToast("已${if (isChecked) "开启" else "关闭"}抗锯齿")
                    }
                }
                if (!MemberAccess.isMember(requireContext())) {
                    button.isChecked = false
                }
            }
            switchDynamiclight.setOnCheckedChangeListener { button, isChecked ->
                MemberAccess.runIfVipOrShowDialog(requireContext()) {
                    showCustomLoadingDialog("动态明暗") {
                        showToast("已${if (isChecked) "开启" else "关闭"}动态明暗")
                    }
                }
                if (!MemberAccess.isMember(requireContext())) {
                    button.isChecked = false
                }
            }
        }
    }

    // 高级画质设置模块的 SeekBar 逻辑
    /**
     * 统一管理 SeekBar，拖动结束时才触发设置；
     * 通过匿名对象创建 SeekBar.OnSeekBarChangeListener，只空实现不需要的回调。
     */
    private fun initSeekbars() {
        // 分辨率调节（四档对应不同文案）
        binding.seekbarResolution.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs only when a drag ends, so the label and dialog update once per gesture.
            // Progress below 25 gives 480P, below 50 gives 720P, below 75 gives 1080P, and
            // anything else gives 4K. For example, 60 falls in the third band and shows 1080P. A
            // null seekBar counts as 0. The label updates immediately, before the loading dialog
            // finishes.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                MemberAccess.runIfVipOrShowDialog(requireContext()) {
                    val progress = seekBar?.progress ?: 0
                    val value = when {
                        progress < 25 -> "480P"
                        progress < 50 -> "720P"
                        progress < 75 -> "1080P"
                        else -> "4K"
                    }
                    binding.tvResolution.text = value
                    showCustomLoadingDialog("分辨率调整") { showToast("已设置为$value") }
                }
            }
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        })

        // 音质调节
        binding.seekbarAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Uses three bands instead of four: below 33 is 低频, below 66 is 中频, and the rest is
            // 高频. For example, progress 40 gives 中频.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                MemberAccess.runIfVipOrShowDialog(requireContext()) {
                    val progress = seekBar?.progress ?: 0
                    val value = when {
                        progress < 33 -> "低频"
                        progress < 66 -> "中频"
                        else -> "高频"
                    }
                    binding.tvAudio.text = value
                    showCustomLoadingDialog("音质调整") { showToast("已设置为$value") }
                }
            }
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        })

        // 纹理质量调节
        binding.seekbarTexture.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Uses the same 25, 50 and 75 thresholds as resolution. For example, progress 80 gives
            // 超高质量.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                MemberAccess.runIfVipOrShowDialog(requireContext()) {
                    val progress = seekBar?.progress ?: 0
                    val value = when {
                        progress < 25 -> "低质量"
                        progress < 50 -> "中质量"
                        progress < 75 -> "高质量"
                        else -> "超高质量"
                    }
                    binding.tvTexture.text = value
                    showCustomLoadingDialog("纹理质量调整") { showToast("已设置为$value") }
                }
            }
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * 风格模式选择逻辑
     */
    private fun initStyleOptions() {
        binding.apply {
            // The highlight moves only inside onComplete, after the animation reaches 100. When
            // runIfVipOrShowDialog does not run the block, the previous card stays highlighted.
            cardGaming.setOnClickListener {
                MemberAccess.runIfVipOrShowDialog(requireContext()) {
                    showCustomLoadingDialog("电竞风格") {
                        setStyleMode(STYLE_GAMING)
                        showToast("已选择电竞风格")
                    }
                }
            }
            cardMovie.setOnClickListener {
                MemberAccess.runIfVipOrShowDialog(requireContext()) {
                    showCustomLoadingDialog("电影风格") {
                        setStyleMode(STYLE_MOVIE)
                        showToast("已选择电影风格")
                    }
                }
            }
            cardComic.setOnClickListener {
                MemberAccess.runIfVipOrShowDialog(requireContext()) {
                    showCustomLoadingDialog("动漫风格") {
                        setStyleMode(STYLE_COMIC)
                        showToast("已选择动漫风格")
                    }
                }
            }
        }
        // Applied directly, with no membership gate or loading dialog. Every new view therefore
        // starts on the gaming card, because the chosen style is never persisted.
        setStyleMode(STYLE_GAMING) // 默认选中电竞
    }

    /**
     * 更新风格卡片的选中状态与样式（高亮与色彩）。
     */
    private fun setStyleMode(mode: Int) {
        // Every card is reset to the default colours and typeface before the selected one is
        // highlighted. A mode outside the three constants leaves all cards unhighlighted.
        binding.apply {
            // 重置所有
            val defaultBg = ContextCompat.getColor(requireContext(), R.color.white)
            // Colours are resolved on each call from the current context, so requireContext must
            // be valid whenever a style is applied.
            val selectedBg = ContextCompat.getColor(requireContext(), R.color.bg_main)
            val defaultText = ContextCompat.getColor(requireContext(), R.color.color_33)
            val selectedText = ContextCompat.getColor(requireContext(), R.color.white)

            cardGaming.setCardBackgroundColor(defaultBg)
            cardMovie.setCardBackgroundColor(defaultBg)
            cardComic.setCardBackgroundColor(defaultBg)

            imgGaming.setColorFilter(defaultText)
            imgMovie.setColorFilter(defaultText)
            imgComic.setColorFilter(defaultText)

            txtGaming.setTextColor(defaultText)
            txtMovie.setTextColor(defaultText)
            txtComic.setTextColor(defaultText)
            txtGaming.setTypeface(null, Typeface.NORMAL)
            txtMovie.setTypeface(null, Typeface.NORMAL)
            txtComic.setTypeface(null, Typeface.NORMAL)

            // 设置选中
            when (mode) {
                // Only the chosen card gets selectedBg, bold white text and a white icon tint. The
                // tint reads the same white resource as selectedText.
                STYLE_GAMING -> {
                    cardGaming.setCardBackgroundColor(selectedBg)
                    txtGaming.setTextColor(selectedText)
                    txtGaming.setTypeface(null, Typeface.BOLD)
                    imgGaming.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
                }
                STYLE_MOVIE -> {
                    cardMovie.setCardBackgroundColor(selectedBg)
                    txtMovie.setTextColor(selectedText)
                    txtMovie.setTypeface(null, Typeface.BOLD)
                    imgMovie.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
                }
                STYLE_COMIC -> {
                    cardComic.setCardBackgroundColor(selectedBg)
                    txtComic.setTextColor(selectedText)
                    txtComic.setTypeface(null, Typeface.BOLD)
                    imgComic.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
                }
            }
        }
    }

    // 统一的 Loading 动画，采用 Handler+Runnable 模拟分段进度，并在完成后执行 onComplete 提示用户。
    private fun showCustomLoadingDialog(featureName: String, onComplete: () -> Unit) {
        // Does nothing while the fragment is detached, and onComplete then never runs. Because the
        // dialog cannot be cancelled by back press or an outside touch, it closes only when
        // progress reaches 100 or in onDestroy.
        context?.let { appContext ->
            loadingDialog = Dialog(appContext).apply {
                setContentView(R.layout.dialog_loading_animation)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }

            val tvText = loadingDialog?.findViewById<TextView>(R.id.tv_loading_text)
            tvText?.text = "正在加载$featureName..."

            val progressBar = loadingDialog?.findViewById<ProgressBar>(R.id.progress_bar)
            val tvProgress = loadingDialog?.findViewById<TextView>(R.id.tv_progress)

            loadingDialog?.show()

            // A local captured by the runnable, so each dialog counts its own progress
            // independently of any earlier one.
            var progress = 0
            val progressRunnable = object : Runnable {
                override fun run() {
                    // Starting at 0 and adding 4 every 75 ms, the bar reaches exactly 100 after 25
                    // steps, about 1875 ms. It then dismisses the dialog and calls onComplete. The
                    // equality check relies on the step dividing 100; otherwise the <= 100 guard
                    // would end the loop without completing.
                    if (progress <= 100) {
                        progressBar?.progress = progress
                        tvProgress?.text = "$progress%"

                        if (progress == 100) {
                            loadingDialog?.dismiss()
                            onComplete()
                        } else {
                            progress += 4
                            handler.postDelayed(this, 75)
                        }
                    }
                }
            }

            // The first frame is posted rather than run inline, so it runs on the next main-loop
            // pass after show has been requested.
            handler.post(progressRunnable)
        }
    }

    // 短时 Toast 提示。
    private fun showToast(message: String) {
        // Uses the nullable context. These toasts come from loading callbacks, which onDestroy
        // removes from the handler.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun loadSelectedGameName(): String {
        // A missing key yields the empty default, and orEmpty covers a null return, so callers
        // always get a non-null string.
        return requireContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getString(KEY_SELECTED_GAME_NAME, "")
            .orEmpty()
    }

    /**
     * The field is set first so updateSelectedGameText reads the new name. The androidx edit
     * helper applies the preference write asynchronously by default.
     */
    private fun persistSelectedGameName(name: String) {
        selectedGameName = name
        requireContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .edit { putString(KEY_SELECTED_GAME_NAME, name) }
        updateSelectedGameText()
    }

    /**
     * Left empty because all screen state is set up in initView and onCreate.
     */
    override fun initData() {
        // 首页暂无额外需要初始化的数据流。
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping every pending progress step means no onComplete, style change or toast fires
        // after destruction.
        handler.removeCallbacksAndMessages(null)
        loadingDialog?.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate, using the same key as the preference entry.
        outState.putString(KEY_SELECTED_GAME_NAME, selectedGameName)
    }

    companion object {
        /**
         * SP_NAME names the preference file, and KEY_SELECTED_GAME_NAME is shared by that file and
         * the instance-state bundle.
         */
        private const val SP_NAME = "home_page_selected_game"
        private const val KEY_SELECTED_GAME_NAME = "key_selected_game_name"
        /**
         * These style ids are what setStyleMode branches on, and initStyleOptions passes them
         * directly.
         */
        const val STYLE_GAMING = 0
        const val STYLE_MOVIE = 1
        const val STYLE_COMIC = 2
    }
}
