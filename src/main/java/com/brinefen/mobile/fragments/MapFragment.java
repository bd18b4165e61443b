package com.brinefen.mobile.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.t;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.ResortDao;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.db.importer.ApiClient;
import com.brinefen.mobile.map.BubbleMarkerRenderer;
import com.brinefen.mobile.map.ClusterMarkerManager;
import com.brinefen.mobile.map.MarkerItem;
import com.brinefen.mobile.net.ApiParams;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map of resorts in the visible area, clustered, with snow labels fetched for the current bounds.
 */
public class MapFragment extends android.support.v4.app.i {

    SupportMapFragment mapFragment;
    com.google.android.gms.maps.c_2 map;

    View rootView = null;
    Long resortId;

    HashMap<String, MarkerItem> markersById;

    com.google.android.gms.maps.e_2 mapReadyCallback;

    ClusterMarkerManager clusterManager;



    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_google_map, container, false);

        attachMapFragment();

        markersById = new HashMap<String, MarkerItem>();
        markerCounts = new HashMap<String, Integer>();

        // The map fragment must be attached first, since setupMap only works on mapFragment when
        // it is non-null.
        setupMap();

        return rootView;
    }

    private void setupMap() {


        if (mapFragment != null) {
            mapFragment.a(new com.google.android.gms.maps.e_2() {
                @Override
                public void a(com.google.android.gms.maps.c_2 googleMap) {

                    map = googleMap;
                    map.b().a(true);

                    // The clusterer must exist before setCameraListener, which registers on it.
                    initClusterer();
                    setCameraListener();

                    if (mapReadyCallback != null) {
                        mapReadyCallback.a(googleMap);
                    }

                    // The calls after this run only if fine or coarse location permission is
                    // granted. The ready callback has already been forwarded by then.
                    if (android.support.v4.app.a_2.a(o(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && android.support.v4.app.a_2.a(o(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    map.a(true);


                }
            });
        }
    }

    private void attachMapFragment() {

        android.support.v4.app.n manager = r();

        // Reuses a map fragment already attached to R.id.mapview, so recreation does not add a
        // second one.
        mapFragment = (SupportMapFragment) manager
                .a(R.id.mapview);

        if (mapFragment == null) {


            mapFragment = createMapFragment();




            t fragmentTransaction = manager
                    .a();

            fragmentTransaction.a(R.id.mapview, mapFragment);
            fragmentTransaction.c();

        }


    }

    protected SupportMapFragment createMapFragment() {
        return SupportMapFragment.b();
    }

    /**
     * Null until the map-ready callback has run.
     */
    public com.google.android.gms.maps.c_2 getMap() {
        if (map != null) {
            return map;
        }

        return map;
    }


    public void drawMarker2(final double lat, final double lng, final String title) {
        Logger.log("DrawMarker", "drawMarker(" + lat + ") , " + lng + ", " + title);


        final MarkerData markerData = new MarkerData(lat, lng, title);


        // Until the map is ready, retries every 500 ms for as long as that takes.
        if (getMap() == null) {

            pendingMarker = markerData;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawMarker2(lat, lng, title);
                }
            }, 500);
        } else {
            String t = "";
            if (title != null && !title.equals(""))
                t = title;

            map.a(com.google.android.gms.maps.b_2.a(
                    new LatLng(lat, lng), 13f));
            map.a(new com.google.android.gms.maps.model.g_2()
                    .a(new LatLng(lat, lng))
                    .a(com.google.android.gms.maps.model.b_2
                            .a(210.0F))
                    .a(1000.0F)
                    .a(t)).c();
        }
    }

    private class MarkerData {

        public MarkerData(double lat, double lng, String title) {
            this.lat = lat;
            this.lng = lng;
            this.title = title;
        }

        double lat;
        double lng;
        String title;
    }

    MarkerData pendingMarker;

    List<Resort> resorts;

    HashMap<String, Integer> markerCounts;

    /**
     * Runs on the AsyncTask background thread. All previous markers are removed before the new
     * list is drawn.
     */
    private void drawResorts(final List<Resort> resortList) {

        for (String id : markersById.keySet()) {
            clusterManager.b(markersById.get(id));
        }

        markersById.clear();
        markerCounts.clear();

        resorts = resortList;

        for (int i = 0; i < resortList.size(); i++) {
            Resort r = resortList.get(i);


            if (markersById.containsKey(r.getId()) || r == null || r.getLatitude() == null || r.getLongitude() == null || r.getName() == null) {
                continue;
            }

            Logger.log("adding marker", "Adding marker to clusterer");


            boolean boolShow = true;


            // Only the first resort at a given position gets a marker. A later resort at the same
            // position is shifted 0.002° on its Resort object but not added.
            if (markerCounts.containsKey(markerKey(r.getLatitude(), r.getLongitude()))) {

                // offset marker a bit, to not straight on top of existing marker
                r.setLatitude(r.getLatitude() + 0.002);
                r.setLongitude(r.getLongitude() + 0.002);

            } else {
                markerCounts.put(markerKey(r.getLatitude(), r.getLongitude()), 1);
                boolShow = false;
            }

            if (!boolShow) {
                MarkerItem markerItem = new MarkerItem(r.getLatitude(), r.getLongitude(), r.getName(), r.getId() + "", boolShow, r.getLastUpdated(), getLabel(r.getId()));
                markersById.put(r.getId() + "", markerItem);

                // Markers reach the cluster manager only when resortId is set and the resort is
                // not the current one. With no resortId none are clustered.
                if (resortId != null && resortId.longValue() != r.getId().longValue()) {
                    clusterManager.a(markerItem);
                }
            }
        }

        clusterManager.a(new com.google.maps.android.a.c_2.d_2<MarkerItem>() {
            @Override
            public boolean a(MarkerItem marker) {

                if (resortId != null && marker != null && marker.getMarkerId() != null) {
                    // A click on the current resort's own marker does nothing.
                    if (!marker.getMarkerId().equals(Long.toString(resortId))) {

                        ApplicationBrinefen.trackEvent("Map", "Map click - opening resort", null, null);

                        ActivityNavigator.startResortDetailActivityForResult(o(), Long.valueOf(marker.getMarkerId()), marker.getTitle(), 200);
                    }
                }

                return false;
            }
        });
    }

    /**
     * Digits are concatenated without a separator: 47.1 and 11.25 give "47.111.25".
     */
    private String markerKey(double latitude, double longitude) {
        return "" + latitude + longitude;
    }

    private void setCameraListener() {
        clusterManager.a(new com.google.android.gms.maps.c_2.a_2() {
            @Override
            public void a(CameraPosition cameraPosition) {


                // Captured on the UI thread before the task starts.
                final LatLngBounds bounds = map.c().a().e;

                AsyncTask<String, Integer, Void> task = new AsyncTask<String, Integer, Void>() {
                    @Override
                    protected Void doInBackground(String... params) {

                        // Labels are loaded before the markers, because each MarkerItem takes its
                        // label when it is built.
                        loadSnowLabels(bounds);


                        List<Resort> resortList = queryResorts(bounds);
                        drawResorts(resortList);

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        onResultLoaded(aVoid);
                    }

                    protected void onResultLoaded(Void result) {
                        clusterManager.e();
                        super.onPostExecute(result);
                    }

                };

                task.execute("");


            }
        });
    }

    private String getLabel(Long id) {

        if (resortLabels != null && resortLabels.containsKey(id)) {
            return resortLabels.get(id);
        }

        return null;

    }

    /**
     * Grows across camera moves; entries are only ever added.
     */
    private HashMap<Long, String> resortLabels;

    private void loadSnowLabels(LatLngBounds mapBounds) {
        try {

            if (resortLabels == null) {
                resortLabels = new HashMap<>();
            }


            ApiClient client = new ApiClient();

            // The common query parameters go in the URL; the bounds go in the POST body.
            String url = String.format("%s?%s", String.format("https://www.snowapp.example/api/apps/ski/snow-values"), ApiParams.toQueryString(ApiParams.addCommonParams(new HashMap<String, String>())));
            Logger.log("url", url);

            HashMap<String, String> postDataParams = new HashMap<>();

            postDataParams.put("lngMin", mapBounds.a.b + "");
            postDataParams.put("lngMax", mapBounds.b.b + "");
            postDataParams.put("latMin", mapBounds.a.a + "");
            postDataParams.put("latMax", mapBounds.b.a + "");

            // Ids already labelled are sent so they can be left out of the response. Before the
            // first load this is the empty string.
            postDataParams.put("ignoreIds", getIgnoredIdsParam());


            String body = client.post2(url, postDataParams).body().string();

            JSONArray data = new JSONArray(body);

            for (int i = 0; i < data.length(); i ++) {
                JSONObject obj = data.getJSONObject(i);


                Long id = obj.getLong("ID");

                // Example: Tal 30 and Berg 120 give "…m  |  30-120cm", with the heights formatted
                // by StringUtils.
                String label = StringUtils.formatNumber(obj.getInt("HoeheVon")) + "-" +
                        StringUtils.formatNumber(obj.getInt("HoeheBis")) + "m  |  " +
                        obj.getInt("Tal") + "-" + obj.getInt("Berg") + "cm";

                resortLabels.put(id, label);
            }


        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private String getIgnoredIdsParam() {
        if(resortLabels == null) {
            return "";
        }

        return TextUtils.join(",", resortLabels.keySet());
    }

    private List<Resort> queryResorts(LatLngBounds bounds) {

        // Corner a supplies the lower latitude and longitude bounds, and corner b the upper ones,
        // as in loadSnowLabels.
        return DaoProvider.getDaoSession().getResortDao().g()
                .a(ResortDao.Properties.Latitude.d(bounds.a.a),
                        ResortDao.Properties.Latitude.e(bounds.b.a))
                .a(ResortDao.Properties.Longitude.b(bounds.a.b),
                        ResortDao.Properties.Longitude.e(bounds.b.b))
                .a().c();
    }

    private void initClusterer() {
        // Fixed starting camera at zoom 10 until drawMarker2 moves it.
        LatLng london = new LatLng(51.503186, -0.126446);
        getMap().a(com.google.android.gms.maps.b_2.a(london, 10.0F));
        clusterManager = new ClusterMarkerManager(o(), getMap());
        clusterManager.a(new com.google.maps.android.a.a.b_2());
        clusterManager.a(new BubbleMarkerRenderer(o(), getMap(), clusterManager));
        // The cluster manager is registered under both listener types so the map routes those
        // events to it.
        getMap().a((com.google.android.gms.maps.c_2.b_2) clusterManager);
        getMap().a((com.google.android.gms.maps.c_2.d_2) clusterManager);
    }

    public void setResortId(Long resortId) {
        this.resortId = resortId;
    }

    public void setOnMapReadyCallback(com.google.android.gms.maps.e_2 callback) {
        mapReadyCallback = callback;
    }
}
