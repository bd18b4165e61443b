/*
 * Turns one resort JSON object into a Resort, deriving an ASCII-only alias from its name alongside
 * the raw name, ids and coordinates.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.Resort;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.text.Normalizer;

public class ResortDeserializer extends JsonDeserializer<Resort> {

	@Override
	public Resort deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
		
		JsonNode node = jp.getCodec().readTree(jp);

		// No key here is checked with has. A missing Name, ID, ID_Staat, ID_Bundesland, Lat or Lng
		// makes get return null, and the chained call throws a NullPointerException.
		String name = node.get("Name").asText();
		
		// Strip diacritics so only ASCII characters remain
		String fileSafeString = Normalizer.normalize(name, Normalizer.Form.NFD);
		// NFD splits accented letters into a base letter plus a mark, so "Sölden" becomes
		// "Solden". A letter with no decomposition, such as "ß", is dropped entirely.
		String alias = fileSafeString.replaceAll("[^\\p{ASCII}]", "");
	
		Resort resort = new Resort();
		resort.setId(node.get("ID").asLong());
		resort.setName(name);
		resort.setAlias(alias);
		resort.setIdCountry(node.get("ID_Staat").asLong());
		resort.setIdBrowseRegion(node.get("ID_Bundesland").asLong());
		resort.setIdRegion(node.get("ID_Bundesland").asLong());
		resort.setLatitude(node.get("Lat").asDouble());
		resort.setLongitude(node.get("Lng").asDouble());
		
		return resort;
	}
}
