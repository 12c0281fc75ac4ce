/*
 * Seek map for a stream of equal-size blocks after a start offset. The block count is the byte
 * span divided by the block size, and times map to block indices through the frame rate and the
 * per-block multiplier rate. getSeekPoints converts a time to a clamped block index and returns
 * that block's time and position, plus the next block when the target falls between the two.
 */
package app.seek;

import java.math.RoundingMode;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.SeekMap.SeekPoints;

import com.google.common.math.LongMath;

public final class FixedSeekMap implements SeekMap {
    public final AboutUiState track;
    public final int rate;
    public final long startUs;
    public final long segmentCount;
    public final long durationUs;

    public FixedSeekMap(AboutUiState track, int rate, long startUs, long endPosition) {
        this.track = track;
        this.rate = rate;
        this.startUs = startUs;
        // Integer division drops a trailing partial block; for example, start 44, end 10044 and
        // block size 1000 give 10 blocks.
        this.segmentCount = (endPosition - startUs) / track.blockSize;
        this.durationUs = scaleToUs(this.segmentCount);
    }

    /**
     * Converts a block index to its start time, rounding down. For example, index 10, rate 4096
     * and frame rate 48000 give 40960 × 1000000 / 48000 = 853333 µs.
     */
    public final long scaleToUs(long index) {
        long frames = index * rate;
        long frameRate = this.track.frameRate;
        return LongMath.scale(frames, 1000000L, frameRate, RoundingMode.DOWN);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        AboutUiState track = this.track;
        // The target index is truncated and then clamped into 0 to count − 1. For example, 48000 ×
        // 1000000 / (4096 × 1000000) = 11.
        long target = track.frameRate * timeUs / (rate * 1000000L);
        long segmentCount = this.segmentCount;
        long index = LongMath.clamp(target, 0L, segmentCount - 1L);
        long position = track.blockSize * index;
        long startUs = this.startUs;
        long indexTimeUs = scaleToUs(index);
        SeekPoint seekPoint = new SeekPoint(indexTimeUs, position + startUs);
        // Block 11 starts at 938666 µs, before 1000000, so block 12 at 1024000 µs is returned as
        // the second point. An exact hit, or a time in the last block, returns the same point
        // twice.
        if (indexTimeUs < timeUs && index != segmentCount - 1L) {
            long nextIndex = index + 1L;
            long nextPosition = track.blockSize * nextIndex + startUs;
            long nextTimeUs = scaleToUs(nextIndex);
            SeekPoint nextSeekPoint = new SeekPoint(nextTimeUs, nextPosition);
            return new SeekPoints(seekPoint, nextSeekPoint);
        }
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
