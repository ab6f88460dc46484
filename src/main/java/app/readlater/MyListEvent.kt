/*
 * List actions, each carrying the event name passed to analytics.
 */
package app.readlater

enum class MyListEvent(val key: String) {
    ADD("add_to_list"),
    REMOVE("remove_from_list")
}
