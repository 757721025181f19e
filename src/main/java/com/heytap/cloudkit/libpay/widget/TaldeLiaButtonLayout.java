/*
 * Shows a pay button above an agreement checkbox and a summary line, laid out vertically from an
 * inflated layout. The constructor builds the summary from a formatted string that embeds two
 * agreement names, then makes each name a separate clickable span with its own click handler.
 * Callers then wire up the button, its amount text and the checked state through the setters,
 * which write straight to the child views.
 */
package com.heytap.cloudkit.libpay.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import checkbox.CheckedChangeListener;
import resources.IdResources;
import resources.LayoutResources;
import resources.StringResources;
import span.LinkMovement;
import span.LinkSpan;

public class TaldeLiaButtonLayout extends LinearLayoutCompat {

    public final Button payButton;
    public final TextView summaryView;
    public final CheckBox checkBox;

    public LinkClickListener linkClickListener;

    public boolean checked;

    public TaldeLiaButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaldeLiaButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks the inflated children in the layout's own order.
        setOrientation(VERTICAL);
        // Inflates into this view itself, so the findViewById calls below find the children
        // directly.
        inflate(context, LayoutResources.cloudkit_layout_pay_button, this);
        checkBox = findViewById(IdResources.checkbox);
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
        summaryView = findViewById(android.R.id.summary);
        // A transparent highlight stops the tapped link text from showing a colored background.
        summaryView.setHighlightColor(Color.TRANSPARENT);
        summaryView.setMovementMethod(new LinkMovement());
        payButton = findViewById(IdResources.btn_pay);



        String primary_agreement = getContext().getString(
                StringResources.cloudkit_cloud_service_upgrade_package_service_agreement);
        String secondary_agreement = getContext().getString(
                StringResources.cloudkit_automatic_renewal_agreement);
        // Both names are inserted into the description, so their positions are located by search
        // below and are not fixed offsets.
        String agreements = getContext().getString(
                StringResources.cloudkit_pay_service_agreement_description_v2,
                primary_agreement, secondary_agreement);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(agreements);
        // indexOf finds the first occurrence, and the formatted description must contain the name;
        // a result of -1 would give setSpan a negative start, which is rejected.
        int start = agreements.indexOf(primary_agreement);
        int end = start + primary_agreement.length();
        stringBuilder.setSpan(
                new LinkSpan(
                        getContext(),
                        new PrimaryClickListener(this)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // start and end are reused for the second span with the same rule: the name must appear in
        // the text.
        start = agreements.indexOf(secondary_agreement);
        end = start + secondary_agreement.length();
        stringBuilder.setSpan(
                new LinkSpan(
                        getContext(),
                        new SecondaryClickListener(this)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setSummary(stringBuilder);
    }

    public Button getPayButton() {
        return payButton;
    }

    /**
     * Keeps the field and the checkbox in step. Setting the checkbox also runs whatever change
     * listener the constructor attached to it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        checkBox.setChecked(checked);
    }

    public void setLinkClickListener(LinkClickListener listener) {
        linkClickListener = listener;
    }

    public void setOnPayClickListener(View.OnClickListener listener) {
        payButton.setOnClickListener(listener);
    }

    /**
     * The amount is inserted as given into a localized template, so the caller must supply it
     * already formatted.
     */
    public void setPayAmount(String amount) {
        payButton.setText(getContext().getString(StringResources.cloudkit_pay_amount, amount));
    }

    public void setSummary(CharSequence summary) {
        summaryView.setText(summary);
    }


    public interface LinkClickListener {

    }
}
