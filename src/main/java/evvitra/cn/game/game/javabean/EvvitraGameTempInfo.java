/*
 * Holds one game's id and click URL as public fields with matching getters and setters; no logic
 * or validation.
 */
package evvitra.cn.game.game.javabean;

/**
 * sp 游戏id
 */
public class EvvitraGameTempInfo {
    public String id;  //游戏id
    public String clk_url; //点击链接便于效果
    public String getClk_url() {
        return clk_url;
    }

    public String getId() {
        return id;
    }

    public void setClk_url(String clk_url) {
        this.clk_url = clk_url;
    }

    public void setId(String id) {
        this.id = id;
    }
}
