/*
 * Base for automatic beauty or body settings; instanceCopy builds a new object of the runtime
 * subclass by reflection and carries over only targetIndex.
 */
package com.prilaren.beautycam.gl.renderdata;

/**
 * @description: 自动美颜/美体 基类，而非具体参数集合。
 **/
public abstract class BaseAutoInfo {
    /**
     * 指定进行此处一键美颜的主体index
     */
    public int targetIndex;

    public BaseAutoInfo instanceCopy() {
        try {
            // 新建同类型实例，并复制targetIndex
            BaseAutoInfo bi = getClass().newInstance();
            bi.targetIndex = targetIndex;
            return bi;
        } catch (Throwable throwable) {
            // Any failure, such as a subclass without an accessible no-argument constructor,
            // yields null, so callers must check the result.
            return null;
        }
    }
}
