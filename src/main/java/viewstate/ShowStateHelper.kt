package viewstate

/**
 * ViewStateUtils under the name the DSLR reducers use.
 */
typealias ShowStateHelper = ViewStateUtils
