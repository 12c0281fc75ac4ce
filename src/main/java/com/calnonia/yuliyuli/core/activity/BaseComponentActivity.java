/*
 * Abstract ComponentActivity base. Its onCreate runs the same three steps: framework setup, then
 * edge-to-edge drawing, then ActivitySetup.apply. A subclass that overrides onCreate keeps them
 * only by calling super.onCreate.
 */
package com.calnonia.yuliyuli.core.activity;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.compose.runtime.internal.StabilityInferred;

import setup.ActivitySetup;

@StabilityInferred(parameters = 1)
public abstract class BaseComponentActivity extends ComponentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ActivitySetup.apply(this);
    }
}
