/*
 * Serializer object for the advertising AdType enum, built from UnknownEnumSerializer with every
 * AdType constant plus AdType.Unknown as its second argument.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.deserializer

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.util.kotlin.serialization.UnknownEnumSerializer

internal object AdTypeSerializer :
    UnknownEnumSerializer<GamePublicationDto.Advertising.AdType>(
        GamePublicationDto.Advertising.AdType.values(),
        GamePublicationDto.Advertising.AdType.Unknown
    )
