/*
 * Pairs an email and a password as one value compared by both fields.
 */
package de.solvaren.solvaren.network.models.credentials

data class UserCredentials(val email: String, val password: String)
