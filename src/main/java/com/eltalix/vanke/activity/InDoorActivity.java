package com.eltalix.vanke.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.eltalix.vanke.R;

import com.amap.api.maps.MapView;

/**
 * Indoor map screen; of it only the view binding remains, which sets mapView.
 */
public class InDoorActivity extends AppCompatActivity {
    public MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_door);
        ButterKnife.bind(this);
    }
}
