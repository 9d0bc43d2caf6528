/*
 * Function1 whose invoke casts its argument to Boolean and always returns null.
 */
package app.belledor;

import kotlin.jvm.functions.Function1;

public final class NoOpBooleanFunction implements Function1 {
    @Override
    public final Object invoke(Object o) {
        Boolean value = (Boolean) o;
        return null;
    }
}
