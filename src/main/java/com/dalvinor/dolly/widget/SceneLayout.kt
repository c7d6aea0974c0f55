/*
 * Renders one scenario card whose text toggles between one line and eight lines, with a background
 * image chosen from a styleable layout type and the expanded flag. bind stores the Scenario, shows
 * its text, and decides after the next pre-draw whether the expand arrow is needed. It also looks
 * up the stored current scene in SceneDatabase to choose the shadow, the state image and the state
 * label. toggleExpand and collapse keep maxLines, the background's selected state, the arrow
 * rotation and expanded in step, and only toggleExpand reports changes to the listener from
 * setOnExpandChangeListener.
 */
package com.dalvinor.dolly.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dalvinor.dolly.database.scene.SceneDatabase
import com.dalvinor.dolly.databinding.LayoutSceneItemBinding
import com.dalvinor.dolly.model.Scenario
import com.dolly.ai.R

class SceneLayout(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    /**
     * Read once from the first attribute of the SceneLayout styleable, defaulting to 0.
     */
    private val layoutType: Int
    var scenario: Scenario? = null
    private var expanded: Boolean = false
    private val binding = LayoutSceneItemBinding.inflate(LayoutInflater.from(getContext()), this, true)
    private var expandListener: ((isExpand: Boolean) -> Unit)? = null

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, com.dalvinor.dolly.R.styleable.SceneLayout, 0, 0)
        layoutType = attributes.getInt(0, 0)
        attributes.recycle()

        //设定背景图片
        binding.background.setImageResource(getBackgroundImage())

        // Passes this card explicitly, because toggleExpand acts on whichever SceneLayout it is
        // given.
        binding.arrow.setOnClickListener { toggleExpand(this) }
    }

    fun toggleExpand(layout: SceneLayout) {
        val binding = layout.binding
        // The state is read from maxLines rather than from expanded, so a card showing one line
        // always opens to eight lines.
        if (binding.scene.maxLines == 1) {
            binding.scene.maxLines = 8
            binding.background.isSelected = true
            binding.arrow.animate().rotationX(180f).start()
            layout.setExpand(true)
            layout.expandListener?.invoke(true)
        } else {
            binding.scene.maxLines = 1
            binding.background.isSelected = false
            binding.arrow.animate().rotationX(0f).start()
            // When collapsing, the listener runs before the background is switched back, which is
            // the reverse of the expanding order.
            layout.expandListener?.invoke(false)
            layout.setExpand(false)
        }
    }

    private fun getBackgroundImage(): Int {
        // Types 1 to 3 map to scene2 to scene4, and 0 or any other value uses scene1; for example,
        // type 2 while expanded shows scene3_large.
        return when (layoutType) {
            1 -> if (expanded) R.drawable.scene2_large else R.drawable.scene2_small
            2 -> if (expanded) R.drawable.scene3_large else R.drawable.scene3_small
            3 -> if (expanded) R.drawable.scene4_large else R.drawable.scene4_small
            else -> if (expanded) R.drawable.scene1_large else R.drawable.scene1_small
        }
    }

    private fun setExpand(isExpand: Boolean) {
        this.expanded = isExpand
        binding.background.setImageResource(getBackgroundImage())
    }

    fun setShadowVisible(visible: Boolean) {
        binding.shadow.isVisible = visible
    }

    /**
     * 折叠
     */
    fun collapse() {
        // Resets the same state as toggleExpand's collapse branch but does not call the expand
        // listener.
        setExpand(false)
        binding.scene.maxLines = 1
        binding.background.isSelected = false
        binding.arrow.animate().rotationX(0f).start()
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    fun bind(curId: Int, scenario: Scenario) {
        this.scenario = scenario
        //添加背景
        val binding = this.binding
        binding.background.setImageResource(getBackgroundImage())
        // A scenario with empty text shows its first message instead.
        val content = scenario.scenario.ifEmpty {
            scenario.firstMessage
        }
        // The arrow cannot be decided here, since the line count depends on the TextView's
        // measured width, which is only known at pre-draw.
        binding.scene.text = content

        //代替scene测算一行,监听预测量
        OneShotPreDrawListener.add(binding.scene, ArrowVisibilityRunnable(binding.scene, this))

        //获取数据库中是否存在
        val entity = SceneDatabase.getDatabase().sceneDao().get(curId)
        // When no row exists for curId, the stored scene counts as 0.
        val isCur = (entity?.scene ?: 0) == scenario.id
        binding.shadow.isVisible = isCur
        // A locked scenario always shows scene_lock, even if it is the stored current one.
        val stateImage = if (isCur && scenario.isUnlock) {
            R.drawable.scene_current
        } else if (isCur.not() && scenario.isUnlock) {
            R.drawable.scene_unlocked
        } else {
            R.drawable.scene_lock
        }

        binding.stateImage.setImageResource(stateImage)
        val stateLayout = binding.stateLayout
        val stateText = binding.stateText
        // A locked scenario with 30 points reads as the locked string, " (30", the gems string,
        // and then ") ".
        if (scenario.isUnlock.not()) {
            val spannable = SpannableStringBuilder()
            spannable.append(context.getString(R.string.locked))
            spannable.append(" (")
            spannable.append(scenario.point.toString())
            spannable.append(context.getString(R.string.gems))
            spannable.append(") ")
            stateText.text = SpannedString(spannable)
            stateLayout.helper.let {
                it.h(Color.parseColor("#FF2B2F61"))
            }
        } else {
            if (isCur) {
                stateText.text = context.getString(R.string.selected)
                stateLayout.helper.let {
                    val colors = intArrayOf(
                        Color.parseColor("#FFDF59BD"),
                        Color.parseColor("#FF9EA4FF")
                    )
                    it.i(colors)
                }
            } else {
                stateText.text = context.getString(R.string.unlocked)
                stateLayout.helper.let {
                    it.h(Color.parseColor("#FF9FA5FF"))
                }
            }
        }
    }

    /**
     * The listener goes to the inflated root and to the scene TextView rather than through super,
     * so a tap on the text also triggers it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        with(binding) {
            root.setOnClickListener(l)
            scene.setOnClickListener(l)
        }

    }

    fun setOnExpandChangeListener(l: (isExpand: Boolean) -> Unit) {
        this.expandListener = l
    }

    /**
     * A nested rather than an inner class, so it reaches the card's views only through the layout
     * it is given.
     */
    class ArrowVisibilityRunnable(val view: TextView, val layout: SceneLayout) : Runnable {
        override fun run() {
            val arrow = layout.binding.arrow
            val scene = layout.binding.scene
            // The text width excludes horizontal padding, which gives StaticLayout the same
            // wrapping width as the TextView.
            val realWidth = scene.measuredWidth - scene.paddingLeft - scene.paddingRight
            val staticLayout = StaticLayout.Builder
                .obtain(scene.text, 0, scene.text.length, scene.paint, realWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(
                    scene.lineSpacingExtra, scene.lineSpacingMultiplier
                ).build()
            // StaticLayout ignores maxLines, so this counts every line of the full text: text that
            // wraps onto 2 lines keeps the arrow, and text that fits on 1 line hides it.
            arrow.isGone = staticLayout.lineCount <= 1
        }
    }

}
