/*
 * Holds three prebuilt list-item bodies for the podcast detail page: a divider, a load-more row
 * and a bottom spacer. Each body is wrapped once through c_2.c with its own fixed key and kept in
 * a field, so every caller reuses the same instance. All three follow one shape. They call
 * composer.I() instead of emitting anything when the changed bits masked with 0x51 equal 16 and
 * composer.j() returns true. Otherwise they bracket their content with m_2.Z and m_2.Y whenever
 * m_2.O() holds.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import c0.m1_2
import c0.v0_2
import c0.w1_2

import d0.h_2

import gx.q_2

import hx.u_2

import nl.garnolin.mcdpg.amalia.destination.podcast.common.LoadMoreRow
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.amaliaPlatformSpacing

import s0.k_2
import s0.m_2

import uw.g0_2

import z0.c_2

object `ComposableSingletons$DetailPageContentKt` {

    // Divider item of the detail page list.
    @JvmField
    var lambda_1: q_2<h_2, k_2, Int, g0_2> = c_2.c(1658166512, false, object : u_2(3), q_2<h_2, k_2, Int, g0_2> {
        override fun invoke(item: h_2, composer: k_2, changed: Int): g0_2 {
            // Mask 0x51 keeps bits 0, 4 and 6, and the result 16 means only bit 4 of those is set.
            // For example, changed = 16 takes this branch when composer.j() also returns true,
            // while changed = 17 or 48 does not.
            if (changed and 0x51 == 16 && composer.j()) {
                composer.I()
            } else {
                // Z and Y sit behind the same m_2.O() check, so each Z call here is matched by a Y
                // call after the content.
                if (m_2.O()) {
                    m_2.Z(1658166512, changed, -1,
                            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.ComposableSingletons\$DetailPageContentKt.lambda-1.<anonymous> (DetailPageContent.kt:89)")
                }
                DetailPageDivider(composer, 0)
                if (m_2.O()) {
                    m_2.Y()
                }
            }
            return g0_2.a
        }
    }) as q_2<h_2, k_2, Int, g0_2>

    // "Load more" item of the detail page list.
    @JvmField
    var lambda_2: q_2<h_2, k_2, Int, g0_2> = c_2.c(1256235289, false, object : u_2(3), q_2<h_2, k_2, Int, g0_2> {
        override fun invoke(item: h_2, composer: k_2, changed: Int): g0_2 {
            if (changed and 0x51 == 16 && composer.j()) {
                composer.I()
            } else {
                if (m_2.O()) {
                    m_2.Z(1256235289, changed, -1,
                            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.ComposableSingletons\$DetailPageContentKt.lambda-2.<anonymous> (DetailPageContent.kt:90)")
                }
                LoadMoreRow(composer, 0)
                if (m_2.O()) {
                    m_2.Y()
                }
            }
            return g0_2.a
        }
    }) as q_2<h_2, k_2, Int, g0_2>

    // Bottom spacer item of the detail page list.
    @JvmField
    var lambda_3: q_2<h_2, k_2, Int, g0_2> = c_2.c(598928939, false, object : u_2(3), q_2<h_2, k_2, Int, g0_2> {
        override fun invoke(item: h_2, composer: k_2, changed: Int): g0_2 {
            if (changed and 0x51 == 16 && composer.j()) {
                composer.I()
            } else {
                if (m_2.O()) {
                    m_2.Z(598928939, changed, -1,
                            "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.ComposableSingletons\$DetailPageContentKt.lambda-3.<anonymous> (DetailPageContent.kt:93)")
                }
                // The only explicit value in the modifier chain is 50, given through t2.h_2.f
                // after three zero floats. The chain then passes through amaliaPlatformSpacing and
                // w1_2.a before m1_2.a receives it.
                m1_2.a(w1_2.a(v0_2.m(d1.h_2.l, 0.0f, 0.0f, 0.0f,
                        t2.h_2.f(50), 7, null).amaliaPlatformSpacing()), composer, 0)
                if (m_2.O()) {
                    m_2.Y()
                }
            }
            return g0_2.a
        }
    }) as q_2<h_2, k_2, Int, g0_2>

    /**
     * The getters return the fields as they are, so reading lambda_1, lambda_2 or lambda_3
     * directly gives the same object.
     */
    fun `getLambda_1$mcdpg_amalia_podcast_destination_ui_release`(): q_2<h_2, k_2, Int, g0_2> = lambda_1

    fun `getLambda_2$mcdpg_amalia_podcast_destination_ui_release`(): q_2<h_2, k_2, Int, g0_2> = lambda_2

    fun `getLambda_3$mcdpg_amalia_podcast_destination_ui_release`(): q_2<h_2, k_2, Int, g0_2> = lambda_3
}
