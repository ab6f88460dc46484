package com.dallania.module.network.model

/**
 * A poll of a section or an article: its question and options with their counts, and where a
 * vote is sent.
 */
data class Poll(
    val id: String?,
    val question: String?,
    val picture: String?,
    val totalVotes: Int?,
    val isVotingEnabled: Boolean?,
    val options: List<Option> = emptyList(),
    val voteUrl: String? = null
)
