/*
 * Deletes a task on the server by id, shows a success or retry message, then reloads the
 * fragment's paged list.
 */
package ui.fragment

import app.api.ApiClient
import app.base.showMessage
import com.dolly.ai.R

class DeleteTaskJob (val id: Int, val fragment: GenTaskFragment) {

    suspend fun deleteTask() {
        val params = mapOf<String, Any>("task_id" to id)
        val result = ApiClient.service.deleteTask(request = params).code
        // Only a response code of 1 counts as success.
        if (result == 1) {
            showMessage(fragment.getString(R.string.delete_successful))
        } else {
            showMessage(fragment.getString(R.string.network_poor_try_again))
        }
        // This runs after either message, so the list reloads whatever the code was.
        fragment.adapter.refresh()
    }

}
