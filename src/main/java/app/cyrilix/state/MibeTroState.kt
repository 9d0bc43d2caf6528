package app.cyrilix.state

/** The name the CyriLix pages use for CyriLixMibeTroState. */
typealias MibeTroState = CyriLixMibeTroState
