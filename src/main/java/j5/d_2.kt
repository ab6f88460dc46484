package j5

import androidx.lifecycle.viewmodel.MutableCreationExtras

/** Lifecycle's MutableCreationExtras under the name that the code imports. */
typealias d_2 = MutableCreationExtras
