/*
 * Parser wrapper that parses with the parser held in dataSourceFactory, then narrows the result
 * using streamKeys.
 */
package app.media.source;

import datasource.DataSpec;

import media.DataSourceFactory;

import loader.Loader;

import android.net.Uri;

import androidx.media3.common.N_2;

import java.io.IOException;
import java.util.List;

/** Wraps a {@link Loader.Parser} and, when a non-empty list is set, passes it to the
 * parsed result's {@link ListTransformer#transform}. */
public final class FilteredManifestLoader<T extends ListTransformer<T>>
    implements Loader.Parser<T> {
  public final Loader.Parser<? extends T> dataSourceFactory;
  public final List<N_2> streamKeys;

  public FilteredManifestLoader(
      DataSourceFactory dataSourceFactory,
      List streamKeys) {
    this.dataSourceFactory = (Loader.Parser<? extends T>) (Loader.Parser) dataSourceFactory;
    this.streamKeys = streamKeys;
  }

  @Override
  public final Object parse(Uri uri, DataSpec dataSpec) throws IOException {
    // The parsed result is cast to ListTransformer, so the wrapped parser must return one.
    ListTransformer manifest = (ListTransformer) dataSourceFactory.parse(uri, dataSpec);
    List<N_2> streamKeys = this.streamKeys;
    // A null or empty list returns the parsed result unchanged; otherwise the return value is
    // whatever transform produces from the list.
    if (streamKeys != null && !streamKeys.isEmpty()) {
      return manifest.transform(streamKeys);
    }
    return manifest;
  }

}
