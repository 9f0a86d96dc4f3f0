/*
 * Shows a Google map whose my-location layer is fed by GPS fixes from the Android LocationManager.
 * The map is requested from the layout's MapFragment and delivered later to onMapReady, which
 * registers for the map-loaded callback. Once the map has loaded, onMapLoaded sets the normal map
 * type and installs this activity as the map's location source. The map then calls activate, which
 * starts GPS updates, and deactivate, which stops them. Each fix reaches onLocationChanged and is
 * passed on to the listener the map supplied.
 */
package com.dralevex.paodong.activity;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.dralevex.mobile.R;

import org.apache.log4j.Logger;

public class GoogleMapActivity extends FragmentActivity implements GoogleMap.OnMapLoadedCallback, LocationSource,
        LocationSource.OnLocationChangedListener, OnMapReadyCallback, LocationListener {

    private LocationSource.OnLocationChangedListener locationListener;
    private Logger logger = Logger.getLogger(GoogleMapActivity.class);
    /**
     * Stays null until onMapReady runs; loadMapFragment uses this to decide whether to request the
     * map.
     */
    GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.error("google map onCreate!");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);
        loadMapFragment();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        logger.error("google map onMapReady!");
        logger.error("google map onMapReady: gooleMap=" + googleMap);
        this.map = googleMap;
        // My-location setup waits for this callback, so it runs only after the map has finished
        // loading.
        map.setOnMapLoadedCallback(this);
    }

    private void enableMyLocation() {

        // Setting this activity as the source makes the map call activate and deactivate on it.
        map.setLocationSource(this);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setMyLocationEnabled(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map is still null here until onMapReady has run, so the request can be made again.
        loadMapFragment();
    }

    private void loadMapFragment() {
        if (map == null) {
            // The map arrives asynchronously through onMapReady
            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        logger.error("onLocationChanged() called with: " + "location = [" + location.getLatitude() + "]");
        // Null until the map calls activate; fixes that arrive before then are dropped.
        if(locationListener != null)
            locationListener.onLocationChanged(location);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        logger.error("activate() called with: " + "onLocationChangedListener = [" + onLocationChangedListener + "]");
        // Updates are limited to at most one every 2 * 1000 = 2000 ms and only after moving at
        // least 5 metres.
        locationListener = onLocationChangedListener;
        // GPS 的位置经 onLocationChanged 交给地图
        ((LocationManager) getSystemService(LOCATION_SERVICE))
                .requestLocationUpdates(LocationManager.GPS_PROVIDER, 2 * 1000, 5, this);
    }

    @Override
    public void deactivate() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
    }

    /**
     * Provider status and enable or disable events are ignored; only fixes matter.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onMapLoaded() {
        logger.error("onMapLoaded");

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Enabled here, after loading, so that map is already set.
        enableMyLocation();
        new LatLng(40.867, 121.206);

    }
}
