package functional

/** A type the media3 z_2 dispatcher takes on; no caller reaches a member through it, so it has none. */
interface ValueFunction
