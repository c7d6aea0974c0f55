package app.download

class TaskRemovalLambda(private val taskId: Int) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        DownloadRepo.tasksById.remove(taskId)
        // tryEmit always succeeds, because removalEvents drops its oldest value when full.
        DownloadRepo.removalEvents.tryEmit(taskId)
    }
}
