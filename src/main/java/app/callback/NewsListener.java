/*
 * Callback contract for news events: an article being loaded, updated or removed, each with a
 * request and a reference, plus id lists and counts.
 */
package app.callback;

import app.pelrefen.request.RequestWrapper;

public interface NewsListener
{
    void onArticleLoaded                  (RequestWrapper requestWrapper, String ref);
    void onArticleUpdated                 (RequestWrapper requestWrapper, String ref);
    void onArticleRemoved                 (RequestWrapper requestWrapper, String ref);
    void onIdsLoaded(int[] ids);
    void onCount(int count);

}
