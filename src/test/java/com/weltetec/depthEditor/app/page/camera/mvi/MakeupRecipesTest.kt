/*
 * Checks the makeup recipe table from buildRecipes against its two lookups: styleNames, which maps
 * a palette mode to a recipe id, and findRecipe, which goes by recipe id. It also checks each
 * recipe's makeup args and its name resource.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The portrait makeup recipes that the beauty palette picks from by palette mode and by id.
 */
@RunWith(RobolectricTestRunner::class)
class MakeupRecipesTest {

    @Test
    fun eachPaletteModeLeadsToTheRecipeThatCarriesIt() {
        val withPalette = MakeupRecipes.buildRecipes().filter { it.paletteMode.isNotEmpty() }
        for (recipe in withPalette) {
            // Each palette mode must map back to the id of the recipe that carries it; the mode
            // serves as the assertion message.
            assertEquals(recipe.paletteMode, recipe.id, MakeupRecipes.styleNames[recipe.paletteMode])
        }
        // The key sets must be equal, so styleNames holds no mode that no recipe carries.
        assertEquals(withPalette.map { it.paletteMode }.toSet(), MakeupRecipes.styleNames.keys)
        // The "none" recipe carries no palette mode, so it is left out of styleNames.
        assertEquals("", MakeupRecipes.findRecipe("none")!!.paletteMode)
    }

    @Test
    fun lookupByIdGivesAnUnselectedRecipeOrNothing() {
        val salty = MakeupRecipes.findRecipe("salty")
        assertNotNull(salty)
        assertFalse(salty!!.isSelected)
        assertEquals(R.string.saltlike, salty.nameResId)
        // Lookup goes by id only; the name of the string resource is not an id.
        assertNull(MakeupRecipes.findRecipe("saltlike"))
    }

    @Test
    fun makeupArgsAreKeyedByTheirOwnNamesWithinTheirRange() {
        for (recipe in MakeupRecipes.buildRecipes()) {
            for ((key, arg) in recipe.makeupArgs) {
                // Each arg's map key must equal the arg's own name.
                assertEquals(recipe.id, key, arg.name)
                // A default must not exceed its max; the message names the recipe and the key.
                assertTrue("${recipe.id}/$key", arg.defaultValue <= arg.maxValue)
            }
        }
    }

    @Test
    fun everyRecipeNameIsAString() {
        val context = RuntimeEnvironment.getApplication()
        for (recipe in MakeupRecipes.buildRecipes()) {
            assertTrue(recipe.id, context.getString(recipe.nameResId).isNotEmpty())
        }
    }
}
