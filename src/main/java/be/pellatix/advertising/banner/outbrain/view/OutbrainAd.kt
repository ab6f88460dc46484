/*
 * Shows a vertical list of recommendations inside a themed ad view and sends their clicks to an
 * OutbrainClickHandler. The constructor first wraps the context in a theme and inflates
 * OutbrainAdBinding into itself. It then attaches the nested RecommendationAdapter to the recycler
 * with a divider and wires the click lambdas. Callers supply data through the recommendations
 * property, which passes the list to the adapter and rebinds every row. On each bind the item
 * container is registered with the outbrain instance, images load through ImageLoader, and a
 * disclosure badge appears only when the recommendation allows it.
 */
package be.pellatix.advertising.banner.outbrain.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.outbrain.OBSDK.Viewability.OBFrameLayout
import common.DividerDecoration
import common.ImageLoader
import databinding.OutbrainAdBinding
import databinding.RecommendationItemBinding
import model.Recommendation
import outbrain.Outbrain
import outbrain.OutbrainClickHandler
import outbrain.R
import request.ObRequest
import settings.OutbrainSettings

/**
 * attrs and defStyle have defaults so the view can be built from code alone, as create does.
 */
class OutbrainAd(
    context: Context,
    imageLoader: ImageLoader,
    outbrainClickHandler: OutbrainClickHandler,
    settings: OutbrainSettings?,
    obRequest: ObRequest,
    outbrain: Outbrain,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), LifecycleObserver {
    private val clickHandler: OutbrainClickHandler
    private val binding: OutbrainAdBinding
    private val adapter: RecommendationAdapter
    private val settings: OutbrainSettings?

    init {
        // The themed wrapper is used only to inflate the layout and to resolve the divider
        // drawable. The LinearLayout itself keeps the plain context passed to its constructor.
        val themeWrapper = createThemedContext(context)
        this.clickHandler = outbrainClickHandler
        this.settings = settings
        contentDescription = "OutbrainAd"
        // Reserves the default height even while the adapter still holds its initial empty list.
        minimumHeight = context.resources.getDimensionPixelSize(R.dimen.outbrain_default_height)
        adapter = RecommendationAdapter(
                imageLoader = imageLoader,
                obRequest = obRequest,
                outbrain = outbrain
        )
        orientation = VERTICAL
        // binding must be assigned before the next two calls, because configureRecycler reads
        // outbrainAd.binding and bindClickListeners reads binding.clickView.
        binding = OutbrainAdBinding.inflate(
            LayoutInflater.from(themeWrapper),
            this
        )
        // Passes this because the helper lives in the companion object. It also relies on adapter
        // being assigned above.
        configureRecycler(this, themeWrapper)
        bindClickListeners()
    }

    /**
     * Turns the adapter's view-based callbacks into the handler's context-based methods. Each
     * handler call gets the context of the clicked view rather than this ad's context.
     */
    private fun bindClickListeners() {
        adapter.setRecommendationClickHandler { view: View, recommendation: Recommendation ->
            clickHandler.onRecommendationClick(
                view.context, recommendation
            )
        }
        adapter.setUrlClickHandler { view: View, url: String ->
            clickHandler.onUrlClick(
                view.context, url
            )
        }
        // A click on clickView counts as a click on the whole ad, separate from clicks on
        // individual rows.
        binding.clickView.setOnClickListener { view: View ->
            clickHandler.onAdClick(view.context)
        }
    }

    /**
     * Delegates to the adapter, so no second copy of the list is kept here. Assigning it rebinds
     * every row.
     */
    internal var recommendations: List<Recommendation>
        get() = adapter.getRecommendations()
        set(value) {
            adapter.setRecommendations(value)
        }

    companion object {
        /**
         * Builds the view with attrs left null and defStyle left at 0.
         */
        fun create(
            context: Context,
            imageLoader: ImageLoader,
            outbrainClickHandler: OutbrainClickHandler,
            settings: OutbrainSettings?,
            obRequest: ObRequest,
            outbrain: Outbrain
        ): OutbrainAd {
            return OutbrainAd(
                    context = context,
                    imageLoader = imageLoader,
                    outbrainClickHandler = outbrainClickHandler,
                    settings = settings,
                    obRequest = obRequest,
                    outbrain = outbrain
            )
        }

        /**
         * Sets the adapter and adds a divider decoration. The drawable is resolved against the
         * themed context, so theme attributes inside it use the Outbrain theme.
         */
        private fun configureRecycler(
            outbrainAd: OutbrainAd,
            themeWrapper: ContextThemeWrapper
        ) {
            val recyclerView: RecyclerView = outbrainAd.binding.recyclerView
            recyclerView.setAdapter(outbrainAd.adapter)
            val divider: Drawable? = ResourcesCompat.getDrawable(
                recyclerView.getResources(),
                R.drawable.outbrain_divider,
                themeWrapper.getTheme()
            )
            // The drawable is asserted non-null, so a null result from getDrawable throws during
            // construction of the view.
            val dividerDecoration = DividerDecoration(divider!!)
            recyclerView.addItemDecoration(dividerDecoration)
        }

        // Uses the host theme's outbrainTheme attribute when set, the default Outbrain theme otherwise.
        private fun createThemedContext(context: Context): ContextThemeWrapper {
            val typedValue = TypedValue()
            val theme: Int
            // resolveRefs is true, so a chained reference is followed before data is read as the
            // style id.
            if (context.getTheme().resolveAttribute(R.attr.outbrainTheme, typedValue, true)) {
                theme = typedValue.data
            } else {
                theme = R.style.Theme_Target_Outbrain
            }
            return ContextThemeWrapper(context, theme)
        }
    }

    /**
     * Keeps one row per recommendation. Both click lambdas stay null until the outer view sets
     * them, and a click that arrives before then is ignored by the null-safe invoke.
     */
    class RecommendationAdapter(
        private val imageLoader: ImageLoader,
        private val obRequest: ObRequest,
        private val outbrain: Outbrain
    ) : RecyclerView.Adapter<RecommendationAdapter.RecommendationViewHolder>() {
        private var recommendationClickHandler: ((View, Recommendation) -> Unit)? = null
        private var urlClickHandler: ((View, String) -> Unit)? = null
        private var recommendations: List<Recommendation>

        override fun getItemCount(): Int {
            return recommendations.size
        }

        init {
            // Starting empty makes getItemCount return 0 until setRecommendations runs.
            recommendations = emptyList()
        }

        override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
            val recommendation = recommendations[position]
            // Registration runs on every bind, so a recycled container is tied to the url of the
            // recommendation it now shows.
            outbrain.registerView(holder.getRecommendationContainer(), recommendation.url)
            holder.getAdvertisementTextView().text = holder.itemView.context.getString(
                R.string.outbrain_recommendation_advertisement_label
            )
            holder.getTitleTextView().text = recommendation.title
            holder.getSourceTextView().text = recommendation.source
            val imageUrl = recommendation.imageUrl
            // Clearing first keeps a recycled row from showing the previous item's image while the
            // new one loads. It also leaves the row blank when imageUrl is null.
            holder.getImageView().setImageDrawable(null)
            if (imageUrl != null) {
                imageLoader.load(
                    imageUrl
                ) { image: Drawable ->
                    holder.getImageView().setImageDrawable(
                        image
                    )
                }
            }
            // The listener captures this bind's recommendation and each rebind replaces it, so a
            // recycled row reports the item it currently displays.
            holder.getRecommendationContainer().setOnClickListener { view: View ->
                onItemClick(
                    this@RecommendationAdapter, recommendation, view
                )
            }
            // Both flags must be true. Visibility, image and click listener for the badge are set
            // only inside the load callback, once the drawable has arrived.
            if (recommendation.hasDisclosureImage && recommendation.isDisclosable) {
                val disclosureUrl = recommendation.disclosureImageUrl
                // hasDisclosureImage is taken to mean disclosureImageUrl is set. A null url throws
                // here during binding.
                imageLoader.load(disclosureUrl!!) { drawable: Drawable ->
                    holder.getDisclosureContainer().setVisibility(
                        View.VISIBLE
                    )
                    holder.getDisclosureImageView().setImageDrawable(drawable)
                    holder.getDisclosureContainer().setOnClickListener { v ->
                        onDisclosureClick(
                            this@RecommendationAdapter,
                            recommendation,
                            v
                        )
                    }
                }
            } else {
                // GONE removes the badge's space from the layout entirely rather than just hiding
                // it.
                holder.getDisclosureContainer().setVisibility(View.GONE)
            }
        }

        /**
         * attachToParent is false because RecyclerView attaches item views itself.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecommendationViewHolder {
            val binding = RecommendationItemBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false
            )
            return RecommendationViewHolder(binding)
        }

        /**
         * Stores the list reference as given. notifyDataSetChanged rebinds all visible rows
         * regardless of what changed.
         */
        fun setRecommendations(recommendations: List<Recommendation>) {
            this.recommendations = recommendations
            notifyDataSetChanged()
        }

        fun getRecommendations(): List<Recommendation> {
            return recommendations
        }

        fun setRecommendationClickHandler(clickHandler: ((View, Recommendation) -> Unit)?) {
            this.recommendationClickHandler = clickHandler
        }

        fun setUrlClickHandler(clickHandler: ((View, String) -> Unit)?) {
            urlClickHandler = clickHandler
        }

        /**
         * Read by onDisclosureClick, which lives in the companion object and goes through this
         * getter.
         */
        fun getUrlClickHandler(): ((View, String) -> Unit)? {
            return urlClickHandler
        }

        companion object {
            /**
             * Sends clickUrl, not url, to the url handler. clickUrl is asserted non-null, so a
             * click on a badge whose recommendation lacks one throws.
             */
            private fun onDisclosureClick(
                recommendationAdapter: RecommendationAdapter,
                recommendation: Recommendation,
                view: View
            ) {
                recommendationAdapter.getUrlClickHandler()?.invoke(view, recommendation.clickUrl!!)
            }

            private fun onItemClick(
                adapter: RecommendationAdapter,
                recommendation: Recommendation,
                view: View
            ) {
                // The companion reads the private field directly, since it belongs to the same
                // class.
                adapter.recommendationClickHandler?.invoke(
                    view,
                    recommendation
                )
            }
        }

        /**
         * Looks up the binding's views once when the holder is created, so each bind reuses them.
         * The getters only expose these cached views.
         */
        class RecommendationViewHolder(binding: RecommendationItemBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            private val recommendationContainer: OBFrameLayout
            private val imageView: ImageView
            private val disclosureImageView: ImageView
            private val disclosureContainer: FrameLayout
            private val titleTextView: TextView
            private val sourceTextView: TextView
            private val advertisementTextView: TextView

            init {
                recommendationContainer = binding.recommendationContainer
                imageView = binding.imageView
                disclosureImageView = binding.disclosureImageView
                disclosureContainer = binding.disclosureContainer
                titleTextView = binding.titleTextView
                sourceTextView = binding.sourceTextView
                advertisementTextView = binding.advertisementTextView
            }

            fun getAdvertisementTextView(): TextView {
                return advertisementTextView
            }

            fun getDisclosureContainer(): FrameLayout {
                return disclosureContainer
            }

            fun getDisclosureImageView(): ImageView {
                return disclosureImageView
            }

            fun getImageView(): ImageView {
                return imageView
            }

            fun getRecommendationContainer(): OBFrameLayout {
                return recommendationContainer
            }

            fun getSourceTextView(): TextView {
                return sourceTextView
            }

            fun getTitleTextView(): TextView {
                return titleTextView
            }
        }
    }
}
