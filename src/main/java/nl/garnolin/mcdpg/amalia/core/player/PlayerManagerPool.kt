/*
 * Keeps player managers keyed by string, creates them on demand and coordinates them so that
 * starting one player releases or pauses the others. getNewOrExistingPlayer wires each manager's
 * callbacks back into the pool: play runs stopOthers, and release removes the map entry. The audio
 * and video groups are chosen by the class of the media source. The release and pause rules
 * instead compare each manager's type field and its volume.
 */
package nl.garnolin.mcdpg.amalia.core.player

import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource

class PlayerManagerPool {

    private val playerManagerFactory by lazy { PlayerManager.Factory() }

    private val playerManagers = HashMap<String, PlayerManager>()

    // region Getters
    private val allPlayerManagers: List<PlayerManager>
        get() = playerManagers.values.toList()

    /**
     * @return PlayerManager which has been used most recently
     *
     * Players with an empty key are skipped.
     * Find the player which is 'newer' than the other
     */
    val activePlayer: PlayerManager?
        get() {
            var foundEntry: MutableMap.MutableEntry<String, PlayerManager>? = null

            playerManagers.forEach { mapEntry ->
                if (mapEntry.value.key.isNotEmpty()) {
                    // Because the comparison is strict, a tie in timeLastUsed keeps whichever
                    // entry the hash map order visited first.
                    if (foundEntry == null || foundEntry!!.value.timeLastUsed < mapEntry.value.timeLastUsed) {
                        foundEntry = mapEntry
                    }
                }
            }

            return foundEntry?.value
        }

    private val audioPlayerManagers: List<PlayerManager>
        get() = getPlayerManagersOfType(PlayerManagerType.Audio)

    private val videoPlayerManagers: List<PlayerManager>
        get() = getPlayerManagersOfType(PlayerManagerType.Video)

    private fun getPlayerManagersOfType(
        type: PlayerManagerType
    ): List<PlayerManager> {
        return allPlayerManagers.filter {
            when (type) {
                // A manager whose src is neither class lands in neither list, so the audio and
                // video helpers skip it.
                PlayerManagerType.Audio -> it.src is AudioAmaliaMediaSource
                PlayerManagerType.Video -> it.src is VideoAmaliaMediaSource
            }
        }
    }
    // endregion

    // region Helper methods
    private fun releaseAllOtherPlayerManagers(
        releaserType: PlayerManagerType,
        otherPlayerManager: List<PlayerManager>
    ) {
        val ofSameType =
            otherPlayerManager.filter { it.type == releaserType }

        val isPlaying =
            otherPlayerManager.filter { it.src.isLive && it.contentState.volume > 0 }

        // Releases every other manager of the releaser's type, plus any other live source with
        // volume above zero, whatever its type.
        val toRelease =
            ofSameType + isPlaying

        toRelease.forEach {
            it.release()
        }
    }

    private fun pauseAllOtherPlayerManagers(
        releaserType: PlayerManagerType,
        isReleaserMuted: Boolean,
        otherPlayerManager: List<PlayerManager>
    ) {
        val notSameType =
            otherPlayerManager.filter { it.type != releaserType && it.contentState.volume > 0 }

        // Only a muted video sets isReleaserMuted, so only then are audio managers kept out of
        // pausing.
        val isAudioPlaying =
            if (isReleaserMuted) otherPlayerManager.filter { it.type == PlayerManagerType.Audio } else emptyList()

        // Example: when a muted video starts, every audio manager is subtracted and audible audio
        // keeps playing. When the video has sound, audio managers with volume above zero are
        // paused. When audio starts, videos with volume above zero are paused.
        val toPause =
            notSameType - isAudioPlaying

        toPause.forEach {
            it.pause()
        }
    }

    private fun releaseAllOfType(type: PlayerManagerType) {
        getPlayerManagersOfType(type).forEach { playerManager ->
            playerManager.release()
        }
    }
    // endregion

    // region Events
    internal fun onPlayerManagerPlayInvoked(playerManager: PlayerManager) {
        stopOthers(playerManager)
    }

    internal fun onPlayerManagerReleaseInvoked(playerManager: PlayerManager) {
        // The manager is dropped from the map but not released here, so a later request for that
        // key creates a fresh one.
        playerManagers.remove(playerManager.key)
    }
    // endregion

    // region Public methods
    /**
     * Finds the correct [PlayerManager], if this does not exist, create it and
     * return the new [PlayerManager]
     *
     * @param key    [String] used to identify the [PlayerManager]
     * @param type   initial [PlayerManagerType] of the player
     * @param initializer passed to the factory when a new player is created
     * @return Found or created [PlayerManager] by key
     */
    fun getNewOrExistingPlayer(
        key: String,
        type: PlayerManagerType,
        initializer: (suspend (PlayerManager) -> Boolean)? = null
    ): PlayerManager {
        // Callbacks are reassigned on every call, not just on creation. The initializer is used
        // only when no manager exists for the key.
        return (playerManagers[key] ?: playerManagerFactory.create(key, type, initializer).also {
            playerManagers[key] = it
        }).also { playerManager ->
            playerManager.onReleaseInvoked = {
                onPlayerManagerReleaseInvoked(playerManager)
            }

            playerManager.onPlayInvoked = {
                onPlayerManagerPlayInvoked(playerManager)
            }
        }
    }

    fun pauseAll() {
        allPlayerManagers.forEach { playerManager ->
            playerManager.pause()
        }
    }

    fun pauseAllAudio() {
        audioPlayerManagers.forEach { playerManager ->
            playerManager.pause()
        }
    }

    fun pauseAllVideos() {
        videoPlayerManagers.forEach { playerManager ->
            playerManager.pause()
        }
    }

    fun stopOthers(except: PlayerManager) {
        val requestAfterType = except.type
        // Volume zero or below counts as muted only for a video; an audio releaser is never
        // treated as muted.
        val requestAfterIsMuted = requestAfterType == PlayerManagerType.Video && except.contentState.volume <= 0

        // Others are matched by key, so any manager sharing the releaser's key is neither released
        // nor paused.
        val allExceptSelf = allPlayerManagers.filterNot { it.key == except.key }
        releaseAllOtherPlayerManagers(requestAfterType, allExceptSelf)

        // The same snapshot is used here, so managers just released still go through the pause
        // filters.
        pauseAllOtherPlayerManagers(
            releaserType = requestAfterType,
            isReleaserMuted = requestAfterIsMuted,
            otherPlayerManager = allExceptSelf
        )
    }

    fun releaseAllAudio() {
        releaseAllOfType(PlayerManagerType.Audio)
    }

    fun releaseAllVideos() {
        releaseAllOfType(PlayerManagerType.Video)
    }

    fun releaseAll() {
        // This loops over a copied list, so the map can change during release without breaking the
        // loop.
        allPlayerManagers.forEach { playerManager ->
            playerManager.release()
        }
    }
}
