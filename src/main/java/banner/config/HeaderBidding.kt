package banner.config

/** The header bidders asked before a DFP slot's request. */
data class HeaderBidding(val bidders: List<String> = emptyList())
