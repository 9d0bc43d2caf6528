package threads

import app.camera.histogram.CameraTiltState

/**
 * The tilt state's gesture handler. The tilt state creates one for itself; nothing in the tree
 * calls a member on it, so it only holds its owner.
 */
class GestureHandler(val owner: CameraTiltState)
