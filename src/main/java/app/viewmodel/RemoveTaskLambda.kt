/*
 * Callback that drops this task id from the view model's cacheMap, ignoring its Unit argument.
 */
package app.viewmodel

class RemoveTaskLambda(val viewModel: CharacterViewModel, val taskId: Int) : kotlin.jvm.functions.Function1<kotlin.Unit, kotlin.Unit> {
    override operator fun invoke(p1: Unit) {
        viewModel.cacheMap.remove(taskId)
    }
}
