/*
 * Declares the one method InjectableFragment calls once to inject an ArticleDetailNativeFragment.
 */
package app.article2;

import com.pritefen.article.ArticleDetailNativeFragment;

public interface ArticleInjector {
    void injectArticle(ArticleDetailNativeFragment articleDetailNativeFragment);
}
