/*
 * Stand-in for Material Components' TextWatcherAdapter (material 1.3 and later; the build uses
 * material 1.1.0, whose resources Debian's aapt can read): a TextWatcher whose methods do nothing,
 * for callers that override only the ones they need.
 */
package com.google.android.material.internal;

import android.text.Editable;
import android.text.TextWatcher;

public class TextWatcherAdapter implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
