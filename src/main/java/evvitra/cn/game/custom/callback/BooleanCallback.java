package evvitra.cn.game.custom.callback;

/**
 * This is a single-method interface, so a lambda can implement it; isBack selects the closing
 * animation.
 */
public interface BooleanCallback {
    /**
     * 自定义 列表 点击回调
     * @param isBack 关闭动画
     */
    void onResult(boolean isBack);
}
