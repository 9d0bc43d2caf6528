package app.cyrilix.state

/** The name the CyriLix pages use for CyriLixBottomViewState. */
typealias BottomViewState = CyriLixBottomViewState
