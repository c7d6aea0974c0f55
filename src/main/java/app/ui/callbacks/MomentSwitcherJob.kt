/*
 * Cycles the fragment's switcher text through momentsList every three seconds until the given
 * scope is cancelled. The fragment's animationStep is the shared counter, so a restarted loop
 * resumes where it stopped.
 */
package app.ui.callbacks

import app.model.BaseMessage
import com.dalvinor.dolly.databinding.FragmentMomentingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** 动态文本轮播任务 */
class MomentSwitcherJob(private val fragment: MomentingFragment) {

    /** 推进到下一条文本 */
    private suspend fun step() {
        // 读取当前消息
        val messages = fragment.momentsList
        // momentsList must be non-empty; the modulo wraps the counter, so with 3 messages step 4
        // shows index 1.
        val index = fragment.animationStep % messages.size
        val message = messages[index] as BaseMessage
        // 更新文本
        fragment.binding.switcher.setText(message.text)
        // 递增下标
        fragment.animationStep++
        // 等待下一轮
        delay(3000)
    }

    /** 启动轮播循环 */
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            step()
        }
    }
}
