/*
 * Provides static DRM session event hooks whose bodies are empty, so each call returns at once and
 * ignores its dispatcher.
 */
package drm;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;

/**
 * No-op handlers for DRM session events.
 */
public final class DrmSessionEvents {

    public static void notifySessionAcquired(DefaultDrmSessionEventListener eventDispatcher) {
    }

    public static void notifyKeysLoaded(DefaultDrmSessionEventListener eventDispatcher) {
    }

    public static void notifyKeysRestored(DefaultDrmSessionEventListener eventDispatcher) {
    }

    public static void notifyKeysRemoved(DefaultDrmSessionEventListener eventDispatcher) {
    }

    /**
     * The error is neither rethrown nor passed on, so callers get no signal from this call.
     */
    public static void notifySessionError(DefaultDrmSessionEventListener eventDispatcher, Exception error) {
    }

    public static void notifySessionReleased(DefaultDrmSessionEventListener eventDispatcher) {
    }
}
