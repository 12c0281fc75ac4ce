/*
 * Represents a fixed choice of one or more tracks from a single track group, exposing their
 * formats and their positions in the group. The constructor copies the chosen formats and sorts
 * them with a comparator. It then maps each sorted format back to its position in the group by
 * reference comparison, so formats[i] and indexInGroup[i] describe the same track. The first entry
 * after sorting is reported as the selected one, and the playback lifecycle callbacks have no
 * effect. A static helper hands chunk durations to listeners.
 */
package player.track;

import androidx.compose.foundation.lazy.layout.a_2;
import androidx.media3.common.Format;

import com.google.common.collect.p1_2;
import com.google.common.collect.q1_2;

import java.util.ArrayList;
import java.util.Arrays;

import w2.l0_2;

public final class FixedTrackSelection implements GuideCharacterEvent {

    public final int groupIndex;
    /**
     * Lazily computed hash; 0 means not yet computed, so a hash whose real value is 0 is
     * recomputed on every call.
     */
    public int cachedHashCode;

    public final int length;

    public final Format[] formats;

    public final int[] indexInGroup;

    public final l0_2 trackGroup;

    private void onPause() {
    }

    private void onResume() {
    }

    private void onSpeedUpdate(float playbackSpeed) {
    }

    public FixedTrackSelection(int groupIndex, l0_2 trackGroup, int[] tracks) {
        this.groupIndex = groupIndex;
        z2.b_2.j(tracks.length > 0);
        trackGroup.getClass();
        Format[] groupFormats = trackGroup.d;
        this.trackGroup = trackGroup;
        int length = tracks.length;
        this.length = length;
        this.formats = new Format[length];
        // Each entry of tracks must be a valid index into the group's formats; a repeated index
        // yields a repeated format.
        for (int i = 0; i < tracks.length; i++) {
            this.formats[i] = groupFormats[tracks[i]];
        }
        // Sorting moves formats out of the order given in tracks, which is why their group
        // positions are looked up again below.
        Arrays.sort(this.formats, new a_2(11));
        this.indexInGroup = new int[this.length];
        int index = 0;
        while (true) {
            int count = this.length;
            if (index < count) {
                int[] indices = this.indexInGroup;
                Format format = this.formats[index];
                int position = 0;
                while (true) {
                    // Compares by reference rather than equals, so if the same Format object sits
                    // at two positions, the first one wins; every format here was taken from
                    // groupFormats, so a position is always found.
                    if (position >= groupFormats.length) {
                        position = -1;
                        break;
                    } else if (format == groupFormats[position]) {
                        break;
                    } else {
                        position++;
                    }
                }
                indices[index] = position;
                index++;
            } else {
                long[] times = new long[count];
                return;
            }
        }
    }

    /**
     * Sums all durations, then gives each non-null listener an event holding that total and its
     * own duration; durations needs at least as many entries as listeners. For durations {2, 3},
     * the listeners at 0 and 1 get (5, 2) and (5, 3).
     */
    public static void notifyChunkDurations(ArrayList listeners, long[] durations) {
        long total = 0;
        for (long duration : durations) {
            total += duration;
        }
        for (int i = 0; i < listeners.size(); i++) {
            p1_2 builder = (q1_2) listeners.get(i);
            if (builder != null) {
                builder.s0(new ChunkDurationEvent(total, durations[i]));
            }
        }
    }

    @Override
    public void disable() {
        int index = this.groupIndex;
    }

    @Override
    public void enable() {
        int index = this.groupIndex;
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {

    }

    public final void onVolumeChanged(float volume) {
    }

    @Override
    public void onPlaybackSpeedChanged(float playbackSpeed) {
        int index = this.groupIndex;
    }

    public final void onRelease() {
    }

    public final void onStop() {
    }

    @Override
    public final l0_2 getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public final Format getFormat(int index) {
        return this.formats[index];
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return this.indexInGroup[index];
    }

    /**
     * Index 0 is the first format after sorting, not the first entry of the tracks argument.
     */
    @Override
    public final int getSelectedIndexInTrackGroup() {
        return this.indexInGroup[0];
    }

    @Override
    public final Format getSelectedFormat() {
        return this.formats[0];
    }

    /**
     * Linear search that returns -1 when that group position is not part of this selection.
     */
    @Override
    public final int indexOfTrack(int indexInTrackGroup) {
        for (int i = 0; i < this.length; i++) {
            if (this.indexInGroup[i] == indexInTrackGroup) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int length() {
        return this.indexInGroup.length;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FixedTrackSelection fixedTrackSelection = (FixedTrackSelection) obj;
        // Equality depends on the group and the per-position indices, not on the formats array or
        // groupIndex.
        return this.trackGroup.equals(fixedTrackSelection.trackGroup) && Arrays.equals(this.indexInGroup, fixedTrackSelection.indexInGroup);
    }

    @Override
    public final int hashCode() {
        if (this.cachedHashCode == 0) {
            // Adds the index array's hash to the group's identity hash times 31; an identity hash
            // of 2 and an array hash of 100 give 162.
            this.cachedHashCode = Arrays.hashCode(this.indexInGroup) + (System.identityHashCode(this.trackGroup) * 31);
        }
        return this.cachedHashCode;
    }
}
