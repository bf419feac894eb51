package app.events

/**
 * delay defaults to 0 when only a message is given.
 */
class MessageEvent(val message: String, val delay: Int = 0)
