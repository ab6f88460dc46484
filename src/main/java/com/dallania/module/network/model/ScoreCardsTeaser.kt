package com.dallania.module.network.model

import app.evnotix.ScoreCard
import common.TeaserType

/** The live scores block of a section: a score card for each match, each with its match page. */
data class ScoreCardsTeaser(
    val scoreCards: List<ScoreCard>? = null
) : TeaserBlock(TeaserType.SCORE_CARDS)
