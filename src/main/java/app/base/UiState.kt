/*
 * UI events: a message text or a loading indicator toggle.
 */
package app.base

sealed class UiState {

    var handled = false

    class MessageState(val message: String) : UiState()

    class ProgressState(val visible: Boolean) : UiState()

}
