/*
 * Four functions with no default bodies; every implementer must supply all of them.
 */
package actions

/**
 * What the storyline screen answers about leaving it, refreshing and its back and select-all
 * actions.
 */
interface StoryActions {
    fun canLeaveScreen(): Boolean
    fun onBackPressed()
    fun isRefreshing(): Boolean
    fun onSelectAllClick()
}
