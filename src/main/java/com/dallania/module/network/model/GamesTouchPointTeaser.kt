package com.dallania.module.network.model

import common.TeaserType

/**
 * A games block of a section: the games back end fills it with the touch point that it places at
 * the position [name]; a tap on a game or on all games opens the games destination there.
 */
data class GamesTouchPointTeaser(
    val name: String? = null
) : TeaserBlock(TeaserType.GAMES_TOUCH_POINT)
