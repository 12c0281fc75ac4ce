/*
 * Builds a Hilt view-with-fragment component from a View set through view(), and separately loads
 * android.view.GhostView by reflection. Callers must call view() with a non-null View before
 * build() or setVisibility(), because both rely on the stored field.
 */
package com.calnonia.yuliyuli;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

import java.lang.reflect.Method;


public final class GhostViewBuilder implements ViewWithFragmentComponentBuilder {

        public static boolean addGhostMethodFetched;
        public static Method addGhostMethod;
        public static boolean ghostViewClassFetched;
        public static Class ghostViewClass;
        public static boolean removeGhostMethodFetched;
        public static Method removeGhostMethod;

        public View view;

        /**
         * Runs the lookup at most once: the flag is set even when the class is missing, so later
         * calls neither retry nor log again, and ghostViewClass stays null.
         */
        public static void fetchGhostViewClass()
        {
            if (!ghostViewClassFetched) {
                try {
                    Class thisClass = Class.forName("android.view.GhostView");
                    ghostViewClass = thisClass;
                } catch (ClassNotFoundException classNotFoundException) {
                    Log.i("GhostViewApi21", "Failed to retrieve GhostView class", classNotFoundException);
                }
                ghostViewClassFetched = true;
            }
        }

        @Override public ViewWithFragmentComponent build() {
          // Throws if view() was never called, instead of building a component with no view.
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewComponentImpl();
        }

        public void setVisibility(final int value){
        this.view.setVisibility(value);
        }
        
        @Override public ViewWithFragmentComponentBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        public void attachView(final View viewIn, final ViewGroup viewGroupIn) {

        }
}
