/*
 * Custom horizontal progress bar built from three children stacked in a RelativeLayout: a
 * full-width background image, a left-aligned fill image whose width scales with the progress
 * percentage, and centered text on top. Progress is kept in a field and applied both on each set
 * call and on every measure pass. The second path matters because getWidth() is still 0 when
 * progress is set before the first layout.
 */
package com.evlevio.userblankcard_android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 进度条
 */
public class ProgressView extends RelativeLayout {
    private ImageView progressFill;
    private ImageView progressBackground;
    private TextView progressText;
    /**
     * Percentage, normally 0 to 100; only the fill width depends on it.
     */
    private float progress;
    private int textColor;
    /**
     * Passed to TextView.setTextSize, so it is in sp; the two heights are dp defaults converted to
     * pixels in initAttributes.
     */
    private float textSize = 18;
    private int backgroundHeight = 35;
    private int fillHeight = 35;

    public ProgressView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Converts size in the given TypedValue unit to pixels for the current display, e.g. 35 dp on
     * a density of 2.0 gives 70.
     */
    public static float toPixels(int unit, Context context, float size) {
        return TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
    }

    /**
     * progress is a percentage of scrWidth: 40 on a 500-pixel view gives a fill 40 * 500 / 100 =
     * 200 px wide. Anything under 0.1 hides the fill instead of drawing a sliver.
     */
    private void updateFillWidth(double progress, float scrWidth) {
        if (progress < 0.1) {
            progressFill.setVisibility(GONE);
        } else {
            //设置进度显示宽度
            progressFill.setVisibility(VISIBLE);
            LayoutParams lp = (LayoutParams) progressFill.getLayoutParams();
            lp.width = (int) ((progress) * scrWidth / 100);
            progressFill.setLayoutParams(lp);
            this.invalidate();
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The indices passed to getColor and getDimension below are positions in this array: 1 is
        // textColor, 2 is maxHeight (background height) and 3 is minHeight (fill height); index 0
        // is not read, so the text keeps the 18 default.
        int[] sets = new int[]{
                android.R.attr.textSize, android.R.attr.textColor
                , android.R.attr.maxHeight, android.R.attr.minHeight};

        // 获取我们所定义的属性
        TypedArray a = context.obtainStyledAttributes(attrs, sets);
        textColor = a.getColor(1, Color.WHITE);
        // Falls back to the 35 dp default converted to pixels when the layout sets no maxHeight.
        backgroundHeight = (int) a.getDimension(2, ProgressView.toPixels(TypedValue.COMPLEX_UNIT_DIP, getContext(), backgroundHeight));
        fillHeight = (int) a.getDimension(3,ProgressView.toPixels(TypedValue.COMPLEX_UNIT_DIP,getContext(),fillHeight));
        // Must come after all reads, because a recycled TypedArray goes back to a shared pool.
        a.recycle();

        // 设置背景
        progressBackground = new ImageView(context);
        progressBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, backgroundHeight);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Added first so it draws beneath the fill and the text.
        this.addView(progressBackground, lp);

        // 设置进度条
        progressFill = new ImageView(context);
        progressFill.setScaleType(ImageView.ScaleType.FIT_XY);
        // WRAP_CONTENT is only the starting width; updateFillWidth replaces lp.width with a pixel
        // value.
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, fillHeight);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.addView(progressFill, lp);

        // 设置文本
        progressText = new TextView(getContext());
        progressText.setTextSize(textSize);
        progressText.setTextColor(textColor);
        progressText.setBackgroundColor(Color.TRANSPARENT);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(progressText, lp);
    }

    /**
     * 同时设置文本和百分比进度
     *
     * @param progress
     * @param text
     */
    public void setProgressWithText(float progress, String text) {
        this.progress = progress;
        // Before the first layout getWidth() is 0, which gives a zero-width fill; onMeasure then
        // reapplies the stored progress with the real width.
        updateFillWidth(progress, getWidth());
        if (text != null) {
            progressText.setText(text);
        }
    }

    /**
     * 获取当前的进度
     *
     * @return
     */
    public float getProgress() {
        return this.progress;
    }

    /**
     * 获取设置的进度条
     *
     * @return
     */
    public Drawable getProgressDrawable() {
        return progressFill.getDrawable();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the width the parent offers in the spec, since getWidth() is not updated until
        // layout.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        this.updateFillWidth(progress, width);
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(float progress) {
        setProgressWithText(progress, null);
    }

    /**
     * 设置进度条图片
     *
     * @param drawable
     */
    public void setProgressDrawable(Drawable drawable) {
        this.progressFill.setImageDrawable(drawable);
    }

    /**
     * 设置进度显示文本颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        this.progressText.setTextColor(color);
    }
}
