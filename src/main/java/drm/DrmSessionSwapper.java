package drm;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

/**
 * Handles DRM session swap.
 */
public final class DrmSessionSwapper {

    /**
     * Swap a DrmSession.
     * Acquires the new session and releases the old one, only if they differ.
     * @param oldSession The old session being swapped out.
     * @param newSession The new session to be swapped in.
     */
    public static <T extends ExoMediaCrypto> void replaceSession(@Nullable DrmSession<T> oldSession, @Nullable DrmSession<T> newSession) {
        // The same instance, including both null, returns here, so a shared session is never
        // released and then re-acquired.
        if (oldSession == newSession) {
            return;
        }
        // The new session is acquired before the old one is released, so between the two calls at
        // least one session is held.
        if (newSession != null) {
            newSession.acquire();
        }
        if (oldSession != null) {
            oldSession.release();
        }
    }

    /**
     * Always returns false.
     *
     * @param drmSession the session
     * @return false
     */
    public static boolean isClear(DrmSession drmSession) {
        return false;
    }
}
