/*
 * Arranges up to nine avatars in a square view, choosing the pattern by count: one fills the
 * square, two sit side by side and centred vertically, three or four use a 2×2 grid, six put one
 * double tile top left, and five, seven, eight or nine use a 3×3 grid. setAvatars rebuilds the
 * children and avatarViews in the same order. onMeasure then sizes each child exactly from
 * computeLayoutInfo, and onLayout places each child by its index.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.dalvinor.dolly.R
import com.dalvinor.dolly.databinding.GroupAvatarMoreBinding
import app.dolly.util.DollyUtils.loadImageWithDefaults
class GroupAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Gap in pixels, about 6dp rounded to the nearest value; at density 3 this is 18.5, which
     * becomes 18. For large views, init replaces it after this initializer runs.
     */
    var spacing: Int = (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    /**
     * Children in layout order, and onMeasure and onLayout find each cell by its index here.
     */
    private val avatarViews = mutableListOf<View>()
    /**
     * The count tile is inflated once and reused; removeAllViews detaches it before setAvatars
     * adds it again.
     */
    private val moreView by lazy { GroupAvatarMoreBinding.inflate(LayoutInflater.from(context), this, false) }
    private var showMore = true
    private val isLarge: Boolean

    data class LayoutInfo(
        val normalAvatarSize: Int,  // 普通头像大小
        val largeAvatarSize: Int    // 顶部大头像大小（仅6人时使用）
    )

    init {
        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GroupAvatarView, 0, 0)
        /**
         * Reads the styleable's first attribute as the large flag. Large views use a tighter gap
         * and never show the count tile.
         */
        isLarge = typedArray.getBoolean(0, false)
        showMore = !isLarge
        if (isLarge) {
            spacing = (1.5f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }
        typedArray.recycle()

        // 在编辑模式下显示示例头像
        if (isInEditMode) {
            // Ten placeholders: in a view that is not large, this yields eight images plus a count
            // tile reading 10.
            setAvatars(listOf("", "", "", "", "", "", "", "", "", ""))
        }
    }

    private fun getNewImageView(): ImageFilterView {
        return ImageFilterView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            round = (if (isLarge) 5 else 6) * Resources.getSystem().displayMetrics.density + 0.5f
        }
    }

    /**
     * With three columns at size 300 and spacing 18, a cell is (300 - 36) / 3 = 88. With six
     * avatars the large cell is 2 * 88 + 18 = 194, covering two cells and the gap between them.
     * With two to four avatars there are two columns of (300 - 18) / 2 = 141.
     */
    private fun computeLayoutInfo(avatarCount: Int, size: Int): LayoutInfo {
        val normalAvatarSize: Int
        val largeAvatarSize: Int
        when (avatarCount) {
            9 -> {
                normalAvatarSize = (size - 2 * spacing) / 3
                largeAvatarSize = normalAvatarSize
            }

            6 -> {
                normalAvatarSize = (size - 2 * spacing) / 3
                largeAvatarSize = 2 * normalAvatarSize + spacing
            }

            5, 7, 8 -> {
                normalAvatarSize = (size - 2 * spacing) / 3
                largeAvatarSize = normalAvatarSize
            }

            3, 4 -> {
                normalAvatarSize = (size - spacing) / 2
                largeAvatarSize = normalAvatarSize
            }

            2 -> {
                normalAvatarSize = (size - spacing) / 2
                largeAvatarSize = normalAvatarSize
            }

            1 -> {
                normalAvatarSize = size
                largeAvatarSize = size
            }

            else -> {
                normalAvatarSize = (size - 2 * spacing) / 3
                largeAvatarSize = normalAvatarSize
            }
        }

        return LayoutInfo(normalAvatarSize, largeAvatarSize)
    }

    val avatarCount: Int get() = avatarViews.size

    /**
     * Fills three columns row by row: with cell 88 and spacing 18, index 4 is at row 1, column 1,
     * placed at (106, 106). Cells after the last avatar stay empty.
     */
    private fun layoutGrid(avatarCount: Int, size: Int) {
        val avatarSize = (size - 2 * spacing) / 3

        // 计算每个视图的位置
        for (i in 0 until avatarCount) {
            val row = i / 3
            val col = i % 3
            val left = col * (avatarSize + spacing)
            val top = row * (avatarSize + spacing)
            val right = left + avatarSize
            val bottom = top + avatarSize

            avatarViews[i].layout(left, top, right, bottom)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val avatarCount = avatarCount
        if (avatarCount == 0) return

        val size = r - l
        val spacing = spacing

        when (avatarCount) {
            9 -> layoutGrid(avatarCount, size)

            // Index 0 covers the top-left 2×2 block, indices 1 and 2 stack in the right column,
            // and indices 3 to 5 fill the bottom row.
            6 -> {
                val offsets = IntArray(3)
                // 计算布局
                val layoutInfo = computeLayoutInfo(6, size)

                // 第一个大头像：左上角
                avatarViews[0].layout(
                    0,
                    0,
                    layoutInfo.largeAvatarSize,
                    layoutInfo.largeAvatarSize
                )

                val left = layoutInfo.largeAvatarSize + spacing
                // 第二、三个头像：在右侧垂直排列
                avatarViews[1].layout(
                    left,
                    0,
                    left + layoutInfo.normalAvatarSize,
                    layoutInfo.normalAvatarSize
                )

                val top = layoutInfo.normalAvatarSize + spacing
                avatarViews[2].layout(
                    left,
                    top,
                    left + layoutInfo.normalAvatarSize,
                    layoutInfo.largeAvatarSize
                )

                // Bottom-row column starts are 0, one cell plus a gap, and twice that; offsets[0]
                // stays 0 from IntArray.
                offsets[1] = top
                offsets[2] = 2 * top

                val boom = left + layoutInfo.normalAvatarSize
                // 第四、五、六个头像：在底部水平排列
                for (i in 0..2) {
                    val offset = offsets[i]
                    // The row's top is left, which also works vertically because the view is
                    // square, and its bottom is boom.
                    avatarViews[i + 3].layout(
                        offset,
                        left,
                        offset + layoutInfo.normalAvatarSize,
                        boom
                    )
                }
            }

            5, 7, 8 -> layoutGrid(avatarCount, size)


            3, 4 -> {
                // 2x2 网格布局
                val segSize = (size - spacing) / 2
                val firstLeft = segSize + spacing
                val positions = arrayOf(
                    Pair(0, 0),        // 第一个头像：左上角
                    Pair(firstLeft, 0),      // 第二个头像：右上角
                    Pair(0, firstLeft),      // 第三个头像：左下角
                    Pair(firstLeft, firstLeft)  // 第四个头像：右下角
                )

                for (i in 0 until avatarCount) {
                    val (left, top) = positions[i]
                    avatarViews[i].layout(left, top, left + segSize, top + segSize)
                }
            }

            2 -> {
                // 垂直平均分成两部分
                val segSize = (size - spacing) / 2
                // Centres the pair vertically: at size 300 and spacing 18, segSize is 141, top is
                // 79 and bottom is 220.
                val top = (size - segSize) / 2  // 计算垂直居中位置
                val bottom = top + segSize

                // 第一个头像：左侧
                avatarViews[0].layout(0, top, segSize, bottom)

                val left = segSize + spacing
                // 第二个头像：右侧，延伸到右边缘
                avatarViews[1].layout(left, top, size, bottom)
            }

            1 -> {
                // 单个头像占满整个空间
                avatarViews[0].layout(0, 0, size, size)
            }
        }
    }

    /**
     * The measure modes are ignored and the smaller of the two sizes is used, so the view is
     * square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // 计算视图的实际尺寸（取宽高的较小值，确保是正方形）
        val size = minOf(widthSize, heightSize)
        setMeasuredDimension(size, size)

        val avatarCount = avatarCount
        if (avatarCount == 0) return

        // 计算布局
        val layoutInfo = computeLayoutInfo(avatarCount, size)
        // 测量每个子视图
        for (i in avatarViews.indices) {
            // Only the first child of the six-avatar layout gets the large size, matching where
            // onLayout places it.
            val avatarSize = if (avatarCount == 6 && i == 0) layoutInfo.largeAvatarSize
            else layoutInfo.normalAvatarSize
            val spec = MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY)
            avatarViews[i].measure(spec, spec)
        }
    }

    /**
     * Keeps at most the first nine URLs. If showMore is set and there are more than nine, index 8
     * becomes a tile showing the total: 12 URLs give eight images and a tile reading 12. An empty
     * list leaves no children.
     */
    fun setAvatars(urls: List<String>) {
        // 清除旧的头像
        avatarViews.clear()
        removeAllViews()
        requestLayout()

        // 取前9个头像
        urls.take(9).forEachIndexed { index, url ->
            if (showMore && urls.size > 9 && index == 8) {
                // 显示头像总数
                moreView.count.text = urls.size.toString()
                avatarViews.add(moreView.root)
                addView(moreView.root)
            } else {
                val imageView = getNewImageView()
                if (isInEditMode) {
                    // 在编辑模式下显示示例图片
                    imageView.setImageResource(com.dolly.ai.R.drawable.holder_avatar)
                } else {
                    // 加载实际图片
                    imageView.loadImageWithDefaults(url, com.dolly.ai.R.drawable.holder_avatar)
                }
                avatarViews.add(imageView)
                addView(imageView)
            }
        }
        // 触发重新布局
        requestLayout()
    }

}
