package com.pritefen.push

import androidx.annotation.Keep
import serialization.JsonName

@Keep
data class PushResponse(
    @JsonName("registrations") val registrations: List<Channels>
)
