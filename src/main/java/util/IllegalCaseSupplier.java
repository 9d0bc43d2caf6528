/*
 * Creates a new IllegalArgumentException naming the rejected IOCase name on each call, without
 * throwing it; the caller decides whether to throw.
 */
package util;

import java.util.function.Supplier;

/**
 * 创建名称非法的异常
 */
public final class IllegalCaseSupplier implements Supplier {

    public final String name;

    public IllegalCaseSupplier(String name) {
        this.name = name;
    }

    @Override
    public final Object get() {
        return new IllegalArgumentException("Illegal IOCase name: " + name);
    }

}
