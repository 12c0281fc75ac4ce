/*
 * Abstract AppCompatActivity base. Its onCreate runs the framework's own setup first, then enables
 * edge-to-edge drawing, then calls ActivitySetup.apply. A subclass that overrides onCreate gets
 * these steps only by calling super.onCreate.
 */
package com.calnonia.yuliyuli.core.activity;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;

import setup.ActivitySetup;

@StabilityInferred(parameters = 1)
public abstract class BaseCompatActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ActivitySetup.apply(this);
    }
}
