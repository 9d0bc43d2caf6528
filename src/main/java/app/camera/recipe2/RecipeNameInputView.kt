/*
 * Keeps the recipe name input in step with the page: a show() call inflates it into parent once
 * while the page is enabled, and removes it once the page is disabled. The buttons route to
 * page.disable() and page.saveRecipe(), and typed text reaches page.recipe through
 * RecipeNameWatcher.
 */
package app.camera.recipe2

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.databinding.PageCameraRecipeNameInputBinding

class RecipeNameInputView {

    var binding: PageCameraRecipeNameInputBinding? = null

    var page: CameraRecipePage? = null

    fun show(parent: ConstraintLayout) {
        // With no page set, show() does nothing.
        if (page == null) {
            return
        }
        if (page!!.enabled) {
            if (binding == null) {
                binding = PageCameraRecipeNameInputBinding.inflate(LayoutInflater.from(parent.context), parent, true)
                binding?.apply {
                    page?.let { page ->
                        et.setText(page.recipe?.name ?: "")
                        btnCancel.setOnClickListener { page.disable() }
                        btnOk.setOnClickListener { page.saveRecipe() }
                        et.addTextChangedListener(RecipeNameWatcher(page))
                        // Focus is requested in a posted runnable, after the view has been
                        // attached.
                        et.post { et.requestFocus() }
                    }
                }
            }
        } else {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }
}
