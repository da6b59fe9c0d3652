/*
 * Shows a picker dialog with five rows, each with a switch, where at most one switch is on. The
 * Builder hands a listener and a preselected name to a new instance, and onViewCreated turns that
 * name into a row index. It then wires a click on each row and draws the switches from that index.
 * A row click stores its index, redraws the switches, reports the row's label text to the listener
 * and closes the dialog, while the delete button only closes it.
 */
package com.pridenex.hzzs.dial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.pridenex.hzzs.R
import com.pridenex.hzzs.base.setMaxWidth
import com.pridenex.hzzs.base.throttleClick
import com.pridenex.hzzs.databinding.DialogOptimizeMoreBinding

class OptimizeMoreDialog : DialogFragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView, so reading binding outside that
     * span throws.
     */
    private var _binding: DialogOptimizeMoreBinding? = null
    private val binding get() = _binding!!
    /**
     * Public, so it can be set without the Builder; when null, row clicks still update the
     * switches and dismiss but report nothing.
     */
    var onItemClickListener: IItemClickListener? = null
    /**
     * Set only through Builder.create; a blank value, or one not found in GAME_NAMES, leaves no
     * row selected.
     */
    private var initialSelectedGameName: String = ""

    companion object {
        /**
         * Entry order matches the row indices 0 to 4 used by bindOption and renderSelectedState;
         * the list is only used to turn the initial name into an index.
         */
        private val GAME_NAMES = listOf(
            "和平精英-国服",
            "和平精英-国际服",
            "暗区突围",
            "王者荣耀",
            "英雄联盟手游"
        )

        // Shared by all dialog instances; -1 means nothing is selected
        private var selectedGameIndex: Int = -1
    }

    /**
     * Gathers settings before the fragment exists; create copies them onto a fresh instance.
     */
    class Builder {
        private var listener: IItemClickListener? = null
        private var selectedGameName: String = ""

        fun setItemClickListener(itemClickListener: IItemClickListener): Builder {
            listener = itemClickListener
            return this
        }

        fun setSelectedGameName(gameName: String): Builder {
            selectedGameName = gameName
            return this
        }

        fun create(): OptimizeMoreDialog {
            val dialog = OptimizeMoreDialog()
            dialog.onItemClickListener = listener
            dialog.initialSelectedGameName = selectedGameName
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_optimize_more,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Dims what is behind the dialog and clears the window background, so only the inflated
        // layout's own background shows.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setBackgroundDrawable(null)
        setMaxWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces whatever index an earlier instance left in the shared field. For example, the
        // third entry in GAME_NAMES gives 2, and an unknown name gives -1 from indexOf, which is
        // kept as -1.
        selectedGameIndex = if (initialSelectedGameName.isNotBlank()) {
            GAME_NAMES.indexOf(initialSelectedGameName).takeIf { it >= 0 } ?: -1
        } else {
            -1
        }

        binding.tvDel.throttleClick {
            dismiss()
        }

        // The name sent to the listener is each row's TextView text, not the GAME_NAMES entry, so
        // editing a layout label changes what listeners receive.
        binding.layoutGame1.bindOption(0, binding.tvGame1.text.toString())
        binding.layoutGame2.bindOption(1, binding.tvGame2.text.toString())
        binding.layoutGame3.bindOption(2, binding.tvGame3.text.toString())
        binding.layoutGame4.bindOption(3, binding.tvGame4.text.toString())
        binding.layoutGame5.bindOption(4, binding.tvGame5.text.toString())

        // Runs after the index is resolved, so the first frame already shows the initial
        // selection.
        renderSelectedState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone while the fragment object may live on, so the binding is dropped here.
        _binding = null
    }

    /**
     * Extension on View, so throttleClick attaches to the row itself; the listener is called
     * before dismiss, while the dialog is still shown.
     */
    private fun View.bindOption(index: Int, gameName: String) {
        throttleClick {
            selectedGameIndex = index
            renderSelectedState()
            onItemClickListener?.onGameSelected(gameName)
            dismiss()
        }
    }

    /**
     * Switch k is on only when the index is k minus 1. For example, index 3 turns on only switch4,
     * and -1 turns all five off.
     */
    private fun renderSelectedState() {
        binding.switch1.isChecked = selectedGameIndex == 0
        binding.switch2.isChecked = selectedGameIndex == 1
        binding.switch3.isChecked = selectedGameIndex == 2
        binding.switch4.isChecked = selectedGameIndex == 3
        binding.switch5.isChecked = selectedGameIndex == 4
    }

    /**
     * Receives the clicked row's label text.
     */
    interface IItemClickListener {
        fun onGameSelected(gameName: String)
    }
}
