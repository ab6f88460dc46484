package com.zenvafen.core.model.data

/**
 * A team of a match.
 */
data class Team(
    val name: String? = null,
    val logo: String? = null,
    val goals: List<Goal>? = null
)
