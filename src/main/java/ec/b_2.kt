package ec

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import nc.h_2

/** Coil's AsyncImagePainter under its obfuscated name. */
typealias b_2 = AsyncImagePainter

/** Coil's rememberAsyncImagePainter(model) under its obfuscated name, for a request of [h_2]. */
@Composable
fun a(request: h_2): b_2 = rememberAsyncImagePainter(request.request)
