package drm;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

/**
 * Handles DRM session managers.
 */
@SuppressWarnings("unchecked,unused")
public final class DrmSessionManagers {
    static {
        // Reads the dummy manager once when this class loads.
        DrmSessionManager<ExoMediaCrypto> manager = DrmSessionManager.DUMMY;
    }

    /**
     * This is an unchecked cast. The single DUMMY instance is returned for every T, so all callers
     * share one manager.
     */
    public static <T extends ExoMediaCrypto> DrmSessionManager<T> getDummyManager() {
        return (DrmSessionManager) DrmSessionManager.DUMMY;
    }

    /**
     * Never acquires a session.
     *
     * @param drmSessionManager manager
     * @param looper            looper
     * @param drmInitData       unused
     * @return always null
     */
    @Nullable
    public static DrmSession acquireSession(DrmSessionManager drmSessionManager, Looper looper, int drmInitData) {
        // This returns null for every input, so callers must accept a null session.
        return null;
    }

    /**
     * No-op.
     * @param drmSessionManager the session manager.
     */
    public static void releaseManager(DrmSessionManager drmSessionManager) {
    }

    /**
     * No-op.
     * @param drmSessionManager the session manager.
     */
    public static void prepareManager(DrmSessionManager drmSessionManager) {
    }
}
