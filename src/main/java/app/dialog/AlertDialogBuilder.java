/*
 * Builds an AppCompat alert dialog whose content size limits, optional content layout and
 * centre-or-bottom placement come from theme attributes read in the constructor. create() applies
 * the layout, the cancel flags and the window style, and routes decor-view touches through
 * OutsideTouchListener. showDialog() then shows the dialog and calls updateAfterShow(), which
 * sizes the panel and shows or hides the buttons, their parents and the divider using the flags
 * kept by the button setters. While the decor view is attached, DialogAttachListener keeps
 * configCallbacks registered, so a configuration change reapplies applyWindowStyle to the dialog
 * held in the dialog field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.heytap.cloudkit.libpay.coui.dialog.CloudAlertDialogMaxLinearLayout;

import com.oplus.encryption.R;

import screen.ScreenUtils;

/**
 * COUI 风格 对话框构建器
 */
public final class AlertDialogBuilder extends AlertDialog.Builder {
    /**
     * Upper bound in pixels for the panel width, read from the contentMaxWidth attribute; the
     * default 0 means updateAfterShow sets no limit.
     */
    public final int maxContentWidth;

    /**
     * Upper bound in pixels for the panel height; 0 means updateAfterShow leaves the panel's own
     * height limit alone.
     */
    public final int maxContentHeight;

    /**
     * 自定义内容布局
     */
    public final int customLayoutRes;

    /**
     * 强制使用居中样式
     */
    public boolean forceCenterStyle = false;

    /**
     * 点击外部或返回键时是否可取消
     */
    public boolean cancelable = true;

    // 将 Dialog 引用作为 成员变量 持有
    public AlertDialog dialog;

    /**
     * 监听系统配置变更，重新应用对话框的窗口样式
     */
    public final ComponentCallbacks configCallbacks;

    /**
     * Set by the positive-button setters to whether the latest text was non-empty; updateAfterShow
     * uses it to show or hide the button, its parent and the divider.
     */
    public boolean hasPositiveButton;

    /**
     * Counterpart of hasPositiveButton for the negative button, set from the latest
     * setNegativeButton text.
     */
    public boolean hasNegativeButton;

    /**
     * Uses the bottom warning style as the theme.
     */
    public AlertDialogBuilder( Context context ){
        this(context, R.style.CloudAlertDialogBottomWarning);
    }

    public AlertDialogBuilder( Context context, int themeResId ){
        // Wrapping the context in the theme makes getContext() and the attribute reads below
        // resolve against themeResId.
        super(new ContextThemeWrapper(context, themeResId));
        // The callbacks hold the builder rather than a dialog, so they act on whichever dialog
        // create() assigned last.
        configCallbacks = new CloudAlertDialogBuilderCallbacks(this);

        // Values come from the style named by the theme's alertDialogStyle attribute, with
        // themeResId as the fallback style; each missing value falls back to 0 or false.
        TypedArray ta = getContext().obtainStyledAttributes(
                null, R.styleable.CloudAlertDialogBuilder, R.attr.alertDialogStyle, themeResId);
        maxContentWidth = ta.getDimensionPixelOffset(
                R.styleable.CloudAlertDialogBuilder_contentMaxWidth, 0);
        maxContentHeight = ta.getDimensionPixelOffset(
                R.styleable.CloudAlertDialogBuilder_contentMaxHeight, 0);
        customLayoutRes = ta.getResourceId(
                R.styleable.CloudAlertDialogBuilder_customContentLayout, 0);
        // The theme value replaces the field's initial false, so a style can force centring
        // without a code change.
        forceCenterStyle = ta.getBoolean(
                R.styleable.CloudAlertDialogBuilder_isForceCenterStyleInLargeScreen, false);
        // The TypedArray must be recycled; the values read into the fields stay valid afterwards.
        ta.recycle();
    }

    @Override
    public AlertDialog create(){
        // Only a positive resource id replaces the content layout. The fields are set before
        // super.create() so the built dialog picks them up.
        if( customLayoutRes > 0 ){
            // 使用自定义内容布局
            setView(customLayoutRes);
        }
        // Kept in the field so updateAfterShow and configCallbacks can reach it; each call to
        // create() replaces the held dialog.
        dialog = super.create();

        // Read at build time, so changing cancelable after create() does not affect this dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);

        Window window = dialog.getWindow();
        // Without a window, the gravity, touch routing and width changes are all skipped and the
        // dialog is returned as built.
        if( window != null ){
            applyWindowStyle(window);

            // 面板外的触摸事件交给对话框处理
            window.getDecorView().setOnTouchListener(new OutsideTouchListener(dialog));

            WindowManager.LayoutParams attrs = window.getAttributes();
            // The window spans the full width; the visible panel is narrowed afterwards by
            // maxContentWidth in updateAfterShow.
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attrs);
        }

        return dialog;
    }

    /**
     * The views that updateAfterShow looks up by id are set up when the dialog is shown, so it
     * runs after show().
     */
    public AlertDialog showDialog(){
        AlertDialog d = create();
        d.show();
        updateAfterShow();
        return d;
    }

    /** Fits the shown dialog's panel, divider and buttons; a dialog built once may be shown again. */
    public void updateAfterShow(){
        // Returns early when create() has not run yet.
        if( dialog == null ){
            return;
        }

        Window window = dialog.getWindow();
        if( window != null ){
            // 在 DecorView attach 到 window 后开始监听配置变更
            window.getDecorView().addOnAttachStateChangeListener(new DialogAttachListener(this));
        }

        // Only the COUI dialog layout has this panel class; the AppCompat one has its own.
        View panel = dialog.findViewById(R.id.parentPanel);
        if( panel instanceof CloudAlertDialogMaxLinearLayout ){
            CloudAlertDialogMaxLinearLayout panelDialog = (CloudAlertDialogMaxLinearLayout) panel;
            // Zero or negative limits are skipped, leaving the panel's own sizing in place.
            if( maxContentWidth > 0 ){
                panelDialog.setMaxWidth(maxContentWidth);
            }
            if( maxContentHeight > 0 ){
                panelDialog.setMaxHeight(maxContentHeight);
            }
        }

        View contentView = dialog.findViewById(R.id.scrollView);
        if( contentView != null ){
            // 设置内容区域的滚动指示器
            ViewCompat.setScrollIndicators(contentView, 0, 3);
        }

        Dialog cd = dialog;

        // 内置布局文件的分割线 id
        View divideView = cd.findViewById(R.id.alert_dialog_button_divider_2);
        // The divider shows only when both buttons are set; with only a positive button it is
        // GONE.
        if( divideView != null ){
            divideView.setVisibility(
                    hasPositiveButton && hasNegativeButton ? View.VISIBLE : View.GONE
            );
        }

        Button positiveButton = cd.findViewById(android.R.id.button1);
        // The ripple colour list is drawn over a transparent ColorDrawable (color 0), and the
        // ShapeDrawable acts as the ripple mask.
        if( positiveButton != null ){
            ColorStateList colorStateList = getContext().getColorStateList(R.color.cloudkit_text_ripple_bg_color);
            ColorDrawable colorDrawable = new ColorDrawable(0);
            RippleDrawable rippleDrawable =
                    new RippleDrawable(colorStateList, colorDrawable, new ShapeDrawable());
            positiveButton.setBackground(rippleDrawable);
            positiveButton.setVisibility(hasPositiveButton ? View.VISIBLE : View.GONE);
            ViewParent parent = positiveButton.getParent();
            // The parent takes the button's visibility, so a bar holding only an unset positive
            // button disappears with it.
            if( parent instanceof View ){
                ((View) parent).setVisibility(positiveButton.getVisibility());
            }
        }

        Button negativeButton = cd.findViewById(android.R.id.button2);
        if( negativeButton != null ){
            ColorStateList colorStateList = getContext().getColorStateList(R.color.cloudkit_text_ripple_bg_color);
            ColorDrawable colorDrawable = new ColorDrawable(0);
            RippleDrawable rippleDrawable =
                    new RippleDrawable(colorStateList, colorDrawable, new ShapeDrawable());
            negativeButton.setBackground(rippleDrawable);
            negativeButton.setVisibility(hasNegativeButton ? View.VISIBLE : View.GONE);
            ViewParent parent = negativeButton.getParent();
            // The parent stays visible if the negative button is set, or if it is the same parent
            // as a set positive button. Example: both buttons in one bar, with hasPositiveButton
            // true and hasNegativeButton false, gives VISIBLE. Without the shared-parent check,
            // this step would hide the bar holding the visible positive button.
            if( parent instanceof View ){
                ((View) parent).setVisibility(hasNegativeButton || (positiveButton != null
                        && parent == positiveButton.getParent() && hasPositiveButton)
                        ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public AlertDialog.Builder setCancelable( boolean cancelable ){
        // Stored because create() applies it to both back-key and touch-outside cancellation of
        // the built dialog.
        this.cancelable = cancelable;
        return super.setCancelable(cancelable);
    }

    @Override
    public AlertDialog.Builder setPositiveButton( CharSequence text, DialogInterface.OnClickListener listener ){
        super.setPositiveButton(text, listener);
        // Null or empty text counts as no button. For example, "" still goes to super, but the
        // flag stays false, so updateAfterShow hides the button.
        hasPositiveButton = !TextUtils.isEmpty(text);
        return this;
    }

    @Override
    public AlertDialog.Builder setPositiveButton( int textId, DialogInterface.OnClickListener listener ){
        // Resolving the text first sends the call through the CharSequence overload, which also
        // updates the flag.
        return setPositiveButton(getContext().getText(textId), listener);
    }

    @Override
    public AlertDialog.Builder setNegativeButton( CharSequence text, DialogInterface.OnClickListener listener ){
        super.setNegativeButton(text, listener);
        hasNegativeButton = !TextUtils.isEmpty(text);
        return this;
    }

    @Override
    public AlertDialog.Builder setNegativeButton( int textId, DialogInterface.OnClickListener listener ){
        return setNegativeButton(getContext().getText(textId), listener);
    }

    public void setNegativeButtonText( String text ){
        // The listener is null; empty or null text leaves hasNegativeButton false.
        setNegativeButton(text, null);
    }

    public void applyWindowStyle( Window window ){
        // The dialog is centred when forced or when ScreenUtils reports no bottom placement;
        // otherwise it docks at the bottom. Each placement has its matching animation. This runs
        // from create() and again on configuration changes.
        if( forceCenterStyle || !ScreenUtils.shouldShowAtBottom(getContext()) ){
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.CloudAlertDialogCenterAnimation);
        } else {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.CloudAlertDialogBottomAnimation);
        }
    }

    /**
     * DialogAttachListener registers this with the builder's context when the decor view attaches
     * and unregisters it on detach.
     */
    private static final class CloudAlertDialogBuilderCallbacks implements ComponentCallbacks {

        @Override
        public void onConfigurationChanged( Configuration newConfig ){
            // dialog is non-null here because the callbacks are registered only from showDialog,
            // after create() has assigned it.
            builder.applyWindowStyle(builder.dialog.getWindow());
        }

        @Override
        public void onLowMemory(){}

        private final AlertDialogBuilder builder;

        CloudAlertDialogBuilderCallbacks( AlertDialogBuilder builder ){
            this.builder = builder;
        }
    }

    /**
     * Installed on the decor view. It lets touches inside the panel through and hands touches
     * outside the panel to the dialog's own touch handling.
     */
    public static final class OutsideTouchListener implements View.OnTouchListener {

        public final Dialog dialog;

        public OutsideTouchListener( AlertDialog dialog ){
            this.dialog = dialog;
            ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
        }

        @Override
        public boolean onTouch( View pv, MotionEvent event ){
            View contentView = pv.findViewById(R.id.parentPanel);
            Dialog cd = dialog;

            if( contentView == null ){
                // 找不到面板时，直接将事件交给对话框处理
                return cd.onTouchEvent(event);
            }

            // The panel frame is inset by its padding. For example, left 0, right 1080 and 24
            // padding on each side give 24 to 1056, so a touch at x 10 counts as outside.
            int left = contentView.getLeft() + contentView.getPaddingLeft();
            int top = contentView.getTop() + contentView.getPaddingTop();
            int right = contentView.getRight() - contentView.getPaddingRight();
            int bottom = contentView.getBottom() - contentView.getPaddingBottom();

            RectF contentRect = new RectF(left, top, right, bottom);
            // Returning false lets the decor view deliver the touch to the panel as usual.
            if( contentRect.contains(event.getX(), event.getY()) ){
                // 对话框区域内，交给窗口自己处理
                return false;
            }

            // 注意：该对象需要进行 recycled
            MotionEvent cancelEvent = MotionEvent.obtain(event);

            // Only ACTION_UP is rewritten; other actions reach the dialog as an unchanged copy.
            if( event.getAction() == MotionEvent.ACTION_UP ){
                // 在对话框外部抬起时，改为 ACTION_OUTSIDE 交给对话框处理
                cancelEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            pv.performClick();

            boolean retValue = cd.onTouchEvent(cancelEvent);
            // Only the obtained copy is recycled; the original event still belongs to the caller.
            cancelEvent.recycle();
            return retValue;
        }
    }

}
