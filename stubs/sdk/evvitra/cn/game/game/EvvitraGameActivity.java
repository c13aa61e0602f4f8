// Stand-in for the evvitra game centre's H5 game host: the game service can't be had, so the screen says the game is not available.
package evvitra.cn.game.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class EvvitraGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("This game is not available");
        setContentView(message);
    }
}
