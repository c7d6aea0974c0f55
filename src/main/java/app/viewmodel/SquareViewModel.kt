/*
 * Launches a square refresh through doContinuous in viewModelScope when created. Exposes shared
 * flows for tab results and a boolean event, plus the scroll state.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.UiStateViewModel
import app.base.doContinuous
import com.dalvinor.dolly.model.Tab
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SquareViewModel : UiStateViewModel() {
    init {
        viewModelScope.launch {
            doContinuous({ SquareRefreshLambda(this@SquareViewModel).invoke() })
        }
    }

    /**
     * With extraBufferCapacity 1, one value can be emitted without suspending while a collector is
     * still busy.
     */
    val events3 = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val results = MutableSharedFlow<List<Tab>>(extraBufferCapacity = 1)

    /** Whether a tab's list is scrolling; SquareFragment hides its recharge entry meanwhile. */
    val scrolling = MutableStateFlow(false)
}
