package abtest

/**
 * The A/B tests that the app takes part in; none is running.
 */
object AbTests {
    val active: List<String> = emptyList()
}

/**
 * The active tests as the "abtests" parameter of the mobile API, or null when there are none.
 */
fun activeAbTests(abTests: AbTests): String? = abTests.active.takeIf { it.isNotEmpty() }?.joinToString(",")
