/*
 * Searches the pages in order for the first screenshot field and returns it, or null.
 */
package app.extensions

import com.usabilla.sdk.ubform.sdk.field.model.ScreenshotModel
import com.usabilla.sdk.ubform.sdk.page.model.PageModel
import fieldview.FieldType

/**
 * Returns the [ScreenshotModel] if it exists or null.
 */
internal fun List<PageModel>.findScreenshotModel(): ScreenshotModel? {
    forEach { pageModel ->
        pageModel.fields.forEach {
            if (it.type == FieldType.SCREENSHOT) {
                // This returns from the whole function at the first match.
                return it as ScreenshotModel
            }
        }
    }
    return null
}
