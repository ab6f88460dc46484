package fonts

import android.graphics.Typeface

/** The app's regular text font: the system's default typeface. */
fun defaultFont(): Typeface = Typeface.DEFAULT
