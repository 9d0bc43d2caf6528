/*
 * Maps a data class to a writer by scanning typed entries in insertion order and returning the
 * first whose type accepts the class.
 */
package converter;

import resource.ResourceWriter;

import java.util.ArrayList;

/**
 * Looks up the writer registered for a type.
 */
public final class ConverterTable {
    
    public final ArrayList entries = new ArrayList<>();
    
    /**
     * First match wins, so an Object entry placed before a narrower one hides the narrower one;
     * returns null when no entry matches or the list is empty.
     */
    public synchronized <Z> ResourceWriter<Z> findConverter(Class<Z> dataClass) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            TypedEntry<?> entry = (TypedEntry<?>) entries.get(i);
            if (entry.type.isAssignableFrom(dataClass)) {
                // The cast holds because the entry's type is Z or a supertype of Z.
                @SuppressWarnings("unchecked")
                ResourceWriter<Z> result = (ResourceWriter<Z>) entry.converter;
                return result;
            }
        }
        
        return null;
    }
    
    public static final class TypedEntry<T> {
        public final Class<T> type;
        public final ResourceWriter<T> converter;
        
        
        public TypedEntry(Class<T> type, ResourceWriter<T> converter) {
            this.type = type;
            this.converter = converter;
        }
    }
}
