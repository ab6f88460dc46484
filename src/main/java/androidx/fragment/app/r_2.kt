package androidx.fragment.app

/** FragmentActivity under the name that the code imports. */
typealias r_2 = FragmentActivity
