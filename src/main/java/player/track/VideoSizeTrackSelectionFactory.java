/*
 * Builds track-selection candidates for a video track group, flagging each track as within or
 * outside a size limit derived from a viewport, and separately forwards a failure to a
 * credential-provider handler. Both roles reuse the same four Object fields, cast differently in
 * each method. For candidates, it first finds the smallest pixel count among formats that nearly
 * fill the viewport, then marks each track whose known pixel count does not exceed it.
 */
package player.track;

import android.graphics.Point;
import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.q1_2;
import com.google.common.collect.u4_2;

import java.util.List;
import java.util.concurrent.Executor;

import w2.l0_2;

import z2.w_2;

public final class VideoSizeTrackSelectionFactory implements CityEffect, OnFailureListener {
    /**
     * Cast to TrackSelectionParameters for candidates and to the credential provider in onFailure;
     * the other three fields are reinterpreted the same way per method.
     */
    public final Object parameters;
    public final Object rendererName;
    public final Object formatSupport;
    public final Object maxViewport;

    public VideoSizeTrackSelectionFactory(Object parameters, Object rendererName, Object formatSupport, Object maxViewport) {
        this.parameters = parameters;
        this.rendererName = rendererName;
        this.formatSupport = formatSupport;
        this.maxViewport = maxViewport;
    }

    @Override
    public List createCandidates(int playerIndex, l0_2 trackG, int[] rendererFormatSupports) {
        TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) this.parameters;
        String languages = (String) this.rendererName;
        int[] rendererVideoTunnelingSupportLevel = (int[]) this.formatSupport;
        Point maxViewport = (Point) this.maxViewport;
        u4_2 ordering = DefaultTrackSelector.k;
        int supportLevel = rendererVideoTunnelingSupportLevel[playerIndex];
        int width;
        // A null maxViewport falls back to the parameters' maxWidth and maxHeight.
        if (maxViewport != null) {
            width = maxViewport.x;
        } else {
            width = trackSelectionParameters.maxWidth;
        }
        int height;
        if (maxViewport != null) {
            height = maxViewport.y;
        } else {
            height = trackSelectionParameters.maxHeight;
        }
        boolean allowOrientationSwap = trackSelectionParameters.allowOrientationSwap;
        // Smallest pixel count that still fills the viewport when scaled to fit.
        int maxPixels;
        // If either bound is Integer.MAX_VALUE, no limit applies and every track is marked within
        // size.
        if (width != Integer.MAX_VALUE && height != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int trackIndex = 0; trackIndex < trackG.a; trackIndex++) {
                Format format = trackG.d[trackIndex];
                int formatWidth = format.u;
                int formatHeight = format.v;
                // Formats with unknown or non-positive dimensions never set the limit.
                if (formatWidth > 0 && formatHeight > 0) {
                    int viewportWidth;
                    int viewportHeight;
                    // Swaps the viewport when swapping is allowed and the format and viewport
                    // differ in orientation: a 1080x1920 format checked against a 1920x1080
                    // viewport is measured against 1080 wide by 1920 high.
                    if (allowOrientationSwap && (formatWidth > formatHeight) != (width > height)) {
                        viewportHeight = width;
                        viewportWidth = height;
                    } else {
                        viewportWidth = width;
                        viewportHeight = height;
                    }
                    int scaledByHeight = formatWidth * viewportHeight;
                    int scaledByWidth = formatHeight * viewportWidth;
                    Point point;
                    // Compares the two cross products to find which viewport side the format
                    // reaches first when scaled; that side keeps its full length, and the other
                    // side is derived from it.
                    if (scaledByHeight >= scaledByWidth) {
                        point = new Point(viewportWidth, w_2.e(scaledByWidth, formatWidth));
                    } else {
                        point = new Point(w_2.e(scaledByHeight, formatHeight), viewportHeight);
                    }
                    int currentWidth = format.u;
                    int pixels = currentWidth * formatHeight;
                    // The 2% slack lets slightly smaller formats qualify; with a point.x of 1280,
                    // the width must be at least (int) 1254.4 = 1254.
                    if (currentWidth >= ((int) (point.x * 0.98f)) && formatHeight >= ((int) (point.y * 0.98f)) && pixels < maxPixels) {
                        maxPixels = pixels;
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        q1_2 builder = ImmutableList.r();
        for (int trackIndex = 0; trackIndex < trackG.a; trackIndex++) {
            Format format = trackG.d[trackIndex];
            int formatWidth = format.u;
            int formatHeight;
            int pixels;
            // -1 marks an unknown dimension, and such a track passes only when no limit was found.
            if (formatWidth != -1 && (formatHeight = format.v) != -1) {
                pixels = formatWidth * formatHeight;
            } else {
                pixels = -1;
            }
            // When no format qualified, maxPixels stays at Integer.MAX_VALUE and every track
            // passes, including tracks of unknown size.
            boolean withinSize = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
            builder.s0(new TrackSelectionCandidate(playerIndex, trackG, trackIndex, trackSelectionParameters, rendererFormatSupports[trackIndex], languages, supportLevel, withinSize));
        }
        return builder.v0();
    }

    @Override
    public void onFailure(Exception exception) {
        // Passes all four fields, cast to the credential types, together with the exception to the
        // provider's static handler.
        CredentialProviderPlayServicesImpl.$r8$lambda$ZiuN7M7j6nhSxISGIiu1ycEfVYw(
                (CredentialProviderPlayServicesImpl) this.parameters,
                (CancellationSignal) this.rendererName,
                (Executor) this.formatSupport,
                (androidx.credentials.e_2) this.maxViewport,
                exception);
    }
}
