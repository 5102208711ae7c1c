/*
 * Both auto-stop and auto-start events carry one of these two values.
 */
package de.solvaren.tracker

/**
 * Why tracking stopped or started again on its own.
 */
enum class Reason {
    LOCATION_SERVICE, PERMISSION
}
