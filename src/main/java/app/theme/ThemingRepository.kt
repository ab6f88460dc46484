/*
 * Source of the theme map, reporting success or failure through Result.
 */
package app.theme

interface ThemingRepository {
    suspend fun getTheming(): Result<Map<String, Any>>
}
