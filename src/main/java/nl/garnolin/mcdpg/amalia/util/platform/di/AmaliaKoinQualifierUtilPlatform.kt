package nl.garnolin.mcdpg.amalia.util.platform.di

import g40.c_2
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

/**
 * Qualifiers for different injectable types.
 */
public object AmaliaKoinQualifierUtilPlatform : AmaliaKoinQualifier {

    /**
     * Qualifier for the lifecycle owner of the app process.
     */
    public val appProcessLifecyleOwner: c_2 = "appProcessLifecyleOwner".name()

    /**
     * Qualifier for the main looper.
     */
    public val mainLooper: c_2 = "mainLooper".name()
}
