package com.fentavio.storyly.storylypresenter.storylylayer

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * An [Response.ErrorListener] implementation that doesnt do
 * anything.
 */
internal object EmptyErrorListener : Response.ErrorListener {
    /**
     * Volley failures are dropped here, so the caller receives no error signal.
     */
    override fun onErrorResponse(error: VolleyError) {
        // Intentionally empty
    }
}
