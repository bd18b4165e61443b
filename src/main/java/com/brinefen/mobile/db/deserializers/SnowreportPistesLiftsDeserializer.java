/*
 * Reads a snow report header (resort id and timestamp), then turns each entry of its Report array
 * into a child row that copies that header. An entry is a piste when it has ID_PistenTypen and a
 * lift otherwise. That choice decides its id offset, which type key is read and its "P" or "L"
 * tag. Rows record their array order in position.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.SnowreportPistesLifts;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;

public class SnowreportPistesLiftsDeserializer extends JsonDeserializer<SnowreportPistesLifts> {

	@Override
	public SnowreportPistesLifts deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
		
		JsonNode snowreport = jp.getCodec().readTree(jp);
		
		Long idResort = snowreport.has("ID_Resort") ? snowreport.get("ID_Resort").asLong() : 0L;
		Long timestamp = snowreport.has("Timestamp") ? snowreport.get("Timestamp").asLong() : 0L;
		
		SnowreportPistesLifts snowreportObj = new SnowreportPistesLifts();
		snowreportObj.setIdResort(idResort);
		snowreportObj.setTimestamp(timestamp);

		JsonNode reports = null;
		if (snowreport.has("Report")) {
			reports = snowreport.get("Report");
		}
		
		
		// setChildren runs only for an array. A missing Report, a JSON null or an object leaves
		// the parent's children unset.
		if(reports != null && reports.isArray()){
			int pos = 0;
			ArrayList<SnowreportPistesLifts> children = new ArrayList<SnowreportPistesLifts>();
			for (JsonNode node : reports) {
				SnowreportPistesLifts row = new SnowreportPistesLifts();
				row.setIdResort(idResort);
				row.setTimestamp(timestamp);
				Boolean is_pistes = node.has("ID_PistenTypen"); 
				String type = is_pistes ? "ID_PistenTypen" : "ID_LifteTypen";
				// Piste ids are offset so they don't collide with lift ids
				Long id = node.has("ID") ? node.get("ID").asLong() + (is_pistes ? 100000000000L : 0L) : 0L;
				// Piste ID 17 becomes 100000000017 and lift ID 17 stays 17. An entry without ID
				// gets 0 whatever its type.
				row.setId(id);
				row.setIdItem(id);
				row.setIdTypen(node.has(type) ? node.get(type).asInt() : 0);
				// Both a JSON null and the text "null" under Kuerzel become an empty string.
				row.setKuerzel(node.has("Kuerzel") ? (!node.get("Kuerzel").asText().equals("null") ? node.get("Kuerzel").asText() : "") : "");
				row.setZaehlen(node.has("Zaehlen") ? node.get("Zaehlen").asInt() : 0);
				row.setSommerbetrieb(node.has("Sommerbetrieb") ? node.get("Sommerbetrieb").asInt() : 0);
				row.setName(node.has("Name") ? node.get("Name").asText() : "");
				row.setStatus(node.has("Status") ? node.get("Status").asInt() : 0);
				row.setType(is_pistes ? "P" : "L");
				// pos counts from 0 across pistes and lifts together, so [piste, lift, piste]
				// gives 0, 1, 2.
				row.setPosition(pos);
				children.add(row);
				pos++;
			}
			snowreportObj.setChildren(children);
		}
		
		return snowreportObj;
	}
}
