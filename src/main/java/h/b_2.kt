package h

import androidx.activity.result.contract.ActivityResultContracts

/**
 * The obfuscated name of the picker contract for several content items (a MIME type in, the picked
 * uris out): it hands on to the library's GetMultipleContents.
 */
open class b_2 : ActivityResultContracts.GetMultipleContents()
