/*
 * Completion handler that removes a task from tasksById and announces its id on removalEvents.
 */
package app.download

class TaskRemovalLambda(private val taskId: Int) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        DownloadRepo.tasksById.remove(taskId)
        DownloadRepo.removalEvents.tryEmit(taskId)
    }
}
