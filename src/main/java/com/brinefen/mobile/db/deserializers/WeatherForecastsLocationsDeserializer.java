/*
 * Flattens one forecast-location JSON object into a WeatherForecastsLocation, one key per setter,
 * with 0 or an empty string for any missing key. Unlike the long-range parsing in
 * WeatherDeserializer, no key here gets a JSON null test.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.WeatherForecastsLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class WeatherForecastsLocationsDeserializer extends JsonDeserializer<WeatherForecastsLocation> {

	@Override
	public WeatherForecastsLocation deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

		ObjectCodec oc = jp.getCodec();
		JsonNode node = oc.readTree(jp);

		WeatherForecastsLocation forecast = new WeatherForecastsLocation();
		forecast.setId(node.has("Id") ? node.get("Id").asLong() : 0);
		forecast.setIdWetterPrognosenZamg(node.has("ID_WetterPrognosenZAMG") ? node.get("ID_WetterPrognosenZAMG").asLong() : 0);
		// ID_Bundesland is read as an int here, while WeatherForecastDeserializer and
		// WeatherStationDeserializer read the same key as a long.
		forecast.setRegionId(node.has("ID_Bundesland") ? node.get("ID_Bundesland").asInt() : 0);
		forecast.setHoehe(node.has("Hoehe") ? node.get("Hoehe").asInt() : 0);
		forecast.setName(node.has("Name") ? node.get("Name").asText() : "");
		// Berg is stored as an integer, not as a boolean like the IsBerg keys in
		// WeatherDeserializer; any non-numeric value gives 0.
		forecast.setBerg(node.has("Berg") ? node.get("Berg").asInt() : 0);
		forecast.setDatum(node.has("Datum") ? node.get("Datum").asText() : "");
		forecast.setMinTemperature(node.has("Tmin") ? node.get("Tmin").asInt() : 0);
		forecast.setMaxTemperature(node.has("Tmax") ? node.get("Tmax").asInt() : 0);
		forecast.setSymbolName(node.has("Symbol") ? node.get("Symbol").asText() : "");
		// A JSON null Sgrenze gives 0 from asInt, the same as a missing key, not the -1 marker
		// that WeatherDeserializer uses for days and intervals.
		forecast.setSgrenze(node.has("Sgrenze") ? node.get("Sgrenze").asInt() : 0);
		forecast.setWindText(node.has("WindText") ? node.get("WindText").asText() : "");
		forecast.setWindIndex(node.has("WindIndex") ? node.get("WindIndex").asInt() : 0);
		forecast.setSymbolWind(node.has("SymbolWind") ? node.get("SymbolWind").asText() : "");
		forecast.setRichtungWindText(node.has("RichtungWindText") ? node.get("RichtungWindText").asText() : "");
		forecast.setNiederschlag(node.has("Niederschlag") ? node.get("Niederschlag").asDouble() : 0);
		forecast.setNiederschlagIndex(node.has("NiederschlagIndex") ? node.get("NiederschlagIndex").asInt() : 0);
		forecast.setNiederschlagWahrscheinlichkeit(node.has("NiederschlagWahrscheinlichkeit") ? node.get("NiederschlagWahrscheinlichkeit").asInt() : 0);
		forecast.setSonne(node.has("Sonne") ? node.get("Sonne").asInt() : 0);
		forecast.setSonneIndex(node.has("SonneIndex") ? node.get("SonneIndex").asInt() : 0);
		// Nschnee is copied as text without a null test, so a JSON null arrives as the four-letter
		// string "null", while a missing key gives "".
		forecast.setNschnee(node.has("Nschnee") ? node.get("Nschnee").asText() : "");
		forecast.setNschneeIndex(node.has("NschneeIndex") ? node.get("NschneeIndex").asInt() : 0);

		return forecast;
	}
}
