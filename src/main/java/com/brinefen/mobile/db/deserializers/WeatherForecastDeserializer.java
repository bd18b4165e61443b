/*
 * Reads one textual forecast object into a WeatherForecast, copying date, text, type, region id
 * and timestamp, and defaulting each missing key to an empty string or 0.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.WeatherForecast;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class WeatherForecastDeserializer extends JsonDeserializer<WeatherForecast> {

	@Override
	public WeatherForecast deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

		ObjectCodec oc = jp.getCodec();
		JsonNode node = oc.readTree(jp);

		WeatherForecast forecast = new WeatherForecast();
		forecast.setDatum(node.has("Datum") ? node.get("Datum").asText() : "");
		forecast.setDescription(node.has("Text") ? node.get("Text").asText() : "");
		forecast.setType(node.has("Type") ? node.get("Type").asText() : "");
		// asLong(0l) returns the given 0 when the value cannot become a long, so a JSON null or
		// text such as "n/a" yields 0, just like a missing key.
		forecast.setIdRegion(node.has("ID_Bundesland") ? node.get("ID_Bundesland").asLong(0l) : 0l);
		forecast.setTimestamp(node.has("Timestamp") ? node.get("Timestamp").asLong(0l) : 0l);

		return forecast;
	}
}
