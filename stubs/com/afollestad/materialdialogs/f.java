package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

/**
 * Stand-in for the dialog library's dialog, handed on to android.app.AlertDialog. The builder a_2
 * takes the title (a), positive (b), neutral (c) and negative (d) texts and colours; c() shows it.
 */
public class f {
    private final AlertDialog dialog;

    f(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public View a(b action) {
        return dialog.getButton(action.which);
    }

    public void cancel() {
        dialog.cancel();
    }

    public static class a_2 {
        private final Context context;
        private final CharSequence[] texts = new CharSequence[4];
        private final int[] colors = new int[4];

        public a_2(Context context) {
            this.context = context;
        }

        private a_2 text(int index, CharSequence text) {
            texts[index] = text;
            return this;
        }

        private a_2 color(int index, int color) {
            colors[index] = color;
            return this;
        }

        public a_2 a(CharSequence title) { return text(0, title); }
        public a_2 b(CharSequence positive) { return text(1, positive); }
        public a_2 c(CharSequence neutral) { return text(2, neutral); }
        public a_2 d(CharSequence negative) { return text(3, negative); }
        public a_2 a(int titleColor) { return color(0, titleColor); }
        public a_2 b(int positiveColor) { return color(1, positiveColor); }
        public a_2 c(int neutralColor) { return color(2, neutralColor); }
        public a_2 d(int negativeColor) { return color(3, negativeColor); }

        public f c() {
            SpannableString title = new SpannableString(texts[0]);
            title.setSpan(new ForegroundColorSpan(colors[0]), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
                    .setPositiveButton(texts[1], null).setNeutralButton(texts[2], null)
                    .setNegativeButton(texts[3], null).show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colors[1]);
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(colors[2]);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colors[3]);
            return new f(dialog);
        }
    }
}
