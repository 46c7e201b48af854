/*
 * Static helpers that each make one call to a newer platform API: media-metrics builder setters,
 * package checksum requests and window rounded-corner lookups. They pass their arguments through
 * unchanged and add no checks of their own.
 */
package ui.bottomsheet;

import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import com.google.android.gms.internal.ads.zzatu;
import com.google.android.gms.internal.ads.zzaxt;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class ApiCompat {
    /**
     * The platform setters return the builder, but these helpers drop it; callers keep using the
     * builder they passed in.
     */
    public static void applyAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }

    public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }

    public static void applyLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

    public static void applyLanguageRegion(TrackChangeEvent.Builder builder, String region) {
        builder.setLanguageRegion(region);
    }

    public static void applyMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setMediaDurationMillis(durationMillis);
    }

    public static void applyPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }

    public static void applyStreamType(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }

    public static void applyVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }

    public static void applyVideoFramesDropped(PlaybackMetrics.Builder builder, int framesDropped) {
        builder.setVideoFramesDropped(framesDropped);
    }

    public static void requestPackageChecksums(PackageManager packageManager, String packageName, ArrayList certificates, zzatu listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Asks for checksums of the named package without its split APKs, with the result
        // delivered to the listener; throws NameNotFoundException when the package is not
        // installed.
        packageManager.requestChecksums(packageName, false, 8, certificates, listener);
    }

    public static void requestPackageChecksumsLegacy(PackageManager packageManager, String packageName, ArrayList certificates, zzaxt listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Same request as requestPackageChecksums; only the listener type differs.
        packageManager.requestChecksums(packageName, false, 8, certificates, listener);
    }

    public static RoundedCorner topLeftRoundedCorner(WindowInsets windowInsets) {
        // getRoundedCorner returns null when the display has no rounded corner at that position,
        // so callers must handle null.
        return windowInsets.getRoundedCorner(0);
    }

    public static RoundedCorner topRightRoundedCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }
}
