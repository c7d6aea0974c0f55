/*
 * Picks the group or single collect use case by the view model's isGroup flag and passes its
 * botId.
 */
package app.viewmodel

import usecase.collectGroupUseCase
import usecase.collectUseCase

class CharacterCollector(val characterViewModel: CharacterViewModel) {
    suspend fun collect() {
        if (characterViewModel.isGroup) {
            collectGroupUseCase(characterViewModel.botId)
        } else {
            collectUseCase(characterViewModel.botId)
        }
    }
}
