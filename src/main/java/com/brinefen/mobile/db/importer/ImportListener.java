/*
 * Callbacks for a streamed JSON import: JsonDatabaseImporter calls one method per recognised
 * section as soon as that section is parsed, in the order the sections appear in the stream, so a
 * listener gets results before the stream is finished. Lists from some sections can be null when
 * input ends early.
 */
package com.brinefen.mobile.db.importer;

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

import java.util.ArrayList;

/**
 * Interface um die Resultate verschiedener Importe von JSON-Daten in einem Stream
 * abzufangen.
 */
public interface ImportListener {
    /**
     * Called only while Locations is handled, and only when a user ordering is set, before that
     * section's deleted ids and resorts.
     */
    void onImportStarted();

    void onStatusImported(Status status);

    void onCategoriesImported(ArrayList<WeatherForecast> items);

    /**
     * isPisten is true for Pisten and false for Lifte; resortIds is the "q" list read earlier, or
     * null if none was read.
     */
    void onSlopesImported(ArrayList<SnowreportPistesLifts> items, boolean isPisten, ArrayList<Long> resortIds);

    /**
     * resorts holds one base entry per distinct locationid.
     */
    void onLocationsImported(ArrayList<Snowforecast> items, ArrayList<SnowforecastBase> resorts);

    void onCountriesImported(ArrayList<Country> items);

    void onRegionsImported(ArrayList<Region> items);

    void onDeletedIds(ArrayList<Long> items);

    /**
     * Resorts from Modified, with positions and favourite flags already applied.
     */
    void onItemsImported(ArrayList<Resort> items);

    void onDetailsImported(ArrayList<ResortDetail> items);

    void onSnowreportsImported(ArrayList<Snowreport> items);

    void onIncaSnowImported(ArrayList<IncaSnowImage> items);

    void onIncaImported(ArrayList<IncaColorEntry> items);

    void onWeatherForecastLocationsImported(ArrayList<WeatherForecastsLocation> items);

    void onWebcamsImported(ArrayList<Webcam> items);

    void onWeatherImported(ArrayList<Weather> items);

    void onWeatherStationsImported(ArrayList<WeatherStation> stations);

    void onVideosImported(ArrayList<VideoCategory> items);
}
