/*
 * Holds the views of a layout built around a NineLuckPan wheel: previous and next buttons, three
 * images, two side bars, two panels, two recycler lists and a result text, together with one
 * bindable GameModel. The abstract class only stores the references it receives. A subclass
 * implements setGameModel and decides which of these views the model drives.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.GameModel;

import com.teldero.wisewalk.view.components.CustomImageView;
import com.teldero.wisewalk.view.components.NineLuckPan;

public abstract class NineLuckPanBinding extends ViewDataBinding {
    @Bindable
    public GameModel gameModel;
    @NonNull
    public final ImageButton previousButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final CustomImageView firstImage;
    @NonNull
    public final CustomImageView secondImage;
    @NonNull
    public final CustomImageView thirdImage;
    @NonNull
    public final LinearLayout leftBar;
    @NonNull
    public final LinearLayout rightBar;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final NineLuckPan luckWheel;
    @NonNull
    public final RecyclerView topList;
    @NonNull
    public final RecyclerView bottomList;
    @NonNull
    public final TextView resultText;
    
    /**
     * The only entry point for the game model; the abstract class applies nothing itself.
     */
    public abstract void setGameModel(@Nullable final GameModel p0);
    
    /**
     * The views arrive as a fixed positional list, so a subclass must pass them in exactly this
     * sequence; swapping two views of the same type would compile but wire the wrong view.
     */
    public NineLuckPanBinding(final Object o, final View view, final int n, final ImageButton previousButton, final ImageButton nextButton, final CustomImageView firstImage, final CustomImageView secondImage, final CustomImageView thirdImage, final LinearLayout leftBar, final LinearLayout rightBar, final RelativeLayout leftPanel, final RelativeLayout rightPanel, final NineLuckPan luckWheel, final RecyclerView topList, final RecyclerView bottomList, final TextView resultText) {
        super(o, view, n);
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.leftBar = leftBar;
        this.rightBar = rightBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.luckWheel = luckWheel;
        this.topList = topList;
        this.bottomList = bottomList;
        this.resultText = resultText;
    }
}
