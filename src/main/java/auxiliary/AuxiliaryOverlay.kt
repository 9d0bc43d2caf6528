package auxiliary

/**
 * The camera overlay fragment's auxiliary-line layer. The fragment only keeps one; the grid
 * lines themselves are drawn by the top bar's auxiliary panel (CameraTopSecondAuxHolder).
 */
class AuxiliaryOverlay
