package nl.garnolin.mcdpg.amalia.sdk.version;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "nl.garnolin.mcdpg.amalia.sdk.version";
  public static final String BUILD_TYPE = "release";
  public static final long AMALIA_VERSION_CODE = 20241900L;
  public static final String AMALIA_VERSION_NAME = "2024.19.0";
}
