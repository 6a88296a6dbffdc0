/*
 * Counts finished tasks through afterTask. The increment is not atomic, so calls belong on one
 * thread.
 */
package app.task

/**
 * Counts the tasks that have finished on this queue.
 */
class TaskQueue {
    var finished = 0

    fun afterTask() {
        finished++
    }

    override fun toString(): String = "TaskQueue[finished=$finished]"
}
