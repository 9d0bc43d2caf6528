package app.cyrilix.state

/** The name the CyriLix pages use for CyriLixTopViewState. */
typealias TopViewState = CyriLixTopViewState
