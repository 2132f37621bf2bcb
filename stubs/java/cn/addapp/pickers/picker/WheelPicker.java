// Stand-in for android-pickers' WheelPicker (cn.addapp.pickers.picker), which no registry here
// serves. Written from the app's UserInfoActivity: the common base of the pickers, a dialog at the
// bottom of the screen with a top bar (a "取消" button, the title, a "确定" button), a line under
// it, and the subclass's wheels (android.widget.NumberPicker) below. 取消 closes the dialog; 确定
// closes it and hands the picked item(s) to the subclass's listener.
// Settings a NumberPicker cannot show are accepted and ignored: the unselected text colour, the
// wheel mode and the divider LineConfig. The selected text colour needs API 29.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;

public abstract class WheelPicker {

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    final Activity activity;

    private boolean canLoop = true;
    private boolean weightEnable;
    private int selectedTextColor = 0xFF000000;
    private CharSequence titleText = "";
    private int titleTextColor = 0xFF000000;
    private int titleTextSize = 16;
    private int cancelTextColor = 0xFF000000;
    private int cancelTextSize = 14;
    private int submitTextColor = 0xFF000000;
    private int submitTextSize = 14;
    private int topBackgroundColor = 0xFFFFFFFF;
    private int topHeight = 40;
    private int topLineColor = 0xFFDDDDDD;
    private int topLineHeight = 1;
    private int backgroundColor = 0xFFFFFFFF;

    WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Whether a wheel goes round from its last item to its first. */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setWheelModeEnable(boolean enable) {
    }

    /** Whether the wheels share the dialog's width equally. */
    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setLineConfig(LineConfig config) {
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    /** In sp. */
    public void setTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    /** In sp. */
    public void setCancelTextSize(int size) {
        cancelTextSize = size;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    /** In sp. */
    public void setSubmitTextSize(int size) {
        submitTextSize = size;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    /** In dp. */
    public void setTopHeight(int height) {
        topHeight = height;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** In dp. */
    public void setTopLineHeight(int height) {
        topLineHeight = height;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        Button cancel = topButton("取消", cancelTextColor, cancelTextSize);
        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setTextColor(titleTextColor);
        title.setTextSize(titleTextSize);
        title.setGravity(Gravity.CENTER);
        Button submit = topButton("确定", submitTextColor, submitTextSize);
        top.addView(cancel, new LinearLayout.LayoutParams(WRAP, MATCH));
        top.addView(title, new LinearLayout.LayoutParams(0, WRAP, 1));
        top.addView(submit, new LinearLayout.LayoutParams(WRAP, MATCH));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);
        root.addView(top, MATCH, dp(topHeight));
        root.addView(line, MATCH, dp(topLineHeight));
        root.addView(makeCenterView(), MATCH, WRAP);
        dialog.setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(MATCH, WRAP);
        }
    }

    /** The wheels, in a row. */
    abstract View makeCenterView();

    /** Hands the wheels' current items to the listener. */
    abstract void onSubmit();

    NumberPicker createWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(selectedTextColor);
        }
        return wheel;
    }

    /** Shows labels on the wheel with the given one selected; an empty list shows one blank. */
    void setItems(NumberPicker wheel, String[] labels, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels.length > 0 ? labels : new String[]{""});
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        wheel.setWrapSelectorWheel(canLoop);
    }

    /** A row holding the wheels, each the given width in dp (0: shared or natural width). */
    LinearLayout row(int wheelWidth, NumberPicker... wheels) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        for (NumberPicker wheel : wheels) {
            LinearLayout.LayoutParams lp;
            if (wheelWidth > 0) {
                lp = new LinearLayout.LayoutParams(dp(wheelWidth), WRAP);
            } else if (weightEnable) {
                lp = new LinearLayout.LayoutParams(0, WRAP, 1);
            } else {
                lp = new LinearLayout.LayoutParams(WRAP, WRAP);
            }
            row.addView(wheel, lp);
        }
        return row;
    }

    private Button topButton(String text, int color, int size) {
        Button button = new Button(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(size);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    private int dp(int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
