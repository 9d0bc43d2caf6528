package com.weltetec.depthEditor.app.page.camera.repository

import com.weltetec.depthEditor.app.page.camera.FaceMakerModel

/** The camera's video repository, built on the face maker model; the overlay's flash-introduce block only builds one. */
class VideoRepository(val faceMakerModel: FaceMakerModel)
