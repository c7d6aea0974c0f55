package app.blur;

import android.graphics.Canvas;

public interface BlurController extends eightbitlab.com.blurview.BlurController {

    /**
     * Returns false when the caller must not draw its blur onto this canvas.
     */
    boolean draw(Canvas canvas);

    void refresh();

    /**
     * 是否启用。禁用后，模糊视图相当于常规视图。
     *
     * @param enabled 是否启用
     * @return 模糊控制器
     */
    BlurController setEnabled(boolean enabled);

    /**
     * 监听/忽略 PreDrawListener。
     *
     * @param enabled 是否启用
     * @return 模糊控制器
     */
    BlurController setListening(boolean enabled);

    /**
     * 销毁模糊控制器，释放资源。
     */
    void destroy();
}
