/*
 * Wraps a Runnable as a task bound to a queue, and notifies that queue once the Runnable finishes.
 */
package app.task

import app.support.debug.format.text.util.DebugStrings

class CleanupTask(
    val runnable: Runnable,
    time: Long,
    queue: TaskQueue
) : BaseTask(time, queue) {

    override fun run() {
        try {
            runnable.run()
        } finally {
            // This sits in finally, so the queue hears back even when the runnable throws.
            queue.afterTask()
        }
    }

    override fun toString(): String {
        return "Task[${DebugStrings.classNameOf(runnable)}@${DebugStrings.hexAddressOf(runnable)}, $time, $queue]"
    }
}
