/*
 * Fragment whose whole view is one layout resource, chosen through newInstance and carried in the
 * arguments Bundle under "layoutResId".
 */
package com.norvato.wordsearch.Common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class LayoutFragment extends Fragment {

    private int layoutResId;

    public static LayoutFragment newInstance(int layoutResId) {
        LayoutFragment fragment = new LayoutFragment();

        Bundle args = new Bundle();
        // The id travels in the arguments so it is restored when the system recreates the
        // fragment, which a constructor argument would not be.
        args.putInt("layoutResId", layoutResId);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without that argument layoutResId stays 0, and onCreateView then inflates resource id 0.
        if (getArguments() != null &&
                getArguments().containsKey("layoutResId")) {
            layoutResId = getArguments().getInt("layoutResId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutResId, container, false);

    }
}
