package app.ui.items

/** The search-result row as the widget configure screen names it. */
typealias SearchChannelItem = ChannelItem2
