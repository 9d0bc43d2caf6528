package app.media.source;

import media.StreamManifest;

import java.util.List;

/**
 * Parsed content that produces a {@link StreamManifest} from a list.
 */
public interface ListTransformer<T> {
  /**
   * FilteredManifestLoader calls this only with a non-null, non-empty list.
   */
  StreamManifest transform(List streamKeys);
}
