// Stand-in for the evvitra game centre's EvvitraRoundAngleImageView: an image view for game icons (corners left square).
package evvitra.cn.game.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EvvitraRoundAngleImageView extends ImageView {
    public EvvitraRoundAngleImageView(Context context) {
        super(context);
    }

    public EvvitraRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
