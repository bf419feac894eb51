/*
 * Carries one URL as the payload of an event.
 */
package app.events

class UrlEvent(val url: String)
