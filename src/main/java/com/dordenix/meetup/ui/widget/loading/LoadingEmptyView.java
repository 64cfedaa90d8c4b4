/*
 * Manages a FrameLayout that shows exactly one of four child views (data, loading, error or empty)
 * and hides the others with GONE. The constructor inflates and shows the loading view at once. It
 * also posts a runnable that, once the layout's own children exist, finds the data view by id or
 * takes the first other child, then reapplies the saved state. The error and empty views are
 * inflated only on the first showError or showEmpty, and their texts and image come from an
 * optional LoadingView listener. The current state is saved and restored through StateParcelable,
 * and the apply helpers pick data, empty or error from a list or adapter item count.
 */
package com.dordenix.meetup.ui.widget.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenix.meetup.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.recycler.BaseListAdapter;
import app.loading.LoadingState;
import app.loading.LoadingView;
import app.loading.StateParcelable;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

/**
 * 加载空视图
 */
public final class LoadingEmptyView extends FrameLayout implements LoadingView {
    /**
     * Delegate that receives showLoading and hideLoading and supplies default texts and the image.
     * When it is null, those two calls do nothing, the error text falls back to a built-in
     * message, and the empty text and image are set to null and 0.
     */
    public LoadingView loadingEmptyListener;
    @Nullable
    public View dataView;

    @Nullable
    public View loadingView;

    @Nullable
    public View errorView;

    @Nullable
    public View emptyView;

    /**
     * Layout that showEmpty inflates. showEmpty compares against this initial value, so if a
     * styled attribute replaces it, the inflated empty layout gets no listener text or image.
     */
    public int emptyLayoutId = 2131492991;

    public int errorLayoutId = 2131492992;

    /**
     * Current state. Each show method writes it before changing visibility, the posted runnable
     * reapplies it, and onSaveInstanceState stores it.
     */
    public LoadingState loadingStatus = LoadingState.LOADING;

    public LoadingEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here. showLoading2 runs at the end, so the loading view is added as the first
     * child before any XML children. The posted runnable runs later from the message queue, by
     * which time the layout's own children are attached.
     */
    public LoadingEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //收集数据元素
        post(new Runnable() {
            @Override
            public void run() {
                // Discovery runs only when setDataView was not called before the runnable ran.
                if (dataView == null) {
                    dataView = findViewById(R.id.data_view);
                    if (loadingView == null) {
                        loadingView = findViewById(R.id.loadingView);
                    }
                    if (errorView == null) {
                        errorView = findViewById(R.id.error_view);
                    }
                    if (emptyView == null) {
                        emptyView = findViewById(R.id.empty_view);
                    }
                    // With no child carrying the data_view id, the first child that is none of the
                    // three state views becomes the data view. For example, children [loading,
                    // list] give list. showStatus then gives the newly found view the right
                    // visibility.
                    if (dataView == null) {
                        if (getChildCount() > 0 && getChildAt(0) != null) {
                            int count = getChildCount();
                            for (int i = 0; i <= count; i++) {
                                View view = getChildAt(i);
                                if (!Objects.equals(view, errorView) &&
                                        !Objects.equals(view, loadingView) &&
                                        view != null &&
                                        !Objects.equals(view, emptyView)
                                ) {
                                    dataView = view;
                                    showStatus(loadingStatus);
                                    break;
                                }
                            }
                        }
                    } else {
                        // A data_view child was found by id, so only the state needs reapplying.
                        showStatus(loadingStatus);
                    }
                }
            }
        });
        // A fixed id is needed here because Android saves and restores instance state only for
        // views that have an id; an id the layout gives (which bindings look up) is kept.
        if (getId() == View.NO_ID) setId(R.id.loading_empty_view);
        // Styleable indexes 0 and 1 give the empty and error layouts. A missing attribute keeps
        // the field's initial value.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadingEmptyView);
            emptyLayoutId = array.getResourceId(0, emptyLayoutId);
            errorLayoutId = array.getResourceId(1, errorLayoutId);
            array.recycle();
        }
        showLoading2();
    }

    @Override
    public int getDefaultEmptyImage() {
        return LoadingView.LoadingViewDefaults.defaultEmptyImage(this);
    }

    @Override
    public CharSequence getDefaultEmptyText() {
        return LoadingView.LoadingViewDefaults.defaultEmptyText(this);
    }

    @Override
    public CharSequence getDefaultErrorText() {
        return LoadingView.LoadingViewDefaults.defaultErrorText(this);
    }

    /**
     * Drops the listener and click handlers and forgets all four views without removing them from
     * the layout. A later showError or showEmpty will therefore inflate and add another view, and
     * findDataView may pick an old state view as data.
     */
    public final void clearViews() {
        setOnLoadingEmptyListener(null);
        if (getErrorView() != null)
            getErrorView().setOnClickListener(null);
        if (getEmptyView() != null)
            getEmptyView().setOnClickListener(null);
        dataView = null;
        loadingView = null;
        errorView = null;
        emptyView = null;
    }


    public final View getDataView() {
        return dataView;
    }

    public final View getEmptyView() {
        return emptyView;
    }

    public final View getErrorView() {
        return errorView;
    }

    public final LoadingState getLoadingStatus() {
        return loadingStatus;
    }

    public final View getLoadingView() {
        return loadingView;
    }

    public final LoadingView getOnLoadingEmptyListener() {
        return loadingEmptyListener;
    }

    /**
     * Only forwards to the listener and leaves this view's visibility alone. The empty view's
     * click handler calls it.
     */
    @Override
    public void showLoading() {
        if (loadingEmptyListener != null) {
            loadingEmptyListener.showLoading();
        }
    }

    /**
     * Called by the error view's click handler, and does nothing when there is no listener.
     */
    @Override
    public void hideLoading() {
        if (loadingEmptyListener != null) {
            loadingEmptyListener.hideLoading();
        }
    }

    /**
     * findDataView runs first, so a data view is chosen even if the posted runnable has not run
     * yet.
     */
    public final void showData() {
        Logger.getGlobal().info("显示数据");
        loadingStatus = LoadingState.DATA;
        findDataView();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (dataView != null) {
            dataView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * On first use, inflates the error layout, attaches a click handler and adds it as a child.
     * Any exception during inflation is printed, and the visibility switch still runs with
     * whatever views exist.
     */
    public final void showError() {
        Logger.getGlobal().info("显示错误");
        loadingStatus = LoadingState.ERROR;
        if (errorView == null) {
            try {
                errorView = LayoutInflater.from(getContext()).inflate(errorLayoutId, this, false);
                if (errorView != null) {
                    errorView.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            hideLoading();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                if (errorView != null) {
                    addView(errorView);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (errorView != null) {
            // The error text is set again on every call, so a listener assigned later still takes
            // effect. The fallback applies when the listener is null or returns null.
            TextView errorText = errorView.findViewById(R.id.text_err);
            if (errorText != null) {
                CharSequence defErrorText = loadingEmptyListener != null ? loadingEmptyListener.getDefaultErrorText() : null;
                errorText.setText(defErrorText != null ? defErrorText : "网络异常，加载失败");
            }
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
        if (dataView != null) {
            dataView.setVisibility(View.GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void showEmpty() {
        Logger.getGlobal().info("显示空白");
        loadingStatus = LoadingState.EMPTY;
        // Unlike the error text, the empty text and image are set only here, when the view is
        // first inflated. A listener set afterwards does not change them.
        if (emptyView == null) {
            try {
                emptyView = LayoutInflater.from(getContext())
                        .inflate(emptyLayoutId, LoadingEmptyView.this, false);
                // The view is added before it is configured, so it stays a child even if a later
                // step throws.
                addView(emptyView);
                // only the default empty layout gets the listener's text and image
                if (emptyLayoutId == 2131492991) {
                    View emptyView = LoadingEmptyView.this.emptyView;
                    if (emptyView != null) {
                        TextView emptyText = emptyView.findViewById(R.id.text_empty);
                        if (emptyText != null) {
                            emptyText.setText(loadingEmptyListener != null ? loadingEmptyListener.getDefaultEmptyText() : null);
                        }
                        ImageView emptyImage = emptyView.findViewById(R.id.image_empty);
                        if (emptyImage != null) {
                            emptyImage.setImageResource(loadingEmptyListener != null ? loadingEmptyListener.getDefaultEmptyImage() : 0);
                        }
                    }
                }
                if (LoadingEmptyView.this.emptyView != null) {
                    LoadingEmptyView.this.emptyView.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            showLoading();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (dataView != null) {
            dataView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike showLoading, changes this view's own children instead of forwarding to the listener.
     * The loading layout is inflated outside any try block, so a failure there propagates out,
     * including out of the constructor.
     */
    public final void showLoading2() {
        loadingStatus = LoadingState.LOADING;
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getContext()).inflate(2131492993, this, false);
            addView(loadingView);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (dataView != null) {
            dataView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a state to its show method. Used by the posted runnable and by onRestoreInstanceState.
     */
    public final void showStatus(@NotNull LoadingState loadingStatus) {
        switch (loadingStatus) {
            case ERROR:
                this.showError();
                return;
            case EMPTY:
                this.showEmpty();
                return;
            case DATA:
                this.showData();
                return;
            case LOADING:
                this.showLoading2();
                return;
            default:
                break;
        }

    }

    /**
     * Unwraps the superclass state from StateParcelable before passing it on, and a state of any
     * other type sends null upward. Reapplying the saved status afterwards may inflate the error
     * or empty view.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Parcelable extra = null;
        StateParcelable stateParcelable = state instanceof StateParcelable ? (StateParcelable) state : null;
        if (state instanceof StateParcelable) {
            extra = ((StateParcelable) state).getExtra();
        }
        super.onRestoreInstanceState(extra);
        if (stateParcelable != null) {
            LoadingState savedStatus = stateParcelable.getState();
            if (savedStatus != null) {
                this.showStatus(savedStatus);
            }
        }

    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the superclass state together with the current status, so restore can show the
        // same state again.
        Parcelable parcelable = super.onSaveInstanceState();
        return (Parcelable) (new StateParcelable(parcelable, this.loadingStatus));
    }

    /**
     * Picks the first child that is none of the three state views. The loop keeps going, but the
     * dataView == null check holds on to the first match. For example, children [loading, error,
     * list, footer] give list.
     */
    private final void findDataView() {
        if (dataView == null) {
            for (Iterator<View> iterator = ViewGroupKt.getChildren(this).iterator(); iterator.hasNext();) {
                View view = iterator.next();
                if (!view.equals(loadingView) &&
                        !view.equals(errorView) &&
                        !view.equals(emptyView) &&
                        dataView == null) {
                    dataView = view;
                }
            }
        }

    }

    /**
     * A BaseListAdapter is judged by its items list, any other adapter by getItemCount. A null
     * adapter counts as zero and shows empty.
     */
    public final void applyEmptyAdapter(@Nullable RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        if (adapter instanceof BaseListAdapter) {
            this.applyListForEmpty(((BaseListAdapter) adapter).getItems());
        } else {
            Integer itemCount = adapter != null ? Integer.valueOf(adapter.getItemCount()) : null;
            this.applyCountForEmpty(itemCount);
        }

    }

    /**
     * A null or non-positive count shows empty. For example, 3 shows data, and 0 or null shows
     * empty.
     */
    public final void applyCountForEmpty(Integer count) {
        if ((count != null ? count.intValue() : 0) > 0) {
            this.showData();
        } else {
            this.showEmpty();
        }

    }

    public final void applyListForEmpty(List<?> list) {
        Integer size = list != null ? Integer.valueOf(list.size()) : null;
        this.applyCountForEmpty(size);
    }

    /**
     * Same as applyEmptyAdapter, except that zero items shows the error view.
     */
    public final void applyErrorAdapter(@Nullable RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        if (adapter instanceof BaseListAdapter) {
            this.applyListForError(((BaseListAdapter) adapter).getItems());
        } else {
            Integer itemCount = adapter != null ? Integer.valueOf(adapter.getItemCount()) : null;
            this.applyCountForError(itemCount);
        }

    }

    /**
     * For example, a count of 5 shows data, while 0 or null shows error.
     */
    public final void applyCountForError(Integer count) {
        if ((count != null ? count.intValue() : 0) > 0) {
            this.showData();
        } else {
            this.showError();
        }

    }

    public final void applyListForError(List<?> list) {
        Integer size = list != null ? Integer.valueOf(list.size()) : null;
        this.applyCountForError(size);
    }

    /**
     * The setters only store the value and change no visibility until the next show call. Setting
     * a data view before the posted runnable runs skips child discovery.
     */
    public final void setDataView(@Nullable View dataView) {
        this.dataView = dataView;
    }

    public final void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
    }

    public final void setErrorView(@Nullable View errorView) {
        this.errorView = errorView;
    }

    /**
     * Only records the status. The posted runnable and onSaveInstanceState use it, but nothing is
     * shown until showStatus is called.
     */
    public final void setLoadingStatus(@NotNull LoadingState loadingStatus) {
        this.loadingStatus = loadingStatus;
    }

    public final void setLoadingView(@Nullable View loadingView) {
        this.loadingView = loadingView;
    }

    public final void setOnLoadingEmptyListener(@Nullable LoadingView listener) {
        this.loadingEmptyListener = listener;
    }

}
