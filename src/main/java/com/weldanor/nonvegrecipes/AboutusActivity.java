/*
 * Shows the static layout activity_aboutus and holds no logic of its own; the home screen's About
 * link starts it.
 */
package com.weldanor.nonvegrecipes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows a short text about the app.
 */
public class AboutusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
    }
}
