/*
 * A suspendable callable that runs collectUseCase with the given role's id.
 */
package ui.fragment

import com.dalvinor.dolly.model.Role
import usecase.collectUseCase

internal class RoleCoroutine(private val role: Role) {
    suspend operator fun invoke() {
        collectUseCase(role.id)
    }
}
