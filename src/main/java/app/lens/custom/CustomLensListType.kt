/*
 * Jackson type token that keeps the element type of List<CustomLensModel> for deserialization
 * despite generic erasure.
 */
package app.lens.custom

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.CustomLensModel

class CustomLensListType : TypeReference<List<CustomLensModel>>()
