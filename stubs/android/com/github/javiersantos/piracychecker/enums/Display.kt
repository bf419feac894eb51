/*
 * Stand-in for com.github.javiersantos.piracychecker.enums.Display (the PiracyChecker library, which no Maven
 * registry serves): how PiracyChecker shows that the licence check failed.
 */
package com.github.javiersantos.piracychecker.enums

enum class Display {
    DIALOG,
    ACTIVITY
}
