package nl.garnolin.mcdpg.amalia.player.common.exception

import com.google.ads.interactivemedia.v3.api.AdError
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * An error of the IMA ads SDK, as the players report it.
 */
class AmaliaImaException(val adError: AdError) : AmaliaException("Ad error ${adError.errorCode}: ${adError.message}", adError)
