package com.eltalix.vanke.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.MapView;

/**
 * Indoor map screen; of it only the view binding remains, which sets mapView.
 */
public class InDoorActivity extends AppCompatActivity {
    public MapView mapView;
}
