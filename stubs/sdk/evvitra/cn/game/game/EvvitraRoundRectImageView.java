// Stand-in for the evvitra game centre's EvvitraRoundRectImageView: an image view for game covers (corners left square).
package evvitra.cn.game.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EvvitraRoundRectImageView extends ImageView {
    public EvvitraRoundRectImageView(Context context) {
        super(context);
    }

    public EvvitraRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap, boolean ignored) {
        setImageBitmap(bitmap);
    }

    public void setRoundBitmap(Bitmap bitmap, boolean ignored) {
        setImageBitmap(bitmap);
    }
}
