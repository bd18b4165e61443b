/*
 * Builds a Status from one JSON object. The whole value is read into a tree, and each known field
 * is copied across, with a default whenever its key is missing. The optional Branding, Ergo and
 * Notifications objects are each mapped to their own entity and attached only when their key is
 * present. Keys match case-sensitively, so "Id" and "ID" are read as separate fields.
 */
package com.brinefen.mobile.db.deserializers;

import com.brinefen.mobile.db.Branding;
import com.brinefen.mobile.db.Status;
import com.brinefen.mobile.db.Track;
import com.brinefen.mobile.db.Webcam2;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class StatusDeserializer extends JsonDeserializer<Status> {

	@Override
	public Status deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

		ObjectCodec oc = jp.getCodec();
		JsonNode node = oc.readTree(jp);

		Status status = new Status();
		status.setId(node.has("Id") ? node.get("Id").asLong() : 0L);
		status.setVersion(node.has("Version") ? node.get("Version").asText() : "");
		status.setApiStatus(node.has("API_Status") ? node.get("API_Status").asText() : "");
		// Defaults apply only when a key is missing: a present but non-numeric AdInterval such as
		// "abc" gives 0 from asInt, not 60, and a JSON null also gives 0.
		status.setAdInterval(node.has("AdInterval") ? node.get("AdInterval").asInt() : 60);
		status.setAdViewInterval(node.has("AdViewInterval") ? node.get("AdViewInterval").asInt() : 80);
		status.setShowNewAppInfo(node.has("ShowNewAppInfo") ? node.get("ShowNewAppInfo").asInt() : 0);
		status.setShowNewAppBanner(node.has("ShowNewAppBanner") ? node.get("ShowNewAppBanner").asInt() : 0);
		status.setAppBannerTitle(node.has("AppBannerTitle") ? node.get("AppBannerTitle").asText() : "");
		status.setAppBannerSubtitle(node.has("AppBannerSubtitle") ? node.get("AppBannerSubtitle").asText() : "");
		status.setAppBannerPermanent(node.has("AppBannerPermanent") ? node.get("AppBannerPermanent").asInt() : 0);

		// A JSON null Branding still passes this test, because get returns a null node rather than
		// Java null; every has check below then fails and each branding field takes its default.
		if (node.has("Branding") && node.get("Branding") != null) {

			JsonNode ad = node.get("Branding");

			Branding branding = new Branding();
			branding.setId(ad.has("Id") ? ad.get("Id").asLong() : 0L);
			branding.setCampainId(ad.has("ID") ? ad.get("ID").asText() : "");
			branding.setBackgroundImage(ad.has("BackgroundImage") ? ad.get("BackgroundImage").asText() : "");
			branding.setBackgroundImage960(ad.has("BackgroundImage960") ? ad.get("BackgroundImage960").asText() : "");
			branding.setStaticImage(ad.has("StaticImage") ? ad.get("StaticImage").asText() : "");
			branding.setStaticImage960(ad.has("StaticImage960") ? ad.get("StaticImage960").asText() : "");
			branding.setContentImage(ad.has("ContentImage") ? ad.get("ContentImage").asText() : "");
			branding.setTargetUrlContent(ad.has("TargetUrlContent") ? ad.get("TargetUrlContent").asText() : "");
			branding.setTargetUrlStart(ad.has("TargetUrlStart") ? ad.get("TargetUrlStart").asText() : "");
			branding.setTrackingUrlContent(ad.has("TrackingUrlContent") ? ad.get("TrackingUrlContent").asText() : "");
			branding.setTrackingUrlStart(ad.has("TrackingUrlStart") ? ad.get("TrackingUrlStart").asText() : "");

			status.setBranding(branding);
		}

		if (node.has("Ergo") && node.get("Ergo") != null) {

			JsonNode banner = node.get("Ergo");

			Webcam2 webcam = new Webcam2();
			// The id is fixed at 1 whatever the payload holds; no Id key is read for Ergo.
			webcam.setId(1L);
			webcam.setTitle(banner.has("Title") ? banner.get("Title").asText() : "");
			webcam.setRemark(banner.has("Remark") ? banner.get("Remark").asText() : "");
			webcam.setButtonText(banner.has("ButtonText") ? banner.get("ButtonText").asText() : "");
			webcam.setLink(banner.has("Link") ? banner.get("Link").asText() : "");
			webcam.setLinkText(banner.has("LinkText") ? banner.get("LinkText").asText() : "");

			status.setErgo(webcam);
		}

		if (node.has("Notifications") && node.get("Notifications") != null) {

			JsonNode notification = node.get("Notifications");

			Track notifications = new Track();
			// A JSON null node renders as the text "null", so this test rejects both an explicit
			// null and a literal "null" string; in those cases, and when ID is absent, setId is
			// never called and the Track's id stays as constructed.
			if (notification.has("ID") && !notification.get("ID").asText().equals("null")) {
				notifications.setId(notification.get("ID").asLong());
			}
			notifications.setTitle(notification.has("Title") && !notification.get("Title").asText().equals("null") ? notification.get("Title").asText() : null);
			notifications.setImage(notification.has("Image") && !notification.get("Image").asText().equals("null") ? notification.get("Image").asText() : null);
			notifications.setMessage(notification.has("Message") && !notification.get("Message").asText().equals("null") ? notification.get("Message").asText() : null);
			notifications.setActive(true);
			// toString keeps the raw JSON of Actions, so an array or object is stored as its JSON
			// text; asText on such a container is empty rather than "null", so it passes the test.
			notifications.setActions(notification.has("Actions") && !notification.get("Actions").asText().equals("null") ? notification.get("Actions").toString() : null);
			notifications.setShownAt(null);
			// The received time is the device clock at parse time in milliseconds, not a payload
			// value, and the shown time starts unset.
			notifications.setReceivedAt(System.currentTimeMillis());

			status.setNotification(notifications);
		}

		return status;
	}
}
