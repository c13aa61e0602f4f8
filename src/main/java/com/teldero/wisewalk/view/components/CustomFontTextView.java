/*
 * Applies a font asset to a text view when it is built, using the font name that FontUtils reads
 * from the view's attributes.
 */
package com.teldero.wisewalk.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util.FontUtils;

/**
 * Text view that shows its text in the font asset named by its customFont attribute.
 */
public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        // Chains to the attrs constructor with null, so views built in code also go through the
        // font lookup.
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.setFont(this, FontUtils.getFontName(context, attrs));
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // This constructor does not chain to the two-argument one, so it repeats the lookup
        // itself.
        super(context, attrs, defStyleAttr);
        FontUtils.setFont(this, FontUtils.getFontName(context, attrs));
    }
}
