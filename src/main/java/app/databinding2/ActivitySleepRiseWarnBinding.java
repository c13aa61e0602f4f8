/*
 * Declares the views and the bindable ReminderSettingsViewModel variable of the sleep and rise
 * reminder layout. A subclass supplies the looked-up views through the constructor and implements
 * setViewModel to store the model and schedule a rebind. The two switches and the title are
 * exposed as final fields for callers to use directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.viewmodel.ReminderSettingsViewModel;
import com.teldero.wisewalk.view.components.CustomImageView;

/**
 * Generated-style base of the ActivitySleepRiseWarnBinding binding: its views and variables.
 */
public abstract class ActivitySleepRiseWarnBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final CustomImageView iconImage;
    @NonNull
    public final Switch switchGetup;
    @NonNull
    public final Switch switchSleep;
    @NonNull
    public final TextView titleText;
    @Bindable
    public ReminderSettingsViewModel mViewModel;

    public ActivitySleepRiseWarnBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton,
            CustomImageView iconImage,
            Switch switchGetup,
            Switch switchSleep,
            TextView titleText) {
        // _localFieldCount tells ViewDataBinding how many observable slots a subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.iconImage = iconImage;
        this.switchGetup = switchGetup;
        this.switchSleep = switchSleep;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable ReminderSettingsViewModel ViewModel);
}
