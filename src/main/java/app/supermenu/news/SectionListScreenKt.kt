/*
 * Lists composite sub-items as rows inside a padded card on the secondary background colour. Each
 * row taps through to the caller's handler. A null list renders an empty card.
 */
package app.supermenu.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import be.pellatix.android.news.mobile7sur7.R

import com.pritefen.compose.secondaryBackground

import com.dallania.module.network.model.CompositeBlockSubItems

@Composable
fun SectionListScreen(items: ArrayList<CompositeBlockSubItems>?, handleCompositeSubItemTap: (title: String, url: String, isExternal: Boolean) -> Unit) {
    // The margin_width dimension sets the horizontal inset of the whole screen, and the card adds
    // another 10dp on every side.
    val margin = dimensionResource(id = R.dimen.margin_width)
    Box(modifier = Modifier
        .background(color = MaterialTheme.colors.secondaryBackground)
        .fillMaxSize()
        .padding(horizontal = margin)) {

        Card(
            modifier = Modifier.padding(10.dp),
            content = {

                LazyColumn(content = {
                    items(
                        items ?: emptyList(),
                    ) { item ->

                        Column {

                            Box {

                                // hasIcon is false here, so these rows can only show the super
                                // menu icon, if the item has one.
                                CompositeSingleItem(item = item, handleCompositeSubItemTap = handleCompositeSubItemTap, false)
                            }
                            // A divider follows every row, including the last one.
                            NewsDivider()
                        }
                    }
                })
            },
        )
    }
}
