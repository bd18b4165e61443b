/*
 * Maps one snow report JSON object onto a Snowreport in a single pass. Fields fall into three
 * groups. Plain reads default to 0 or "" when the key is absent. Integer reads turn a JSON null or
 * the text "null" into -1. Nullable reads pass null both when the key is absent and when its value
 * is "null". Several keys feed two setters, read once as a number and once as text or as a float.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.Snowreport;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class SnowreportDeserializer extends JsonDeserializer<Snowreport> {

	@Override
	public Snowreport deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
		
		// Values are checked with asText().equals("null") before numeric conversion because asInt
		// on a JSON null silently yields 0, which could not be told apart from a real zero.
		JsonNode snowreport = jp.getCodec().readTree(jp);
		
		// A literal "null" value is stored as -1 (or as null for the nullable fields)
		Snowreport snowreportObj = new Snowreport();
		snowreportObj.setId(snowreport.has("ID_Resort") ? snowreport.get("ID_Resort").asLong() : 0L);
		snowreportObj.setTimestamp(snowreport.has("ID_Resort") ? snowreport.get("ID_Resort").asLong() : 0L);
		snowreportObj.setResortId(snowreport.has("Timestamp") ? snowreport.get("Timestamp").asLong() : 0);
		// Traced: "Berg": 35 gives 35, "Berg": "35" also gives 35 through text parsing, "Berg":
		// null gives -1, and no Berg key gives 0.
		snowreportObj.setSnowHeightValley(snowreport.has("Berg") ? (snowreport.get("Berg").asText().equals("null") ? -1 : snowreport.get("Berg").asInt())  : 0);
		snowreportObj.setSnowHeightMountain(snowreport.has("Tal") ? (snowreport.get("Tal").asText().equals("null") ? -1 : snowreport.get("Tal").asInt()) : 0);
		snowreportObj.setSnowHeightMax(snowreport.has("Ort") ? (snowreport.get("Ort").asText().equals("null") ? -1 : snowreport.get("Ort").asInt()) : 0);
		snowreportObj.setNewSnowValley(snowreport.has("BergNeuschnee24") ? (snowreport.get("BergNeuschnee24").asText().equals("null") ? -1 : snowreport.get("BergNeuschnee24").asInt()) : 0);
		snowreportObj.setNewSnowMountain(snowreport.has("TalNeuschnee24") ? (snowreport.get("TalNeuschnee24").asText().equals("null") ? -1 : snowreport.get("TalNeuschnee24").asInt()) : 0);
		snowreportObj.setNewSnowMax(snowreport.has("OrtNeuschnee24") ? (snowreport.get("OrtNeuschnee24").asText().equals("null") ? -1 : snowreport.get("OrtNeuschnee24").asInt()) : 0);
		snowreportObj.setSlopesOpen(snowreport.has("BergSeehoehe") ? (snowreport.get("BergSeehoehe").asText().equals("null") ? -1 : snowreport.get("BergSeehoehe").asInt()) : 0);
		snowreportObj.setSlopesTotal(snowreport.has("TalSeehoehe") ? (snowreport.get("TalSeehoehe").asText().equals("null") ? -1 : snowreport.get("TalSeehoehe").asInt()) : 0);
		snowreportObj.setLiftsOpen(snowreport.has("OrtSeehoehe") ? (snowreport.get("OrtSeehoehe").asText().equals("null") ? -1 : snowreport.get("OrtSeehoehe").asInt()) : 0);
		// The inner ternary mixes int and null, so its type is Integer and the int is boxed. A
		// missing key and a "null" value both hand null to the setter.
		snowreportObj.setLiftsTotal(snowreport.has("LifteOffen") ? (!snowreport.get("LifteOffen").asText().equals("null") ? snowreport.get("LifteOffen").asInt() : null) : null);
		snowreportObj.setTrailsOpenKm(snowreport.has("LifteOffenGesamt") ? (!snowreport.get("LifteOffenGesamt").asText().equals("null") ? snowreport.get("LifteOffenGesamt").asInt() : null) : null);
		// Here PistenOffen goes through plain asInt, so a JSON null becomes 0, while the next line
		// reads the same key as a nullable float.
		snowreportObj.setTrailsTotalKm(snowreport.has("PistenOffen") ? snowreport.get("PistenOffen").asInt() : 0);
		// The (float) cast narrows asDouble before boxing to Float. For example, 12.5 stays 12.5,
		// and a JSON null yields null instead of 0.
		snowreportObj.setTemperatureMin(snowreport.has("PistenOffen") ? (!snowreport.get("PistenOffen").asText().equals("null") ? (float) snowreport.get("PistenOffen").asDouble() : null) : null);
		snowreportObj.setTrailsOpenCount(snowreport.has("PistenOffenGesamt") ? snowreport.get("PistenOffenGesamt").asInt() : 0);
		snowreportObj.setTemperatureMax(snowreport.has("PistenOffenGesamt") ? (!snowreport.get("PistenOffenGesamt").asText().equals("null") ? (float) snowreport.get("PistenOffenGesamt").asDouble() : null) : null);
		snowreportObj.setTrailsTotalCount(snowreport.has("AnzahlPistenOffen") ? (!snowreport.get("AnzahlPistenOffen").asText().equals("null") ? snowreport.get("AnzahlPistenOffen").asInt()  : null) : null);
		snowreportObj.setSunHours(snowreport.has("AnzahlPistenGesamt") ? (!snowreport.get("AnzahlPistenGesamt").asText().equals("null") ? snowreport.get("AnzahlPistenGesamt").asInt() : null) : null);
		// The text reads from here on keep a JSON null as the literal string "null", since asText
		// on a null node returns that text.
		snowreportObj.setDate(snowreport.has("LawinenwarnstufeZustand") ? snowreport.get("LawinenwarnstufeZustand").asText() : "");
		snowreportObj.setDescription(snowreport.has("WetterBergZustand") ? snowreport.get("WetterBergZustand").asText() : "");
		snowreportObj.setIcon(snowreport.has("WetterTalZustand") ? snowreport.get("WetterTalZustand").asText() : "");
		snowreportObj.setWindDirection(snowreport.has("WetterAnmerkung") ? snowreport.get("WetterAnmerkung").asText() : "");
		snowreportObj.setWindSpeed(snowreport.has("LetzterSchneefall") ? snowreport.get("LetzterSchneefall").asText() : "");
		snowreportObj.setSnowCondition(snowreport.has("TalLetzterSchneefall") ? snowreport.get("TalLetzterSchneefall").asText() : "");
		snowreportObj.setAltitudeText(snowreport.has("OrtLetzterSchneefall") ? snowreport.get("OrtLetzterSchneefall").asText() : "");
		snowreportObj.setValleyNote(snowreport.has("SchneeZustand") ? (snowreport.get("SchneeZustand").asText().equals("null") ? "null" : snowreport.get("SchneeZustand").asText()) : "");
		snowreportObj.setMountainNote(snowreport.has("SchneeZustandTeilweise") ? snowreport.get("SchneeZustandTeilweise").asText() : "");
		snowreportObj.setSnowTypeValley(snowreport.has("PistenZustand") ? snowreport.get("PistenZustand").asText() : "");
		snowreportObj.setSnowTypeMountain(snowreport.has("PistenZustandTeilweise") ? snowreport.get("PistenZustandTeilweise").asText() : "");
		snowreportObj.setSkiPassUrl(snowreport.has("TalAbfahrt") ? snowreport.get("TalAbfahrt").asText() : "");
		snowreportObj.setWebcamUrl(snowreport.has("TalAbfahrtTeilweise") ? snowreport.get("TalAbfahrtTeilweise").asText() : "");
		// TalAbfahrtAnzahl and TalAbfahrtSeehoehe are plain asInt reads, so null or non-numeric
		// text gives 0, as an absent key does.
		snowreportObj.setStatusCode(snowreport.has("TalAbfahrtAnzahl") ? snowreport.get("TalAbfahrtAnzahl").asInt() : 0);
		snowreportObj.setUpdateCount(snowreport.has("TalAbfahrtSeehoehe") ? snowreport.get("TalAbfahrtSeehoehe").asInt() : 0);
		snowreportObj.setLabelA(snowreport.has("Anmerkung") ? snowreport.get("Anmerkung").asText() : "");
		snowreportObj.setLabelB(snowreport.has("BetriebZustand") ? snowreport.get("BetriebZustand").asText() : "");
		snowreportObj.setLabelC(snowreport.has("BetriebAnmerkung") ? snowreport.get("BetriebAnmerkung").asText() : "");
		// BetriebVon and BetriebBis are parsed as ints: text "8.5" truncates to 8, and non-numeric
		// text such as "abc" gives 0.
		snowreportObj.setRankA(snowreport.has("BetriebVon") ? snowreport.get("BetriebVon").asInt() : 0);
		snowreportObj.setRankB(snowreport.has("BetriebBis") ? snowreport.get("BetriebBis").asInt() : 0);
		// These facility values stay as text, so a JSON true becomes "true" and a number 1 becomes
		// "1".
		snowreportObj.setNoteA(snowreport.has("FunparkOffen") ? snowreport.get("FunparkOffen").asText() : "");
		snowreportObj.setNoteB(snowreport.has("HalfpipeOffen") ? snowreport.get("HalfpipeOffen").asText() : "");
		snowreportObj.setNoteC(snowreport.has("BoardercrossOffen") ? snowreport.get("BoardercrossOffen").asText() : "");
		snowreportObj.setNoteD(snowreport.has("RodelbahnOffen") ? snowreport.get("RodelbahnOffen").asText() : "");
		snowreportObj.setNoteE(snowreport.has("EislaufplatzOffen") ? snowreport.get("EislaufplatzOffen").asText() : "");
		snowreportObj.setNoteF(snowreport.has("LoipenKmGespurt") ? snowreport.get("LoipenKmGespurt").asText() : "");
		snowreportObj.setNoteG(snowreport.has("LoipenZustand") ? snowreport.get("LoipenZustand").asText() : "");
		// LoipenSkatingKmGespurt is read twice: as an int for priority, which turns 12.5 into 12,
		// and as its full text for codeA.
		snowreportObj.setPriority(snowreport.has("LoipenSkatingKmGespurt") ? snowreport.get("LoipenSkatingKmGespurt").asInt() : 0);
		snowreportObj.setCodeA(snowreport.has("LoipenSkatingKmGespurt") ? snowreport.get("LoipenSkatingKmGespurt").asText() : "");
		snowreportObj.setCodeB(snowreport.has("LoipenSkatingZustand") ? snowreport.get("LoipenSkatingZustand").asText() : "");
		snowreportObj.setCodeC(snowreport.has("LinkLawinenwarndienst") ? snowreport.get("LinkLawinenwarndienst").asText() : "");
		
		return snowreportObj;
	}
}
