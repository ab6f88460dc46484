/*
 * Callback pair for reacting to a retry or a dismissal.
 */
package app.article2

interface ArticleCallbacks {
  fun onRetry()
  fun onDismiss()
}
