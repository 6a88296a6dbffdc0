/*
 * Runs two CleanupTasks on one TaskQueue and reads its finished count. The count is 1 after a
 * runnable that succeeds and 2 after one that throws, so it rises even when run ends in an
 * exception.
 */
package com.torrator.music.fb;

import static org.junit.Assert.*;

import org.junit.Test;

import app.task.CleanupTask;
import app.task.TaskQueue;

/** A CleanupTask runs its runnable and hands its queue on, also when the runnable throws. */
public class TaskQueueTest {

    @Test
    public void aTaskRunsItsRunnableThenTheQueueGoesOnEvenAfterAThrow() {
        TaskQueue queue = new TaskQueue();
        int[] runs = {0};
        Runnable work = () -> runs[0]++;
        CleanupTask task = new CleanupTask(work, 42L, queue);
        task.run();
        assertEquals(1, runs[0]);
        assertEquals(1, queue.getFinished());
        // The runnable's part is what Object.toString gives for the lambda (class name, then hex
        // identity hash). The id 42 and the queue's own text follow it.
        assertEquals("Task[" + work.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(work))
                + ", 42, TaskQueue[finished=1]]", task.toString());

        assertThrows(IllegalStateException.class, () -> new CleanupTask(() -> {
            throw new IllegalStateException();
        }, 43L, queue).run());
        assertEquals(2, queue.getFinished());
    }
}
