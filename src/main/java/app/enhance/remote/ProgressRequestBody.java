/*
 * Wraps a MultipartBody so that writing it reports upload progress. Length and media type come
 * straight from the wrapped body. writeTo routes the bytes through a counting sink that passes the
 * written fraction to progressListener.
 */
package app.enhance.remote;

import androidx.annotation.NonNull;

import pool.Consumer;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ProgressRequestBody extends RequestBody
{
    public final MultipartBody body;
    public int bytesWritten;
    public Consumer<Float> progressListener;

    public ProgressRequestBody(MultipartBody body)
    {
        this.body = body;
    }

    public final long contentLength()
            throws IOException
    {
        return body.contentLength();
    }

    public final MediaType contentType()
    {
        return body.contentType();
    }

    public final void writeTo(@NonNull okio.BufferedSink sink)
            throws IOException
    {
        MultipartBody multipart = body;
        final long totalLength = multipart.contentLength();
        bytesWritten = 0;
        // Counting happens on the sink beneath the buffer, so progress advances as buffered
        // segments are emitted rather than on each small write.
        okio.ForwardingSink forwardingSink = new okio.ForwardingSink(sink)
        {
            public final void write(@NonNull okio.Buffer byteBuffer, long byteCount)
                    throws IOException
            {
                ProgressRequestBody outer = ProgressRequestBody.this;
                // bytesWritten is reset at the start of each writeTo call, so it counts one
                // write of this instance.
                int currentBytes = (int) (outer.bytesWritten + byteCount);
                ProgressRequestBody.this.bytesWritten = currentBytes;
                // A zero total skips reporting to avoid dividing by zero, and the fraction is
                // capped at 1. Example: total 1000, writes of 400 then 600 report 0.4 then 1.0.
                if (totalLength != 0L)
                {
                    Consumer<Float> progressListener = ProgressRequestBody.this.progressListener;
                    if (progressListener != null) {
                        progressListener.accept(Math.min((float) currentBytes / totalLength, 1.0F));
                    }
                }
                super.write(byteBuffer, byteCount);
            }
        };
        Logger logger = Logger.getLogger("okio.Okio");
        okio.BufferedSink bufferedSink = okio.Okio.buffer(forwardingSink);
        multipart.writeTo(bufferedSink);
        // Flush pushes the last buffered bytes through the counting sink, which also reports the
        // final progress step.
        bufferedSink.flush();
    }
}
