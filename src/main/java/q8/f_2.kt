package q8

import androidx.savedstate.SavedStateRegistryOwner

/** AndroidX SavedStateRegistryOwner under the name that the code imports. */
typealias f_2 = SavedStateRegistryOwner
