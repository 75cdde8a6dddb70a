/*
 * Reads two ExoPlayer cache metadata entries: the content length, or -1 when it is absent, and the
 * redirect URI, or null when no redirect string is stored.
 */
package exoplayer.metadata;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

public final class ContentMetadataHelper {

    public static long getContentLength(ContentMetadata contentMetadata) {
        return contentMetadata.get("exo_len", -1L);
    }

    @Nullable
    public static Uri getRedirectUri(ContentMetadata contentMetadata) {
        String uriString = contentMetadata.get("exo_redir", (String) null);
        return uriString != null ? Uri.parse(uriString) : null;
    }

}
