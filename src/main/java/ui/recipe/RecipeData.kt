package ui.recipe

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean

class RecipeData(
    val pageContext: BaseEditPageContext
) {
    var recipe: RecipeBean? = null
    var pending = false
    var visible = false
    var timestamp = 0L

    // Edit-mode selection that the panel's cancel click clears; nothing enters edit mode yet.
    var inEditMode = false
    val selectedItems = ArrayList<Any>()
    val selectedIds = ArrayList<Any>()
    val removedItems = ArrayList<Any>()
    val removedIds = ArrayList<Any>()

    val firstPanelItems = ArrayList<RecipeInfo>()
    val secondPanelItems = ArrayList<RecipeInfo>()
    val thirdPanelItems = ArrayList<RecipeInfo>()
    val fourPanelItems = ArrayList<RecipeInfo>()

    data class RecipeInfo(
        val name: String,
        val url: String
    )

    /**
     * Does nothing while recipe is null. Otherwise it stores a new RecipeBean built from it and
     * sets the name.
     */
    fun applyRecipe() {
        val recipe = this.recipe ?: return

        this.pageContext.run {
            val saveItem = layerManager.recipeSaveSettingItem
            saveItem.recipe = RecipeBean(recipe)
            layerManager.recipeSaveSettingItem.recipeName = recipe.recipeName
            // The flag is set before startEdit, so the name dialog it opens sees the update.
            saveItem.isUpdate = true
            saveItem.startEdit()
        }
    }
}
