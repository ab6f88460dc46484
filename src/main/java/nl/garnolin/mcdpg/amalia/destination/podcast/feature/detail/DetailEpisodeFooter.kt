/*
 * Renders an episode footer line. InlineStringGenerator builds a labelled string from the text and
 * the premium flag, and o1_2.b draws it with the muted colour from LocalPodcastDestinationColors,
 * a fixed font weight and a style from e0_2. DetailEpisodeFooter packs each argument's change
 * state into three-bit slots of an int and skips drawing when all of them report no change. It
 * then registers a lambda that calls it again with the same arguments. PreviewDetailEpisodeFooter
 * wraps one footer with sample text in Preview.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import androidx.compose.material3.e0_2
import androidx.compose.material3.o1_2

import d1.h_2

import gx.p_2

import hx.u_2

import i2.f0_2

import nl.garnolin.mcdpg.amalia.destination.podcast.common.inlinestring.InlineStringGenerator
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

import s0.k1_2
import s0.k_2
import s0.m_2

import uw.g0_2

import z0.c_2

fun DetailEpisodeFooter(text: String, showPremium: Boolean, modifier: h_2?, composer: k_2, changed: Int, default: Int) {
    val composer1 = composer.i(826743008)
    // Collect which arguments changed since the last composition.
    var dirty: Int
    // The slots are text in 0xe, showPremium in 0x70 and modifier in 0x380, and default bits 0, 1
    // and 2 mark which argument was left out. A left-out argument gets 6 in its slot. A checked
    // argument gets 4 when P or b returns true and 2 otherwise; for showPremium these become 32 or
    // 16.
    if (default and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (composer1.P(text)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (default and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or (if (composer1.b(showPremium)) 32 else 16)
    }
    val modifierDefault = default and 4
    var modifier1 = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x380 == 0) {
        dirty = dirty or (if (composer1.P(modifier)) 256 else 128)
    }
    // 0x2db keeps bits 0, 1, 3, 4, 6, 7 and 9. The value 146 = 2 + 16 + 128 arises only when text,
    // showPremium and modifier each got the value for a false P or b result and bit 0 is clear.
    if (dirty and 0x2db == 146 && composer1.j()) {
        composer1.I()
    } else {
        // Because the null modifier is replaced here, the restart lambda below captures h_2.l
        // rather than null.
        if (modifierDefault != 0) {
            modifier1 = h_2.l
        }
        if (m_2.O()) {
            m_2.Z(826743008, dirty, -1, "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.DetailEpisodeFooter (DetailEpisodeFooter.kt:15)")
        }
        // (dirty and 0xe) keeps text in slot 1. (dirty shl 3) and 0x380 lifts showPremium from
        // 0x70 into slot 3, matching its third position. 0x30 marks the literal empty string in
        // slot 2.
        val string = InlineStringGenerator.generatePremiumLabel(text, "", showPremium, composer1,
                (dirty and 0xe) or 0xc30 or ((dirty shl 3) and 0x380))
        val text2 = string.text
        val content = string.content
        val style = e0_2.a.c(composer1, e0_2.b).b()
        val fontWeight = f0_2.b.a()
        // (dirty shr 3) and 0x70 moves the modifier bits from 0x380 down to slot 2, matching
        // modifier1 as the second argument, and 0x30000 marks the sixth argument, fontWeight.
        o1_2.b(text2, modifier1,
                composer1.Q(LocalPodcastDestinationColors).mutedText,
                0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, content, null, style, composer1,
                ((dirty shr 3) and 0x70) or 0x30000, 32768, 49112)
        if (m_2.O()) {
            m_2.Y()
        }
    }
    val scope = composer1.l()
    if (scope != null) {
        // Restarts this composable with the same arguments on recomposition.
        scope.a(object : u_2(2), p_2<k_2, Int, g0_2> {
            override fun invoke(restartComposer: k_2, restartChanged: Int): g0_2 {
                // Bit 0 is set on changed before it passes through k1_2.a, and default is
                // forwarded as it is.
                DetailEpisodeFooter(text, showPremium, modifier1, restartComposer, k1_2.a(changed or 1), default)
                return g0_2.a
            }
        })
    }
}

fun PreviewDetailEpisodeFooter(showPremium: Boolean, composer: k_2, changed: Int) {
    val composer1 = composer.i(2125114906)
    val dirty: Int
    // Here showPremium occupies slot 1 alone, so 0xb == 2 means it got 2 and bit 0 is clear.
    if (changed and 0xe == 0) {
        dirty = (if (composer1.b(showPremium)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (dirty and 0xb == 2 && composer1.j()) {
        composer1.I()
    } else {
        if (m_2.O()) {
            m_2.Z(2125114906, dirty, -1, "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.PreviewDetailEpisodeFooter (DetailEpisodeFooter.kt:38)")
        }
        Preview(false, null, null, c_2.b(composer1, 699175316, true, object : u_2(2), p_2<k_2, Int, g0_2> {
            override fun invoke(innerComposer: k_2, innerChanged: Int): g0_2 {
                if (innerChanged and 0xb == 2 && innerComposer.j()) {
                    innerComposer.I()
                } else {
                    if (m_2.O()) {
                        m_2.Z(699175316, innerChanged, -1, "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.PreviewDetailEpisodeFooter.<anonymous> (DetailEpisodeFooter.kt:42)")
                    }
                    // (dirty shl 3) and 0x70 moves showPremium into the footer's slot 2, and 6
                    // marks the literal text. default 4 makes the footer swap the null modifier
                    // for h_2.l.
                    DetailEpisodeFooter("This is my footer", showPremium, null, innerComposer,
                            ((dirty shl 3) and 0x70) or 6, 4)
                    if (m_2.O()) {
                        m_2.Y()
                    }
                }
                return g0_2.a
            }
        }) as p_2<k_2, Int, g0_2>, composer1, 3072, 7)
        if (m_2.O()) {
            m_2.Y()
        }
    }
    val scope = composer1.l()
    if (scope != null) {
        // Restarts this composable with the same arguments on recomposition.
        scope.a(object : u_2(2), p_2<k_2, Int, g0_2> {
            override fun invoke(restartComposer: k_2, restartChanged: Int): g0_2 {
                PreviewDetailEpisodeFooter(showPremium, restartComposer, k1_2.a(changed or 1))
                return g0_2.a
            }
        })
    }
}
