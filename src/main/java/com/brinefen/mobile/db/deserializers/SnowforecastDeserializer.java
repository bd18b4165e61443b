/*
 * Reads one forecast JSON object into a Snowforecast, guarding every key with has so an absent
 * field becomes 0, false or an empty string.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.Snowforecast;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class SnowforecastDeserializer extends JsonDeserializer<Snowforecast> {

	@Override
	public Snowforecast deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
		
		JsonNode snowforecast = jp.getCodec().readTree(jp);
		
		Snowforecast snowforecastObj = new Snowforecast();
		// Day and Interval are read as longs. A JSON null or non-numeric text under either gives
		// 0, the same as an absent key.
		snowforecastObj.setDate(snowforecast.has("Day") ? snowforecast.get("Day").asLong() : 0L);
		snowforecastObj.setPeriod(snowforecast.has("Interval") ? snowforecast.get("Interval").asLong() : 0L);
		snowforecastObj.setTstart(snowforecast.has("Tstart") ? snowforecast.get("Tstart").asText() : "");
		snowforecastObj.setTend(snowforecast.has("Tend") ? snowforecast.get("Tend").asText() : "");
		// asBoolean is true for JSON true, the text "true" or a non-zero number, and false for
		// anything else.
		snowforecastObj.setSnowing(snowforecast.has("ProOnly") ? snowforecast.get("ProOnly").asBoolean() : false);
		// Region is read as an int for the location id, while the region name comes separately as
		// text.
		snowforecastObj.setLocationid(snowforecast.has("Region") ? snowforecast.get("Region").asInt() : 0);
		snowforecastObj.setRegionName(snowforecast.has("RegionName") ? snowforecast.get("RegionName").asText() : "");
		snowforecastObj.setThumb(snowforecast.has("Thumb") ? snowforecast.get("Thumb").asText() : "");
		snowforecastObj.setDetail(snowforecast.has("Detail") ? snowforecast.get("Detail").asText() : "");
		snowforecastObj.setFull(snowforecast.has("Full") ? snowforecast.get("Full").asText() : "");
		
		return snowforecastObj;
	}

}
