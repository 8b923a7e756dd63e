package app.scheduler

import queue.ArrayQueue

abstract class ScheduledTaskQueue : TaskLoopBase() {
    // Use count. Strong uses are counted in the upper 32 bits, other uses in the lower 32 bits.
    var refCount = 0L

    // Set once a non-strong use has been registered.
    var needsTermination = false

    var taskQueue: ArrayQueue<QueuedTask<*>>? = null

    fun decrementRef(isStrong: Boolean) {
        refCount -= unitFor(isStrong)
        // Any remaining use, strong or not, keeps the count positive; shutdown is considered only
        // once it reaches zero or below.
        if (refCount > 0) {
            return
        }

        if (needsTermination) {
            onShutdown()
        }
    }

    open fun onShutdown() {}

    /**
     * Amount one use of the given kind adds to the count. Strong uses add a unit in the upper 32 bits,
     * so comparing the count with one strong unit tells whether any strong use remains.
     */
    fun unitFor(isStrong: Boolean): Long {
        return if (isStrong) {
            // Offset by one integer.
            1L shl Integer.SIZE
        } else {
            1L
        }
    }

    fun enqueueTask(task: QueuedTask<*>) {
        val queue = (taskQueue ?: ArrayQueue<QueuedTask<*>>().also { taskQueue = it })
        queue.addLast(task)
    }

    fun incrementRef(isStrong: Boolean) {
        refCount += unitFor(isStrong)
        if (!isStrong) {
            needsTermination = true
        }
    }

    fun hasStrongRef(): Boolean {
        // Non-strong uses sit below one strong unit (1L shl 32), so only a strong use can reach
        // it.
        return refCount >= unitFor(true)
    }

    /**
     * Runs next task. Returns false if no task was run.
     */
    fun runNextTask(): Boolean {
        // False when the queue was never created or is empty.
        val task = taskQueue?.removeFirstOrNull() ?: return false
        task.run()

        return true
    }
}
