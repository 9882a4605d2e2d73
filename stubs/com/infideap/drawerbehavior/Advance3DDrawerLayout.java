// Stand-in for the drawer-behavior library: Advance3DDrawerLayout, a DrawerLayout that scales,
// turns (rotationY), rounds and moves aside its content view as a drawer slides open, under a
// raised drawer.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.drawerlayout.widget.DrawerLayout;

public class Advance3DDrawerLayout extends DrawerLayout {
    /** Values per drawer gravity; lengths are in dp. */
    private static class Effect {
        float scale = 1f;
        float radius;
        float degrees;
    }

    private final SparseArray<Effect> effects = new SparseArray<>();
    private float radiusPx;
    private final ViewOutlineProvider roundedOutline = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
        }
    };

    public Advance3DDrawerLayout(Context context) {
        this(context, null);
    }

    public Advance3DDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Advance3DDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                applyEffect(drawerView, slideOffset);
            }
        });
    }

    /** Content scale when the drawer is fully open. */
    public void c(int gravity, float scale) {
        effect(gravity).scale = scale;
    }

    /** Elevation of the drawers, in dp, so that they cast a shadow on the content. */
    public void a(int gravity, float elevation) {
        setDrawerElevation(elevation * getResources().getDisplayMetrics().density);
    }

    /** Corner radius of the content's clipped outline when the drawer is fully open. */
    public void b(int gravity, float radius) {
        effect(gravity).radius = radius;
    }

    /** Content rotationY in degrees when the drawer is fully open. */
    public void d(int gravity, float degrees) {
        effect(gravity).degrees = degrees;
    }

    private Effect effect(int gravity) {
        Effect effect = effects.get(gravity);
        if (effect == null) {
            effect = new Effect();
            effects.put(gravity, effect);
        }
        return effect;
    }

    private int side(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private void applyEffect(View drawerView, float offset) {
        int drawerSide = side(((LayoutParams) drawerView.getLayoutParams()).gravity);
        Effect effect = null;
        for (int i = 0; i < effects.size(); i++) {
            if (side(effects.keyAt(i)) == drawerSide) {
                effect = effects.valueAt(i);
            }
        }
        View content = null;
        for (int i = 0; i < getChildCount() && content == null; i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY) {
                content = child;
            }
        }
        if (effect == null || content == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float scale = 1f - (1f - effect.scale) * offset;
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setRotationY((drawerSide == Gravity.RIGHT ? -effect.degrees : effect.degrees) * offset);
        content.setTranslationX((drawerSide == Gravity.RIGHT ? -drawerView.getWidth() : drawerView.getWidth()) * offset);
        radiusPx = effect.radius * density * offset;
        if (content.getOutlineProvider() != roundedOutline) {
            content.setOutlineProvider(roundedOutline);
            content.setClipToOutline(true);
        }
        content.invalidateOutline();
    }
}
