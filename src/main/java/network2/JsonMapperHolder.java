/*
 * Holds one Jackson ObjectMapper, created at class initialization and shared through a static
 * final field.
 */
package network2;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 存放{@link ObjectMapper}，是线程安全的，但是建议重复使用
 */
public final class JsonMapperHolder {
    public static final ObjectMapper mapper = new ObjectMapper();
}
