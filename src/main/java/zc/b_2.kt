package zc

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** Showkase's preview registration, ShowkaseBrowserComponent, under its obfuscated name. */
typealias b_2 = ShowkaseBrowserComponent

/** The same registration under the name that other registrations import. */
typealias PreviewItem = ShowkaseBrowserComponent
