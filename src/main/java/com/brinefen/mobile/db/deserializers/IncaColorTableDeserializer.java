/*
 * Converts one JSON object into an IncaColorEntry. Each key is read only when present, so an
 * absent key gives 0 or null instead of failing.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.IncaColorEntry;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class IncaColorTableDeserializer extends JsonDeserializer<IncaColorEntry> {
	@Override
	public IncaColorEntry deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
		JsonNode node = jp.getCodec().readTree(jp);
		
		IncaColorEntry obj = new IncaColorEntry();
		obj.setValue(node.has("Label") ? node.get("Label").asInt() : 0);
		obj.setColor(node.has("Color") ? node.get("Color").asText() : null);
		// Each "##" pair collapses to one "#", scanning left to right: "a##b" becomes "a#b" and
		// "###" becomes "##".
		obj.setLabel(node.has("ColorLabel") ? node.get("ColorLabel").asText().replace("##", "#") : null);
		
		return obj;
	}
}
