/*
 * Builds a Webcam from one JSON object by reading it into a tree and copying each known key into
 * the matching setter. A missing key never fails: numeric fields fall back to 0 and text fields to
 * an empty string.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.Webcam;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class WebcamDeserializer extends JsonDeserializer<Webcam>
{
    @Override
    public Webcam deserialize(final JsonParser jp, final DeserializationContext context) throws IOException
    {
        // Reading the whole object as a tree lets each key be tested with has() in any order,
        // rather than walking parser tokens.
        JsonNode node = jp.getCodec().readTree(jp);

        Webcam webcam = new Webcam();

        // Jackson's asLong/asInt give 0 when a present value cannot be read as a number, so 0 is
        // used both for absent and for unreadable ids.
        webcam.setId((node.has("ID") ? node.get("ID").asLong() : 0L));
        webcam.setLocation((node.has("Location") ? node.get("Location").asText() : ""));
        webcam.setElevation((node.has("Elevation") ? node.get("Elevation").asInt() : 0));
        webcam.setDescription((node.has("Description") ? node.get("Description").asText() : ""));
        webcam.setCopyright((node.has("Copyright") ? node.get("Copyright").asText() : ""));
        webcam.setCopyrightLink((node.has("CopyrightLink") ? node.get("CopyrightLink").asText() : ""));
        webcam.setDatetime((node.has("Datetime") ? node.get("Datetime").asText() : ""));
        webcam.setTime((node.has("Time") ? node.get("Time").asText() : ""));
        webcam.setImage((node.has("Image") ? node.get("Image").asText() : ""));
        webcam.setThumbnail((node.has("Thumbnail") ? node.get("Thumbnail").asText() : ""));
        // The JSON keys name thumbnail sizes but are stored in the plain width and height fields;
        // any code reading getWidth/getHeight gets the thumbnail size.
        webcam.setWidth((node.has("ThumbnailWidth") ? node.get("ThumbnailWidth").asInt() : 0));
        webcam.setHeight((node.has("ThumbnailHeight") ? node.get("ThumbnailHeight").asInt() : 0));
        // Timestamp is read as a long, so values beyond the int range are kept whole.
        webcam.setTimestamp((node.has("Timestamp") ? node.get("Timestamp").asLong() : 0L));
        webcam.setVideoLink((node.has("VideoLink") ? node.get("VideoLink").asText() : ""));
        webcam.setVideoTrackingLink((node.has("VideoTrackingLink") ? node.get("VideoTrackingLink").asText() : ""));
        webcam.setVideoDateTime((node.has("VideoDateTime") ? node.get("VideoDateTime").asText() : ""));
        webcam.setArchiveBaseLink((node.has("ArchiveBaseLink") ? node.get("ArchiveBaseLink").asText() : ""));
        webcam.setArchiveImageBaseLink((node.has("ArchiveImageBaseLink") ? node.get("ArchiveImageBaseLink").asText() : ""));
        webcam.setWwwLink((node.has("WwwLink") ? node.get("WwwLink").asText() : ""));

        return webcam;
    }
}
