/*
 * Applies size, padding and text-size settings to a COUIButton according to buttonType and the
 * screen width. applyLayoutByType builds lists of SizeParams, PaddingParams and TextSizeParams and
 * hands them to the base class's applyParams. The button's size, text and layout callbacks then
 * measure the label against the space inside the horizontal padding and set the line count, the
 * corner radius or the width cap. Width work is posted on the button rather than run inside the
 * callback: LayoutCallback after a width change and layoutRunnable after a compact re-layout, each
 * removed before it is posted again. release detaches everything and drops the button, after which
 * applyLayoutByType does nothing.
 */
package app.button;

import layout.LayoutHelperBase;
import layout.PaddingParams;
import layout.SizeParams;
import layout.TextSizeParams;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.ResetLayoutRunnable;

import app.resources.button.ButtonDimenRes;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.grid.COUIResponsiveUtils;
import com.garberex.appcompat.uiutil.AnimLevel;

import text.FontSizeUtils;

import java.util.ArrayList;

import res.TraceUploader;

import uiutil.AnimSettings;

import listener.ConfigListener;
import listener.LayoutChangeListener;

/**
 * Applies size, padding and text-size params to a COUIButton depending on its type and the screen size.
 */
public final class ResponsiveButtonHelper extends LayoutHelperBase implements ConfigListener, LayoutChangeListener,
        COUIButton.OnSizeChangeListener, COUIButton.OnTextChangeListener {
    /**
     * Null once release has run; applyLayoutByType and isCompactLayout check for that, but most
     * other methods dereference it directly and need an attached button.
     */
    public COUIButton button;
    public int horizontalPadding;
    /**
     * Line count last pushed through applyLineCount in the compact branch of onLayoutChanged, so
     * the same count is not applied again on every layout change.
     */
    public int lastLineCount;
    /**
     * Posted by onLayoutChanged after a re-layout and removed again in release, so a queued
     * request never outlives the helper's hold on the button.
     */
    public LayoutRunnable layoutRunnable;
    /**
     * Picks the branch in applyLayoutByType; 0 and 5 share one branch, as do 4 and 7, and 5 also
     * resets the animation type in onLayoutChanged.
     */
    public int buttonType = 0;
    /**
     * The file picker wires these by hand: the capped width per screen width, the label's line
     * count (1 or 2), its measured width, and the task posted when the button's width changes.
     */
    public SparseArray<Integer> widthCache;
    /**
     * Starts at 0, so the first updateText always finds a different count and requests a layout,
     * even for a one-line label.
     */
    public int lineCount;
    public int textWidth;
    public Runnable layoutCallback;

    /**
     * Posted after a width change: measures the label again and sets the width cap.
     */
    public static final class LayoutCallback implements Runnable {
        private final ResponsiveButtonHelper helper;

        public LayoutCallback(ResponsiveButtonHelper helper) {
            this.helper = helper;
        }

        @Override
        public final void run() {
            // Measures first so the width cap is set against the label's current line state.
            helper.updateText();
            helper.button.setNeedLimitMaxWidth(helper.needLimitMaxWidth());
        }
    }

    /**
     * The width cap applies on a small screen.
     */
    public final boolean needLimitMaxWidth() {
        // Reads the width from the button's own resources, so an unattached button cannot be
        // checked here.
        return COUIResponsiveUtils.isSmallScreen(this.button.getContext(), this.button.getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * On a small screen the button is at most the larger button width (never wider than the
     * screen); the width is kept per screen width.
     */
    public final void updateButtonWidth() {
        int screenWidth = this.button.getResources().getDisplayMetrics().widthPixels;
        // Cache lookup keyed by the screen width in pixels; each distinct width is computed once.
        Integer width = this.widthCache.get(screenWidth);
        if (width == null) {
            // Clamped to the screen: with a larger-button width of 400 px and a 360 px screen, 360
            // is stored.
            width = Math.min(this.button.getResources().getDimensionPixelSize(ButtonDimenRes.coui_larger_btn_width), screenWidth);
            this.widthCache.put(screenWidth, width);
        }
        // Integer.MAX_VALUE leaves the width uncapped on larger screens, though the cache entry is
        // still filled.
        this.button.setMaxWidth(needLimitMaxWidth() ? width : Integer.MAX_VALUE);
    }

    /**
     * The label takes two lines when it is wider than the button less its padding on both sides;
     * a change of the line count asks for a new layout.
     */
    public final void updateText() {
        // A null text is measured as the empty string, giving a width of 0 and therefore one line.
        this.textWidth = (int) this.button.getPaint().measureText(this.button.getText() == null ? "" : this.button.getText().toString());
        // Room for the label is the measured width less the padding on both sides; for example 300
        // − 2 × 24 = 252.
        int room = this.button.getMeasuredWidth() - this.horizontalPadding * 2;
        // Before the first measure pass the measured width is 0, so room is not positive and the
        // label stays at one line. With room 252, a 260 px label gets 2 lines.
        int lines = room > 0 && this.textWidth > room ? 2 : 1;
        // A layout is requested only when the count changes, so repeated calls with the same text
        // do not trigger layout passes over and over.
        if (lines != this.lineCount) {
            this.lineCount = lines;
            this.button.requestLayout();
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Height-only changes are ignored because only the width decides whether the label fits.
        if (width != oldWidth) {
            // Removing before posting keeps at most one LayoutCallback pending, however many width
            // changes arrive in one frame.
            this.button.removeCallbacks(this.layoutCallback);
            this.button.post(this.layoutCallback);
        }
    }

    @Override
    public final void onTextChanged(CharSequence text) {
        // Re-measured at once rather than posted, because the measured width is unchanged and only
        // the label changed.
        updateText();
    }

    /**
     * Resets the base params and applies the layout again; posted after a configuration change.
     */
    public static void resetAndApply(ResponsiveButtonHelper helper) {
        // Only the base-class release runs here, so the button, its listeners and its posted tasks
        // stay in place for the re-apply that follows.
        helper.releaseBase();
        helper.applyLayoutByType();
    }

    public static int dpToPx(Context context, float dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; the pixel result is rounded, so 14 dp at density
        // 2.75 (38.5 px) becomes 39.
        return Math.round(TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Passes the pixel size, the user's font scale from the current configuration and the digit
     * count straight to FontSizeUtils.scaledTextSize.
     */
    public static float scaledFontSize(Context context, int dimensionPixelSize, int numberDigit) {
        return FontSizeUtils.scaledTextSize(dimensionPixelSize, context.getResources().getConfiguration().fontScale, numberDigit);
    }

    public final int computeButtonWidth(Context context) {
        // Default result is the larger-button width; it stays the result on larger screens and
        // whenever no button is attached.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(ButtonDimenRes.coui_larger_btn_width);
        // On a small screen with a button attached, the single larger width replaces it, unless
        // the window check below yields -1.
        if (COUIResponsiveUtils.isSmallScreen(context, context.getResources().getDisplayMetrics().widthPixels) && this.button != null) {
            dimensionPixelSize = context.getResources().getDimensionPixelSize(TraceUploader.coui_single_larger_btn_width);
            int windowScreenWidth = context.getResources().getDimensionPixelSize(ButtonDimenRes.coui_single_larger_window_screen);
            AnimLevel animLevel = AnimSettings.animLevel;
            // Takes the default display's metrics from the WindowManager ("window" is
            // Context.WINDOW_SERVICE) rather than the resources used for the small-screen test
            // above.
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
            // Fill the width when the window is narrower than the single larger window size
            if (metrics.widthPixels < windowScreenWidth) {
                dimensionPixelSize = -1;
            }
        }
        // Either a pixel width or -1; types 0, 5 and 7 place this value straight into their
        // SizeParams.
        return dimensionPixelSize;
    }

    /**
     * True only with a button attached, a type other than 2 or 4, and a small screen; it decides
     * the width-cap flag and the compact handling in onLayoutChanged.
     */
    public final boolean isCompactLayout() {
        View view = this.button;
        if (view != null) {
            int type = this.buttonType;
            if (type != 2 && type != 4 && COUIResponsiveUtils.isSmallScreen(view.getContext(), this.button.getContext().getResources().getDisplayMetrics().widthPixels)) {
                return true;
            }
        }
        return false;
    }

    public final void updateLineState() {
        // Only type 2 switches its line count and corner radius here; every other type returns
        // without any change.
        if (this.buttonType == 2) {
            String text = this.button.getText() == null ? "" : this.button.getText().toString();
            // Unlike updateText there is no positive-room check, so while the measured width is 0
            // or less than twice the padding, a label of any width takes the two-line branch.
            if (this.button.getPaint().measureText(text) > ((float) (this.button.getMeasuredWidth() - (this.horizontalPadding * 2)))) {
                applyLineCount(2);
                // A two-line label gets a 14 dp corner radius, converted through dpToPx; one line
                // passes -1 to the button instead.
                this.button.setDrawableRadius(dpToPx(this.button.getContext(), 14.0f));
            } else {
                applyLineCount(1);
                this.button.setDrawableRadius(-1);
            }
            // A layout is requested on every call for type 2, whether or not the line count
            // changed.
            this.button.requestLayout();
        }
    }

    public final void onLayoutChanged(View view, int width, int height, int oldWidth, int oldHeight) {
        // Ignores a null view and layout passes that keep the same size, so its own requestLayout
        // calls do not loop once the size settles.
        if (view != null && (width != oldWidth || height != oldHeight)) {
            updateLineState();
            COUIButton currentButton = this.button;
            // Type 5 resets the animation type to 0 after each size change.
            if (this.buttonType == 5) {
                currentButton.setAnimType(0);
            }
            if (isCompactLayout()) {
                int measuredWidth = this.button.getMeasuredWidth();
                int dimensionPixelSize = this.button.getContext().getResources().getDimensionPixelSize(TraceUploader.coui_single_larger_btn_width);
                // Once the measured width reaches the single larger width, the params are rebuilt
                // from scratch rather than just adjusting the line count.
                if (measuredWidth >= dimensionPixelSize) {
                    // super.release is needed rather than this.release, which would detach the
                    // listeners and null the button used on the next lines.
                    super.release();
                    applyLayoutByType();
                    // Replaces any queued layout request so only one extra layout pass follows the
                    // re-apply.
                    this.button.removeCallbacks(this.layoutRunnable);
                    this.button.post(this.layoutRunnable);
                } else if (this.button.getLineCount() != this.lastLineCount) {
                    applyLineCount(this.button.getLineCount());
                    this.lastLineCount = this.button.getLineCount();
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // The base class handles the configuration first; the reset posted next then runs after
        // the current pass.
        super.onConfigurationChanged(configuration);
        // Posted rather than run directly, so the reset happens after the configuration change has
        // finished on the button.
        this.button.post(new ResetLayoutRunnable(1, this));
        // The cap flag follows isCompactLayout, which is false for types 2 and 4 even on a small
        // screen, unlike needLimitMaxWidth.
        if (isCompactLayout()) {
            this.button.setNeedLimitMaxWidth(true);
        } else {
            this.button.setNeedLimitMaxWidth(false);
        }
    }

    @Override
    public final void release() {
        // The base state is released even when no button is attached.
        super.release();
        COUIButton currentButton = this.button;
        if (currentButton != null) {
            // Listeners are detached and both posted tasks are cancelled before the button
            // reference is cleared, so neither callback can reach this helper after release.
            currentButton.setOnTextChangeListener(null);
            this.button.setOnSizeChangeListener(null);
            this.button.removeCallbacks(this.layoutRunnable);
            this.button.removeCallbacks(this.layoutCallback);
            this.button = null;
        }
    }

    /**
     * Does nothing when no button is attached. Each branch adds one size, padding and text-size
     * entry for tag 1 and another for tag 2, then applies them.
     */
    public final void applyLayoutByType() {
        ArrayList arrayList;
        ArrayList arrayList2;
        ArrayList arrayList3;
        View view = this.button;
        if (view != null) {
            int type = this.buttonType;
            // Types 0 and 5 share one width from computeButtonWidth for both tags; their padding
            // differs only in keys 0 and 2, 12 dp against 6 dp.
            if (type == 0 || type == 5) {
                Context context = view.getContext();
                arrayList = new ArrayList();
                // Computed once, so both size entries always carry the same width or -1.
                int computeButtonWidth = computeButtonWidth(context);
                SparseArray sparseArray = new SparseArray();
                sparseArray.put(1, -2);
                sparseArray.put(0, computeButtonWidth);
                arrayList.add(new SizeParams(1, sparseArray));
                SparseArray sparseArray2 = new SparseArray();
                sparseArray2.put(1, -2);
                sparseArray2.put(0, computeButtonWidth);
                arrayList.add(new SizeParams(2, sparseArray2));
                SparseArray sparseArray3 = new SparseArray();
                // dpToPx rounds per call; at density 2.75, 12 dp gives 33 px and 6 dp gives 16.5,
                // rounded to 17.
                sparseArray3.put(2, dpToPx(context, 12.0f));
                sparseArray3.put(0, dpToPx(context, 12.0f));
                sparseArray3.put(1, context.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                sparseArray3.put(3, context.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                arrayList.add(new PaddingParams(1, sparseArray3));
                SparseArray sparseArray4 = new SparseArray();
                sparseArray4.put(2, dpToPx(context, 6.0f));
                sparseArray4.put(0, dpToPx(context, 6.0f));
                sparseArray4.put(1, context.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                sparseArray4.put(3, context.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                arrayList.add(new PaddingParams(2, sparseArray4));
                SparseArray sparseArray5 = new SparseArray();
                // Type 0, 5, 1, 4 and 7 entries scale the group text size with digit argument 4;
                // type 2 uses its own size with argument 2.
                sparseArray5.put(1, scaledFontSize(context, context.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_group_text_size), 4));
                sparseArray5.put(2, 2.0f);
                arrayList.add(new TextSizeParams(1, sparseArray5));
                SparseArray sparseArray6 = new SparseArray();
                sparseArray6.put(1, scaledFontSize(context, context.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_group_text_size), 4));
                sparseArray6.put(2, 2.0f);
                arrayList.add(new TextSizeParams(2, sparseArray6));
                arrayList2 = arrayList;
            } else if (type == 1) {
                Context context2 = view.getContext();
                arrayList3 = new ArrayList();
                SparseArray sparseArray6 = new SparseArray();
                sparseArray6.put(1, -2);
                sparseArray6.put(0, context2.getResources().getDimensionPixelSize(ButtonDimenRes.coui_medium_btn_width));
                arrayList3.add(new SizeParams(1, sparseArray6));
                SparseArray sparseArray7 = new SparseArray();
                sparseArray7.put(2, dpToPx(context2, 12.0f));
                sparseArray7.put(0, dpToPx(context2, 12.0f));
                sparseArray7.put(1, context2.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                sparseArray7.put(3, context2.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                arrayList3.add(new PaddingParams(1, sparseArray7));
                SparseArray sparseArray8 = new SparseArray();
                sparseArray8.put(1, scaledFontSize(context2, context2.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_group_text_size), 4));
                sparseArray8.put(2, 2.0f);
                arrayList3.add(new TextSizeParams(1, sparseArray8));
                SparseArray sparseArray9 = new SparseArray();
                sparseArray9.put(1, -2);
                sparseArray9.put(0, context2.getResources().getDimensionPixelSize(ButtonDimenRes.coui_medium_btn_width));
                arrayList3.add(new SizeParams(2, sparseArray9));
                SparseArray sparseArray10 = new SparseArray();
                sparseArray10.put(2, dpToPx(context2, 6.0f));
                sparseArray10.put(0, dpToPx(context2, 6.0f));
                sparseArray10.put(1, context2.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                sparseArray10.put(3, context2.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                arrayList3.add(new PaddingParams(2, sparseArray10));
                SparseArray sparseArray11 = new SparseArray();
                sparseArray11.put(1, scaledFontSize(context2, context2.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_group_text_size), 4));
                sparseArray11.put(2, 2.0f);
                arrayList3.add(new TextSizeParams(2, sparseArray11));
                arrayList2 = arrayList3;
            } else if (type == 2) {
                Context context3 = view.getContext();
                arrayList3 = new ArrayList();
                SparseArray sparseArray12 = new SparseArray();
                sparseArray12.put(1, -2);
                sparseArray12.put(0, -2);
                arrayList3.add(new SizeParams(1, sparseArray12));
                SparseArray sparseArray13 = new SparseArray();
                sparseArray13.put(2, context3.getResources().getDimensionPixelSize(ButtonDimenRes.coui_small_btn_padding_victical));
                sparseArray13.put(0, context3.getResources().getDimensionPixelSize(ButtonDimenRes.coui_small_btn_padding_victical));
                sparseArray13.put(1, context3.getResources().getDimensionPixelSize(ButtonDimenRes.coui_small_single_btn_padding_horizontal));
                sparseArray13.put(3, context3.getResources().getDimensionPixelSize(ButtonDimenRes.coui_small_single_btn_padding_horizontal));
                arrayList3.add(new PaddingParams(1, sparseArray13));
                SparseArray sparseArray14 = new SparseArray();
                sparseArray14.put(1, scaledFontSize(context3, context3.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_group_small_single_text_size), 2));
                sparseArray14.put(2, 2.0f);
                arrayList3.add(new TextSizeParams(1, sparseArray14));
                SparseArray sparseArray15 = new SparseArray();
                sparseArray15.put(1, -2);
                sparseArray15.put(0, -2);
                arrayList3.add(new SizeParams(2, sparseArray15));
                SparseArray sparseArray16 = new SparseArray();
                sparseArray16.put(2, context3.getResources().getDimensionPixelSize(ButtonDimenRes.coui_small_btn_padding_victical));
                sparseArray16.put(0, context3.getResources().getDimensionPixelSize(ButtonDimenRes.coui_small_btn_padding_victical));
                sparseArray16.put(1, context3.getResources().getDimensionPixelSize(ButtonDimenRes.coui_small_btn_padding_horizontal));
                sparseArray16.put(3, context3.getResources().getDimensionPixelSize(ButtonDimenRes.coui_small_btn_padding_horizontal));
                arrayList3.add(new PaddingParams(2, sparseArray16));
                SparseArray sparseArray17 = new SparseArray();
                sparseArray17.put(1, scaledFontSize(context3, context3.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_group_small_single_text_size), 2));
                sparseArray17.put(2, 2.0f);
                arrayList3.add(new TextSizeParams(2, sparseArray17));
                arrayList2 = arrayList3;
            } else if (type == 4 || type == 7) {
                Context context4 = view.getContext();
                ArrayList arrayList4 = new ArrayList();
                // Type 4 starts from the medium width and type 7 from the larger width.
                int dimensionPixelSize = this.buttonType == 4 ? context4.getResources().getDimensionPixelSize(ButtonDimenRes.coui_medium_btn_width) : context4.getResources().getDimensionPixelSize(ButtonDimenRes.coui_larger_btn_width);
                // On a small screen type 7 switches to computeButtonWidth, while type 4 always
                // gets -1; for example, type 7 on a narrow window also ends at -1.
                if (COUIResponsiveUtils.isSmallScreen(context4, context4.getResources().getDisplayMetrics().widthPixels)) {
                    dimensionPixelSize = this.buttonType == 7 ? computeButtonWidth(context4) : -1;
                }
                SparseArray sparseArray18 = new SparseArray();
                sparseArray18.put(1, -2);
                sparseArray18.put(0, dimensionPixelSize);
                arrayList4.add(new SizeParams(1, sparseArray18));
                SparseArray sparseArray19 = new SparseArray();
                sparseArray19.put(2, context4.getResources().getDimensionPixelSize(TraceUploader.coui_btn_desc_padding_vertical));
                sparseArray19.put(0, context4.getResources().getDimensionPixelSize(TraceUploader.coui_btn_desc_padding_vertical));
                sparseArray19.put(1, context4.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                sparseArray19.put(3, context4.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                arrayList4.add(new PaddingParams(1, sparseArray19));
                SparseArray sparseArray20 = new SparseArray();
                sparseArray20.put(1, scaledFontSize(context4, context4.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_group_text_size), 4));
                sparseArray20.put(2, 2.0f);
                arrayList4.add(new TextSizeParams(1, sparseArray20));
                SparseArray sparseArray21 = new SparseArray();
                sparseArray21.put(1, -2);
                sparseArray21.put(0, dimensionPixelSize);
                arrayList4.add(new SizeParams(2, sparseArray21));
                SparseArray sparseArray22 = new SparseArray();
                sparseArray22.put(2, context4.getResources().getDimensionPixelSize(TraceUploader.coui_btn_desc_padding_vertical));
                sparseArray22.put(0, context4.getResources().getDimensionPixelSize(TraceUploader.coui_btn_desc_padding_vertical));
                sparseArray22.put(1, context4.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                sparseArray22.put(3, context4.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                arrayList4.add(new PaddingParams(2, sparseArray22));
                SparseArray sparseArray23 = new SparseArray();
                sparseArray23.put(1, scaledFontSize(context4, context4.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_group_text_size), 4));
                sparseArray23.put(2, 2.0f);
                arrayList4.add(new TextSizeParams(2, sparseArray23));
                // Applied here because the early return below skips the shared applyParams call.
                applyParams(arrayList4);
                applyLineCount(1);
                COUIButton currentButton = this.button;
                // The current text is set again after the params are applied, with no change to
                // its content.
                currentButton.setText(currentButton.getText());
                return;
            } else {
                // All other types, including 3 and 6, use fixed values: the medium height, a 0
                // entry with 1.0, 11 dp or 6 dp padding and a text value of 16.0.
                Context context5 = view.getContext();
                arrayList3 = new ArrayList();
                SparseArray sparseArray24 = new SparseArray();
                sparseArray24.put(1, context5.getResources().getDimensionPixelSize(ButtonDimenRes.coui_medium_btn_height));
                sparseArray24.put(0, 0);
                sparseArray24.put(2, 1.0f);
                arrayList3.add(new SizeParams(1, sparseArray24));
                SparseArray sparseArray25 = new SparseArray();
                sparseArray25.put(2, dpToPx(context5, 11.0f));
                sparseArray25.put(0, dpToPx(context5, 11.0f));
                sparseArray25.put(1, context5.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                sparseArray25.put(3, context5.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                arrayList3.add(new PaddingParams(1, sparseArray25));
                SparseArray sparseArray26 = new SparseArray();
                sparseArray26.put(1, 16.0f);
                sparseArray26.put(2, 1.0f);
                arrayList3.add(new TextSizeParams(1, sparseArray26));
                SparseArray sparseArray27 = new SparseArray();
                sparseArray27.put(1, -2);
                sparseArray27.put(0, 0);
                sparseArray27.put(2, 1.0f);
                arrayList3.add(new SizeParams(2, sparseArray27));
                SparseArray sparseArray28 = new SparseArray();
                sparseArray28.put(2, dpToPx(context5, 6.0f));
                sparseArray28.put(0, dpToPx(context5, 6.0f));
                sparseArray28.put(1, context5.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                sparseArray28.put(3, context5.getResources().getDimensionPixelSize(ButtonDimenRes.coui_btn_padding_horizontal));
                arrayList3.add(new PaddingParams(2, sparseArray28));
                SparseArray sparseArray29 = new SparseArray();
                sparseArray29.put(1, 16.0f);
                sparseArray29.put(2, 1.0f);
                arrayList3.add(new TextSizeParams(2, sparseArray29));
                arrayList2 = arrayList3;
            }
        } else {
            // No button means nothing to apply, and the shared calls below are skipped.
            return;
        }
        // Shared apply for every branch except types 4 and 7, which have already applied theirs
        // and returned.
        applyParams(arrayList2);
        COUIButton currentButton2 = this.button;
        currentButton2.setText(currentButton2.getText());
    }

    /**
     * Lets the static resetAndApply reach the base-class release, since super cannot be called
     * through another instance from a static method.
     */
    private void releaseBase() {
        super.release();
    }
}
