/*
 * Its invoke always returns null, after casting its argument to Boolean, which throws
 * ClassCastException for any non-Boolean argument.
 */
package app.enhance;

import kotlin.jvm.functions.Function1;

public final class BooleanAction implements Function1 {
    public final int classId;

    public BooleanAction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object object) {
        Boolean value = (Boolean) object;
        return null;
    }
}
