package functional

/**
 * Marks a numbered callback (NodeLinkIrisCallback) as a value function. Nothing calls a member through this type,
 * so it declares none.
 */
interface ValueFunction
