/*
 * Jackson deserializer declared for string-to-string maps; deserialize returns null for every
 * input without reading any tokens from the parser.
 */
package json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.util.Map;

public final class StringMapDeserializer extends JsonDeserializer<Map<String, String>> {
  @Override
  public Map<String, String> deserialize(JsonParser p, DeserializationContext ctxt) {
    return null;
  }
}
