/*
 * Reads a JSON stream token by token with Jackson, watching field names at every nesting level.
 * When a known section name opens with the expected object or array, a matching import method
 * binds that section's elements with ObjectMapper.readValue and passes the list to the
 * ImportListener. Several sections have trailing fields read by position rather than by name, so
 * each parser assumes a fixed field order. Fields carry state between sections: ids from "q" reach
 * the Pisten/Lifte callbacks, and orderedIds and existingById shape the resorts parsed under
 * Locations. Parse and I/O failures end the import and go to the progress listener instead of
 * being thrown.
 */
package com.brinefen.mobile.db.importer;

import android.util.SparseIntArray;

import com.brinefen.mobile.common.RemoteLogger;
import com.brinefen.mobile.db.Country;
import com.brinefen.mobile.db.IncaColorEntry;
import com.brinefen.mobile.db.IncaSnowImage;
import com.brinefen.mobile.db.Region;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.db.SnowforecastBase;
import com.brinefen.mobile.db.Snowreport;
import com.brinefen.mobile.db.SnowreportPistesLifts;
import com.brinefen.mobile.db.Status;
import com.brinefen.mobile.db.VideoCategory;
import com.brinefen.mobile.db.Weather;
import com.brinefen.mobile.db.WeatherForecast;
import com.brinefen.mobile.db.WeatherForecastsLocation;
import com.brinefen.mobile.db.WeatherStation;
import com.brinefen.mobile.db.Webcam;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.Stopwatch;
import com.brinefen.mobile.util.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class JsonDatabaseImporter {
    /**
     * Resorts keyed by id whose stored position and favourite state parseItems carries over to
     * freshly parsed resorts; when null, a parsed resort becomes favourite only if orderedIds
     * lists it. Nothing in this class assigns it.
     */
    HashMap<Long, Resort> existingById;
    /**
     * Resort id to its 0-based index in orderedIds, built by importLocations; it stays null, or
     * keeps an earlier mapping, when orderedIds is empty.
     */
    HashMap<Long, Integer> positionsById = null;
    /**
     * Comma-separated resort ids giving the user's ordering; it has to be set through
     * setOrderedIds before importStream so importLocations can build positionsById from it.
     */
    String orderedIds;
	/**
	 * Set from the importStream argument; every import method checks it for null before calling
	 * back, so with a null listener results are parsed and discarded.
	 */
	ImportListener listener;
    /**
     * There is no setter here; it is notified only when non-null, once at the end of importStream,
     * with either the progress or the error.
     */
    ImportProgressListener progressListener;
    /**
     * Replaced on each parseSnowforecasts call and sent with the forecasts through
     * onLocationsImported.
     */
    ArrayList<SnowforecastBase> resorts;
    /**
     * Resort ids from the "q" array; importSlopes passes whatever is here at that moment, so it is
     * null if no "q" array has been read before, in this stream or an earlier one.
     */
    ArrayList<Long> ids;
    /**
     * Created anew per importStream call; all parse methods bind through it, so they only work
     * after importStream has started.
     */
    private ObjectMapper mapper;
    /**
     * JSON text of Timings.CurrentTimestamp as produced by JsonNode.toString, so a string value
     * keeps its quotes; null after a failed read.
     */
    private String currentTimestamp;
    /**
     * Restarted just before the Modified resorts are parsed and read by logTiming after
     * onItemsImported.
     */
    Stopwatch timer = new Stopwatch("JacksonParser");

    private String getOrderedIds() {
        return orderedIds;
    }

    public void setOrderedIds(String orderedIds) {
        this.orderedIds = orderedIds;
    }


	/**
	 * Every token is visited, and sections are recognised by the name attached to their opening
	 * token at any depth, so the order of sections in the stream decides which shared fields are
	 * already filled when a section is handled.
	 */
	public void importStream(InputStream stream, ImportListener listener) {
        Stopwatch lifetime = new Stopwatch("Import");
        lifetime.start();

        mapper = new ObjectMapper();
        JsonFactory f = mapper.getFactory();
        this.listener = listener;
        String name;

        try {
            JsonParser jp = f.createParser(stream);
            JsonToken current = null;

            //read json values
            while (jp.nextToken() != null) {
                JsonToken next = jp.getCurrentToken();
                if (next == null) {
                    break;
                } else {
                    current = next;
                }
                // Tokens with no field name, such as array elements and the root object, are
                // skipped; a START_OBJECT or START_ARRAY that follows a field name reports that
                // name here.
                name = jp.getCurrentName();
                if (name == null) {
                    continue;
                }

                if (name.equals("Options")) {
                    name = "Yeah";
                }

                // The checks below all test the same name, so at most one matches; each handler
                // advances the parser through its own section, and the loop resumes with the token
                // after wherever the handler stopped.
                if (name.equals("Timings") && isObjectStart(current)) {
                    readCurrentTimestamp(jp);
                }
                // This array must come before Pisten and Lifte in the stream for their callbacks
                // to receive these ids.
                if (name.equals("q") && isArrayStart(current)) {
                    readIds(jp);
                }

                if (name.equals("Status") && isObjectStart(current)) {
                    // getCurrentToken returns the same opening token, so each handler starts on
                    // the section's START_OBJECT or START_ARRAY.
                    current = jp.getCurrentToken();
                    importStatus(jp, current);
                }

                if (name.equals("WeatherForecasts") && isObjectStart(current)) {
                    current = jp.getCurrentToken();
                    importCategories(jp,current);
                }

                if (name.equals("Details") && isArrayStart(current)) {
                    current = jp.getCurrentToken();
                    importDetails(jp,current);
                }

                if (name.equals("Snowreports") && isArrayStart(current)) {
                    current = jp.getCurrentToken();
                    importSnowreports(jp,current);
                }

                if (name.equals("Snowforecasts") && isObjectStart(current)) {
                    current = jp.getCurrentToken();
                    importSnowforecasts(jp, current);
                }

                if (name.equals("Webcams") && isArrayStart(current)) {
                    importWebcams(jp,current);
                }

                if (name.equals("Weather") && isArrayStart(current)) {
                    importWeather(jp,current);
                }

                if (name.equals("WeatherStations") && isObjectStart(current)) {
                    importWeatherStations(jp,current);
                }

                if (name.equals("Videos") && isArrayStart(current)) {
                    importVideos(jp,current);
                }

                // The boolean tells the listener whether the list came from Pisten (true) or Lifte
                // (false); both get the same ids.
                if (name.equals("Pisten") && isArrayStart(current)) {
                    importSlopes(jp,current, true, ids);
                }

                if (name.equals("Lifte") && isArrayStart(current)) {
                    importSlopes(jp,current, false, ids);
                }

                if (name.equals("IncaSnow") && isObjectStart(current)) {
                    current = jp.getCurrentToken();
                    importIncaSnow(jp,current);
                }
                if (name.equals("Inca") && isObjectStart(current)) {
                    current = jp.getCurrentToken();
                    importInca(jp,current);
                }

                if (name.equals("Locations") && isObjectStart(current)) {
                    current = jp.getCurrentToken();
                    importLocations(jp, current);
                }

                if (name.equals("Countries") && isArrayStart(current)) {
                    current = jp.getCurrentToken();
                    importCountries(jp, current);
                }

                if (name.equals("Regions") && isArrayStart(current)) {
                    current = jp.getCurrentToken();
                    importRegions(jp, current);
                }


                if (name.equals("WeatherForecastsLocations") && isArrayStart(current)) {
                    current = jp.getCurrentToken();
                    importWeatherForecastLocations(jp, current);
                }

            }

            // Only reached when the token stream ends without an exception.
            if (progressListener != null) {
                progressListener.onProgress(lifetime.getElapsed());
            }

            return;
        } catch (JsonParseException error) {
            error.printStackTrace();
            if (progressListener != null) {
                progressListener.onParseError(error, lifetime.getElapsed());
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Only I/O errors are also sent to RemoteLogger.
            RemoteLogger.log("JacksonParser ->IOException " + e.getMessage());
            if (progressListener != null) {
                progressListener.onIoError(e, lifetime.getElapsed());
            }
        }
    }

    public String getCurrentTimestamp() {
        return currentTimestamp;
    }

    /**
     * Called on the "q" START_ARRAY; readValueAsTree consumes the whole array, and each element is
     * converted with asLong, which gives 0 for text that is not a number.
     */
    private void readIds(JsonParser jp) {
        ArrayList<Long> ids;
        try {
            JsonNode rootNode = jp.readValueAsTree();
            ids = new ArrayList<>();
            for (JsonNode resort : rootNode) {
                ids.add(resort.asLong());
            }
            // Assigned only after the whole array has converted, so a failure logged to
            // Crashlytics leaves the previous ids in place.
            this.ids = ids;
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Each import method below parses one section and, if a listener is set, hands it the result;
     * the result can be null for sections whose parser hits end of input right after the opening
     * object.
     */
    private void importCategories(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<WeatherForecast> items = parseAllCategories(jp, current);
        if (listener != null) listener.onCategoriesImported(items);
    }

    private void importCountries(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Country> items = parseCountries(jp, current);
        if (listener != null) listener.onCountriesImported(items);
    }

    private void importRegions(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Region> items = parseRegions(jp, current);
        if (listener != null) listener.onRegionsImported(items);
    }

    private void importWeatherForecastLocations(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<WeatherForecastsLocation> items = parseWeatherForecastLocations(jp, current);
        if (listener != null) listener.onWeatherForecastLocationsImported(items);
    }

    private void importWebcams(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Webcam> items = parseWebcams(jp, current);
        if (listener != null) listener.onWebcamsImported(items);
    }

    private void importWeather(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Weather> items = parseWeather(jp, current);
        if (listener != null) listener.onWeatherImported(items);
    }

    private void importWeatherStations(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<WeatherStation> stations = parseWeatherStations(jp, current);
        if (listener != null) listener.onWeatherStationsImported(stations);
    }

    private void importVideos(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<VideoCategory> items = parseVideos(jp, current);
        if (listener != null) listener.onVideosImported(items);
    }

    /**
     * slopes is forwarded as the listener's isPisten flag.
     */
    private void importSlopes(JsonParser jp, JsonToken current, boolean slopes, ArrayList<Long> ids) throws IOException {
        ArrayList<SnowreportPistesLifts> items = parseSlopes(jp, current);
        if (listener != null) listener.onSlopesImported(items, slopes, ids);
    }

    private void importStatus(JsonParser jp, JsonToken current) throws IOException {
        Status item = parseStatus(jp, current);
        if (listener != null) listener.onStatusImported(item);
    }

    private void importDetails(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<ResortDetail> items = parseDetails(jp, current);
        if (listener != null) listener.onDetailsImported(items);
    }

    private void importSnowreports(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Snowreport> items = parseSnowreports(jp, current);
        if (listener != null) listener.onSnowreportsImported(items);
    }

    /**
     * resorts is filled as a side effect of parseSnowforecasts, so the parse must run before this
     * callback reads the field.
     */
    private void importSnowforecasts(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Snowforecast> items = parseSnowforecasts(jp, current);
        if (listener != null) listener.onLocationsImported(items, resorts);
    }

    private void importIncaSnow(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<IncaSnowImage> items = parseIncaSnow(jp, current);
        if (listener != null) listener.onIncaSnowImported(items);
    }

    private void importInca(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<IncaColorEntry> items = parseInca(jp, current);
        if (listener != null) listener.onIncaImported(items);
    }

    /**
     * Handles the Locations object: builds positionsById from orderedIds, reports a Deleted array
     * if it comes before Modified, then parses Modified into resorts. If input ends before
     * Modified, no resorts are reported.
     */
    private void importLocations(JsonParser jp, JsonToken current) throws IOException {
        if (current != JsonToken.START_OBJECT) {
            return;
        }

        // initialize positionsById mapping. Restore user sorting
        String orderedIds = getOrderedIds();
        // Positions are rebuilt, and onImportStarted fires, only when an ordering is set. For
        // example "12,7,30" maps 12 to 0, 7 to 1 and 30 to 2.
        if (orderedIds != null && orderedIds != "") {
            ArrayList<String> ids = StringUtils.split(orderedIds, ",");
            this.positionsById = new HashMap<Long, Integer>();
            for (int i = 0; i < ids.size(); i ++) {
                Long resortId = Long.parseLong(ids.get(i));
                this.positionsById.put(resortId, i);
            }
            if (listener != null) listener.onImportStarted();
        }

        String name = jp.getCurrentName();
        // advance until the "Modified" field, handling "Deleted" on the way
        do {
            current = jp.nextToken();
            if (current == null) {
                // end of input reached without a "Modified" field
                return;
            }
            name = jp.getCurrentName();
            if (name != null && name.equals("Deleted")) {
                // Starting on Deleted's FIELD_NAME, parseDeletedIds steps into the array and stops
                // at its END_ARRAY.
                ArrayList<Long> deletedIds = parseDeletedIds(jp, current);
                if (listener != null) listener.onDeletedIds(deletedIds);
            }
        } while (name == null || !name.equals("Modified"));

        // Restarting here makes the later logTiming cover both parsing Modified and the
        // onItemsImported callback.
        stopTimer();
        // current is still the FIELD_NAME of Modified; parseItems moves from it into the array.
        ArrayList<Resort> items = parseItems(jp, current);
        if (listener != null) listener.onItemsImported(items);
        logTiming("Resort batch insert");
    }

    //------------------------PARSERS------------------------------------

    private void readCurrentTimestamp(JsonParser jp) {
        // Called on the Timings START_OBJECT; readValueAsTree consumes the whole object. If
        // CurrentTimestamp is absent, get returns null and toString throws, which the catch logs
        // to Crashlytics and turns into a null timestamp.
        try {
            JsonNode rootNode = jp.readValueAsTree();
            JsonNode ctstSelections = rootNode.get("CurrentTimestamp");
            this.currentTimestamp = ctstSelections.toString();
        } catch (Exception e) {
            Crashlytics.logException(e);
            this.currentTimestamp = null;
        }
    }

    /**
     * Starts on the section's START_ARRAY and advances one token at a time; readValue binds each
     * element object and leaves the parser on its END_OBJECT, so arrays nested inside an element
     * never reach the END_ARRAY test and only the section's own END_ARRAY ends the loop.
     * Non-object elements are skipped. The other list parsers below use the same loop.
     */
    private ArrayList<Country> parseCountries(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Country> countries = new ArrayList<>();
        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {
                Country item = mapper.readValue(jp, Country.class);

                countries.add(item);
            }
        }
        return countries;
    }

    private ArrayList<Region> parseRegions(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Region> regions = new ArrayList<>();
        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {
                Region item = mapper.readValue(jp, Region.class);

                regions.add(item);
            }
        }
        return regions;
    }

    private ArrayList<VideoCategory> parseVideos(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<VideoCategory> videos = new ArrayList<VideoCategory>();
        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {
                VideoCategory item = mapper.readValue(jp, VideoCategory.class);

                videos.add(item);
            }
        }
        return videos;
    }

    /**
     * Serves both Pisten and Lifte; the caller keeps track of which one it is.
     */
    private ArrayList<SnowreportPistesLifts> parseSlopes(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<SnowreportPistesLifts> slopes = new ArrayList<SnowreportPistesLifts>();
        System.out.println("deserializing Pisten/Lifte");
        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {
                SnowreportPistesLifts item = mapper.readValue(jp, SnowreportPistesLifts.class);

                slopes.add(item);
            }
        }
        return slopes;
    }

    /**
     * Ids are the 0-based order of objects in the array, so the third location gets id 2; they
     * restart at 0 on every call.
     */
    private ArrayList<WeatherForecastsLocation> parseWeatherForecastLocations(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<WeatherForecastsLocation> locations = new ArrayList<>();
        long index = 0;
        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {
                WeatherForecastsLocation item = mapper.readValue(jp, WeatherForecastsLocation.class);
                item.setId(index);
                locations.add(item);
                index++;
            }
        }

        return locations;
    }

    /**
     * Each element of the Webcams array is a group object, and the webcams of all groups are
     * flattened into one list in stream order.
     */
    private ArrayList<Webcam> parseWebcams(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Webcam> groups = new ArrayList<>();

        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {
                ArrayList<Webcam> items = parseWebcamGroup(jp, current);
                groups.addAll(items);
            }
        }

        return groups;
    }

    /**
     * Starts on a group's START_OBJECT, reads the objects of the first array inside it, then reads
     * the next field by position as the resort id. For a group shaped like
     * {"...":[a,b],"ID_Resort":42}, a gets sortOrder 0 and b gets 1, both get idResort 42, and
     * sortOrder restarts at 0 for the next group.
     */
    private ArrayList<Webcam> parseWebcamGroup(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Webcam> webcams = new ArrayList<>();
        int sortOrder = 0;
        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {
                Webcam item = mapper.readValue(jp, Webcam.class);
                item.setSortOrder(sortOrder);
                webcams.add(item);
                sortOrder++;
            }
        }
        // read Id and set as idResort
        Long tstp = readLongField(jp, "ID_Resort");

        // set tstp on every Webcam
        for (int i = 0; i < webcams.size(); i++) {
            webcams.get(i).setIdResort(tstp);
        }

        return webcams;
    }


    /**
     * Each array element is read by position: its first field is expected to be Tal, its second
     * Berg, and the field after them is the resort id. Both entries share that resort id but get
     * distinct ids, and Tal is added before Berg.
     */
    private ArrayList<Weather> parseWeather(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Weather> items = new ArrayList<>();

        // every node should have two weather items Tal (valley) and Berg (mountain)
        // which mean a resortId will appear twice in one node.
        // we assign a generated id to these items to be able to keep them apart.
        Weather talWeather = null;
        Weather bergWeather = null;
        long talIndex = 0;
        long bergIndex = 0;

        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {

                talIndex = 0;
                bergIndex = 0;

                // read Tal property
                jp.nextToken();
                if (jp.getCurrentName().equals("Tal")) {
                    // Moves onto the Tal object's START_OBJECT so readValue binds that object and
                    // stops on its END_OBJECT.
                    jp.nextToken();
                    talWeather = mapper.readValue(jp, Weather.class);
                    talWeather.setIsBerg(false);
                }

                // read Berg property
                current = jp.nextToken();
                // After the Tal object, this is the name of the element's second field.
                if (jp.getCurrentName().equals("Berg")) {
                    current = jp.nextToken();
                    bergWeather = mapper.readValue(jp, Weather.class);
                    bergWeather.setIsBerg(true);
                }

                // read Id and set as idResort
                Long tstp = readLongField(jp, "ID_Resort");
                if (talWeather != null) {
                    // The counters restart for every element, so resort 42 gives Tal 42000 and
                    // Berg 42500, and resort 57 gives 57000 and 57500.
                    talWeather.setId(tstp * 1000 + talIndex); // generated id for Tal value
                    talWeather.setIdResort(tstp); // same resort id for linking

                    talWeather.applyBaseTime(tstp);
                    talWeather.scheduleEntries(tstp, false, 0);

                    items.add(talWeather);
                    talIndex++;
                }

                if (bergWeather != null) {
                    bergWeather.setId(tstp * 1000 + 500 + bergIndex); // generated id for Berg value
                    bergWeather.setIdResort(tstp); // same resort id for linking

                    bergWeather.applyBaseTime(tstp);
                    bergWeather.scheduleEntries(tstp, true, 0);

                    items.add(bergWeather);
                    bergIndex++;
                }
            }
        }
        return items;
    }

    /**
     * Called on the section's START_OBJECT. The stations are the objects of its first array, and
     * the field after that array, read by position, becomes every station's timestamp.
     */
    private ArrayList<WeatherStation> parseWeatherStations(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<WeatherStation> items = new ArrayList<>();

        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {
                WeatherStation item = mapper.readValue(jp, WeatherStation.class);
                items.add(item);
            }
        }

        // A null result, when that token has no name, is set on every station as is.
        Long ctsts = readLongField(jp, "Timestamp");

        // set tstp on every station
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setTimestamp(ctsts);
            }
        }


        return items;
    }

    /**
     * Binds the whole Status object; anything other than START_OBJECT gives null, which
     * importStatus still passes to onStatusImported.
     */
    private Status parseStatus(JsonParser jp, JsonToken current) throws IOException {
        if (current == JsonToken.START_OBJECT) {
            Status status = mapper.readValue(jp, Status.class);
            return status;
        }
        return null;
    }

    /**
     * Details are bound as they come, with no ids or timestamps added.
     */
    private ArrayList<ResortDetail> parseDetails(JsonParser jp, JsonToken current) throws IOException {

        ArrayList<ResortDetail> items = new ArrayList<>();
        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {
                ResortDetail detail = mapper.readValue(jp, ResortDetail.class);

                items.add(detail);
            }
        }
        return items;
    }

    private ArrayList<Snowreport> parseSnowreports(JsonParser jp, JsonToken current) throws IOException {

        ArrayList<Snowreport> items = new ArrayList<>();
        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {
                Snowreport snowreport = mapper.readValue(jp, Snowreport.class);

                items.add(snowreport);
            }
        }

        return items;
    }

    /**
     * Called on the Snowforecasts START_OBJECT. The first nextToken takes the first field's name,
     * the loop then reads the objects of the first array, and the two fields after that array are
     * read by position as Timestamp and TimestampNextUpdate. Those timestamps go only to the
     * SnowforecastBase entries, not to the forecasts.
     */
    private ArrayList<Snowforecast> parseSnowforecasts(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Snowforecast> items = new ArrayList<>();
        this.resorts = new ArrayList<>();
        // Used as a set of locationids that already have a SnowforecastBase.
        SparseIntArray TidsSet = new SparseIntArray();

        current = jp.nextToken();
        // End of input right after the opening object returns null, leaving resorts as the new
        // empty list.
        if (current == null) {
            return null;
        }

        int idx = 0;
        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {
                // Incremented before use, so positions are 1-based.
                idx++;
                Snowforecast snowforecast = mapper.readValue(jp, Snowforecast.class);

                // The id combines locationid and the 1-based position. For example, locationid 5
                // on the third object gives 5003.
                snowforecast.setId(Long.valueOf(snowforecast.getLocationid() * 1000 + idx));

                items.add(snowforecast);
                //Locationids als Key verwenden, Wert wird nicht gebraucht
                if (TidsSet.indexOfKey(snowforecast.getLocationid()) < 0) {
                    TidsSet.append(snowforecast.getLocationid(), 1);
                    // One SnowforecastBase is built per distinct locationid, from its first forecast;
                    // later forecasts with that locationid only go into items. sort holds
                    // the 1-based position of that first forecast.
                    SnowforecastBase resort = new SnowforecastBase();
                    resort.setId(Long.valueOf(snowforecast.getLocationid()));
                    resort.setLocationid(snowforecast.getLocationid());
                    resort.setName(snowforecast.getRegionName());
                    resort.setSort(idx);
                    resort.setStatus(1);

                    this.resorts.add(resort);
                }
            }
        }

        Long ctsts = readLongField(jp, "Timestamp");
        Long ctstsNextUpdate = readLongField(jp, "TimestampNextUpdate");

        // Every SnowforecastBase gets the same two section timestamps.
        if (this.resorts.size() > 0) {
            for (int i = 0; i < resorts.size(); i++) {
                this.resorts.get(i).setTimestamp(ctsts);
                this.resorts.get(i).setTimestampNextUpdate(ctstsNextUpdate);
            }
        }


        return items;
    }

    /**
     * Same layout as Snowforecasts: one array of images followed by two timestamps read by
     * position. Ids count 1, 2, 3 in array order and restart on every call, and every image gets
     * both timestamps.
     */
    private ArrayList<IncaSnowImage> parseIncaSnow(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<IncaSnowImage> items = new ArrayList<>();

        current = jp.nextToken();
        if (current == null) {
            return null;
        }

        long id = 0;
        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {
                id++;
                IncaSnowImage incaSnowImage = mapper.readValue(jp, IncaSnowImage.class);

                incaSnowImage.setId(id);
                items.add(incaSnowImage);
            }
        }

        Long timestamp = readLongField(jp, "Timestamp");
        Long timestampNextUpdate = readLongField(jp, "TimestampNextUpdate");

        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setTimestamp(timestamp);
                items.get(i).setTimestampNextUpdate(timestampNextUpdate);
            }
        }

        return items;
    }

    /**
     * Reads only the objects of the first array; any fields after it are left to the importStream
     * loop.
     */
    private ArrayList<IncaColorEntry> parseInca(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<IncaColorEntry> items = new ArrayList<>();

        current = jp.nextToken();
        if (current == null) {
            return null;
        }

        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.START_OBJECT) {
                IncaColorEntry data = mapper.readValue(jp, IncaColorEntry.class);
                items.add(data);
            }
        }

        return items;
    }

    /**
     * Both calls continue from wherever the parser is, so the first array in the WeatherForecasts
     * object is labelled Allgemein and the second Berg, whatever their field names. For
     * {"a":[x,y],"Timestamp":10,"b":[z],"Timestamp":20}, x and y get type Allgemein with x
     * timestamped 10, and z gets type Berg with timestamp 20.
     */
    private ArrayList<WeatherForecast> parseAllCategories(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<WeatherForecast> items = new ArrayList<>();

        // General
        parseCategory(jp, current, items, "Allgemein");

        // Berg
        parseCategory(jp, current, items, "Berg");
        return items;
    }


    /**
     * categoryName is stored in each item's type field. Objects before the first array start are
     * stepped over without being read.
     */
    private void parseCategory(JsonParser jp, JsonToken current, ArrayList<WeatherForecast> items, String categoryName) throws IOException {
        Long categoryTstp = 0L;
        boolean isCategory = false;
        String name = jp.getCurrentName();

        // remember the first index of this category
        int categoryStartIndex = (items.size() == 0) ? 0 : items.size();

        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            name = jp.getCurrentName();
            if (isCategory && current == JsonToken.START_OBJECT) {
                WeatherForecast item = mapper.readValue(jp, WeatherForecast.class);
                item.setType(categoryName);
                items.add(item);
            }
            // objects are only read once an array has started
            if (current == JsonToken.START_ARRAY) {
                isCategory = true;
            }
        }

        // timestamp is set only on the category's first item, and only when the field after the
        // array is named "Timestamp". Otherwise the token read here is consumed and timestamp
        // stays unset.
        current = jp.nextToken();
        name = jp.getCurrentName();
        if (name != null && name.equals("Timestamp")) {
            current = jp.nextToken();
            // getLongValue reads the number token that follows the Timestamp name.
            categoryTstp = jp.getLongValue();
            // set tstp on the first item of this category
            if (items.size() > categoryStartIndex) {
                items.get(categoryStartIndex).setTimestamp(categoryTstp);
            }
        }
    }


    /**
     * Collects integer tokens until the first END_ARRAY; other value types are passed over, so an
     * id sent as a string is dropped. Order and duplicates are kept.
     */
    private ArrayList<Long> parseDeletedIds(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Long> ids = new ArrayList<>();
        while (current != JsonToken.END_ARRAY) {
            current = jp.nextToken();
            if (current == JsonToken.VALUE_NUMBER_INT) {
                long tstp = jp.getValueAsLong();
                ids.add(tstp);
            }
        }
        return ids;
    }

    /**
     * Parses all Resorts of the "Modified" field.
     */
    private ArrayList<Resort> parseItems(JsonParser jp, JsonToken current) throws IOException {
        ArrayList<Resort> items = new ArrayList<>();  // Resorts set
        HashMap<Long, Boolean> idLookup = new HashMap<Long, Boolean>(); // Resorts id lookup
        Resort item;
        Long resortId;

        // Unlike the other loops, the token is tested before advancing; readValue leaves the
        // parser on the resort's END_OBJECT, which the nextToken at the bottom moves past.
        while (current != JsonToken.END_ARRAY) {
            if (current == JsonToken.START_OBJECT) {
                item = mapper.readValue(jp, Resort.class);
                if (item != null) {
                    resortId = item.getId();
                    // set Pos on Item
                    if (existingById != null && existingById.containsKey(resortId)) {
                        Resort origResort = existingById.get(resortId);
                        Integer pos = origResort.getPosition();
                        if (pos != null) {
                            Logger.debug("DatabaseImporter", "DatabaseImporter: Setting Position " + resortId + " => " + pos);
                            item.setPosition(pos);
                        }

                        item.setFavourite(true);
                    } else {
                        // wasFavourite is written only in this branch; resorts found in
                        // existingById keep the value readValue gave them.
                        item.setFavourite(false);
                        item.setWasFavourite(false);
                    }

                    // This runs after the block above, so a position from orderedIds overrides the
                    // carried-over one and marks the resort as favourite.
                    if (positionsById != null && positionsById.containsKey(resortId)) {
                        item.setFavourite(true);
                        item.setPosition(positionsById.get(resortId));
                    }

                    // skip double resort entries
                    if (idLookup.containsKey(resortId)) {
                        continue;
                    } else {
                        idLookup.put(resortId, true);
                    }

                    items.add(item);
                }
            }
            current = jp.nextToken();
        }
        return items;
    }


    private boolean isObjectStart(JsonToken current) {
        return current == JsonToken.START_OBJECT;
    }

    private boolean isArrayStart(JsonToken current) {
        return current == JsonToken.START_ARRAY;
    }

    /**
     * Consumes one token for the name and, when that token has one, a second for the value,
     * leaving the parser on the value. When getCurrentName gives null, null is returned after only
     * the first token. A non-numeric value makes getLongValue throw, which ends the import as a
     * parse error.
     */
    private Long readLongField(JsonParser jp, String fieldName) throws IOException {
        Long result = null;
        jp.nextToken();
        String name = jp.getCurrentName();
        // any field name is accepted, fieldName is not compared
        if (name != null) {
            jp.nextToken();
            result = jp.getLongValue();
        }
        return result;
    }

    private void stopTimer() {
        timer.restart();
    }

    private void logTiming(String name) {
        // Writes to standard output rather than through Logger.
        System.out.println("Timing " + name + " " + timer.getElapsed());
    }
}
