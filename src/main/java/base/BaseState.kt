package base

/**
 * Common supertype of the camera pages' shared view states.
 */
abstract class BaseState
