/*
 * Gson-mapped HTTP error body; title and detail are nullable, while error and status are declared
 * non-null.
 */
package de.solvaren.solvaren.network.models

import com.google.gson.annotations.SerializedName

data class HttpError(
    @SerializedName("error")
    val error: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("detail")
    val detail: String?,
)
