/*
 * Applies a typeface loaded from app assets to a TextView. getFontName reads the asset path from a
 * view's XML attributes, and both methods fall back to the same default font asset.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.teldero.wisewalk.R;

public final class FontUtils {
    public static void setFont(TextView textView, String fontPath) {
        if (TextUtils.isEmpty(fontPath)) {
            fontPath = "font/Oswald-Medium.ttf";
        }
        // A RuntimeException from createFromAsset, as for a missing asset, leaves the view's
        // current typeface unchanged.
        try {
            Typeface font = Typeface.createFromAsset(textView.getContext().getAssets(), fontPath);
            textView.setTypeface(font);
        } catch (RuntimeException ignored) { }
    }

    public static String getFontName(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return "font/Oswald-Medium.ttf";
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // Index 0 is the first attribute of the CustomFontTextView styleable; the value is read
        // before recycle returns the array for reuse.
        String name = array.getString(0);
        array.recycle();
        return TextUtils.isEmpty(name) ? "font/Oswald-Medium.ttf" : name;
    }
}
