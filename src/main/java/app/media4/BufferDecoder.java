/*
 * Decoder contract: init yields an AudioFormat, decode fills a ByteBuffer for a microsecond time,
 * and release ends use.
 */
package app.media4;

import audioformat.AudioFormat;

import java.nio.ByteBuffer;

public interface BufferDecoder {
    /**
     * 初始化
     */
    AudioFormat init();

    /**
     * 拉取数据并解码
     */
    void decode(ByteBuffer output, int[] format, long timeUs);

    void release();
}
