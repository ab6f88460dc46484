/*
 * Looks up a DateEntity by date string, or invalidates it.
 */
package app.content

import entity.DateEntity

interface DateKeyedDao {

    suspend fun findByDate(date: String): DateEntity?

    fun invalidate(date: String)
}
