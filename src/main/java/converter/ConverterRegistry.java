package converter;

import resource.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Single place to register and look up image converters.
 */
public final class ConverterRegistry {
    
    /**
     * Keeps list names in the order they were first registered, and findConverters walks them in
     * that order. The lists themselves are held in listsByKey.
     */
    public final ArrayList keys = new ArrayList<>();
    public final HashMap listsByKey = new HashMap<>();
    
    /**
     * Returns the stored list for the key, creating an empty one on first use. Callers add entries
     * to it directly. Repeating a key never adds it to keys twice.
     */
    public synchronized List<ConverterEntry<?, ?>> getOrAddList(String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }
        
        List<ConverterEntry<?, ?>> converters = (List<ConverterEntry<?, ?>>) listsByKey.get(key);
        if (converters == null) {
            converters = new ArrayList<>();
            listsByKey.put(key, converters);
        }
        return converters;
    }
    
    /**
     * Returns the output types of the converters whose input accepts {@code inputType} and whose
     * output is assignable to {@code transcodeClass}, in key order and without duplicates.
     *
     * @param <T> Type of the image provided by the caller.
     * @param inputType Type of the data provided by the caller.
     */
    public synchronized <T> ArrayList<Class<?>> findConverters(
            Class<T> inputType, Class<?> transcodeClass) {
        // This order decides the result order: output types found under earlier keys come first.
        ArrayList<String> preferredKeyOrder = keys;
        ArrayList<Class<?>> result = new ArrayList<>();
        
        for (String key : preferredKeyOrder) {
            List<ConverterEntry<?, ?>> converters = (List<ConverterEntry<?, ?>>) listsByKey.get(key);
            if (converters == null) {
                continue;
            }
            for (ConverterEntry<?, ?> converter : converters) {
                // The caller's input type must be the converter's input type or a subtype of it.
                // The converter's output must be transcodeClass or a subtype of it.
                if (converter.inputType.isAssignableFrom(inputType)
                        && transcodeClass.isAssignableFrom(converter.outputType)
                        && !result.contains(converter.outputType)) {
                    result.add(converter.outputType);
                }
            }
        }
        
        return result;
    }
    
    public static final class ConverterEntry<T, R> {
        public final Class<T> inputType;
        public final Class<R> outputType;
        public final ResourceDecoder<T, R> converter;
        
        public ConverterEntry(
                Class<T> inputType, Class<R> outputType, ResourceDecoder<T, R> converter) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.converter = converter;
        }
        
    }
}
