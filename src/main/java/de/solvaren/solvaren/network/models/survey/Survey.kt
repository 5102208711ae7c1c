/*
 * Each survey carries only a URL string; the response lists them.
 */
package de.solvaren.solvaren.network.models.survey

data class Survey(val url: String)

data class SurveysResponse(val surveys: List<Survey>)
