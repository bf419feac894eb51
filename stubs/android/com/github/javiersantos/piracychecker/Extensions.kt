/*
 * Stand-in for the Kotlin extensions of the PiracyChecker library (its ExtensionsKt facade), which no Maven registry
 * serves: builds a PiracyChecker for this Context; see PiracyChecker.
 */
package com.github.javiersantos.piracychecker

import android.content.Context

fun Context.piracyChecker(builder: PiracyChecker.() -> Unit): PiracyChecker {
    val checker = PiracyChecker(this)
    checker.builder()
    return checker
}
