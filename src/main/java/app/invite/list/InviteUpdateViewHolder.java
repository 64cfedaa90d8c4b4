/*
 * Header row holder that shows a fixed prefix followed by the bound UpdateTimeBean's show text.
 * bind stores the bean and draws the text once. refreshTime redraws from that stored bean, so the
 * adapter can update the countdown without rebinding.
 */
package app.invite.list;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.ViewUtilsKt;
import app.ui.binding.HeaderTitleBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InviteUpdateViewHolder extends RecyclerView.ViewHolder {
    public static final Factory Companion = new Factory(null);
    public final HeaderTitleBinding binding;
    /**
     * Null until bind runs. Calling refreshTime before then writes the prefix followed by the word
     * null, because StringBuilder appends a null string that way.
     */
    public UpdateTimeBean updateItem;

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final InviteUpdateViewHolder create(ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            HeaderTitleBinding inflate = HeaderTitleBinding.inflate(ViewUtilsKt.getLayoutInflater(viewGroup), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "ItemInviteUpdateLayoutBi\u2026Inflate(), parent, false)");
            return new InviteUpdateViewHolder(inflate);
        }
    }

    public InviteUpdateViewHolder(HeaderTitleBinding headerTitleBinding) {
        super(headerTitleBinding.getRoot());
        Intrinsics.checkNotNullParameter(headerTitleBinding, "binding");
        this.binding = headerTitleBinding;
    }

    public final void bind(UpdateTimeBean updateTimeBean) {
        this.updateItem = updateTimeBean;
        TextView textView = this.binding.titleText;
        StringBuilder S = new StringBuilder("距下次更新 ");
        S.append(updateTimeBean != null ? updateTimeBean.getShowText() : null);
        textView.setText(S.toString());
    }

    /**
     * Differs from bind only in reusing the bean kept from the last bind, so the text reflects
     * whatever getShowText returns at this moment.
     */
    public final void refreshTime() {
        TextView textView = this.binding.titleText;
        StringBuilder S = new StringBuilder("距下次更新 ");
        UpdateTimeBean updateTimeBean = this.updateItem;
        S.append(updateTimeBean != null ? updateTimeBean.getShowText() : null);
        textView.setText(S.toString());
    }
}
