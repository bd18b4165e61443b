/*
 * Hosts a child Google map whose ready callback sets the starting camera and clustering, installs
 * the camera listener, runs the caller's callback and turns on my-location when permission exists.
 * Each camera change starts a background task. The task posts the visible bounds to fetch snow
 * labels, queries the local resort table for those bounds and rebuilds the cluster items.
 * Clustering then runs on the UI thread. resortLabels, markersById and markerCounts are shared
 * between those steps, and resortId decides which resort is left out of the cluster.
 */
package com.brinefen.mobile.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.MapActivity;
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
import com.brinefen.mobile.sync2.SyncUrlBuilder;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapFragment extends Fragment {

    /**
     * Child map fragment found or created in attachMapFragment; map stays null until getMapAsync
     * delivers it.
     */
    SupportMapFragment mapFragment;
    GoogleMap map;

    View rootView = null;
    /**
     * The resort being shown; its marker is kept out of the cluster, and clicks on it open
     * nothing.
     */
    Long resortId;

    /**
     * Keyed by resort id as a string; rebuilt on each drawResorts call and used there to remove
     * the previous cluster items.
     */
    HashMap<String, MarkerItem> markersById;

    OnMapReadyCallback mapReadyCallback;

    ClusterMarkerManager clusterManager;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_google_map, container, false);

        attachMapFragment();

        markersById = new HashMap<String, MarkerItem>();
        // Both maps must exist before the first camera change, since drawResorts clears and fills
        // them.
        markerCounts = new HashMap<String, Integer>();

        setupMap();

        return rootView;
    }

    private void setupMap() {


        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    map = googleMap;
                    map.getUiSettings().setZoomControlsEnabled(true);

                    // Order matters: initClusterer creates clusterManager, which setCameraListener
                    // then uses.
                    initClusterer();
                    setCameraListener();

                    // The caller's callback runs after clustering is set up, so it can already use
                    // the map or call drawMarker.
                    if (mapReadyCallback != null) {
                        mapReadyCallback.onMapReady(googleMap);
                    }

                    // Without either location permission, the request is made only while
                    // pref_location_permission_check_done is false, and my-location stays off for
                    // this map.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (!ApplicationBrinefen.getInstance().getBooleanPreferenceWithDefault("pref_location_permission_check_done", false)) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MapActivity.permissionRequestCode);
                        }
                        return;
                    }

                    map.setMyLocationEnabled(true);


                }
            });
        }
    }

    /**
     * Reuses a child map fragment already in the container, for example after the view is
     * recreated; otherwise it adds a new one under the same container id.
     */
    private void attachMapFragment() {

        FragmentManager manager = getChildFragmentManager();

        mapFragment = (SupportMapFragment) manager
                .findFragmentById(R.id.mapview);

        if (mapFragment == null) {


            mapFragment = createMapFragment();




            FragmentTransaction fragmentTransaction = manager
                    .beginTransaction();

            fragmentTransaction.add(R.id.mapview, mapFragment);
            fragmentTransaction.commit();

        }


    }

    /**
     * Overridable hook for the instance that attachMapFragment adds.
     */
    protected SupportMapFragment createMapFragment() {
        return SupportMapFragment.newInstance();
    }

    /**
     * Null until onMapReady has run.
     */
    public GoogleMap getMap() {
        if (map != null) {
            return map;
        }

        return map;
    }


    /**
     * Retries itself every 500 ms until the map exists. It then zooms to 13 on the point and adds
     * a marker with hue 210 and z-index 1000, so it draws above other markers, with its info
     * window open. A null or empty title becomes an empty one.
     */
    public void drawMarker(final double lat, final double lng, final String title) {
        Logger.log("DrawMarker", "drawMarker(" + lat + ") , " + lng + ", " + title);


        final MarkerData markerData = new MarkerData(lat, lng, title);


        if (getMap() == null) {

            pendingMarker = markerData;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawMarker(lat, lng, title);
                }
            }, 500);
        } else {
            String t = "";
            if (title != null && !title.equals(""))
                t = title;

            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(lat, lng), 13f));
            map.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(210.0F))
                    .zIndex(1000.0F)
                    .title(t)).showInfoWindow();
        }
    }

    /**
     * Holds the arguments of one drawMarker call.
     */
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
     * Replaces all cluster items with those from resortList, skipping a null resort, coordinates
     * or name. Only the first resort at a given coordinate key becomes a MarkerItem. A later one
     * at the same key has its Resort object shifted by 0.002 degrees on both axes but gets no
     * marker.
     */
    private void drawResorts(final List<Resort> resortList) {

        // Previous items must leave the cluster manager before markersById is cleared, as
        // markersById is the only record of them.
        for (String id : markersById.keySet()) {
            clusterManager.removeItem(markersById.get(id));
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


            if (markerCounts.containsKey(markerKey(r.getLatitude(), r.getLongitude()))) {

                // offset marker a bit, to not straight on top of existing marker
                r.setLatitude(r.getLatitude() + 0.002);
                r.setLongitude(r.getLongitude() + 0.002);

            } else {
                markerCounts.put(markerKey(r.getLatitude(), r.getLongitude()), 1);
                boolShow = false;
            }

            // boolShow is false exactly for the first resort at a key, which is the one that gets
            // a marker.
            if (!boolShow) {
                MarkerItem markerItem = new MarkerItem(r.getLatitude(), r.getLongitude(), r.getName(), r.getId() + "", boolShow, r.getIdBrowseRegion(), getLabel(r.getId()));
                markersById.put(r.getId() + "", markerItem);

                // Items join the cluster only when resortId is set and differs from this resort;
                // with resortId null, they are recorded in markersById but not clustered.
                if (resortId != null && resortId.longValue() != r.getId().longValue()) {
                    clusterManager.addItem(markerItem);
                }
            }
        }

        // The listener is set again on each redraw. Clicking a marker for another resort opens its
        // detail screen with request code 200; returning false leaves the click unconsumed.
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MarkerItem>() {
            @Override
            public boolean onClusterItemClick(MarkerItem marker) {

                if (resortId != null && marker != null && marker.getMarkerId() != null) {
                    if (!marker.getMarkerId().equals(Long.toString(resortId))) {

                        ApplicationBrinefen.trackEvent("Map", "Map click - opening resort", null, null);

                        ActivityNavigator.startResortDetailActivityForResult(getActivity(), Long.valueOf(marker.getMarkerId()), marker.getTitle(), 200);
                    }
                }

                return false;
            }
        });
    }

    /**
     * Joins the two numbers' string forms with no separator; for example, 47.1 and 11.4 give
     * 47.111.4.
     */
    private String markerKey(double latitude, double longitude) {
        return "" + latitude + longitude;
    }

    /**
     * The visible bounds are read on the UI thread, labels and resorts for them load in the
     * background, and clustering happens in onPostExecute back on the UI thread.
     */
    private void setCameraListener() {
        clusterManager.setCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {


                final LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;

                AsyncTask<String, Integer, Void> task = new AsyncTask<String, Integer, Void>() {
                    @Override
                    protected Void doInBackground(String... params) {

                        // Labels are fetched before the resorts, so drawResorts can attach them
                        // through getLabel.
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
                        clusterManager.cluster();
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

    private HashMap<Long, String> resortLabels;

    /**
     * Adds labels for the visible area to resortLabels, which keeps growing across camera moves;
     * its current keys go out as ignoreIds. An IO or JSON error is printed and keeps the labels
     * gathered so far.
     */
    private void loadSnowLabels(LatLngBounds mapBounds) {
        try {

            if (resortLabels == null) {
                resortLabels = new HashMap<>();
            }


            ApiClient client = new ApiClient();

            // The common query parameters go in the URL; the bounds go in the POST body.
            // The server URL setting, when set, moves the snow values to that server's host.
            String server = System.getProperty(SyncUrlBuilder.SERVER_URL_PROPERTY);
            // When the server property is set, the absolute path is resolved against it, so only
            // that server's scheme, host and port are kept.
            String url = String.format("%s?%s", server == null ? "https://www.snowapp.example/api/apps/ski/snow-values" : URI.create(server).resolve("/api/apps/ski/snow-values").toString(), ApiParams.toQueryString(ApiParams.addCommonParams(new HashMap<String, String>())));
            Logger.log("url", url);

            HashMap<String, String> postDataParams = new HashMap<>();

            // Bounds go as strings: southwest gives the minimums and northeast the maximums.
            postDataParams.put("lngMin", mapBounds.southwest.longitude + "");
            postDataParams.put("lngMax", mapBounds.northeast.longitude + "");
            postDataParams.put("latMin", mapBounds.southwest.latitude + "");
            postDataParams.put("latMax", mapBounds.northeast.latitude + "");

            postDataParams.put("ignoreIds", getIgnoredIdsParam());


            String body = client.post(url, postDataParams).body().string();

            JSONArray data = new JSONArray(body);

            for (int i = 0; i < data.length(); i ++) {
                JSONObject obj = data.getJSONObject(i);


                Long id = obj.getLong("ID");

                // Built from the formatted HoeheVon and HoeheBis values plus the raw Tal and Berg
                // values; for example, Tal 30 and Berg 80 end the label with 30-80cm.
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

    /**
     * Comma-joined ids that already have labels, for example 12,7, in HashMap iteration order;
     * empty before the first load.
     */
    private String getIgnoredIdsParam() {
        if(resortLabels == null) {
            return "";
        }

        return TextUtils.join(",", resortLabels.keySet());
    }

    /**
     * All four bound checks are inclusive, so resorts on the edge of the view are included.
     */
    private List<Resort> queryResorts(LatLngBounds bounds) {

        return DaoProvider.getDaoSession().getResortDao().queryBuilder()
                .where(ResortDao.Properties.Latitude.ge(bounds.southwest.latitude),
                        ResortDao.Properties.Latitude.le(bounds.northeast.latitude))
                .where(ResortDao.Properties.Longitude.ge(bounds.southwest.longitude),
                        ResortDao.Properties.Longitude.le(bounds.northeast.longitude))
                .build().list();
    }

    private void initClusterer() {
        // Fixed starting camera at zoom 10 until drawMarker moves it.
        LatLng london = new LatLng(51.503186, -0.126446);
        getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(london, 10.0F));
        // The casts require ClusterMarkerManager to implement the camera-idle and marker-click
        // listener interfaces; it then handles both events for the map.
        clusterManager = new ClusterMarkerManager(getActivity(), getMap());
        clusterManager.setAlgorithm(new NonHierarchicalDistanceBasedAlgorithm<MarkerItem>());
        clusterManager.setRenderer(new BubbleMarkerRenderer(getActivity(), getMap(), clusterManager));
        getMap().setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) clusterManager);
        getMap().setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) clusterManager);
    }

    /**
     * Must be set before resorts are drawn, because drawResorts reads it for each marker.
     */
    public void setResortId(Long resortId) {
        this.resortId = resortId;
    }

    public void setOnMapReadyCallback(OnMapReadyCallback callback) {
        mapReadyCallback = callback;
    }
}
