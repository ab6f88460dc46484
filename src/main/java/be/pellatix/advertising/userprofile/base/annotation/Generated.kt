package be.pellatix.advertising.userprofile.base.annotation

/**
 * Marks a model class whose members are generated (serialisers, equals), so coverage tools skip it.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Generated
