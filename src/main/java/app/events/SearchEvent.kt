/*
 * Carries the current search text and whether the user submitted it.
 */
package app.events

class SearchEvent(val searchQuery: String, val submitted: Boolean)
