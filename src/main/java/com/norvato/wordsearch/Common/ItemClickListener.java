/*
 * Callback for row taps and long presses, given the row's adapter position.
 */
package com.norvato.wordsearch.Common;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position);
    void onItemLongClick(View v, int position);
}
