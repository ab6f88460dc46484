package ads.nativead

import kotlinx.serialization.Serializable

/** A native video ad's state, as the video controls of a template name it (their showWhen). */
@Serializable
enum class AdState { initial, playing, paused, interacted, completed, failed }
