/*
 * Lays out a navigation bar item's icon and label either stacked or side by side, puts a press
 * highlight over its background through a two-layer StackDrawable, and pins a red badge dot to the
 * icon container's top corner. The constructor reads dimension resources and looks up the child
 * views once. enlargeIcon, iconMarginApplied and needsLayout are shared by onAttachedToWindow,
 * updateForChecked, onLayout and layoutChildren. A side-by-side layout sets iconMarginApplied so
 * that updateForChecked stops touching the icon's top margin, and layoutChildren clears it again.
 */
package navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.x0_2;
import androidx.core.view.g0_2;
import androidx.core.view.y_2;

import drawable.PressHighlight;
import drawable.StackDrawable;

import com.garberex.appcompat.reddot.COUIHintRedDot;
import com.garberex.appcompat.uiutil.AnimLevel;

import java.util.WeakHashMap;

import accessibility.NodeInfoWrapper;
import anim.AnimSettings;
import coui.navigation.BoolRes;
import coui.navigation.DimenRes;
import coui.navigation.IdRes;
import coui.navigation.LayoutRes;
import ids.TraceUploader;
import navbar.BaseNavigationItemView;

@SuppressLint({"RestrictedApi"})
public final class NavigationItemView extends BaseNavigationItemView {
   public final RectF backgroundRect;
   public final StackDrawable layerDrawable;
   public final PressHighlight rippleDrawable;
   public final FrameLayout iconContainer;
   public final FrameLayout rootLayout;
   public final TextView smallLabel;
   public final TextView largeLabel;
   public final COUIHintRedDot redDot;
   // A value of 1 makes onLayout always use the stacked layoutChildren arrangement.
   public int layoutMode;
   public int textSize;
   // Allocated in onLayout the first time the badge is not GONE, then reused.
   public Rect dotBounds;
   // Pixel sizes read once from dimension resources in the constructor.
   public final int normalIconSize;
   public final int enlargeIconSize;
   public final int normalItemHeight;
   public final int enlargeItemHeight;
   public final int enlargeIconMarginTop;
   // Only when this is true does onAttachedToWindow pin the root layout to the bottom and set its
   // height.
   public boolean needsLayout;
   // A checked item shows a larger icon and hides the small label; side-by-side layouts also
   // centre the icon and hide the label.
   public boolean enlargeIcon;
   public boolean showPressShadow;
   // True after a side-by-side layout; updateForChecked then leaves the icon container's top
   // margin alone.
   public boolean iconMarginApplied;
   public final int redDotVerticalOffset;
   public int redDotHorizontalOffset;
   public final int redDotOffset;
   // A value of 0 makes accessibility present the item as a plain button.
   public int navigationType;
   public AccessibilityManager accessibilityManager;
   // Badge nudges in dp, scaled by display density in onLayout for one-digit and three-digit
   // counts.
   public final int singleDigitOffset;
   public final int tripleDigitOffset;
   // Reused [horizontal, vertical] badge offsets in pixels; positive values push the dot outward
   // and upward from the icon corner.
   public final int[] dotOffset;

   public NavigationItemView(Context context) {
      super(context);
      this.backgroundRect = new RectF();
      this.singleDigitOffset = -2;
      this.tripleDigitOffset = 1;
      this.enlargeIconSize = this.getResources().getDimensionPixelSize(DimenRes.coui_navigation_enlarge_icon_size);
      this.normalIconSize = this.getResources().getDimensionPixelSize(DimenRes.coui_navigation_normal_icon_size);
      this.enlargeItemHeight = this.getResources().getDimensionPixelSize(DimenRes.coui_navigation_enlarge_item_height);
      this.normalItemHeight = this.getResources().getDimensionPixelSize(DimenRes.coui_navigation_normal_item_height);
      this.enlargeIconMarginTop = this.getResources().getDimensionPixelSize(DimenRes.coui_navigation_enlarge_icon_margin_top);
      this.redDotVerticalOffset = this.getResources().getDimensionPixelSize(DimenRes.coui_navigation_red_dot_with_number_vertical_offset);
      this.redDotHorizontalOffset = 0;
      this.redDotOffset = this.getResources().getDimensionPixelSize(DimenRes.coui_navigation_red_dot_offset);
      this.dotOffset = new int[2];
      this.needsLayout = false;
      this.enlargeIcon = false;
      this.showPressShadow = false;
      this.iconMarginApplied = false;
      this.accessibilityManager = null;
      // Child views are looked up once here and kept in final fields for the life of the view.
      this.smallLabel = (TextView)this.findViewById(TraceUploader.navigation_bar_item_small_label_view);
      this.largeLabel = (TextView)this.findViewById(TraceUploader.navigation_bar_item_large_label_view);
      ImageView icon = (ImageView)this.findViewById(TraceUploader.navigation_bar_item_icon_view);
      this.iconContainer = (FrameLayout)this.findViewById(TraceUploader.navigation_bar_item_icon_container);
      this.rootLayout = (FrameLayout)this.findViewById(IdRes.fl_root);
      this.redDot = (COUIHintRedDot)this.findViewById(IdRes.red_dot);
      // setTextSize also calls requestLayout, and it needs smallLabel and largeLabel, which are
      // assigned just above.
      this.setTextSize(context.getResources().getDimensionPixelSize(DimenRes.coui_navigation_item_text_size));
      this.setClipChildren(false);
      this.setClipToPadding(false);

      this.setHapticFeedbackEnabled(false);
      this.redDotHorizontalOffset = context.getResources().getDimensionPixelSize(DimenRes.coui_navigation_red_dot_with_number_horizontal_offset);
      this.setDefaultFocusHighlightEnabled(false);

      float radius = this.getContext().getResources().getDimension(DimenRes.coui_navigation_item_background_radius);
      // The highlight starts disabled and fully transparent and is sized through backgroundRect,
      // which onSizeChanged later sets to the view bounds.
      this.rippleDrawable = new PressHighlight(this.getContext(), 1);
      this.rippleDrawable.setRect(this.backgroundRect, radius, radius);
      this.rippleDrawable.enabled = false;
      this.rippleDrawable.alpha = 0.0F;
      Drawable[] backgroundArray = new Drawable[2];
      // A transparent ColorDrawable(0) replaces a missing background, so the base layer is never
      // null.
      backgroundArray[0] = this.getBackground() == null ? new ColorDrawable(0) : this.getBackground();
      backgroundArray[1] = this.rippleDrawable;
      this.layerDrawable = new StackDrawable(backgroundArray);
      // super is called directly because the overridden setBackground would only swap the base
      // layer inside layerDrawable instead of installing it.
      super.setBackground(this.layerDrawable);
      this.accessibilityManager = (AccessibilityManager)context.getSystemService("accessibility");
   }

   public COUIHintRedDot getCOUIHintRedDot() {
      return this.redDot;
   }

   public int getItemDefaultMarginResId() {
      return DimenRes.coui_navigation_enlarge_default_margin;
   }

   public int getItemLayoutResId() {
      return LayoutRes.coui_navigation_item_layout;
   }

   public final void initialize(MenuItemImpl itemData, int menuItemPosition) {
      super.initialize(itemData, menuItemPosition);
      x0_2.a(this, "");
   }

   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.needsLayout) {
         FrameLayout root = this.rootLayout;
         FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)root.getLayoutParams();
         // 80 is Gravity.BOTTOM, so the root sits at the bottom edge of the item.
         layoutParams.gravity = 80;
         // Enlarged items take the taller height and start at the normal icon size with no tint
         // list; updateForChecked below then applies the checked size.
         if (this.enlargeIcon) {
            layoutParams.height = this.enlargeItemHeight;
            this.setIconSize(this.normalIconSize);
            this.setIconTintList(null);
         } else {
            layoutParams.height = this.normalItemHeight;
         }

         root.setLayoutParams(layoutParams);
         // Uses the current selection, so a reattached checked item gets its enlarged icon back.
         this.updateForChecked(this.isSelected());
      }

   }

   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      COUIHintRedDot dot = this.redDot;
      // Resets the badge to point mode 0 with no text and visibility 4 (INVISIBLE); because it is
      // INVISIBLE rather than GONE, onLayout still positions it.
      dot.setPointMode(0);
      dot.setPointText("");
      dot.setVisibility(4);
   }

   public final boolean onHoverEvent(MotionEvent ev) {
      boolean onHoverEvent = super.onHoverEvent(ev);
      // While touch exploration is on, hover events are reported as handled whatever super
      // returned.
      return this.accessibilityManager.isTouchExplorationEnabled() ? true : onHoverEvent;
   }

   public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
      super.onInitializeAccessibilityNodeInfo(info);
      // For navigationType 0 the node is presented as a Button: collection item info and role
      // description are cleared, the selected flag is dropped and the button action from
      // NodeInfoWrapper is added.
      if (this.navigationType == 0) {
         info.setCollectionItemInfo(null);
         info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", null);
         info.setClassName("android.widget.Button");
         info.setSelected(false);
         info.addAction((AccessibilityNodeInfo.AccessibilityAction)NodeInfoWrapper.Action.BUTTON_ACTION.action);
      }
   }

   public final void onLayout(boolean changed, int l, int t, int r, int b) {
      super.onLayout(changed, l, t, r, b);
      // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
      int orientation = this.getResources().getConfiguration().orientation;
      boolean isLandscape = orientation == 2;
      boolean isNormalLayout = this.getContext().getResources().getBoolean(BoolRes.is_normal_layout);
      boolean isBigLayout = this.getContext().getResources().getBoolean(BoolRes.is_big_layout);
      boolean isSmallLayout = this.getContext().getResources().getBoolean(BoolRes.is_small_layout);
      // Arrangement: layoutMode 1 is always stacked. Otherwise landscape or big layouts go side by
      // side, right-to-left when layout direction is 1, but a small layout in left-to-right
      // direction stays stacked. A portrait item that is neither big, normal nor small keeps the
      // positions from super.onLayout.
      if (this.layoutMode == 1) {
         this.layoutChildren();
      } else {
         FrameLayout root = this.rootLayout;
         if ((!isLandscape && !isBigLayout) || this.getLayoutDirection() == 1 || isSmallLayout) {
            if ((isLandscape || isBigLayout) && this.getLayoutDirection() == 1) {
               // right-to-left: icon on the right, label to its left
               View icon = root.getChildAt(0);
               View label = root.getChildAt(1);
               int second = this.getResources().getDimensionPixelSize(DimenRes.coui_navigation_enlarge_icon_horizontal_margin);
               // first is half the spare width, so icon, margin and label sit centred as a group.
               // For example, root 300, icon 40, label 100 and margin 8 give first 76, icon
               // 184..224 and label 76..176; if they don't fit, first is 0.
               int left = root.getMeasuredWidth() - icon.getMeasuredWidth() - label.getMeasuredWidth() - second;
               int first = left > 0 ? left / 2 : 0;
               if (this.enlargeIcon) {
                  int iconLeft = root.getMeasuredWidth() / 2 - icon.getMeasuredWidth() / 2;
                  int iconRight = root.getMeasuredWidth() / 2 + icon.getMeasuredWidth() / 2;
                  int iconTop = root.getMeasuredHeight() / 2 - icon.getMeasuredHeight() / 2;
                  int iconBottom = root.getMeasuredHeight() / 2 + icon.getMeasuredHeight() / 2;
                  icon.layout(iconLeft, iconTop, iconRight, iconBottom);
               } else {
                  int iconRight = root.getMeasuredWidth() - first;
                  int iconLeft = iconRight - icon.getMeasuredWidth();
                  int iconTop = root.getMeasuredHeight() / 2 - icon.getMeasuredHeight() / 2;
                  int iconBottom = root.getMeasuredHeight() / 2 + icon.getMeasuredHeight() / 2;
                  icon.layout(iconLeft, iconTop, iconRight, iconBottom);
               }

               int labelRight = icon.getLeft() - second;
               int labelTop = root.getMeasuredHeight() / 2 - label.getMeasuredHeight() / 2;
               int labelBottom = root.getMeasuredHeight() / 2 + label.getMeasuredHeight() / 2;
               // 1073741824 is MeasureSpec.EXACTLY; the label is re-measured to exactly the space
               // between first and the icon before it is laid out.
               label.measure(View.MeasureSpec.makeMeasureSpec(labelRight - first, 1073741824), View.MeasureSpec.makeMeasureSpec(label.getMeasuredHeight(), 1073741824));
               label.layout(first, labelTop, labelRight, labelBottom);
               // In enlarged mode the label is laid out but then hidden with GONE (8).
               if (this.enlargeIcon) {
                  label.setVisibility(8);
               }

               this.iconMarginApplied = true;
            } else if (isNormalLayout || isSmallLayout) {
               this.layoutChildren();
            }
         } else {
            // left-to-right: icon on the left, label to its right
            View icon = root.getChildAt(0);
            View label = root.getChildAt(1);
            int second = this.getResources().getDimensionPixelSize(DimenRes.coui_navigation_enlarge_icon_horizontal_margin);
            // With the same numbers as the right-to-left case, left to right gives icon 76..116
            // and label 124..224.
            int left = root.getMeasuredWidth() - icon.getMeasuredWidth() - label.getMeasuredWidth() - second;
            int first = left > 0 ? left / 2 : 0;
            int iconLeft;
            int iconRight;
            if (this.enlargeIcon) {
               iconLeft = root.getMeasuredWidth() / 2 - icon.getMeasuredWidth() / 2;
               iconRight = root.getMeasuredWidth() / 2 + icon.getMeasuredWidth() / 2;
            } else {
               iconRight = icon.getMeasuredWidth() + first;
               iconLeft = first;
            }

            int iconTop = root.getMeasuredHeight() / 2 - icon.getMeasuredHeight() / 2;
            int iconBottom = root.getMeasuredHeight() / 2 + icon.getMeasuredHeight() / 2;
            icon.layout(iconLeft, iconTop, iconRight, iconBottom);
            int labelLeft = icon.getRight() + second;
            int labelRight = root.getMeasuredWidth() - first;
            int labelTop = root.getMeasuredHeight() / 2 - label.getMeasuredHeight() / 2;
            int labelBottom = root.getMeasuredHeight() / 2 + label.getMeasuredHeight() / 2;
            label.measure(View.MeasureSpec.makeMeasureSpec(labelRight - labelLeft, 1073741824), View.MeasureSpec.makeMeasureSpec(label.getMeasuredHeight(), 1073741824));
            label.layout(labelLeft, labelTop, labelRight, labelBottom);
            if (this.enlargeIcon) {
               label.setVisibility(8);
            }

            this.iconMarginApplied = true;
         }
      }

      COUIHintRedDot dot = this.redDot;
      // The badge is positioned whenever it is not GONE, including when it is INVISIBLE.
      if (dot.getVisibility() != 8) {
         if (this.dotBounds == null) {
            this.dotBounds = new Rect();
         }

         int pointMode = dot.getPointMode();
         int[] offsets = this.dotOffset;
         // Point mode 1 uses one offset on both axes. Number mode adds +1 dp for counts 100 to 999
         // and -2 dp for counts 1 to 9 (at density 3, +3 or -6 pixels); other counts keep the base
         // offset.
         if (pointMode == 1) {
            offsets[0] = this.redDotOffset;
            offsets[1] = this.redDotOffset;
         } else {
            offsets[1] = this.redDotVerticalOffset;
            offsets[0] = this.redDotHorizontalOffset;
            if (dot.getPointNumber() >= 100 && dot.getPointNumber() < 1000) {
               int offset = offsets[0];
               AnimLevel level = AnimSettings.animLevel;
               offsets[0] = Math.round(this.tripleDigitOffset * this.getContext().getResources().getDisplayMetrics().density) + offset;
            } else if (dot.getPointNumber() > 0 && dot.getPointNumber() < 10) {
               int offset = offsets[0];
               AnimLevel level = AnimSettings.animLevel;
               offsets[0] = Math.round(this.singleDigitOffset * this.getContext().getResources().getDisplayMetrics().density) + offset;
            }
         }

         WeakHashMap<View, g0_2> viewMap = y_2.a;
         boolean isRtl = y_2.e_2.d(this) == 1;

         View iconContainer = this.iconContainer;
         // When that check gives 1, the dot is aligned to the container's top-left and shifted
         // left and up; otherwise it is aligned to the top-right and shifted right and up. For
         // example, right 120, top 10, a 20x20 dot and offsets (6, 4) give 106..126 by 6..26.
         if (isRtl) {
            this.dotBounds.set(iconContainer.getLeft(), iconContainer.getTop(), iconContainer.getLeft() + dot.getMeasuredWidth(), iconContainer.getTop() + dot.getMeasuredHeight());
            this.dotBounds.offset(-offsets[0], -offsets[1]);
         } else {
            this.dotBounds.set(iconContainer.getRight() - dot.getMeasuredWidth(), iconContainer.getTop(), iconContainer.getRight(), iconContainer.getTop() + dot.getMeasuredHeight());
            this.dotBounds.offset(offsets[0], -offsets[1]);
         }

         Rect bounds = this.dotBounds;
         dot.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
      }

   }

   // Stacked arrangement: icon centred near the top, label centred and anchored to the bottom,
   // label made visible again in enlarged mode, and iconMarginApplied cleared so updateForChecked
   // manages the icon margin.
   public final void layoutChildren() {
      FrameLayout root = this.rootLayout;
      View icon = root.getChildAt(0);
      View label = root.getChildAt(1);
      int top;
      // A selected enlarged item puts its icon flush with the top; otherwise the icon sits one
      // icon margin down.
      if (this.enlargeIcon && this.isSelected()) {
         top = 0;
      } else {
         top = this.getResources().getDimensionPixelSize(DimenRes.coui_navigation_icon_margin_top);
      }

      int iconLeft = root.getMeasuredWidth() / 2 - icon.getMeasuredWidth() / 2;
      int iconRight = root.getMeasuredWidth() / 2 + icon.getMeasuredWidth() / 2;
      icon.layout(iconLeft, top, iconRight, icon.getMeasuredHeight() + top);
      int labelLeft = root.getMeasuredWidth() / 2 - label.getMeasuredWidth() / 2;
      int labelRight = root.getMeasuredWidth() / 2 + label.getMeasuredWidth() / 2;
      Resources resources = this.getResources();
      // The label's bottom is the root height minus the icon margin plus the text margin; for
      // example, height 56, label 16 and margins 6 and 2 give 36..52.
      int labelTop = root.getMeasuredHeight() - label.getMeasuredHeight()
            - resources.getDimensionPixelSize(DimenRes.coui_navigation_icon_margin_top)
            + resources.getDimensionPixelSize(DimenRes.coui_navigation_text_margin_top);
      int labelBottom = root.getMeasuredHeight()
            - resources.getDimensionPixelSize(DimenRes.coui_navigation_icon_margin_top)
            + resources.getDimensionPixelSize(DimenRes.coui_navigation_text_margin_top);
      label.layout(labelLeft, labelTop, labelRight, labelBottom);

      if (this.enlargeIcon) {
         label.setVisibility(0);
      }

      this.iconMarginApplied = false;
   }

   public final boolean dispatchTouchEvent(MotionEvent ev) {
      // Only with showPressShadow set: action 0 (DOWN) presses the layer drawable and 1 (UP) or 3
      // (CANCEL) releases it; the event always continues to super.
      if (this.showPressShadow) {
         if (ev.getActionMasked() == 0) {
            this.layerDrawable.setPressed(true);
         }

         if (ev.getActionMasked() == 1 || ev.getActionMasked() == 3) {
            this.layerDrawable.setPressed(false);
         }
      }

      return super.dispatchTouchEvent(ev);
   }

   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // Updates in place the same RectF instance that was given to rippleDrawable.setRect in the
      // constructor.
      this.backgroundRect.set(0.0F, 0.0F, (float)w, (float)h);
   }

   public final void updateForChecked(boolean checked) {
      // Only enlarged items change. Checked gives the enlarged icon size, hides smallLabel with
      // GONE and, unless iconMarginApplied is set, a zero top margin. Unchecked gives the normal
      // size, a visible smallLabel and enlargeIconMarginTop as the margin. iconSize is reused to
      // hold the visibility and margin values.
      if (this.enlargeIcon) {
         int iconSize = checked ? this.enlargeIconSize : this.normalIconSize;
         this.setIconSize(iconSize);
         iconSize = checked ? 8 : 0;
         this.smallLabel.setVisibility(iconSize);
         View iconContainer;
         if (!this.iconMarginApplied) {
            iconContainer = this.iconContainer;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)iconContainer.getLayoutParams();
            iconSize = checked ? 0 : this.enlargeIconMarginTop;
            lp.setMargins(0, iconSize, 0, 0);
            iconContainer.setLayoutParams(lp);
         }
      }

   }

   public void setChecked(boolean checked) {
      // Sizes follow the argument rather than isSelected, so they are applied before the selected
      // state changes.
      this.updateForChecked(checked);
      this.setSelected(checked);
   }

   public void setNavigationType(int navigationType) {
      // Only stored; it takes effect the next time accessibility node info is built.
      if (this.navigationType != navigationType) {
         this.navigationType = navigationType;
      }

   }

   public void setBackground(Drawable background) {
      StackDrawable layer = this.layerDrawable;
      // layerDrawable is null until the constructor assigns it, so earlier calls go to super.
      // Afterwards only the base layer is swapped, keeping the highlight layer in place, and null
      // becomes a transparent ColorDrawable.
      if (layer != null) {
         if (background == null) {
            layer.setBaseDrawable(new ColorDrawable(0));
         } else {
            layer.setBaseDrawable(background);
         }
      } else {
         super.setBackground(background);
      }

   }

   public void setShowPressShadow(boolean showPressShadow) {
      // Gates the pressed-state handling in dispatchTouchEvent.
      this.showPressShadow = showPressShadow;
   }

   public void setTextSize(int textSize) {
      this.textSize = textSize;
      // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSize is in pixels and applies to both labels.
      this.smallLabel.setTextSize(0, (float)this.textSize);
      this.largeLabel.setTextSize(0, (float)this.textSize);
      this.requestLayout();
   }
}
