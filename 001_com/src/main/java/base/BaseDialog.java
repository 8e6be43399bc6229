/*
 * Builds its dialog lazily through ensureCreated. That method does the work only while dialog is
 * null, and every later call returns at that check. show also refuses to open over a finishing or
 * destroyed activity and never reopens a dialog that is already up. dismiss and isShowing never
 * create anything, so calling them first is harmless.
 */
package base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvenix.server.ctsgiant.R;

/**
 * Base of the app's dialogs: a window holding a frame ({@link Binding#container}) with an inner
 * padded frame ({@link Binding#contentContainer}) for the view that {@link #createView} makes.
 * The window and the content are made on first use (the first getBaseBinding, getDialog or show),
 * so a subclass's own fields are ready when createView runs from its constructor.
 */
public abstract class BaseDialog {

    /** The frames around the content. */
    public static class Binding {
        public final FrameLayout container;
        public final FrameLayout contentContainer;

        Binding(FrameLayout container, FrameLayout contentContainer) {
            this.container = container;
            this.contentContainer = contentContainer;
        }
    }

    private final Context context;
    private Dialog dialog;
    /**
     * Null until ensureCreated runs. It is assigned just before createView, so a subclass can
     * already reach both frames from inside createView.
     */
    private Binding baseBinding;
    /**
     * Read only at dismiss time by the dialog's own listener, so setDismissListener works before
     * or after the dialog is created.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public BaseDialog(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public abstract View createView(@Nullable ViewGroup parent);

    /** Whether Back and a tap outside close the dialog. */
    public boolean isDismissible() {
        // Read once when the dialog is created; a different answer later does not change an
        // existing dialog.
        return true;
    }

    public void onDialogShow(DialogInterface di) {
    }

    public Context getDialogContext() {
        return context;
    }

    public Binding getBaseBinding() {
        ensureCreated();
        return baseBinding;
    }

    public Dialog getDialog() {
        ensureCreated();
        return dialog;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void show() {
        ensureCreated();
        // Showing over a finishing or destroyed activity would fail with a bad window token, so
        // show returns without showing. The dialog is still created first.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // A second show on an open dialog does nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Never creates the dialog, so dismissing before the first show is a no-op.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private void ensureCreated() {
        if (dialog != null) {
            return;
        }
        dialog = new Dialog(context, R.style.QfSqbase_dialog_style);
        boolean dismissible = isDismissible();
        dialog.setCancelable(dismissible);
        dialog.setCanceledOnTouchOutside(dismissible);
        // Set before createView, so a subclass may put its own listeners on getDialog() there.
        dialog.setOnShowListener(this::onDialogShow);
        // Wraps the field instead of passing it, so a listener set later still gets called and a
        // null field means no callback.
        dialog.setOnDismissListener(di -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(di);
            }
        });
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout container = new FrameLayout(context);
        container.setBackgroundColor(Color.WHITE);
        FrameLayout contentContainer = new FrameLayout(context);
        // Converts 16 dp to pixels: at density 3.0 that is 48 px on each side. The cast truncates,
        // so at 1.33 it is 21 px.
        int padding = (int) (16 * density);
        contentContainer.setPadding(padding, padding, padding, padding);
        container.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        baseBinding = new Binding(container, contentContainer);
        // createView gets the inner frame as its parent for layout params, and the view it returns
        // is added to that frame.
        contentContainer.addView(createView(contentContainer));
        dialog.setContentView(container);
        Window window = dialog.getWindow();
        if (window != null) {
            int margin = (int) (32 * density);
            // The window is the screen width minus 32 dp on each side, and its height follows the
            // content. On a 1080 px screen at density 3.0, the margin is 96 px and the window is
            // 888 px wide.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels - 2 * margin,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
