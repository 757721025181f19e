/*
 * Shows a vertical card with a title and a header row of identity, space, share, recovery and
 * price labels, above a horizontally scrolling list of package benefits. BenefitsAdapter binds a
 * list of IdentityDescVO entries into BenefitsViewHolder rows that carry the same five text
 * fields. Selection state lives on the entries themselves. selectSpace marks the entries whose
 * space matches a given value and refreshes every row, so each rebind copies that state onto the
 * item view.
 */
package com.heytap.cloudkit.libpay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.cloudkit.libpay.coui.core.CloudCardListSelectedItemLinearLayout;
import com.heytap.cloudkit.libpay.upgrade.http.response.CloudSpaceProductResponse;

import app.resources.drawable.IdRes;
import app.resources.drawable.LayoutRes;

import java.util.List;

public class TaldeLiaPackageBenefitsGroupLayout extends CloudCardListSelectedItemLinearLayout {

    public final TextView title;
    public final TextView identity, space, share, recovery, price;
    public final RecyclerView benefitsList;
    public final LinearLayoutManager layoutManager;

    public String selectedSpace;

    public TaldeLiaPackageBenefitsGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaldeLiaPackageBenefitsGroupLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, 0);

        setOrientation(VERTICAL);

        inflate(context, LayoutRes.cloudkit_layout_pay_package_benefits_group, this);
        title = (TextView) findViewById(android.R.id.title);
        identity = (TextView) findViewById(IdRes.tv_identity);
        space = (TextView) findViewById(IdRes.tv_space);
        share = (TextView) findViewById(IdRes.tv_share);
        recovery = (TextView) findViewById(IdRes.tv_recovery);
        price = (TextView) findViewById(IdRes.tv_price);

        benefitsList = (RecyclerView) findViewById(IdRes.rv_list);
        // The list scrolls horizontally and is not reversed, so item 0 sits at the start edge and
        // the later items follow toward the end.
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        benefitsList.setLayoutManager(layoutManager);
    }

    public static final class BenefitsAdapter extends RecyclerView.Adapter {

        /**
         * The adapter keeps this list by reference and reads it on every count and bind. The list
         * must not be null, and any outside change to it needs a notify call before it shows.
         */
        public final List<CloudSpaceProductResponse.IdentityDescVO> identities;

        public BenefitsAdapter(List<CloudSpaceProductResponse.IdentityDescVO> identities) {
            this.identities = identities;
        }

        /**
         * Each entry is compared with TextUtils.equals, which treats two nulls as equal. For
         * spaces A, B, A and the argument A, entries 0 and 2 become selected and entry 1 is
         * cleared. A value that no entry has clears every selection.
         */
        public final void selectSpace(String space) {
            for (CloudSpaceProductResponse.IdentityDescVO identity : identities) {
                identity.setSelected(TextUtils.equals(identity.getSpace(), space));
            }

            // Every row is refreshed, because any of them may have changed state. With an empty
            // list this notifies a range of zero items.
            notifyItemRangeChanged(0, identities.size());
        }

        @Override
        public final int getItemCount() {
            return identities.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BenefitsViewHolder viewHolder = (BenefitsViewHolder) holder;

            CloudSpaceProductResponse.IdentityDescVO identity = identities.get(position);

            // The row carries its entry's space as a tag, which is the same key that selectSpace
            // compares against.
            viewHolder.itemView.setTag(identity.getSpace());
            viewHolder.identityView.setText(identity.getIdentity());
            viewHolder.spaceView.setText(identity.getSpace());
            viewHolder.shareView.setText(identity.getShare());
            viewHolder.recoveryView.setText(identity.getRecovery());
            viewHolder.priceView.setText(identity.getPrice());
            // The selected state is read from the entry on each bind, so a recycled view always
            // shows the state of the entry it now displays, and selector drawables in the item
            // layout can follow it.
            viewHolder.itemView.setSelected(identity.isSelected());
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself. The parent is
            // still passed so the layout params are generated from it.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.cloudkit_view_pay_package_benefits, parent, false);
            return new BenefitsViewHolder(view);
        }
    }

    public static final class BenefitsViewHolder extends RecyclerView.ViewHolder {

        public final TextView identityView, spaceView, shareView, recoveryView, priceView;

        public BenefitsViewHolder(View itemView) {
            super(itemView);

            // The item layout must use the same five text ids as the header row.
            identityView = (TextView) itemView.findViewById(IdRes.tv_identity);
            spaceView = (TextView) itemView.findViewById(IdRes.tv_space);
            shareView = (TextView) itemView.findViewById(IdRes.tv_share);
            recoveryView = (TextView) itemView.findViewById(IdRes.tv_recovery);
            priceView = (TextView) itemView.findViewById(IdRes.tv_price);
        }
    }
}
