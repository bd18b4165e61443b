package com.brinefen.mobile.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.fragments.MapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;


public class MapActivity extends AppCompatActivity
{
	MapFragment mapFragment;
    /**
     * The result handler below matches on this code, so any permission request must use this same
     * value.
     */
    public static int permissionRequestCode = 201;

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		mapFragment = new MapFragment();
		mapFragment.setOnMapReadyCallback(createMapReadyCallback());

		// The map callback is attached before the fragment is added, so it is in place when the
		// map becomes ready.
		getSupportFragmentManager().beginTransaction()
			.add(R.id.map, mapFragment)
			.commit();
	}

	private OnMapReadyCallback createMapReadyCallback() {
		return new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap map) {
				MapActivity.this.onMapReady(map);
			}
		};
	}

	private void onMapReady(final GoogleMap map) {
		// Without extras, no marker is drawn. With extras, any missing coordinate falls back to
		// the defaults and the resort id falls back to 0.
		if(getIntent().getExtras() == null) return;

		double lat = getIntent().getDoubleExtra("ARG_LAT", 47.3987277);
		double lng = getIntent().getDoubleExtra("ARG_LNG", 13.6378496);
		String title = getIntent().getStringExtra("title");
		if (title == null) title = "";

		mapFragment.drawMarker(lat, lng, title);
		mapFragment.setResortId(getIntent().getLongExtra("SOME_ID", 0));
	}

    /**
     * Callback received when a permissions request has been completed.
     *
     * @param requestCode Id of the request that was supplied with requestPermissions
     * @param permissions Names of permissions used in the request
     * @param grantResults Values indicating whether a permission was granted or denied
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions
            , int[] grantResults) {
        if(requestCode == permissionRequestCode) {
            // The check is recorded as done whether the permission was granted or denied.
            ApplicationBrinefen.getInstance().putBoolean("pref_location_permission_check_done", true);
            // Check if the only required permission has been granted
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mapFragment.getMap().getUiSettings().setMyLocationButtonEnabled(true);
                mapFragment.getMap().setMyLocationEnabled(true);
            } else {
                mapFragment.getMap().getUiSettings().setMyLocationButtonEnabled(false);
            }
        }
    }
}
