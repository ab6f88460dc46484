package com.dallania.module.network.model

/** A game's genre. */
data class Genre(val name: String? = null)
