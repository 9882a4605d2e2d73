/*
 * A TextView that applies the poppinslight font in each of its three constructors, so it renders
 * in that font whether built in code or inflated from a layout.
 */
package com.norvato.wordsearch.Common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.norvato.wordsearch.R;

@SuppressLint("AppCompatCustomView")
public class CustomFontview extends TextView {
    /**
     * Loaded through ResourcesCompat so font resources also work on older platform versions.
     */
    private void applyFont() {
        Typeface typeface = ResourcesCompat.getFont(getContext(),R.font.poppinslight);
        setTypeface(typeface);
    }
    public CustomFontview(Context context) {
        super(context);

        applyFont();
    }

    public CustomFontview(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFont();
    }

    public CustomFontview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }
}
