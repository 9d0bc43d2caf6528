/*
 * A FrameLayout that inflates and attaches one recipe detail item layout and exposes its binding
 * so callers can fill it.
 */
package ui.recipe

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.weltetec.depthEditor.databinding.ItemEditRecipeDetailViewBinding

class RecipeDetailItemView(context: Context) : FrameLayout(context, null, 0) {
    val binding =
        ItemEditRecipeDetailViewBinding.inflate(LayoutInflater.from(context), this, true)
}
