/*
 * Single callback through which a CollectionsFragment is handed over for injection.
 */
package app.collections;

import com.pritefen.article.collections.CollectionsFragment;

public interface CollectionsFragmentEntryPoint {
    void injectFragment(CollectionsFragment fragment);
}
