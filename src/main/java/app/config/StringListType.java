/*
 * Jackson type token so the sort JSON array parses into a List of String ids.
 */
package app.config;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

class StringListType extends TypeReference<List<String>> {
   public StringListType() {
   }
}
