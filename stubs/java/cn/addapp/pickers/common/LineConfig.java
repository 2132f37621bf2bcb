// Stand-in for android-pickers' LineConfig (cn.addapp.pickers.common), which no registry here
// serves. Written from the app's UserInfoActivity: the look of the wheels' divider lines. The
// stand-in's wheels are NumberPickers, which draw their own dividers, so this only keeps the
// values.
package cn.addapp.pickers.common;

public class LineConfig {

    private int color;
    private int alpha;
    private float ratio;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
