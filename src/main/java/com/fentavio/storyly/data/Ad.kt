package com.fentavio.storyly.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The response's ad settings: the list positions that ad groups take.
 */
@Serializable
@Parcelize
internal data class Ad(val positions: List<Int> = emptyList()) : Parcelable
