package common

import java.util.UUID

/**
 * Makes the unique ids of parsed items that come without one.
 */
object IdGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}

typealias UniqueIdGenerator = IdGenerator
