/*
 * Shows a device summary and routes every feature button and angle card through one unlock path.
 * The summary is filled once from Build, the real display metrics and the sticky battery
 * broadcast. Each tap calls showPop, which passes a callback to MemberAccess.runIfVipOrShowDialog;
 * when that callback runs, a non-cancelable dialog animates a progress bar and ends with a success
 * toast. The main-looper handler and the loadingDialog field are shared between that animation and
 * onDestroy, which clears both.
 */
package com.pridenex.hzzs.performance

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.umeng.analytics.MobclickAgent
import com.pridenex.hzzs.R
import com.pridenex.hzzs.base.EngineFragment
import com.pridenex.hzzs.base.throttleClick
import com.pridenex.hzzs.databinding.FragmentClassBinding
import com.pridenex.hzzs.pay.MemberAccess

class ClassFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {
    private var loadingDialog: Dialog? = null
    /**
     * Bound to the main looper so the posted progress steps can update dialog views directly;
     * onDestroy relies on every pending step being posted here.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun initView() {
        initDeviceInfo()

        initButtonListeners()

        initAngleCardListeners()
        // Unlike the unlock buttons, this entry logs an analytics event and opens
        // SanJiaoZhouActivity without going through showPop.
        binding.ivSanjiaozhou.throttleClick {
            logViewEvent("channelshopstart")
            SanJiaoZhouActivity.start(requireActivity())
        }


    }

    /**
     * Sends a named analytics event with the fragment's context; requireContext throws if the
     * fragment is detached.
     */
    private fun logViewEvent(name: String) {
        MobclickAgent.onEvent(requireContext(), name)
    }

    override fun initData() {

    }

    private fun initDeviceInfo() {

        binding.tvPhoneModel.text = Build.MODEL


        binding.tvAndroidVersion.text = "Android ${Build.VERSION.RELEASE}"


        binding.tvProcessor.text = Build.HARDWARE


        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        // 安全获取显示信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later the metrics come from the context's display; if that display is
            // null, metrics stays zeroed and the text becomes "0*0".
            context?.display?.getRealMetrics(metrics)
        } else {
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getRealMetrics(metrics)
        }
        binding.tvResolution.text = "${metrics.widthPixels}*${metrics.heightPixels}"

        // Passing a null receiver returns the current sticky battery intent without keeping a
        // registration.
        val batteryStatus: Intent? = context?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // The percentage is level scaled to scale, so level 45 with scale 50 gives 4500 / 50.0 =
        // 90 and shows "90%"; if either extra is missing the text falls back to "0%".
        val batteryPct = if (level != -1 && scale != -1) ((level * 100) / scale.toFloat()).toInt() else 0
        binding.tvBattery.text = "$batteryPct%"


        binding.tvSdk.text = Build.VERSION.SDK_INT.toString()
    }

    private fun initButtonListeners() {
        binding.btnUnlockWideAngle.setOnClickListener {

            showPop("超广角")
        }
        binding.btnUnlockUltraHigh.setOnClickListener {

            showPop("超高清画质")
        }
        binding.btnUnlockHigh.setOnClickListener {

            showPop("高清画质")
        }
        binding.btnUnlockBalanced.setOnClickListener {

            showPop("均衡画质")
        }
        binding.btnUnlockUltraAudio.setOnClickListener {

            showPop("超高音质")
        }
        binding.btnUnlockHighAudio.setOnClickListener {

            showPop("高音质")
        }
        binding.btnUnlockLowAudio.setOnClickListener {

            showPop("低音质")
        }

    }


    private fun showCustomLoadingDialog(featureName: String) {
        context?.let {

            loadingDialog = Dialog(it)

            loadingDialog?.setContentView(R.layout.dialog_loading_animation)

            loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Both cancel paths are disabled, so the dialog closes only when the progress loop
            // reaches 100 or onDestroy dismisses it.
            loadingDialog?.setCancelable(false)
            loadingDialog?.setCanceledOnTouchOutside(false)

            loadingDialog?.findViewById<TextView>(R.id.tv_loading_text)?.text = "正在解锁$featureName..."

            val progressBar = loadingDialog?.findViewById<ProgressBar>(R.id.progress_bar)
            val progressText = loadingDialog?.findViewById<TextView>(R.id.tv_progress)

            loadingDialog?.show()

            // The progress rises by 4 every 75 ms, giving 26 frames from 0 to 100 over about 1875
            // ms. The step must divide 100 exactly, because only the progress == 100 branch
            // dismisses the dialog; any other step would overshoot and stop the loop with the
            // dialog still open.
            var progress = 0
            val runnable = object : Runnable {
                override fun run() {
                    if (progress <= 100) {
                        progressBar?.progress = progress
                        progressText?.text = "$progress%"

                        if (progress == 100) {
                            loadingDialog?.dismiss()

                            showToast("${featureName}解锁成功")
                        } else {
                            progress += 4
                            handler.postDelayed(this, 75)
                        }
                    }
                }
            }
            handler.post(runnable)
        }
    }

    private fun initAngleCardListeners() {
        binding.cardAngle170.setOnClickListener {

            showPop("低广角170宽度")
        }
        binding.cardAngle200.setOnClickListener {

            showPop("低广角200宽度")
        }
        binding.cardAngle250.setOnClickListener {

            showPop("中广角250宽度")
        }
        binding.cardAngle300.setOnClickListener {

            showPop("中广角300宽度")
        }
        binding.cardAngle350.setOnClickListener {

            showPop("超广角350宽度")
        }
        binding.cardAngle400.setOnClickListener {

            showPop("超广角400宽度")
        }
    }

    private fun handleQualitySwitch(qualityName: String, isChecked: Boolean) {

        if (isChecked) {

            showToast("已启用${qualityName}画质")
        } else {

            showToast("已关闭${qualityName}画质")
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending progress step, so no step runs against views after
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        // Dismisses a dialog that is still open so its window does not outlive the fragment.
        loadingDialog?.dismiss()
    }

    private fun showPop(featureName: String) {
        // The loading animation starts only from this callback; whether it runs is decided by
        // MemberAccess.
        MemberAccess.runIfVipOrShowDialog(requireContext()) {
            showCustomLoadingDialog(featureName)
        }


    }
}
