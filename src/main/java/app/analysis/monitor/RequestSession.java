/*
 * Holds one deduplicated request: its context, its kind, the listeners that joined it, a progress
 * count per timeframe id and the wire request wrappers issued for it. Equality and hashing use the
 * request's identifying fields and kind, which lets RequestManager find an existing session by
 * building a probe. isComplete reads the done flags of the collected wrappers.
 */
package app.analysis.monitor;

import app.pelrefen.request.RequestWrapper;
import com.veldefen.nfta.client.custom.Type;
import com.veldefen.nfta.client.requests.NftaRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class RequestSession {
    /**
     * Guarded by synchronizing on the list; addResult and isComplete both do.
     */
    public final List<RequestWrapper> results = new ArrayList<>();
    /**
     * A HashSet, so a listener joining twice is kept once; the constructor stores even a null
     * listener.
     */
    public final Collection<ResultListener> listeners = new HashSet<>();
    public final RequestContext request;
    public final Type kind;
    // indexed by the ids of NftaRequest.getTimeFrameIds(); other slots stay -1
    public int[] progress;

    public RequestSession(final RequestContext request, final Type type, final ResultListener listener, final int minReq) {
        this.request = request;
        this.listeners.add(listener);
        this.kind = type;
        final int[] matches = NftaRequest.getTimeFrameIds();
        // The array is sized from the last id, so every id must be at most that last one. If the
        // ids were 1, 5 and 15, the array would have 16 slots, with slots 1, 5 and 15 set to
        // minReq.
        Arrays.fill(this.progress = new int[matches[matches.length - 1] + 1], -1);
        int id = 0;
        for (int length = matches.length; id < length; ++id) {
            final int match = matches[id];
            this.progress[match] = minReq;
        }
    }

    /**
     * Because equals compares classes, a LastAnalysisMonitor never matches a plain RequestSession.
     */
    public static RequestSession create(final RequestContext request, final Type type, final ResultListener listener, final int minReq) {
        if (type == Type.MONITOR_LAST_ANALYSIS) {
            return new LastAnalysisMonitor(request, type, listener, minReq);
        }
        return new RequestSession(request, type, listener, minReq);
    }

    /**
     * fileName is not compared, so requests differing only in fileName share a session. target and
     * symbol must be non-null or a NullPointerException follows.
     */
    public boolean equals(final Object o) {
        boolean equal = true;
        if (this == o) {
            return equal;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final RequestSession that = (RequestSession)o;
        if (!this.request.target.equals(that.request.target)) {
            return false;
        }
        libraryCheck: {
            if (this.request.library != null) {
                if (this.request.library.equals(that.request.library)) {
                    break libraryCheck;
                }
            }
            else if (that.request.library == null) {
                break libraryCheck;
            }
            return false;
        }
        if (!this.request.symbol.equals(that.request.symbol)) {
            return false;
        }
        namespaceCheck: {
            if (this.request.namespace != null) {
                if (this.request.namespace.equals(that.request.namespace)) {
                    break namespaceCheck;
                }
            }
            else if (that.request.namespace == null) {
                break namespaceCheck;
            }
            return false;
        }
        filePathCheck:
        {
            if (this.request.filePath != null) {
                if (this.request.filePath.equals(that.request.filePath)) {
                    break filePathCheck;
                }
            }
            else if (that.request.filePath == null) {
                break filePathCheck;
            }
            return false;
        }
        if (this.kind != that.kind) {
            equal = false;
        }
        return equal;
    }

    /**
     * Hashes the same fields as equals, in the same way, so equal sessions get equal hashes.
     */
    public int hashCode() {
        int result = this.request.target.hashCode();
        result = 31 * result + ((this.request.library != null) ? this.request.library.hashCode() : 0);
        result = 31 * result + this.request.symbol.hashCode();
        result = 31 * result + ((this.request.namespace != null) ? this.request.namespace.hashCode() : 0);
        result = 31 * result + ((this.request.filePath != null) ? this.request.filePath.hashCode() : 0);
        result = 31 * result + this.kind.hashCode();
        return result;
    }

    public void addResult(final RequestWrapper w) {
        synchronized (this.results) {
            this.results.add(w);
        }
    }

    /**
     * False if any wrapper for this timeframe has done FALSE. Otherwise true only when no wrapper
     * has done null. Flags {TRUE, null} give false, {TRUE, TRUE} give true, and a timeframe with
     * no wrappers gives true.
     */
    public boolean isComplete(final int match) {
        Boolean res = null;
        synchronized (this.results) {
            for (final RequestWrapper carrier : this.results) {
                if (carrier.getNftaRequest().getTimeframe() != match) {
                    continue;
                }
                final Boolean done = carrier.getDone();
                if (done == null) {
                    res = Boolean.TRUE;
                }
                else {
                    if (done) {
                        continue;
                    }
                    return false;
                }
            }
        }
        return res == null;
    }
}
