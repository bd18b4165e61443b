/*
 * Maps a flat resort-detail JSON object onto ResortDetail one field at a time, then expands its
 * optional WetterStationen array into ResortDetailItem rows attached through addEntry. Every
 * top-level key is guarded with has, so a missing key yields 0, 0.0f or an empty string rather
 * than an exception. A key that is present but holds JSON null still goes through asInt, asText or
 * asDouble, giving 0 or the text "null". Station entries are read without such guards.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.ResortDetailItem;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Iterator;

public class ResortDetailDeserializer extends JsonDeserializer<ResortDetail> {

	@Override
	public ResortDetail deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
		JsonNode resort = jp.getCodec().readTree(jp);
		
		ResortDetail resortDetail = new ResortDetail();
		resortDetail.setId(resort.has("ID") ? resort.get("ID").asLong() : 0);
		resortDetail.setUpdatedAt(resort.has("ID") ? resort.get("ID").asLong() : 0);
		resortDetail.setName(resort.has("PanoramaUrl") ? resort.get("PanoramaUrl").asText() : "");
		resortDetail.setDescription(resort.has("PanoramaUrlPreview") ? resort.get("PanoramaUrlPreview").asText() : "");
		resortDetail.setAddress(resort.has("LogoUrl") ? resort.get("LogoUrl").asText() : "");
		resortDetail.setPhone(resort.has("LogoUrlBig") ? resort.get("LogoUrlBig").asText() : "");
		resortDetail.setEmail(resort.has("NameAlias") ? resort.get("NameAlias").asText() : "");
		resortDetail.setWebsite(resort.has("PanoramaCopyright") ? resort.get("PanoramaCopyright").asText() : "");
		// Altitudes use asInt, which truncates decimals and parses numeric text: 1250.7 becomes
		// 1250, and "1250" becomes 1250.
		resortDetail.setAltitudeBottom(resort.has("HoeheVon") ? resort.get("HoeheVon").asInt() : 0);
		resortDetail.setAltitudeTop(resort.has("HoeheBis") ? resort.get("HoeheBis").asInt() : 0);
		// The keys from BetriebVon through Text are copied as raw text with no parsing, so a JSON
		// null arrives as the string "null".
		resortDetail.setWeatherText(resort.has("BetriebVon") ? resort.get("BetriebVon").asText() : "");
		resortDetail.setSnowText(resort.has("BetriebBis") ? resort.get("BetriebBis").asText() : "");
		resortDetail.setWebcamText(resort.has("SaisonStart") ? resort.get("SaisonStart").asText() : "");
		resortDetail.setOpeningHours(resort.has("SaisonEnde") ? resort.get("SaisonEnde").asText() : "");
		resortDetail.setPriceInfo(resort.has("AnmerkungSaison") ? resort.get("AnmerkungSaison").asText() : "");
		resortDetail.setStatus(resort.has("Neuerungen") ? resort.get("Neuerungen").asText() : "");
		resortDetail.setNotes(resort.has("Text") ? resort.get("Text").asText() : "");
		resortDetail.setLiftsOpen(resort.has("AHSchlepp") ? resort.get("AHSchlepp").asInt() : 0);
		resortDetail.setLiftsTotal(resort.has("AHSessel") ? resort.get("AHSessel").asInt() : 0);
		resortDetail.setSlopesOpen(resort.has("AHGondel") ? resort.get("AHGondel").asInt() : 0);
		resortDetail.setSlopesTotal(resort.has("AHKabinen") ? resort.get("AHKabinen").asInt() : 0);
		resortDetail.setTrailsTotal(resort.has("AHSchraeg") ? resort.get("AHSchraeg").asInt() : 0);
		// The double is narrowed to float through a boxed Double, so it keeps only about seven
		// significant digits: 12.345678901 becomes roughly 12.345679.
		resortDetail.setSnowBottom(resort.has("KmPistenL") ? new Double(resort.get("KmPistenL").asDouble()).floatValue() : 0.0f);
		resortDetail.setSnowTop(resort.has("KmPistenM") ? new Double(resort.get("KmPistenM").asDouble()).floatValue() : 0.0f);
		resortDetail.setSnowValley(resort.has("KmPistenS") ? new Double(resort.get("KmPistenS").asDouble()).floatValue() : 0.0f);
		resortDetail.setSnowMountain(resort.has("KmPistenFreeride") ? new Double(resort.get("KmPistenFreeride").asDouble()).floatValue() : 0.0f);
		resortDetail.setSnowNew(resort.has("KmPistenGesamt") ? new Double(resort.get("KmPistenGesamt").asDouble()).floatValue() : 0.0f);
		resortDetail.setSunHours(resort.has("NachtskilaufPistenanzahl") ? resort.get("NachtskilaufPistenanzahl").asInt() : 0);		
		resortDetail.setForecastTomorrow(resort.has("PreiseJahr") ? resort.get("PreiseJahr").asText() : "");
		resortDetail.setForecastToday(resort.has("PreiseWaehrung") ? resort.get("PreiseWaehrung").asText() : "");
		resortDetail.setForecastDayAfter(resort.has("Preis1TagErw") ? resort.get("Preis1TagErw").asText() : "");
		resortDetail.setForecastDay3(resort.has("Preis5TageErw") ? resort.get("Preis5TageErw").asText() : "");
		resortDetail.setForecastDay4(resort.has("Preise1TagAb1") ? resort.get("Preise1TagAb1").asText() : "");
		resortDetail.setForecastDay5(resort.has("Preis1TagAb1Erw") ? resort.get("Preis1TagAb1Erw").asText() : "");
		// These integer reads accept booleans too: a JSON true becomes 1 and false becomes 0.
		resortDetail.setMinTempValley(resort.has("Bankomatkarte") ? resort.get("Bankomatkarte").asInt() : 0);
		resortDetail.setMaxTempValley(resort.has("KreditkarteVisa") ? resort.get("KreditkarteVisa").asInt() : 0);
		resortDetail.setMinTempMountain(resort.has("KreditkarteMaster") ? resort.get("KreditkarteMaster").asInt() : 0);
		resortDetail.setMaxTempMountain(resort.has("KreditkarteDiners") ? resort.get("KreditkarteDiners").asInt() : 0);
		resortDetail.setWindSpeed(resort.has("KreditkarteEuro") ? resort.get("KreditkarteEuro").asInt() : 0);
		resortDetail.setWindDirection(resort.has("KreditkarteAmerican") ? resort.get("KreditkarteAmerican").asInt() : 0);
		resortDetail.setOperatingDays(resort.has("StaatSymbol") ? resort.get("StaatSymbol").asText() : "");
		// Reading PLZ as an int drops leading zeros and rejects letters: "01234" becomes 1234 and
		// "A-6020" becomes 0.
		resortDetail.setRating(resort.has("PLZ") ? resort.get("PLZ").asInt() : 0);
		resortDetail.setShareUrl(resort.has("Firma") ? resort.get("Firma").asText() : "");
		resortDetail.setImageUrl(resort.has("Adresse") ? resort.get("Adresse").asText() : "");
		// GeoBreite and GeoLaenge fill the fallback coordinates as floats, while NavLat/NavLng and
		// AddressLat/AddressLng below keep full double precision.
		resortDetail.setFallbackLatitude(resort.has("GeoBreite") ? new Double(resort.get("GeoBreite").asDouble()).floatValue() : 0.0f);
		resortDetail.setFallbackLongitude(resort.has("GeoLaenge") ? new Double(resort.get("GeoLaenge").asDouble()).floatValue() : 0.0f);
		resortDetail.setRegionName(resort.has("Ort") ? resort.get("Ort").asText() : "");
		resortDetail.setSubRegion(resort.has("Telefon1") ? resort.get("Telefon1").asText() : "");
		resortDetail.setCountry(resort.has("TelefonSchnee") ? resort.get("TelefonSchnee").asText() : "");
		resortDetail.setTimezone(resort.has("Homepage") ? resort.get("Homepage").asText() : "");
		resortDetail.setContact(resort.has("Email") ? resort.get("Email").asText() : "");
		// TelefonVorwahl as an int loses a leading zero, so "0512" becomes 512.
		resortDetail.setRanking(resort.has("TelefonVorwahl") ? resort.get("TelefonVorwahl").asInt() : 0);
		resortDetail.setTagline(resort.has("Timestamp") ? resort.get("Timestamp").asText() : "");
		resortDetail.setLatitude(resort.has("NavLat") ? resort.get("NavLat").asDouble() : 0);
		resortDetail.setLongitude(resort.has("NavLng") ? resort.get("NavLng").asDouble() : 0);
		resortDetail.setAltLatitude(resort.has("AddressLat") ? resort.get("AddressLat").asDouble() : 0);
		resortDetail.setAltLongitude(resort.has("AddressLng") ? resort.get("AddressLng").asDouble() : 0);
		// The Link* keys are copied as text, and an absent one leaves an empty string rather than
		// null.
		resortDetail.setTransportInfo(resort.has("LinkLawinenwarndienst") ? resort.get("LinkLawinenwarndienst").asText() : "");
		resortDetail.setParkingInfo(resort.has("LinkDetails") ? resort.get("LinkDetails").asText() : "");
		resortDetail.setSkiPassInfo(resort.has("LinkPreise") ? resort.get("LinkPreise").asText() : "");
		resortDetail.setAccessInfo(resort.has("LinkUnterkuenfte") ? resort.get("LinkUnterkuenfte").asText() : "");
		resortDetail.setKidsInfo(resort.has("LinkWetter") ? resort.get("LinkWetter").asText() : "");
		resortDetail.setEquipmentInfo(resort.has("LinkSkiverleih") ? resort.get("LinkSkiverleih").asText() : "");
		resortDetail.setExtraInfo(resort.has("LinkSkikarten") ? resort.get("LinkSkikarten").asText() : "");
		resortDetail.setCapacity(resort.has("DetailSynced") ? resort.get("DetailSynced").asInt() : 0);
		resortDetail.setCreatedAt(resort.has("LastSyncTimestamp") ? resort.get("LastSyncTimestamp").asLong() : 0);
		
		
		// The loop runs after setId, so getId already returns the parsed resort id. For an array,
		// elements yields each entry; a scalar or JSON null under the key yields nothing, so no
		// stations are added.
		if (resort.has("WetterStationen")) {
			Iterator<JsonNode> stations = resort.get("WetterStationen").elements();
			while (stations.hasNext()) {
				// Each station entry must carry ID and DistanceKm, because get returns null for a
				// missing key and the chained call would throw.
				JsonNode child = stations.next();
				ResortDetailItem station = new ResortDetailItem();
				// Combined key: resort id scaled by 1000 plus the station id
				station.setId((resortDetail.getId() * 1000) + child.get("ID").asLong());
				// With resort 42 and station 7 the row id is 42007. Keys stay distinct only while
				// station ids are below 1000: resort 41 with station 1007 also gives 42007.
				station.setIdResort(resortDetail.getId());
				station.setIdWeatherStation(child.get("ID").asLong());
				// A fractional distance is truncated, so 3.8 km becomes 3.
				station.setDistanceKm(child.get("DistanceKm").asInt());
				resortDetail.addEntry(station);
			}
		}
		
		return resortDetail;
	}

}
