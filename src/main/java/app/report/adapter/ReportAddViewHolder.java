/*
 * Holds the row that serves as the add-image slot; it keeps no binding because the adapter sets
 * its tap listener on the root view. The factory inflates the layout without attaching it to the
 * parent, since RecyclerView attaches rows itself.
 */
package app.report.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.ViewUtilsKt;
import app.ui.binding.RoundRootBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReportAddViewHolder extends RecyclerView.ViewHolder {
    public static final Factory factory = new Factory(null);

    public ReportAddViewHolder(RoundRootBinding binding) {
        super(binding.getRoot());
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Factory() {
        }

        public final ReportAddViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            RoundRootBinding binding = RoundRootBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "ListItemReportAddBinding…Inflate(), parent, false)");
            return new ReportAddViewHolder(binding);
        }
    }
}
