/*
 * Discards every Volley request error, doing nothing on failure.
 */
package com.fentavio.storyly.data

import com.android.volley.Response
import com.android.volley.VolleyError

internal object IgnoreErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {}
}
