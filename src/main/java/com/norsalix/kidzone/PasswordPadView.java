/*
 * Builds its question text, answer text and a three-column pad of twelve buttons in code, all
 * wired to onKey. Each key press edits the typed answer and then checks it: a match with the
 * product calls the listener, and a wrong answer at least as long as the product replaces the
 * question.
 */
package com.norsalix.kidzone;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Grown-up check of the kid zone: a multiplication to answer on a number pad. The listener hears
 * of it once the typed answer is right.
 */
public class PasswordPadView extends LinearLayout {

    public interface OnVerifyListener {
        void onVerified();
    }

    private final TextView questionView;
    private final TextView answerView;
    private final StringBuilder answer = new StringBuilder();
    private int expected;
    private OnVerifyListener listener;

    public PasswordPadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        questionView = new TextView(context);
        questionView.setTextSize(22);
        addView(questionView);
        answerView = new TextView(context);
        answerView.setTextSize(22);
        addView(answerView);
        GridLayout pad = new GridLayout(context);
        pad.setColumnCount(3);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "C", "0", "<"};
        for (String key : keys) {
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(this::onKey);
            pad.addView(button);
        }
        addView(pad);
        newQuestion();
    }

    public void setOnVerifyListener(OnVerifyListener listener) {
        this.listener = listener;
    }

    private void newQuestion() {
        Random random = new Random();
        // a runs from 3 to 9 and b from 11 to 19, so the product runs from 33 to 171 and has two
        // or three digits.
        int a = 3 + random.nextInt(7);
        int b = 11 + random.nextInt(9);
        expected = a * b;
        questionView.setText(a + " × " + b + " = ?");
        answer.setLength(0);
        answerView.setText("");
    }

    private void onKey(View v) {
        String key = ((Button) v).getText().toString();
        if ("C".equals(key)) {
            answer.setLength(0);
        } else if ("<".equals(key)) {
            if (answer.length() > 0) {
                answer.setLength(answer.length() - 1);
            }
        } else if (answer.length() < 4) {
            answer.append(key);
        }
        answerView.setText(answer);
        // With 7 × 13 = 91, typing 9 then 1 verifies; typing 9 then 2 reaches two digits without a
        // match and draws a new question; 0 then 9 reads as 9 at two digits and also draws one.
        if (answer.length() > 0 && Integer.parseInt(answer.toString()) == expected) {
            if (listener != null) {
                listener.onVerified();
            }
        } else if (answer.length() >= String.valueOf(expected).length()
                && Integer.parseInt(answer.toString()) != expected) {
            // The wrong answer is cleared with the question, so a guess cannot be kept and
            // retried.
            newQuestion();
        }
    }
}
