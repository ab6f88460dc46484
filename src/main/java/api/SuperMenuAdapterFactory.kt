/*
 * Supplies Moshi with the adapter for SuperMenuBasic. With no qualifier annotations, that exact
 * type gets a null-safe TypeFieldAdapter over the items map, which matches each item's type string
 * to its class.
 */
package api

import com.dallania.module.network.model.AccountSuperMenu
import com.dallania.module.network.model.DigitalNewspaperItem
import com.dallania.module.network.model.FunItem
import com.dallania.module.network.model.NewsData
import com.dallania.module.network.model.OneLinerItem
import com.dallania.module.network.model.OtherItem
import com.dallania.module.network.model.PlayItem
import com.dallania.module.network.model.PodcastItem
import com.dallania.module.network.model.RegionItem
import com.dallania.module.network.model.SuperMenuBasic
import com.dallania.module.network.model.SuperRowItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads a super-menu item by its "type" field into the item class of that type; an item of a type
 * the app does not know is read as null.
 */
object SuperMenuAdapterFactory : JsonAdapter.Factory {

    /**
     * Keys are the JSON type strings as written here; a type missing from the map is an unknown
     * item.
     */
    private val items: Map<String, Class<out SuperMenuBasic>> = mapOf(
        "account" to AccountSuperMenu::class.java,
        "podcast" to PodcastItem::class.java,
        "fun" to FunItem::class.java,
        "play" to PlayItem::class.java,
        "oneliner" to OneLinerItem::class.java,
        "digital_newspaper" to DigitalNewspaperItem::class.java,
        "news" to NewsData::class.java,
        "region" to RegionItem::class.java,
        "super_row" to SuperRowItem::class.java,
        "other" to OtherItem::class.java
    )

    /**
     * No list adapter is made, so the List<SuperMenuBasic?> of SuperMenuApi is read element by
     * element and keeps a null entry where an item reads as null.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (annotations.isEmpty() && type == SuperMenuBasic::class.java) TypeFieldAdapter(moshi, items).nullSafe() else null
}
