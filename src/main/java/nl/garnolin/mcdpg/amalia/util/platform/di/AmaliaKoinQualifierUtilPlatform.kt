package nl.garnolin.mcdpg.amalia.util.platform.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

/**
 * Qualifiers for different injectable types.
 */
public object AmaliaKoinQualifierUtilPlatform : AmaliaKoinQualifier {

    /**
     * Qualifier for the lifecycle owner of the app process.
     */
    public val appProcessLifecyleOwner: StringQualifier = "appProcessLifecyleOwner".name()

    /**
     * Qualifier for the main looper.
     */
    public val mainLooper: StringQualifier = "mainLooper".name()
}
