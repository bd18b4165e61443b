/*
 * Builds a Country from one JSON object by reading it as a tree, so key order does not matter, and
 * copying the ID, Name and Code values into a new object.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.Country;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

/**
 * Maps one country. A missing key gives 0 or an empty text, as in RegionDeserializer.
 */
public class CountryDeserializer extends JsonDeserializer<Country> {
	@Override
	public Country deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
		JsonNode node = jp.getCodec().readTree(jp);

		Country obj = new Country();
		// asLong gives 0 for text that is not a number, so "ID": "abc" becomes 0, while a numeric
		// string such as "7" becomes 7.
		obj.setId(node.has("ID") ? node.get("ID").asLong() : 0);
		obj.setName(node.has("Name") ? node.get("Name").asText() : "");
		obj.setCode(node.has("Code") ? node.get("Code").asText() : "");

		return obj;
	}
}
