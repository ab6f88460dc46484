/*
 * Draws one particle onto a DrawScope in its color: circles and squares are drawn, and any other
 * shape draws nothing.
 */
package confetti

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import core.Particle
import models.ParticleShape

fun ParticleShape.drawParticle(
    drawScope: DrawScope,
    particle: Particle,
    imageResource: ImageBitmap? = null
) {
    when (this) {
        ParticleShape.Circle -> {
            // The radius is half the width, and the center is offset from x and y by that same
            // half-width, so the circle sits inside the particle's top-left square even when its
            // height differs.
            drawScope.drawCircle(
                color = Color(particle.color),
                radius = particle.width / 2f,
                center = Offset(
                    particle.x + particle.width / 2f,
                    particle.y + particle.width / 2f
                )
            )
        }

        ParticleShape.Square -> {
            drawScope.drawRect(
                Color(particle.color),
                topLeft = Offset(particle.x, particle.y),
                size = Size(particle.width, particle.height)
            )
        }

        else -> {}
    }
}
