/*
 * Builds the two dialog holders that a SauAgent asks for. buildDialog inflates a layout, stores
 * five of its text views in a SauDialogViews, and optionally recolors them. It then creates an
 * alert dialog on a themed context, with that layout as its body. buildProgressDialog fills a
 * ProgressDialogHolder with the context and a localized message. Both methods read the static
 * SauAgent.dialogTheme.
 */
package update.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.dialog.AlertDialogBuilder;

import android.view.ContextThemeWrapper;

import sau.SauAgent;

import sauresources.Ids;
import sauresources.Layouts;
import sauresources.Strings;

import holders.ProgressDialogHolder;
import holders.SauDialogViews;

public final class SauDialogFactory extends SauAgent {
    @Override
    public final SauDialogViews buildDialog(Context context, Integer num) {
        SauDialogViews sauDialogViews = new SauDialogViews();
        sauDialogViews.context = context;
        // The layout is inflated with a null parent, so its root layout parameters are not
        // applied; the view joins the dialog only through setView below.
        View inflate = LayoutInflater.from(context).inflate(Layouts.sau_dialog_layout, null);
        // A lookup yields null if the id is absent from the layout; that would fail only at the
        // setTextColor calls when num is non-null.
        TextView textView = (TextView) inflate.findViewById(Ids.sau_dialog_vername);
        sauDialogViews.versionNameView = textView;
        TextView textView2 = (TextView) inflate.findViewById(Ids.sau_dialog_size);
        sauDialogViews.sizeView = textView2;
        TextView textView3 = (TextView) inflate.findViewById(Ids.sau_dialog_network_prompt);
        sauDialogViews.networkPromptView = textView3;
        TextView textView4 = (TextView) inflate.findViewById(Ids.color_sau_dialog_description_head);
        sauDialogViews.descriptionHeadView = textView4;
        TextView textView5 = (TextView) inflate.findViewById(Ids.sau_dialog_description);
        sauDialogViews.descriptionView = textView5;
        // A null num keeps the layout's own colors; otherwise one packed color int is applied to
        // every text view.
        if (num != null) {
            textView.setTextColor(num.intValue());
            textView2.setTextColor(num.intValue());
            textView3.setTextColor(num.intValue());
            textView5.setTextColor(num.intValue());
            textView4.setTextColor(num.intValue());
            textView5.setTextColor(num.intValue());
        }
        int dialogTheme = SauAgent.dialogTheme;
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, res.CouiStyleRes.Theme_COUI_Main);
        String tag = theming.ThemeApplier.TAG;
        // apply runs on the wrapper before the builder is constructed, so its changes are in place
        // when the dialog is created.
        theming.ThemeApplier.Holder.INSTANCE.apply(themedContext);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(themedContext, dialogTheme);
        alertDialogBuilder.setTitle(Strings.sau_dialog_new_version);
        alertDialogBuilder.setView(inflate);
        // One dialog instance is stored in both fields, so callers reading either one see the same
        // object.
        sauDialogViews.dialog = sauDialogViews.alertDialog = alertDialogBuilder.create();
        return sauDialogViews;
    }

    @Override
    public final ProgressDialogHolder buildProgressDialog(Context context) {
        ProgressDialogHolder progressDialogHolder = new ProgressDialogHolder();
        progressDialogHolder.context = context;
        // The message is resolved through the caller's context, not a themed wrapper.
        progressDialogHolder.setMessage(SauAgent.dialogTheme, context.getResources().getString(Strings.sau_dialog_upgrade_running));
        return progressDialogHolder;
    }
}
