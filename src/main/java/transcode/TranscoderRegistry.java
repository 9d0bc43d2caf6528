/*
 * Keeps a list of Entry records, each pairing a data class and a resource class with the
 * transcoder between them, and reports which resource classes can be reached from a given data
 * class.
 */
package transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {

    public static final class Entry<Z, R> {
        public final Class<Z> dataClass;

        public final Class<R> resourceClass;

        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(final Class<Z> dataClass, final Class<R> resourceClass, final ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }

    public final ArrayList transcoders;

    public TranscoderRegistry() {
        this.transcoders = new ArrayList();
    }

    /**
     * Keeps each entry whose data class is a supertype of dataClass and whose resource class is a
     * subtype of resourceClass, listing each class once in list order; with no match the list is
     * empty.
     */
    public final synchronized ArrayList getTranscodeClasses(final Class dataClass, final Class resourceClass) {
        final ArrayList result = new ArrayList();
        // A data class that already is the resource class needs no transcoder.
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }
        for (final TranscoderRegistry.Entry entry : (ArrayList<TranscoderRegistry.Entry>) this.transcoders) {
            if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !result.contains(entry.resourceClass)) {
                result.add(entry.resourceClass);
            }
        }
        return result;
    }
}
