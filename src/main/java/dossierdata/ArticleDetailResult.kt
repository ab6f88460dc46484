package dossierdata

import android.os.Bundle
import androidx.navigation.NavArgs

/** The dossier screen's navigation arguments: the dossier whose feed it shows. */
data class ArticleDetailResult(val dossierId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleDetailResult =
            ArticleDetailResult(requireNotNull(bundle.getString("dossierId")) { "dossierId is missing" })
    }
}
