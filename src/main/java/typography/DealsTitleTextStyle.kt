package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.brandFontFamily

/** The title of the local news block's deals ("Deals from" and the place). */
@Composable
fun dealsTitleTextStyle(): TextStyle = TextStyle(
    fontFamily = brandFontFamily,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    color = colorResource(R.color.local_news_primary_text_color),
)
