package com.weltetec.depthEditor.app.page.camera.manager

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

/**
 * Subclassing TypeReference keeps ArrayList<CameraRecipeBean> at runtime, so Jackson builds recipe
 * beans rather than plain maps.
 */
class CameraRecipeListType:TypeReference<ArrayList<CameraRecipeBean>>()
