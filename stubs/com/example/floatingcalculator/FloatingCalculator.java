/* Stand-in for com.example.floatingcalculator: a small popup pocket calculator built in code. */
package com.example.floatingcalculator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Popup calculator shown next to an anchor view. Works left to right like a
 * basic pocket calculator: 2 + 3 × 4 = gives 20. Division by zero shows "Error".
 */
public class FloatingCalculator {

    private static final String ERROR = "Error";
    private static final String[][] KEYS = {
            {"7", "8", "9", "÷"},
            {"4", "5", "6", "×"},
            {"1", "2", "3", "-"},
            {"0", ".", "=", "+"},
            {"C"}
    };

    private final Context context;
    private TextView display;
    private double accumulator;
    private String pendingOp;
    private boolean freshEntry = true;

    /** @param context the activity the calculator is shown over */
    public FloatingCalculator(Context context) {
        this.context = context;
    }

    /** Shows the calculator as a focusable popup below the anchor; touching outside dismisses it. */
    public void showCalculator(View anchor) {
        PopupWindow popup = new PopupWindow(buildContent(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.showAsDropDown(anchor);
    }

    /** Root is a vertical LinearLayout: the display first, then one row per line of keys. */
    private View buildContent() {
        int pad = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        display = new TextView(context);
        display.setText("0");
        display.setTextSize(24);
        display.setTextColor(Color.BLACK);
        display.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        display.setPadding(pad, pad, pad, pad);
        display.setContentDescription("display");
        root.addView(display, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (String[] keys : KEYS) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (final String key : keys) {
                Button button = new Button(context);
                button.setText(key);
                button.setAllCaps(false);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
                row.addView(button, new LinearLayout.LayoutParams(dp(56) * (4 / keys.length), dp(48)));
            }
            root.addView(row);
        }
        return root;
    }

    private void press(String key) {
        if (key.equals("C")) {
            accumulator = 0;
            pendingOp = null;
            freshEntry = true;
            display.setText("0");
        } else if (key.equals("=")) {
            if (pendingOp != null && !isError() && apply(current())) {
                pendingOp = null;
            }
            freshEntry = true;
        } else if (key.length() == 1 && (Character.isDigit(key.charAt(0)) || key.equals("."))) {
            typeDigit(key);
        } else {
            operator(key);
        }
    }

    private void typeDigit(String key) {
        String text = display.getText().toString();
        if (freshEntry || isError()) {
            text = key.equals(".") ? "0." : key;
            freshEntry = false;
        } else if (key.equals(".")) {
            if (!text.contains(".")) text += ".";
        } else {
            text = text.equals("0") ? key : text + key;
        }
        display.setText(text);
    }

    private void operator(String op) {
        if (isError()) return;
        if (pendingOp == null) {
            accumulator = current();
        } else if (!freshEntry && !apply(current())) {
            return;
        }
        pendingOp = op;
        freshEntry = true;
    }

    /** Applies the pending operator to the accumulator; false (and "Error" shown) on failure. */
    private boolean apply(double value) {
        double result;
        switch (pendingOp) {
            case "+": result = accumulator + value; break;
            case "-": result = accumulator - value; break;
            case "×": result = accumulator * value; break;
            default:
                if (value == 0) return fail();
                result = accumulator / value;
        }
        if (Double.isNaN(result) || Double.isInfinite(result)) return fail();
        accumulator = result;
        display.setText(format(result));
        return true;
    }

    private boolean fail() {
        display.setText(ERROR);
        accumulator = 0;
        pendingOp = null;
        freshEntry = true;
        return false;
    }

    private boolean isError() {
        return ERROR.contentEquals(display.getText());
    }

    private double current() {
        return Double.parseDouble(display.getText().toString());
    }

    /** Whole numbers print without ".0"; others are trimmed to 12 significant digits. */
    static String format(double value) {
        return new BigDecimal(value).round(new MathContext(12)).stripTrailingZeros().toPlainString();
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
