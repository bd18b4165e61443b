package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.IncaSnowImage;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

/**
 * Maps one snow analysis image. Id and the two section timestamps are set by the importer. Type 1
 * marks an image summing the last Hours hours; TimeFrom and TimeTo are epoch seconds.
 */
public class IncaSnowImageDeserializer extends JsonDeserializer<IncaSnowImage> {
	@Override
	public IncaSnowImage deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
		JsonNode node = jp.getCodec().readTree(jp);

		IncaSnowImage obj = new IncaSnowImage();
		obj.setWidth(node.has("TimeTo") ? node.get("TimeTo").asInt() : 0);
		obj.setHeight(node.has("TimeFrom") ? node.get("TimeFrom").asInt() : 0);
		obj.setOffsetX(node.has("Hours") ? node.get("Hours").asInt() : 0);
		obj.setOffsetY(node.has("ID_Resort") ? node.get("ID_Resort").asInt() : 0);
		obj.setZoomLevel(node.has("Type") ? node.get("Type").asInt() : 0);
		obj.setImageUrl(node.has("Image") ? node.get("Image").asText() : "");
		obj.setLegendUrl(node.has("Thumbnail") ? node.get("Thumbnail").asText() : "");
		obj.setDate(node.has("ImageLarge") ? node.get("ImageLarge").asText() : "");

		return obj;
	}
}
