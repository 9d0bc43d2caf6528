/*
 * Shows or removes a recipe detail panel inside a parent ViewGroup, based on the RecipeData passed
 * to setData. refreshPanels is the entry point, and it does nothing until data is set. When
 * data.visible is false, any built panel is removed and its binding dropped. When the panel is
 * visible and not yet built, the layout is inflated into the parent and its four item sections are
 * filled from the data's lists. Because the binding persists between calls, those lists are read
 * only at build time, and later changes appear only after a hide-then-show cycle.
 */
package ui.recipe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopClickListener
import com.weltetec.depthEditor.databinding.LayoutPageEditRecipeDetailViewBinding

import db.ClickDispatcher
import app.editor.devicename.ClickListener

class RecipePanelController {
    private var data: RecipeData? = null

    /**
     * This is non-null exactly while a built panel is attached, and it is the only marker that
     * building has happened.
     */
    private var panelBinding: LayoutPageEditRecipeDetailViewBinding? = null

    // Builds the panels on first show; the recipe name is refreshed on every call.
    fun refreshPanels(parent: ViewGroup) {
        val data = data ?: return

        // Hiding removes the view from the parent passed in this call, so that parent must be the
        // same one the panel was inflated into.
        if (!data.visible) {
            panelBinding?.let {
                parent.removeView(it.root)
                panelBinding = null
            }
            return
        }

        if (panelBinding == null) {
            // attachToRoot true adds the inflated panel to the parent immediately.
            this.panelBinding = LayoutPageEditRecipeDetailViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )

            panelBinding?.let { panelBinding ->
                if (data.firstPanelItems.size > 0) {
                    panelBinding.llFirstPanel.visibility = View.VISIBLE
                    for (item in data.firstPanelItems) {
                        val v = RecipeDetailItemView(parent.context)
                        Glide.with(v.binding.ivIcon)
                            .load(item.url)
                            .into(v.binding.ivIcon)
                        v.binding.tvName.text = item.name

                        panelBinding.llFirstContainer.addView(v)
                    }
                } else {
                    panelBinding.llFirstPanel.visibility = View.GONE
                }

                if (data.secondPanelItems.size > 0) {
                    panelBinding.llSecondPanel.visibility = View.VISIBLE
                    for (item in data.secondPanelItems) {
                        val v = RecipeDetailItemView(parent.context)
                        Glide.with(v.binding.ivIcon)
                            .load(item.url)
                            .into(v.binding.ivIcon)
                        v.binding.tvName.text = item.name

                        panelBinding.llSecondContainer.addView(v)
                    }
                } else {
                    panelBinding.llSecondPanel.visibility = View.GONE
                }

                if (data.thirdPanelItems.size > 0) {
                    panelBinding.llThirdPanel.visibility = View.VISIBLE
                    for (item in data.thirdPanelItems) {
                        val v = RecipeDetailItemView(parent.context)
                        Glide.with(v.binding.ivIcon)
                            .load(item.url)
                            .into(v.binding.ivIcon)
                        v.binding.tvName.text = item.name

                        panelBinding.llThirdContainer.addView(v)
                    }
                } else {
                    panelBinding.llThirdPanel.visibility = View.GONE
                }

                if (data.fourPanelItems.size > 0) {
                    panelBinding.llFourPanel.visibility = View.VISIBLE
                    for (item in data.fourPanelItems) {
                        val v = RecipeDetailItemView(parent.context)
                        Glide.with(v.binding.ivIcon)
                            .load(item.url)
                            .into(v.binding.ivIcon)
                        v.binding.tvName.text = item.name

                        panelBinding.llFourContainer.addView(v)
                    }
                } else {
                    panelBinding.llFourPanel.visibility = View.GONE
                }

                // Each listener receives the same RecipeData together with a numeric code.
                panelBinding.ivCancel.setOnClickListener(ClickDispatcher(data, 9))

                panelBinding.ivNameEdit.setOnClickListener(ClickListener(data, 5))

                panelBinding.tvRecipeName.setOnClickListener(FilterShopClickListener(data, 5))

                // This requires recipe to be non-null whenever visible is true; otherwise the !!
                // throws during the build.
                Glide.with(panelBinding.ivRecipeThumb)
                    .load(data.recipe!!.thumbnail)
                    .into(panelBinding.ivRecipeThumb)
                panelBinding.tvRecipeName.text =
                    data.recipe!!.recipeName
            }
        }

        // This runs on every visible call, so a changed recipe name shows without rebuilding the
        // panel.
        panelBinding?.let {
            it.tvRecipeName.text = data.recipe!!.recipeName
        }
    }

    /**
     * Setting data does not redraw anything by itself; a panel already built from earlier data
     * stays until refreshPanels hides it.
     */
    fun setData(data: RecipeData?) {
        this.data = data
    }
}
