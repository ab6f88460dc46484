/*
 * Binds AdUx settings onto a view, optionally with an explicit height.
 */
package banner.common

import banner.config.AdUx

interface AdViewBinder<ViewType> {
    fun bindWithHeight(view: ViewType, adUx: AdUx, adHeight: Int)

    fun bind(view: ViewType, adUx: AdUx)
}
