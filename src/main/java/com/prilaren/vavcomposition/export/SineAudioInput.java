/*
 * Supplies test audio in AudioMixer.DEFAULT_FORMAT. For target times under one second it fills the
 * buffer with byte-scaled sine values, and after that with zeros.
 */
package com.prilaren.vavcomposition.export;

import android.util.Log;

import com.prilaren.vavcomposition.audio.AudioMixer;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import audioformat.AudioFormat;
import app.media4.BufferDecoder;

public final class SineAudioInput implements BufferDecoder {
    @Override
    public final void decode(ByteBuffer inputBuffer, int[] inputBufferInfo, long targetTime) {
        // Each call writes the buffer's full capacity, not just its remaining space, so the buffer
        // must arrive at position 0 or ByteBuffer.put throws BufferOverflowException.
        int capacity = inputBuffer.capacity();
        byte[] data = new byte[capacity];
        if (targetTime < TimeUnit.SECONDS.toMicros(1)) {
            // 前一秒产生音频数据
            for (int i = 0; i < capacity; i++) {
                // Each byte index i is treated as an angle in radians, giving values from −127 to
                // 127 with one byte per index whatever the sample layout is.
                data[i] = (byte) ((Math.sin(i) * Byte.MAX_VALUE));
            }
            Log.e("TestExportActivity", "audioInput: inputBuffer->" + inputBuffer);
            inputBuffer.put(data, 0, capacity);
        } else {
            // 后续无音频数据, 填充空数据
            Arrays.fill(data, (byte) 0);
            inputBuffer.put(data, 0, capacity);
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final AudioFormat init() {
        // The format returned here is the mixer's default, and decode assumes nothing more about
        // it.
        return AudioMixer.DEFAULT_FORMAT;
    }
}
