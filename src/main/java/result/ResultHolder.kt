package result

/**
 * A value handed out through the value suppliers (ContextValueSupplier's and MixedValueSupplier's
 * holder kinds, ContextSupplier kind 12); whoever holds it sets value.
 */
class ResultHolder {
    var value: Any? = null
}
