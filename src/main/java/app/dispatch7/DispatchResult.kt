package app.dispatch7

/** A result that a dispatch use case hands to its host. */
class DispatchResult
