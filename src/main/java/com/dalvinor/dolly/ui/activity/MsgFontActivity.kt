/*
 * Lets the user restyle two chat bubbles, the role's (selfFont) and the user's (peerFont), plus
 * one shared font size, and shows each change in two live previews before writing it to AppStore
 * and shared preferences. Whichever of btnRole or btnUser is selected decides which font
 * activeFont reads and setActiveFont replaces. The diaI, desI and otherI switches write straight
 * into that font, while colour and alpha edits go into the scratch previewFont that openColorPanel
 * seeds. Save with the colour panel open commits previewFont; back with it open discards it; save
 * with the panel closed persists everything and finishes with RESULT_OK.
 */
package com.dalvinor.dolly.ui.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Space
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import app.ui.adapter.FontColorAdapter
import app.base.BaseActivity
import app.ui.callbacks.MsgFontTouchListener
import app.chat.RichTextFormatter
import coil.load
import com.dalvinor.dolly.databinding.ActivityMsgFontBinding
import com.dalvinor.dolly.model.MsgFont
import app.ext.onClick
import json.Json
import app.store.AppStore
import app.util2.createLazy

class MsgFontActivity : BaseActivity<ActivityMsgFontBinding>() {

    /**
     * One adapter per colour list, and each one's taps replace one field of previewFont: diaC
     * here, then desC, otherC and, for textColorAdapter, bgC.
     */
    private val primaryColorAdapter by createLazy { FontColorAdapter() }
    private val secondaryColorAdapter by createLazy { FontColorAdapter() }
    private val accentColorAdapter by createLazy { FontColorAdapter() }
    private val textColorAdapter by createLazy { FontColorAdapter() }

    /**
     * Working copies edited in place of AppStore's fonts; AppStore sees them only when save is
     * pressed with the colour panel closed. selfFont drives rolePreview and peerFont drives
     * userPreview.
     */
    private var selfFont = AppStore.roleMsgFont.copy()
    private var peerFont = AppStore.userMsgFont.copy()
    /**
     * Scratch font for the open colour panel; openColorPanel reseeds it from activeFont and only
     * the panel's save copies it back, so edits made before pressing back are lost.
     */
    private var previewFont = MsgFont()
    /**
     * Shared by both bubbles; alignThumb maps 13, 15, 17 and 19 to the first four holders and any
     * other value to the last.
     */
    var fontSize = AppStore.msgFontSize

    /**
     * Chosen by btnRole alone: whenever btnRole is unselected, including before initViews selects
     * btnUser, this returns peerFont.
     */
    private val activeFont: MsgFont
        get() = if (binding.btnRole.isSelected) {
            selfFont
        } else {
            peerFont
        }

    /**
     * Swaps in a whole new value, since fonts are changed through copy(); it reads btnRole at call
     * time, so the selection must not change between reading activeFont and writing it back here.
     */
    private fun setActiveFont(font: MsgFont) {
        if (binding.btnRole.isSelected) {
            selfFont = font
        } else {
            peerFont = font
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    // With the colour panel open, back only closes it: previewFont is not
                    // committed, and the swatches and previews are redrawn from the stored fonts
                    // to undo its live changes.
                    if (binding.colorLayout.isVisible) {
                        binding.colorLayout.isVisible = false
                        // The same two colours go to the save button's helper when save closes the
                        // panel, while openColorPanel passes it a single colour.
                        binding.save.helper.i(
                            intArrayOf(
                                "#DF59BD".toColorInt(),
                                "#9EA4FF".toColorInt(),
                            )
                        )
                        updateColorPickers()
                        updatePreviews()

                    } else {
                        // Disabling this callback first lets the re-dispatched press reach the
                        // next handler and close the activity, instead of coming back into this
                        // branch.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            })

        // The user's bubble is edited first; without a selected button neither could be switched to.
        binding.btnUser.isSelected = true
        binding.back.onClick {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.bg.load(intent.getStringExtra(EXTRA_ROLE_BACKGROUND))

        // btnRole is not selected yet, so each list starts on peerFont's colour.
        binding.listDia.adapter = primaryColorAdapter.apply {
            selectColor(activeFont.diaC)
        }
        binding.listDes.adapter = secondaryColorAdapter.apply {
            selectColor(activeFont.desC)
        }
        binding.listOther.adapter = accentColorAdapter.apply {
            selectColor(activeFont.otherC)
        }
        binding.listBg.adapter = textColorAdapter.apply {
            selectColor(activeFont.bgC)
        }

        // Colour taps edit only previewFont and redraw the selected bubble; the stored fonts
        // change only on save.
        primaryColorAdapter.itemClickListener = { color ->
            previewFont = previewFont.copy(diaC = color)
            applyPreviewFont(this)
        }

        secondaryColorAdapter.itemClickListener = { color ->
            previewFont = previewFont.copy(desC = color)
            applyPreviewFont(this)
        }

        accentColorAdapter.itemClickListener = { color ->
            previewFont = previewFont.copy(otherC = color)
            applyPreviewFont(this)
        }

        textColorAdapter.itemClickListener = { color ->
            previewFont = previewFont.copy(bgC = color)
            applyPreviewFont(this)
        }

        binding.switchDialogue.isSelected = activeFont.diaI
        binding.switchDes.isSelected = activeFont.desI
        binding.switchOther.isSelected = activeFont.otherI
        // The seekbar listener is attached only later, after this initial setProgress.
        binding.seekbar.setProgress(activeFont.alpha)
        updateColorPickers()
        updatePreviews()

        binding.touchView.setOnTouchListener(MsgFontTouchListener(this))

        alignThumb()

        // Alpha edits share previewFont with the colour lists, and the label is moved to follow
        // the thumb after each change.
        binding.seekbar.setOnProgressChangeListener {
            previewFont = previewFont.copy(alpha = it)
            applyPreviewFont(this)
            updateProgressLabel()
        }

        // All four swatches open the same panel holding every colour list; none of them picks out
        // a particular list.
        binding.colorDia.onClick {
            openColorPanel(this)
        }

        binding.colorDes.onClick {
            openColorPanel(this)
        }

        binding.colorBg.onClick {
            openColorPanel(this)
        }

        binding.colorOther.onClick {
            openColorPanel(this)
        }

        binding.save.onClick {

            // Panel open: commit previewFont to whichever font is selected and close the panel,
            // keeping the activity open.
            if (binding.colorLayout.isVisible) {
                binding.colorLayout.isVisible = false
                binding.save.helper.i(
                    intArrayOf(
                        "#DF59BD".toColorInt(),
                        "#9EA4FF".toColorInt(),
                    )
                )
                setActiveFont(previewFont)
                updateColorPickers()
                updatePreviews()

            } else {
                // Panel closed: persist both fonts and the size to AppStore and the preference
                // keys. A font that Moshi fails to serialize is stored as an empty string, and
                // AppStore.prefs must be non-null or the !! throws.
                AppStore.roleMsgFont = selfFont
                val roleJson = runCatching {
                    Json.moshi.adapter(MsgFont::class.java).toJson(selfFont)
                }.getOrDefault("")
                AppStore.prefs!!.edit().putString("role_msg_font", roleJson).apply()

                AppStore.userMsgFont = peerFont
                val userJson = runCatching {
                    Json.moshi.adapter(MsgFont::class.java).toJson(peerFont)
                }.getOrDefault("")
                AppStore.prefs!!.edit().putString("user_msg_font", userJson).apply()

                AppStore.msgFontSize = fontSize
                AppStore.prefs!!.edit().putFloat("msg_font_size", fontSize).apply()

                setResult(RESULT_OK)
                finish()
            }
        }

        // Acts only when switching sides, so tapping the button that is already selected does
        // nothing.
        binding.btnRole.onClick {
            if (binding.btnUser.isSelected) {
                selectPreview(this, true)
            }
        }

        binding.btnUser.onClick {
            if (binding.btnRole.isSelected) {
                selectPreview(this, false)
            }
        }

        binding.switchDialogue.onClick {
            // Flip the view's state first, then copy it into the active font so switch and font
            // agree; this bypasses previewFont and takes effect at once.
            binding.switchDialogue.isSelected = !binding.switchDialogue.isSelected
            setActiveFont(
                activeFont.copy(
                    diaI = binding.switchDialogue.isSelected
                )
            )
            updatePreviews()
        }

        binding.switchDes.onClick {
            binding.switchDes.isSelected = !binding.switchDes.isSelected
            setActiveFont(
                activeFont.copy(
                    desI = binding.switchDes.isSelected
                )
            )
            updatePreviews()
        }

        binding.switchOther.onClick {
            binding.switchOther.isSelected = !binding.switchOther.isSelected
            setActiveFont(
                activeFont.copy(
                    otherI = binding.switchOther.isSelected
                )
            )
            updatePreviews()
        }

        // Reset: the role font goes back to MsgFont() defaults and the user font to
        // RichTextFormatter.defaultMsgFont, then the switches, seekbar, thumb, previews and
        // swatches are rebuilt for whichever side is selected.
        binding.icReset.onClick {
            selfFont = MsgFont()
            peerFont = RichTextFormatter.defaultMsgFont
            binding.switchDialogue.isSelected = activeFont.diaI
            binding.switchDes.isSelected = activeFont.desI
            binding.switchOther.isSelected = activeFont.otherI
            binding.seekbar.setProgress(activeFont.alpha)

            // 15f places the thumb on holder2.
            fontSize = 15f
            alignThumb()
            updatePreviews()
            updateColorPickers()
        }
    }

    // Anchors the size thumb to the holder matching the current font size.
    fun alignThumb() {
        // when compares floats exactly, so a size such as 15.5f falls through to holder5. Example:
        // fontSize 17f anchors both edges to holder3, centring the thumb on it.
        val thumbParams = (binding.thumb.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToStart = when (fontSize) {
                13f -> binding.holder1.id
                15f -> binding.holder2.id
                17f -> binding.holder3.id
                19f -> binding.holder4.id
                else -> binding.holder5.id
            }
            endToEnd = when (fontSize) {
                13f -> binding.holder1.id
                15f -> binding.holder2.id
                17f -> binding.holder3.id
                19f -> binding.holder4.id
                else -> binding.holder5.id
            }
        }
        updatePreviews()
        // Reassigning layoutParams requests a new layout, so the changed constraints take effect.
        binding.thumb.layoutParams = thumbParams
    }

    /**
     * Passes each colour of the active font to its swatch's helper and shows its alpha as a
     * percentage; it reads activeFont, not previewFont, so it shows committed values.
     */
    private fun updateColorPickers() {
        binding.colorDia.helper.h(activeFont.diaC.toColorInt())
        binding.colorDes.helper.h(activeFont.desC.toColorInt())
        binding.colorBg.helper.h(activeFont.bgC.toColorInt())
        binding.colorOther.helper.h(activeFont.otherC.toColorInt())
        binding.tvAlpha.text = "${activeFont.alpha}%"
    }

    private fun updatePreviews() {
        // Reformats each bubble from the plain toString() of its current text, which drops earlier
        // spans, so repeated calls restyle instead of stacking. rolePreview always uses selfFont
        // and userPreview peerFont, whatever the selection.
        binding.rolePreview.text = RichTextFormatter.formatMessage(
            text = binding.rolePreview.text.toString(),
            msgFont = selfFont,
            fontSizeSp = fontSize,
            showTag = true,
        )
        binding.userPreview.text = RichTextFormatter.formatMessage(
            text = binding.userPreview.text.toString(),
            msgFont = peerFont,
            fontSizeSp = fontSize,
            showTag = true,
        )
        // Bubble backgrounds come from bgC with the font's alpha applied through
        // RichTextFormatter.withAlpha.
        binding.rolePreview.helper.h(
            RichTextFormatter.withAlpha(
                selfFont.bgC.toColorInt(),
                selfFont.alpha,
            )
        )
        binding.userPreview.helper.h(
            RichTextFormatter.withAlpha(
                peerFont.bgC.toColorInt(),
                peerFont.alpha,
            )
        )
    }

    /**
     * Centres the percentage label over the thumb position and clamps it inside the seekbar.
     * Example: seekbar x 40, width 600, progress 50 and a label 60 wide give 40 + 300 − 30 = 310;
     * at progress 100 the raw 610 is clamped to 40 + 600 − 60 = 580.
     */
    private fun updateProgressLabel() {
        binding.tvP.text = "${binding.seekbar.getProgress()}%"
        val labelWidth = binding.tvP.measuredWidth
        val ratio = binding.seekbar.getProgress() / 100f
        val targetX = binding.seekbar.x + ratio * binding.seekbar.width - labelWidth / 2
        binding.tvP.x = targetX.coerceIn(
            binding.seekbar.x,
            binding.seekbar.x + binding.seekbar.width - labelWidth,
        )
    }

    companion object {
        /**
         * Intent extra holding the background that Coil's load draws into binding.bg.
         */
        private const val EXTRA_ROLE_BACKGROUND = "role_background"

        /**
         * Opens the panel scrolled to its top and reseeds previewFont from the active font, then
         * points the seekbar and all four lists at its values so the panel starts from the
         * committed state.
         */
        private fun openColorPanel(activity: MsgFontActivity) {
            activity.binding.colorLayout.apply {
                isVisible = true
                scrollTo(0, 0)
            }

            activity.binding.save.helper.h("#A5ABFE".toColorInt())

            activity.previewFont = activity.activeFont.copy()
            activity.binding.seekbar.setProgress(activity.previewFont.alpha)
            // Posted so the label is placed after the panel just made visible has been laid out
            // and the seekbar has a width.
            activity.binding.seekbar.post {
                activity.updateProgressLabel()
            }
            activity.primaryColorAdapter.selectColor(activity.previewFont.diaC)
            activity.secondaryColorAdapter.selectColor(activity.previewFont.desC)
            activity.accentColorAdapter.selectColor(activity.previewFont.otherC)
            activity.textColorAdapter.selectColor(activity.previewFont.bgC)
        }

        /**
         * Switches sides and reloads the switches and swatches from the newly active font; the
         * previews need no redraw because both bubbles are always shown.
         */
        private fun selectPreview(activity: MsgFontActivity, selectRole: Boolean) {
            activity.binding.btnRole.isSelected = selectRole
            activity.binding.btnUser.isSelected = !selectRole

            activity.binding.switchDialogue.isSelected = activity.activeFont.diaI
            activity.binding.switchDes.isSelected = activity.activeFont.desI
            activity.binding.switchOther.isSelected = activity.activeFont.otherI
            activity.updateColorPickers()
        }

        // Whether the touch event's raw screen position lies within the given space.
        fun isPointInSpace(space: Space, event: MotionEvent): Boolean {
            val location = IntArray(2)
            space.getLocationOnScreen(location)

            val left = location[0]
            val top = location[1]
            val right = left + space.width
            val bottom = top + space.height

            val rect = Rect(left, top, right, bottom)

            // The view's screen location and the event's rawX and rawY are both screen
            // coordinates, so they compare directly; Rect.contains counts the left and top edges
            // as inside but not the right and bottom.
            return rect.contains(event.rawX.toInt(), event.rawY.toInt())
        }

        /**
         * Draws previewFont into the selected bubble only, leaving the other bubble on its stored
         * font, so the panel's changes show before they are committed.
         */
        private fun applyPreviewFont(activity: MsgFontActivity) {
            if (activity.binding.btnRole.isSelected) {
                activity.binding.rolePreview.text = RichTextFormatter.formatMessage(
                    text = activity.binding.rolePreview.text.toString(),
                    msgFont = activity.previewFont,
                    fontSizeSp = activity.fontSize,
                    showTag = true,
                )
                // The text and the bubble background are both drawn from previewFont.
                activity.binding.rolePreview.helper.h(
                    RichTextFormatter.withAlpha(
                        activity.previewFont.bgC.toColorInt(),
                        activity.previewFont.alpha,
                    )
                )
            } else {
                activity.binding.userPreview.text = RichTextFormatter.formatMessage(
                    text = activity.binding.userPreview.text.toString(),
                    msgFont = activity.previewFont,
                    fontSizeSp = activity.fontSize,
                    showTag = true,
                )
                activity.binding.userPreview.helper.h(
                    RichTextFormatter.withAlpha(
                        activity.previewFont.bgC.toColorInt(),
                        activity.previewFont.alpha,
                    )
                )
            }
        }

    }
}
