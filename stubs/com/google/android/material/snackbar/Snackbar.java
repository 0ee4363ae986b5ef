// Stand-in for the material library's Snackbar (not served by the registry): a bar with a message and one action at the bottom of the view's window.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView text;
    private final Button action;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence message, int duration) {
        Context context = parent.getContext();
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(Color.DKGRAY);
        text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(24, 24, 24, 24);
        view.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        action = new Button(context);
        action.setVisibility(View.GONE);
        view.addView(action);
    }

    /**
     * Only the content frame is sought, then the top-most ancestor group; the library looks for a
     * CoordinatorLayout first.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(findParent(view), text, duration);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    /** The window's content frame above view, or the top-most parent when there is none. */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = view instanceof ViewGroup ? (ViewGroup) view : null;
        while (view != null) {
            if (view.getId() == android.R.id.content && view instanceof FrameLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof ViewGroup) {
                fallback = (ViewGroup) view;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return fallback;
    }

    public View getView() {
        return view;
    }

    public Snackbar setActionTextColor(int color) {
        action.setTextColor(color);
        return this;
    }

    public Snackbar setAction(int resId, final View.OnClickListener listener) {
        action.setText(parent.getResources().getText(resId));
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    /** Adds the bar at the bottom of the window and removes it after the duration (ms). */
    public void show() {
        // There is no queue or animation, unlike the library: the bar is added at once and
        // duration is a plain millisecond delay, so LENGTH_LONG (0) and the negative LENGTH_SHORT
        // or LENGTH_INDEFINITE remove it almost at once.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        parent.addView(view, params);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, duration);
    }

    private void dismiss() {
        if (view.getParent() == parent) {
            parent.removeView(view);
        }
    }
}
