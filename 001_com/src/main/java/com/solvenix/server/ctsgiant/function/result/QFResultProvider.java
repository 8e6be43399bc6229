/*
 * Because the interface extends Serializable, an implementation travels whole inside an intent.
 * The content view is built on demand from a Context passed in, so the serialized object never has
 * to hold a view or a context.
 */
package com.solvenix.server.ctsgiant.function.result;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Header of the result page: the finished function's type (title, ads, events and which function
 * is not recommended) and the content view under the title. QFResultActivity receives it as a
 * Serializable intent extra, so implementations keep only serializable fields.
 */
public interface QFResultProvider extends Serializable {

    View getContentView(Context context);

    QFResultFunType getType();
}
