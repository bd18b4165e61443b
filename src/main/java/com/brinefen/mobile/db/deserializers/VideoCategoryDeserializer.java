/*
 * Turns one category JSON object into a VideoCategory, and each entry of its Videos array into a
 * Video queued on the category through addPendingVideo, using defaults for missing keys.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.Video;
import com.brinefen.mobile.db.VideoCategory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Iterator;

public class VideoCategoryDeserializer extends JsonDeserializer<VideoCategory> {

	@Override
	public VideoCategory deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

		ObjectCodec oc = jp.getCodec();
		JsonNode node = oc.readTree(jp);

		VideoCategory category = new VideoCategory();
		category.setId(node.has("ID_Category") ? node.get("ID_Category").asLong() : 0);
		category.setName(node.has("Title") ? node.get("Title").asText() : "");
		category.setSortOrder(node.has("Position") ? node.get("Position").asInt() : 0);

		// elements() yields nothing for a JSON null, so "Videos": null adds no videos instead of
		// failing; for an object it walks the field values.
		JsonNode videos = node.has("Videos") ? node.get("Videos") : null;
		if (videos != null) {
			Iterator<JsonNode> iterator = videos.elements();
			while (iterator.hasNext()) {
				JsonNode item = iterator.next();

				Video video = new Video();
				video.setId(item.has("ID") ? item.get("ID").asLong() : 0);
				// Each video takes the category's id, which is why setId must run before this
				// loop; a category without ID_Category links its videos to 0.
				video.setIdVideoCategory(category.getId());
				video.setTitle(item.has("Title") ? item.get("Title").asText() : "");
				video.setLength(item.has("Length") ? item.get("Length").asInt() : 0);
				video.setPreviewImage(item.has("PreviewImage") ? item.get("PreviewImage").asText() : "");
				video.setUrl(item.has("URL") ? item.get("URL").asText() : "");
				video.setSize(item.has("Size") ? item.get("Size").asLong() : 0);

				category.addPendingVideo(video);
			}
		}
		return category;
	}
}
