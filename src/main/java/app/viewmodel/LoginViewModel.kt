/*
 * Handles guest sign-in and the post-login setup shared with other sign-in paths. guestLogin
 * requests a token, and a non-empty one goes to loginSuccess, which stores it in AppStore and
 * preferences, refreshes the user, loads system params, initializes LifeManager and
 * RechargeActivityManager, then emits true on loginEvents. A second guestLogin call while one is
 * active starts no new request and just joins the running job through launchLoading.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.BotApiClient
import app.base.UiStateViewModel
import app.base.launchLoading
import app.base.showMessageRes
import app.chat.CustomerManager
import app.chat.LifeManager
import app.chat.RechargeActivityManager
import app.store.AppStore
import com.dalvinor.dolly.model.SignInParams
import com.dolly.ai.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import usecase.getSystemParamsUseCase

class LoginViewModel : UiStateViewModel() {
    /**
     * There is no replay, so a success emitted while nothing collects is lost; the one-slot buffer
     * keeps emit from waiting on a slow collector.
     */
    private val _loginEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val loginEvents = _loginEvents

    private var loginJob: Job? = null

    /** The running email sign-in (EmailSignInActivity). */
    var emailJob: Job? = null

    suspend fun loginSuccess(token: String) {
         AppStore.accessToken = token
            
            // 存储token到SharedPreferences
            val prefs = AppStore.prefs
            val edit = prefs.edit()
            edit.putString("access_token", token)
            edit.apply()
            
            // 获取用户信息
            val response = CustomerManager.refreshUserSync()
            // True only when the refresh returned a user whose nsfwStatus is 1; a null response
            // leaves it false.
            val notSafe = response != null && response.nsfwStatus == 1
            AppStore.notSafe = notSafe
            
            // 获取系统参数
            getSystemParamsUseCase()
            
            // 初始化用户个人管理器
            LifeManager.init()
            RechargeActivityManager.init()
            
            // 发送登录成功事件
            _loginEvents.emit(true)
        }
    
    fun guestLogin() {
        if (loginJob?.isActive == true) {
            launchLoading(viewModelScope) {
                loginJob?.join()
            }
            return
        }
        
        loginJob = launchLoading(viewModelScope) {
            // 游客登录逻辑
            val response = BotApiClient.api.login(SignInParams())
           val data =  response.data as Map<*, *>?
            val token = data?.getOrDefault("token","")?.toString()?:""
            if (token.isEmpty()) {
                showMessageRes(R.string.network_poor_try_again)
            } else {
                loginSuccess(token)
            }
        }

    }
}
