/*
 * Maps a resort weather payload into a Weather holding two lists. ForecastShort entries become
 * WeatherShort summaries, and ForecastLong entries become WeatherLong days, each carrying its own
 * WeatherInterval list built from its nested Intervals array. Items are appended in array order
 * through addSummary, addDay and addInterval. For several numeric fields the day and interval
 * levels tell a missing key (0) apart from an explicit JSON null (a sentinel), while the
 * short-range summaries treat both alike.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.db.Weather;
import com.brinefen.mobile.db.WeatherInterval;
import com.brinefen.mobile.db.WeatherLong;
import com.brinefen.mobile.db.WeatherShort;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Iterator;

public class WeatherDeserializer extends JsonDeserializer<Weather> {

	@Override
	public Weather deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

		ObjectCodec oc = jp.getCodec();
		JsonNode node = oc.readTree(jp);

		Weather weather = new Weather();
		weather.setId(node.has("Id") ? node.get("Id").asLong() : 0);
		// asBoolean gives true for a JSON true and for the text "true"; a missing key or any other
		// value leaves false.
		weather.setIsBerg(node.has("IsBerg") ? node.get("IsBerg").asBoolean() : false);
		weather.setElevation(node.has("Elevation") ? node.get("Elevation").asInt() : 0);

		// A JSON null ForecastShort yields an empty elements() iterator, so no summaries are added
		// and nothing is thrown.
		JsonNode forecastShort = node.has("ForecastShort") ? node.get("ForecastShort") : null;
		if (forecastShort != null) {
			Iterator<JsonNode> iterator = forecastShort.elements();
			while (iterator.hasNext()) {
				JsonNode item = iterator.next();

				WeatherShort summary = new WeatherShort();
				summary.setId(item.has("Id") ? item.get("Id").asLong() : 0L);
				summary.setIdResort(item.has("ID_Resort") ? item.get("ID_Resort").asLong() : 0L);
				summary.setIsBerg(item.has("IsBerg") ? item.get("IsBerg").asBoolean() : false);
				summary.setTimestamp(item.has("Timestamp") ? item.get("Timestamp").asInt() : 0);
				summary.setSymbol(item.has("Symbol") ? item.get("Symbol").asText() : "");
				summary.setSymbolBackground(item.has("SymbolBackground") ? item.get("SymbolBackground").asText() : "");
				// There is no null test here: a JSON null Niederschlag gives 0 from asDouble, the
				// same as a missing key, unlike the long-range days below.
				summary.setNiederschlag(item.has("Niederschlag") ? item.get("Niederschlag").asDouble() : 0);
				summary.setNiederschlagWahrscheinlichkeit(item.has("NiederschlagWahrscheinlichkeit") ? item.get("NiederschlagWahrscheinlichkeit").asInt() : 0);
				summary.setTemperature(item.has("T") ? item.get("T").asInt() : 0);
				summary.setSymbolText(item.has("SymbolText") ? item.get("SymbolText").asText() : "");

				weather.addSummary(summary);
			}
		}

		JsonNode forecastLong = node.has("ForecastLong") ? node.get("ForecastLong") : null;
		if (forecastLong != null) {
			Iterator<JsonNode> iterator = forecastLong.elements();
			while (iterator.hasNext()) {
				JsonNode item = iterator.next();

				WeatherLong day = new WeatherLong();
				day.setId(item.has("Id") ? item.get("Id").asLong() : 0L);
				day.setIdResort(item.has("ID_Resort") ? item.get("ID_Resort").asLong() : 0L);
				day.setIsBerg(item.has("IsBerg") ? item.get("IsBerg").asBoolean() : false);
				day.setDatum(item.has("Datum") ? item.get("Datum").asText() : "");
				day.setSymbol(item.has("Symbol") ? item.get("Symbol").asText() : "");
				day.setRichtungWind(item.has("RichtungWind") ? item.get("RichtungWind").asInt() : 0);
				day.setSymbolWind(item.has("SymbolWind") ? item.get("SymbolWind").asText() : "");
				// There are three cases: a missing key gives 0, a JSON null gives
				// AppConstants.NO_VALUE as a double, and a number such as 2.4 stays 2.4. The
				// "null" comparison works because a null node's asText is "null".
				day.setNiederschlag(item.has("Niederschlag") ? (item.get("Niederschlag").asText().equals("null") ? AppConstants.NO_VALUE.doubleValue() : item.get("Niederschlag").asDouble()) : 0);
				day.setNiederschlagIndex(item.has("NiederschlagIndex") ? item.get("NiederschlagIndex").asInt() : 0);
				// This follows the same pattern with -1 as the null marker: missing gives 0, null
				// gives -1, and 60 stays 60. Sgrenze below follows it too, so a snow line of 1500
				// stays 1500 and an unknown one becomes -1.
				day.setNiederschlagWahrscheinlichkeit(item.has("NiederschlagWahrscheinlichkeit") ? (item.get("NiederschlagWahrscheinlichkeit").asText().equals("null") ? -1 : item.get("NiederschlagWahrscheinlichkeit").asInt()) : 0);
				// A missing Nschnee and a null Nschnee both end up as the empty string, so the two
				// cases cannot be told apart afterwards.
				day.setNschnee(item.has("Nschnee") ? (item.get("Nschnee").asText().equals("null") ? "" : item.get("Nschnee").asText()) : "");
				day.setNschneeIndex(item.has("NschneeIndex") ? item.get("NschneeIndex").asInt() : 0);
				day.setSgrenze(item.has("Sgrenze") ? (item.get("Sgrenze").asText().equals("null") ? -1 : item.get("Sgrenze").asInt()) : 0);
				day.setSonne(item.has("Sonne") ? item.get("Sonne").asInt() : 0);
				day.setSonneIndex(item.has("SonneIndex") ? item.get("SonneIndex").asInt() : 0);
				day.setNschneeAnzeigen(item.has("NschneeAnzeigen") ? item.get("NschneeAnzeigen").asBoolean() : false);
				day.setTmin(item.has("Tmin") ? item.get("Tmin").asInt() : 0);
				day.setTmax(item.has("Tmax") ? item.get("Tmax").asInt() : 0);
				day.setWindText(item.has("WindText") ? item.get("WindText").asText() : "");
				day.setWindIndex(item.has("WindIndex") ? item.get("WindIndex").asInt() : 0);
				day.setRichtungWindText(item.has("RichtungWindText") ? item.get("RichtungWindText").asText() : "");

				// Without SunInfo, sunrise and sunset are not set here at all. A JSON null
				// SunInfo sets both to 0.
				if (item.has("SunInfo")) {
					JsonNode sunInfo = item.get("SunInfo");
					day.setSunrise(sunInfo.has("Sunrise") ? sunInfo.get("Sunrise").asLong() : 0L);
					day.setSunset(sunInfo.has("Sunset") ? sunInfo.get("Sunset").asLong() : 0L);
				}

				// Each day receives only the intervals parsed from its own Intervals array; a day
				// without the key gets no intervals added.
				JsonNode intervals = item.has("Intervals") ? item.get("Intervals") : null;
				if (intervals != null) {
					Iterator<JsonNode> iterator2 = intervals.elements();
					while (iterator2.hasNext()) {
						JsonNode item2 = iterator2.next();

						WeatherInterval interval = new WeatherInterval();
						interval.setId(item2.has("Id") ? item2.get("Id").asLong() : 0L);
						interval.setIdResort(item2.has("ID_Resort") ? item2.get("ID_Resort").asLong() : 0L);
						interval.setTimestamp(item2.has("Timestamp") ? item2.get("Timestamp").asInt() : 0);
						// Intervals read the same JSON keys as the day but store them under
						// English setter names, for example RichtungWind as the wind angle and
						// Sgrenze as the snow-line altitude, so a renamed key has to be changed in
						// both blocks.
						interval.setWindAngle(item2.has("RichtungWind") ? item2.get("RichtungWind").asInt() : 0);
						interval.setWindIcon(item2.has("SymbolWind") ? item2.get("SymbolWind").asText() : "");
						interval.setIcon(item2.has("Symbol") ? item2.get("Symbol").asText() : "");
						interval.setNschnee(item2.has("Nschnee") ? (item2.get("Nschnee").asText().equals("null") ? "" : item2.get("Nschnee").asText()) : "");
						interval.setSnowIntensity(item2.has("NschneeIndex") ? item2.get("NschneeIndex").asInt() : 0);
						// Null handling matches the day level: NO_VALUE for a null Niederschlag,
						// -1 for a null NiederschlagWahrscheinlichkeit or Sgrenze, and 0 when a
						// key is missing.
						interval.setRainAmount(item2.has("Niederschlag") ? (item2.get("Niederschlag").asText().equals("null") ? AppConstants.NO_VALUE.doubleValue() : item2.get("Niederschlag").asDouble()) : 0);
						interval.setNiederschlagIndex(item2.has("NiederschlagIndex") ? item2.get("NiederschlagIndex").asInt() : 0);
						interval.setNiederschlagWahrscheinlichkeit(item2.has("NiederschlagWahrscheinlichkeit") ? (item2.get("NiederschlagWahrscheinlichkeit").asText().equals("null") ? -1 : item2.get("NiederschlagWahrscheinlichkeit").asInt()) : 0);
						interval.setNschneeAnzeigen(item2.has("NschneeAnzeigen") ? item2.get("NschneeAnzeigen").asBoolean() : false);
						interval.setSnowLineAltitude(item2.has("Sgrenze") ? (item2.get("Sgrenze").asText().equals("null") ? -1 : item2.get("Sgrenze").asInt()) : 0);
						interval.setSunshine(item2.has("Sonne") ? item2.get("Sonne").asInt() : 0);
						interval.setSunIndex(item2.has("SonneIndex") ? item2.get("SonneIndex").asInt() : 0);
						interval.setTemperature(item2.has("T") ? item2.get("T").asInt() : 0);
						interval.setWindSpeedText(item2.has("WindText") ? item2.get("WindText").asText() : "");
						interval.setWindStrength(item2.has("WindIndex") ? item2.get("WindIndex").asInt() : 0);
						interval.setWindDirectionText(item2.has("RichtungWindText") ? item2.get("RichtungWindText").asText() : "");

						day.addInterval(interval);
					}
				}

				weather.addDay(day);
			}
		}

		return weather;
	}
}
