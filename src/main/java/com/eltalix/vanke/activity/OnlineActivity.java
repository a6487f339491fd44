package com.eltalix.vanke.activity;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Online screen; of it only the view binding remains, which sets the two text views.
 */
public class OnlineActivity extends AppCompatActivity {
    public TextView mTextView1;
    public TextView mTextView2;
}
