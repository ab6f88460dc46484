/*
 * Supplies rows for a collection widget: one per fetched article plus a trailing "more" row.
 * onCreate reads the widget id and corner radius. onDataSetChanged then fetches articles into the
 * shared list and partly updates the widget, and getCount and getViewAt read that list. Article
 * rows carry a fill-in intent with the article id, while the "more" row's intent has none.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.bumptech.glide.Glide
import com.dallania.widgetnetbinnen.NetBinnenWidgetArticle
import com.dallania.widgetnetbinnen.NetBinnenWidgetNetworkService
import vd.d0_2
import vd.l_2

class WidgetViewsFactory(private val context: Context, private val intent: Intent?) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Stays 0 until onCreate reads it from the intent; partial updates target this id.
     */
    private var appWidgetId = 0

    private val networkService = NetBinnenWidgetNetworkService(context)

    private val articles: ArrayList<NetBinnenWidgetArticle> = ArrayList<NetBinnenWidgetArticle>()

    /**
     * Replaced in onCreate by the dimension resource.
     */
    private var roundedRadius = 16

    /**
     * With a null id the extras bundle stays empty; the "more" row uses this form.
     */
    private fun createArticleIntent(articleId: String?): Intent {
        val fillInIntent = Intent()
        val extras = Bundle()
        if (articleId != null) {
            extras.putString("ARTICLE_ID", articleId)
        }
        fillInIntent.putExtras(extras)
        return fillInIntent
    }

    private fun updateArticles(list: List<NetBinnenWidgetArticle>?) {
        // A null or empty fetch keeps the previous articles and skips the widget update.
        if (list.isNullOrEmpty()) return

        articles.clear()
        articles.addAll(list)

        val views = RemoteViews(context.packageName, R.layout.net_binnen_layout_widget).apply {
            setTextViewText(R.id.widget_time_refresh, "")
        }

        val widgetManager = AppWidgetManager.getInstance(context)
        // A partial update changes only the views set here and leaves the rest of the layout
        // intact.
        widgetManager.partiallyUpdateAppWidget(appWidgetId, views)
    }

    override fun getCount(): Int {
        // One extra row for the trailing "more" entry: 5 articles give 6 rows, with positions 0 to
        // 4 for articles and 5 for "more".
        return articles.size + 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.widget_item)
    }

    override fun getViewAt(position: Int): RemoteViews {
        // The last row is the "more" entry
        if (count - 1 == position) {
            return RemoteViews(context.packageName, R.layout.more_layout).apply {
                setOnClickFillInIntent(R.id.widget_item_title, createArticleIntent(null))
            }
        }

        return RemoteViews(context.packageName, R.layout.widget_item).apply {
            var bitmap: Bitmap? = null
            if (articles.isEmpty().not()) {
                try {
                    // submit().get() blocks this thread until the image loads. Any failure is
                    // printed and leaves bitmap null, which clears the image view.
                    bitmap = Glide
                        .with(context.applicationContext)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.rounded_background)
                        .load(articles[position].imageUrl).transform(l_2(), d0_2(roundedRadius))
                        .submit()
                        .get()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                setImageViewBitmap(R.id.widget_image, bitmap)

                setTextViewText(R.id.widget_item_title, articles[position].title)

                setTextViewText(R.id.widget_item_time,articles[position].publicationDate)

                setOnClickFillInIntent(R.id.widget_item_container, createArticleIntent(articles[position].id))
                setViewVisibility(
                    R.id.widget_premium_label,
                    if (articles[position].paidContent) View.VISIBLE else View.GONE
                )
            }
        }
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun hasStableIds(): Boolean {
        // Ids equal positions, so an id names a row slot, not a particular article.
        return true
    }

    override fun onCreate() {
        // A null intent and a missing extra both give id 0.
        appWidgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) ?: 0
        roundedRadius = context.resources.getDimensionPixelSize(R.dimen.rounded_radius)
    }

    override fun onDataSetChanged() {
        updateArticles(networkService.fetchArticles())
    }

    override fun onDestroy() {
        articles.clear()
    }
}
