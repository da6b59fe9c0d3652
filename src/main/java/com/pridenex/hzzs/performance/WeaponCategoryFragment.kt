/*
 * Shows one weapon category as a list. onViewCreated takes the page index from the fragment's
 * arguments and reads the category name from the host SanJiaoZhouActivity's mTitles. It then
 * filters the host's randomWeapons, which are name and code pairs, through WEAPON_CATEGORIES.
 * WeaponAdapter binds each pair to item_weapon and hands taps back to the host. Pages must be
 * created through newInstance, because onViewCreated needs the index argument.
 */
package com.pridenex.hzzs.performance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pridenex.hzzs.R
import com.pridenex.hzzs.base.throttleClick

/**
 * One category page of SanJiaoZhouActivity: the weapons of category mTitles[index] ("全部" lists
 * every weapon), each with its code; a tap copies the code. A category with no weapon shows
 * ll_empty.
 */
class WeaponCategoryFragment : Fragment(R.layout.fragment_weapon_category) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if another activity hosts this fragment, because the page reads mTitles
        // and randomWeapons from the host.
        val activity = requireActivity() as SanJiaoZhouActivity
        // requireArguments throws when no arguments were set. An index past the end of mTitles
        // throws IndexOutOfBoundsException.
        val category = activity.mTitles[requireArguments().getInt(ARG_INDEX)]
        // A weapon absent from WEAPON_CATEGORIES gets null, so it appears only under 全部. For
        // example, 步枪 keeps M4A1, AKM, M7战斗步枪 and CAR-15.
        val weapons = activity.randomWeapons.filter { (name, _) ->
            category == CATEGORY_ALL || WEAPON_CATEGORIES[name] == category
        }
        view.findViewById<View>(R.id.ll_empty).isVisible = weapons.isEmpty()
        view.findViewById<RecyclerView>(R.id.recycler_view_weapons).apply {
            isVisible = weapons.isNotEmpty()
            layoutManager = LinearLayoutManager(context)
            // The tapped pair is split, so the code and the name both reach copyToClipboard.
            adapter = WeaponAdapter(weapons) { (name, code) -> activity.copyToClipboard(code, name) }
        }
    }

    private class WeaponAdapter(
        private val weapons: List<Pair<String, String>>,
        private val onClick: (Pair<String, String>) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * A bare holder, because onBindViewHolder looks its views up by id on every bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_weapon, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val weapon = weapons[position]
            holder.itemView.findViewById<TextView>(R.id.tv_weapon_name).text = weapon.first
            holder.itemView.findViewById<TextView>(R.id.tv_weapon_code).text = weapon.second
            holder.itemView.throttleClick { onClick(weapon) }
        }

        override fun getItemCount(): Int = weapons.size
    }

    companion object {
        private const val ARG_INDEX = "arg_index"
        private const val CATEGORY_ALL = "全部"

        /** The category of each weapon that SanJiaoZhouActivity holds. */
        private val WEAPON_CATEGORIES = mapOf(
            "AKS-74U" to "冲锋枪",
            "M4A1" to "步枪",
            "AKM" to "步枪",
            "Vector" to "冲锋枪",
            "M7战斗步枪" to "步枪",
            "G17" to "手枪",
            "CAR-15" to "步枪",
            "M1014" to "霰弹枪",
        )

        /**
         * index is a position in the host's mTitles.
         */
        fun newInstance(index: Int): WeaponCategoryFragment =
            WeaponCategoryFragment().apply { arguments = bundleOf(ARG_INDEX to index) }
    }
}
