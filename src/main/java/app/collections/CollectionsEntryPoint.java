/*
 * Declares the single callback through which a CollectionsArticleViewerDialog receives injection.
 */
package app.collections;

import com.pritefen.article.collections.CollectionsArticleViewerDialog;

public interface CollectionsEntryPoint {
    void injectFragment(CollectionsArticleViewerDialog fragment);
}
