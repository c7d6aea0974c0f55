package app.task;

import androidx.annotation.WorkerThread;

/**
 * 任务执行器接口。
 */
@WorkerThread
public interface TaskRunner {
    /**
     * 执行有返回值的任务。
     *
     * @param task2 任务
     * @return 返回值
     */
    <T> T runTask(Task2<T> task2);

    /**
     * A unit of work whose result runTask hands back.
     */
    interface Task2<T> {
        /**
         * 执行任务。
         *
         * @return 返回值
         */
        T execute();
    }
}
