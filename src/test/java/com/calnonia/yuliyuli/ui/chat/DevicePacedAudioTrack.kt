/*
 * Replaces Robolectric's AudioTrack shadow so the reported playback head trails what was written.
 * play and flush restart a timer on SystemClock.elapsedRealtime. getPlaybackHeadPosition returns
 * the smaller of the frames written and the elapsed milliseconds times the sample rate divided by
 * 1000.
 */
package com.calnonia.yuliyuli.ui.chat

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's audio track counts what it is handed as played at once, so any clip ends as soon as it is written; this one
 * plays it at its sample rate on the app's clock, as a device does.
 */
@Implements(AudioTrack::class)
class DevicePacedAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    /**
     * Stays 0 until play or flush first sets it.
     */
    private var playingSince = 0L

    @Implementation override fun play() { super.play(); playingSince = SystemClock.elapsedRealtime() }

    @Implementation override fun flush() { super.flush(); playingSince = SystemClock.elapsedRealtime() }

    /**
     * For example, at 8000 Hz and 250 ms after play, the head is at most 8000 × 250 / 1000 = 2000
     * frames, even if 16000 were written.
     */
    @Implementation override fun getPlaybackHeadPosition(): Int =
        minOf(super.getPlaybackHeadPosition().toLong(), (SystemClock.elapsedRealtime() - playingSince) * track.sampleRate / 1000).toInt()
}
