/*
 * Animates confetti in Compose: a per-frame loop advances one PartySystem per party and stores
 * their combined particles in state, and a Canvas redraws from that state. The canvas size comes
 * from layout and is passed to each system when it renders.
 */
package confetti

import android.graphics.Rect
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import core.Particle
import core.Party
import core.PartySystem

@Composable
fun KonfettiView(
    modifier: Modifier = Modifier,
    parties: List<Party>,
    config: KonfettiConfig? = null,
) {
    lateinit var partySystems: List<PartySystem>
    val particles = remember { mutableStateOf<List<Particle>>(emptyList()) }
    val lastFrameTime = remember { mutableStateOf(0L) }
    val canvasSize = remember { mutableStateOf(Rect()) }
    // Keyed on Unit, this loop starts once and runs every frame until the composable leaves
    // composition.
    LaunchedEffect(Unit) {
        partySystems = parties.map { PartySystem(it) }
        while (true) {
            withFrameNanos {
                // The first frame has no earlier timestamp, so dt is 0; frames 16,000,000 ns apart
                // give 0.016 seconds after the division below.
                val dt =
                    if (lastFrameTime.value > 0) (it - lastFrameTime.value) else 0L
                lastFrameTime.value = it
                particles.value = partySystems.map { party ->
                    if (elapsedMillis(party.startTime) < party.party.delay) {
                        emptyList<Particle>()
                    } else {
                        party.update()
                        party.render(dt / 1e9f, canvasSize.value)
                    }
                }.flatten()
            }


        }

    }
    Canvas(modifier = modifier.onSizeChanged {
        canvasSize.value = Rect(0, 0, it.width, it.height)
    }) {

        particles.value.forEach {
            drawContext.run {
                val origCanvasSize = size

                transform.run {

                    val pivotPoint = Offset(
                        it.x + it.width / 2f,
                        it.y + it.height / 2f
                    )
                    // The save and the restore below keep each particle's rotation and scale from
                    // carrying over to the next one; the scale pivots on the particle's
                    // top-center.
                    drawContext.canvas.save()
                    rotate(it.rotation, pivotPoint)
                    scale(it.scaleX, 1.0f, Offset(it.x + it.width / 2f, it.y))
                    it.shape.drawParticle(this@Canvas, it)
                }
                drawContext.canvas.restore()
                drawContext.size = origCanvasSize
            }

        }
    }
}

fun elapsedMillis(startTime: Long): Long {
    return System.currentTimeMillis() - startTime
}
