/*
 * Holds the state that the panel's listener classes read and write: the view model that receives
 * every user action, the view binding, the chosen parameter state, the parameter list with its
 * layout manager, and the adapters. The lateinit fields are assigned from outside and must be set
 * before any listener or adapter fires, since reading them earlier throws. Four fixed categories
 * with ids 0 to 3 back the category row. categoryOf maps a parameter entry onto one of those ids,
 * so that scrolling the parameter list can highlight the matching category.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.LayoutDslrBeautyPanelBinding
import com.weltetec.depthEditor.databinding.RvItemDslrBeautyPanelCategoryBinding
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager
import depth.util.DepthUtils

class DslrBeautyPanel {

    lateinit var viewModel: DslrCameraViewModel

    var binding: LayoutDslrBeautyPanelBinding? = null
    var animator: ValueAnimator? = null

    var paramState = DSLRBeautyPanelState()

    lateinit var paramsList: ArrayList<DSLRBeautyParamsState>
    lateinit var paramsLayoutManager: CenterLayoutManager

    var isLocked = false

    /**
     * Scales with the screen height, so on a 2000 px tall screen it is 648 px.
     */
    val itemSpacing = DepthUtils.getScreenHeight() * 0.324f

    data class CategoryBean(
        val categoryId: Int,
        @field:StringRes val nameRes: Int,
        val selected: Boolean,
    ) {
        override fun toString(): String {
            return "CategoryBean(categoryid=$categoryId, nameRes=$nameRes, selected=$selected)"
        }
    }

    /**
     * Each category starts unselected; these ids are the values categoryOf returns and the values
     * sent with OnUserScrollToCategory.
     */
    val categories = arrayListOf<CategoryBean>().apply {
        val addItems = DslrBeautyPresets.softGlowItems
        add(CategoryBean(0, R.string.captype1, false))
        add(CategoryBean(1, R.string.captype2, false))
        add(CategoryBean(2, R.string.captype3, false))
        add(CategoryBean(3, R.string.captype4, false))
    }
    inner class CategoryAdapter(diffUtil: CategoryDiffCallback) :
        ListAdapter<CategoryBean, RecyclerView.ViewHolder>(diffUtil) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding =
                RvItemDslrBeautyPanelCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return CategoryViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as CategoryViewHolder).binding
            val layoutParams: ViewGroup.MarginLayoutParams =
                binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Only the first chip has no leading margin. The margin is set on every bind because a
            // recycled view keeps the margin of its previous position.
            if (position == 0) {
                layoutParams.marginStart = 0
            } else {
                layoutParams.marginStart = DepthUtils.dpToPx(10f)
            }
            binding.root.layoutParams = layoutParams

            val item = getItem(position)
            if (binding.llContainer.isSelected != item.selected) {
                binding.llContainer.isSelected = item.selected
            }
            // The mark is shown for a selected chip and hidden as GONE otherwise, and its
            // visibility is written only when it has to change.
            if (binding.vSelected.visibility == View.VISIBLE || !item.selected) {
                if (binding.vSelected.visibility != View.GONE && !item.selected) {
                    binding.vSelected.visibility = View.GONE
                }
            } else {
                binding.vSelected.visibility = View.VISIBLE
            }

            binding.tvName.setText(item.nameRes)
            // A tap changes nothing here directly; it sends the chip's category id to the view
            // model as a scroll-to-category action.
            binding.root.setOnClickListener {
                viewModel.handleAction(BeautyAction.OnUserScrollToCategory(item.categoryId))
            }
        }

        inner class CategoryViewHolder(val binding: RvItemDslrBeautyPanelCategoryBinding) :
            RecyclerView.ViewHolder(binding.root) {}
    }

    lateinit var adapter: BeautyPanelAdapter
    lateinit var categoryAdapter: CategoryAdapter

    companion object {
        /**
         * Entries of type 1 always map to category 0. Any other entry is looked up by paramId in
         * the preset groups in this order: soft glow gives 2, nature gives 1, sculpt gives 3, and
         * no match gives 0. The first match wins, so a paramId found in two groups takes the
         * earlier one. Entries other than type 1 must carry a model, since its paramId is read
         * with !!.
         */
        @JvmStatic
        fun categoryOf(item: DSLRBeautyParamsState): Int {
            when (item.type) {
                1 -> {
                    return 0
                }

                else -> {
                    if (DslrBeautyPresets.softGlowItems.any { model ->
                            model.paramId == item.model!!.paramId
                        }) {
                        return 2
                    }

                    if (DslrBeautyPresets.natureItems.any { model ->
                            model.paramId == item.model!!.paramId
                        }) {
                        return 1
                    }

                    if (DslrBeautyPresets.sculptItems.any { model ->
                            model.paramId == item.model!!.paramId
                        }) {
                        return 3
                    }
                    return 0
                }
            }
        }
    }
}
