/*
 * Maps one weather-station JSON object onto a WeatherStation, renaming several keys on the way
 * (Symbol to code, RRR1 to rain amount, Link to url) and using 0 or "" for missing keys.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.WeatherStation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class WeatherStationDeserializer extends JsonDeserializer<WeatherStation> {

	@Override
	public WeatherStation deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

		ObjectCodec oc = jp.getCodec();
		JsonNode node = oc.readTree(jp);

		WeatherStation weatherStation = new WeatherStation();
		weatherStation.setId(node.has("ID") ? node.get("ID").asLong() : 0);
		weatherStation.setName(node.has("Name") ? node.get("Name").asText() : "");
		weatherStation.setCode(node.has("Symbol") ? node.get("Symbol").asText() : "");
		// Timestamp is read as a long here, while the summaries and intervals in
		// WeatherDeserializer read their Timestamp as an int.
		weatherStation.setTimestamp(node.has("Timestamp") ? node.get("Timestamp").asLong() : 0);
		// Temperature, rain and sun are kept as text, so a number such as 3.5 becomes "3.5" and a
		// JSON null becomes "null" rather than a default.
		weatherStation.setTemperature(node.has("T") ? node.get("T").asText() : "");
		weatherStation.setRainAmount(node.has("RRR1") ? node.get("RRR1").asText() : "");
		weatherStation.setSonne(node.has("Sonne") ? node.get("Sonne").asText() : "");
		weatherStation.setSeehoehe(node.has("Seehoehe") ? node.get("Seehoehe").asInt() : 0);
		weatherStation.setUrl(node.has("Link") ? node.get("Link").asText() : "");
		weatherStation.setIdBundesland(node.has("ID_Bundesland") ? node.get("ID_Bundesland").asLong() : 0);

		return weatherStation;
	}
}
