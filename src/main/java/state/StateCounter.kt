package state

/**
 * A count the camera overlay fragment keeps, starting at the value it is created with.
 */
class StateCounter(var count: Int)
