/*
 * Builds a Region from one JSON object with its id, name and country id, falling back to 0 or an
 * empty name for any absent key so a sparse object still yields an instance.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.Region;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class RegionDeserializer extends JsonDeserializer<Region> {
	@Override
	public Region deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
		JsonNode node = jp.getCodec().readTree(jp);
		
		Region obj = new Region();
		// A JSON null or non-numeric text under ID reads as 0 through asLong, the same as an
		// absent key.
		obj.setId(node.has("ID") ? node.get("ID").asLong() : 0);
		obj.setName(node.has("Name") ? node.get("Name").asText() : "");
		obj.setIdCountries(node.has("ID_Countries") ? node.get("ID_Countries").asLong() : 0);
		
		return obj;
	}
}
