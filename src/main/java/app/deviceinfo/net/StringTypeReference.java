/*
 * Captures String as the Jackson type argument for ConfigLoader.fetch.
 */
package app.deviceinfo.net;

import com.fasterxml.jackson.core.type.TypeReference;

class StringTypeReference extends TypeReference<String> {
    public StringTypeReference() {}
}
