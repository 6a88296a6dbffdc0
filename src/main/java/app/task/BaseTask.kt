package app.task

/**
 * A task of a TaskQueue, created at [time].
 */
abstract class BaseTask(val time: Long, val queue: TaskQueue) : Runnable
