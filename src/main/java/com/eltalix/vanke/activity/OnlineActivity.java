package com.eltalix.vanke.activity;

import android.widget.TextView;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.eltalix.vanke.R;

/**
 * Online screen; of it only the view binding remains, which sets the two text views.
 */
public class OnlineActivity extends AppCompatActivity {
    public TextView mTextView1;
    public TextView mTextView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        ButterKnife.bind(this);
    }
}
