package app.cyrilix.state

/** The name the CyriLix pages use for CameraToastViewState. */
typealias ToastViewState = CameraToastViewState
