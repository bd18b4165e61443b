package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.IncaSnowImage;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

/**
 * Maps one snow analysis image, keyed like a snow forecast. Day 1 marks an image summing the last
 * Interval hours; Tstart and Tend are epoch seconds. Id and the two section timestamps are set by
 * the importer.
 */
public class IncaSnowImageDeserializer extends JsonDeserializer<IncaSnowImage> {
	@Override
	public IncaSnowImage deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
		JsonNode node = jp.getCodec().readTree(jp);

		IncaSnowImage obj = new IncaSnowImage();
		obj.setTend(node.has("Tend") ? node.get("Tend").asInt() : 0);
		obj.setTstart(node.has("Tstart") ? node.get("Tstart").asInt() : 0);
		obj.setInterval(node.has("Interval") ? node.get("Interval").asInt() : 0);
		obj.setRegion(node.has("Region") ? node.get("Region").asInt() : 0);
		obj.setDay(node.has("Day") ? node.get("Day").asInt() : 0);
		obj.setThumb(node.has("Thumb") ? node.get("Thumb").asText() : "");
		obj.setDetail(node.has("Detail") ? node.get("Detail").asText() : "");
		obj.setFull(node.has("Full") ? node.get("Full").asText() : "");

		return obj;
	}
}
