/*
 * Builds a DataRequest for one byte range of a stream entry. The URI is the range reference
 * resolved against baseUrl, and position and length are copied from the range.
 */
package chunk;

import com.google.common.collect.F_2;

import datasource.DataRequest;

import manifest.StreamEntry;
import manifest.UriRange;

import util.timed.UriUtils;

public final class ChunkFormats {
    public static DataRequest buildFormat(StreamEntry entry, String baseUrl, UriRange range, int flags, F_2 headers) {
        DataRequest.Builder builder = new DataRequest.Builder();
        builder.uri = UriUtils.resolve(baseUrl, range.reference);
        builder.position = range.start;
        builder.length = range.length;
        String key = entry.getCacheKey();
        // If the entry has no cache key, the range resolved against the entry's first URL becomes
        // the key, so equal ranges of one entry share a key. An empty urls list throws
        // IndexOutOfBoundsException here.
        if (key == null) {
            key = range.resolveUri(entry.urls.get(0).url).toString();
        }
        builder.setKey(key);
        builder.setFlags(flags);
        builder.setHeaders(headers);
        return builder.build();
    }
}
