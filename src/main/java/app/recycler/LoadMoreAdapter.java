/*
 * Shows a paging list's load state as one extra row, made of a progress bar and a clickable error
 * text. LoadStateAdapter creates and binds the holder. The holder switches which view is visible
 * according to the state. A tap on the error text runs the callback built in onCreateViewHolder,
 * which calls retry() on the wrapped PagingDataAdapter.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.ProgressOverlayBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadMoreAdapter<T, VH extends RecyclerView.ViewHolder> extends LoadStateAdapter<LoadMoreAdapter.LoadMoreViewHolder> {
    /**
     * This is the paging adapter whose retry() the error row triggers, and retry is its only use
     * here.
     */
    public final PagingDataAdapter<T, VH> adapter;
    public LoadMoreAdapter(PagingDataAdapter<T, VH> adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onBindViewHolder(LoadMoreViewHolder holder, LoadState loadState) {
        holder.bindLoadState(loadState);
    }

    @Override
    public LoadMoreViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        // A null binding with mask 2 makes the defaulting constructor inflate a new
        // ProgressOverlayBinding into parent without attaching it. The lambda returns Unit to fit
        // Function0.
        return new LoadMoreViewHolder(parent, null, () -> {
            adapter.retry();
            return Unit.INSTANCE;
        }, 2, null);
    }

    public static final class LoadMoreViewHolder  extends RecyclerView.ViewHolder {
        public final ProgressOverlayBinding binding;
        public final Function0<Unit> retryCallback;
        public final TextView errorView;

        /**
         * The binding must not be null: its root becomes the item view, and its tvError gets the
         * retry click listener.
         */
        public LoadMoreViewHolder(ViewGroup parent, ProgressOverlayBinding binding, Function0<Unit> retryCallback) {
            super(binding.getRoot());
            this.binding = binding;
            this.retryCallback = retryCallback;
            TextView textView = binding.tvError;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view1) {
                    // The retry runs before the analytics click tracking call.
                    LoadMoreAdapter.LoadMoreViewHolder.this.retryCallback.invoke();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                }
            });
            // errorView is the same TextView as binding.tvError, kept in a field for
            // bindLoadState.
            this.errorView = textView;
        }

        // Kotlin default-argument form: mask bit 2 inflates a new binding for the parent
        public LoadMoreViewHolder(ViewGroup parent, ProgressOverlayBinding binding, Function0<Unit> retryCallback, int mask, DefaultConstructorMarker marker) {
            this(parent, (mask & 2) !=0 ? ProgressOverlayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : binding, retryCallback);
        }

        /**
         * Loading shows the progress bar and hides the error; Error does
         * the reverse. Any other state changes neither view, so both keep whatever the last bind
         * set.
         */
        public final void bindLoadState(LoadState loadState) {
            if (loadState instanceof LoadState.Loading) {
                ProgressBar progressBar = this.binding.progress;
                progressBar.setVisibility(View.VISIBLE);
                TextView textView = this.errorView;
                textView.setVisibility(View.GONE);
                return;
            } else if (loadState instanceof LoadState.Error) {
                ProgressBar progressBar2 = this.binding.progress;
                progressBar2.setVisibility(View.GONE);
                TextView textView2 = this.errorView;
                textView2.setVisibility(View.VISIBLE);
            }
        }
    }
}
