/*
 * Keeps an in-memory list of camera recipes, ordered with the most recently saved or promoted
 * first. Ids come from a counter kept in an MMKV store. createRecipe takes the next id and builds
 * a default name. saveRecipe then inserts the new recipe at the front or, for an existing id,
 * copies only the name and moves that entry to the front.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import analytics.ThreadUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisCacheTask
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.tencent.mmkv.MMKV
import app.dispatch6.CommonUtils
import java.io.File

object CameraRecipeManager {
    val instance: CameraRecipeManager get() = this

    lateinit var sp: MMKV
    @JvmField
    val recipes = arrayListOf<CameraRecipeBean>()

    private const val RECIPE_ID_KEY = "spKeyRecipeId"

    /**
     * If opening MMKV throws, sp stays uninitialized, and every later read or write of it throws
     * instead.
     */
    init {
        try {
            sp = MMKV.mmkvWithID("CameraRecipeBeanManager")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // 保存预设
    fun saveRecipe(recipeBean: CameraRecipeBean) {
        // An existing entry keeps all of its fields except the name, which comes from the
        // argument.
        val foundRecipe = findRecipeById(recipeBean.id)

        if (foundRecipe != null) {
            foundRecipe.name = recipeBean.name
            promoteRecipe(foundRecipe)
        } else {
            recipes.add(0, recipeBean)
        }
    }

    /**
     * This never lowers the counter below 1. A stored 5 becomes 4, while a stored 1 or a missing
     * key (read as 0) is left unchanged.
     */
    fun decrementRecipeId() {
        var id = sp.getInt(RECIPE_ID_KEY, 0)
        if (id > 1) {
            id--
            sp.putInt(RECIPE_ID_KEY, id)
            sp.apply()
        }
    }

    fun getRecipe(id: Int): CameraRecipeBean? = findRecipeById(id)

    fun findRecipeById(id: Int): CameraRecipeBean? {

        for (recipe in recipes) {
            if (recipe.id == id) {
                return recipe
            }
        }

        return null
    }

    fun createRecipe(): CameraRecipeBean {
        // With no stored value, the first call returns id 1 and stores 2. The name is the preset
        // string followed by the id.
        val id = sp.getInt(RECIPE_ID_KEY, 1)
        sp.putInt(RECIPE_ID_KEY, id + 1)
        sp.apply()
        return CameraRecipeBean(id, CommonUtils.baseContext!!.getString(R.string.preset) + id)
    }

    // 删除预设
    fun removeRecipe(recipeBean: CameraRecipeBean) {
        val find = recipes.find {
            it.id == recipeBean.id
        }
        find?.let {
            recipes.remove(it)
        }
    }

    /**
     * The entry already in the list is moved to index 0, not the argument. Nothing happens if the
     * id is absent.
     */
    fun promoteRecipe(cloneRecipe: CameraRecipeBean) {
        val find = findRecipeById(cloneRecipe.id)
        find?.let {
            removeRecipe(it)
            recipes.add(0, it)
        }
    }

    private val separator = File.separator

    /**
     * This is evaluated during object initialization, so CommonUtils.baseContext must be non-null
     * before the object is first used, or initialization fails.
     */
    @JvmField
    val configPath = listOf(
        CommonUtils.baseContext!!.filesDir.absolutePath,
        "relens",
        "config",
        "cameraRecipeConfig.json"
    ).joinToString(separator)

    fun sendRecipeEvent() {
        ThreadUtils.execute(DepthAnalysisCacheTask(2), "")
    }
}
