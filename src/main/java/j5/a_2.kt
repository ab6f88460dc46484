package j5

import androidx.lifecycle.viewmodel.CreationExtras

/** Lifecycle's CreationExtras under the name that the code imports. */
typealias a_2 = CreationExtras
