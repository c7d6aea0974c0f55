package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.UiStateViewModel
import app.base.doContinuous
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SquareViewModel : UiStateViewModel() {
    init {
        // Tab loading starts on construction and is cancelled when viewModelScope is cleared.
        viewModelScope.launch {
            doContinuous({ fetchSquareTabs() })
        }
    }

    /**
     * One extra slot lets tryEmit keep a value while a collector is still busy.
     */
    val events3 = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val results = MutableSharedFlow<Any>(extraBufferCapacity = 1)
}
