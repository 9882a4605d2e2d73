// Stand-in for the AppIntro library: AppIntro, an activity that shows the added slides one at a
// time, with Skip and Next/Done buttons. Views are made in code.
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the added slides one at a time in a fragment container, replacing the slide on each Next
 * tap, above a bar with Skip and Next/Done buttons; Skip and Done report the current slide, or
 * null when there is none. Unlike the AppIntro library, which pages slides in a swipeable
 * ViewPager, this stub has no swiping and no page indicator.
 */
public abstract class AppIntro extends AppCompatActivity {
    private static final String CONTAINER_ID = "appintro_container_id";

    private final List<Fragment> slides = new ArrayList<>();
    private int current;
    private FrameLayout container;
    private Button nextButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        // A recreated activity keeps the id, so the restored slide is replaced rather than orphaned.
        int id = savedInstanceState == null ? View.NO_ID : savedInstanceState.getInt(CONTAINER_ID, View.NO_ID);
        container.setId(id != View.NO_ID ? id : View.generateViewId());

        Button skipButton = new Button(this);
        skipButton.setText("Skip");
        skipButton.setTextColor(Color.WHITE);
        skipButton.setBackgroundColor(Color.TRANSPARENT);
        skipButton.setOnClickListener(v -> onSkipPressed(slides.isEmpty() ? null : slides.get(current)));

        nextButton = new Button(this);
        nextButton.setTextColor(Color.WHITE);
        nextButton.setBackgroundColor(Color.rgb(0, 121, 107));
        nextButton.setOnClickListener(v -> {
            if (current < slides.size() - 1) {
                showSlide(current + 1);
            } else {
                onDonePressed(slides.isEmpty() ? null : slides.get(current));
            }
        });

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.rgb(55, 71, 79));
        bar.addView(skipButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(nextButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (!slides.isEmpty()) {
            showSlide(0);
        }
        updateNextText();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CONTAINER_ID, container.getId());
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (container != null && slides.size() == 1) {
            showSlide(0);
        }
        updateNextText();
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    private void showSlide(int index) {
        current = index;
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), slides.get(index))
                .commitNow();
        updateNextText();
    }

    private void updateNextText() {
        if (nextButton != null) {
            nextButton.setText(current == slides.size() - 1 ? "Done" : "Next");
        }
    }
}
