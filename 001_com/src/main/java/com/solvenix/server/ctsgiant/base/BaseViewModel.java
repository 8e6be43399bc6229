package com.solvenix.server.ctsgiant.base;

import androidx.lifecycle.ViewModel;

/** View model of pages that keep no state of their own beyond the page. */
public class BaseViewModel extends ViewModel {
}
