/*
 * Holds a title, a subtitle and body text as observable fields for a static text screen; they are
 * set once from the constructor arguments, and back clicks go to the ExitHandler.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import app.ads.nav.ExitHandler;

public class TextFormViewModel {
    public ObservableField<String> title;
    public ObservableField<String> subtitle;
    public ObservableField<String> content;
    public ExitHandler navigator;

    public TextFormViewModel(ExitHandler navigator,String title,String subtitle,String content,int type) {
        this.navigator = navigator;
        // initFields has to run before the set calls below, since the three fields are null until
        // it creates them.
        initFields();

        this.title.set(title);
        this.subtitle.set(subtitle);
        this.content.set(content);
    }

    public void onBackClick(View view){
        navigator.back();
    }

    public final void initFields(){
        title = new ObservableField<>();
        subtitle = new ObservableField<>();
        content = new ObservableField<>();
    }
}
