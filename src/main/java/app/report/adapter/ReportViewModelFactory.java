/*
 * Builds the report screen's view model around the storage repository given at construction.
 */
package app.report.adapter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AliyunOSSRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ReportViewModelFactory implements ViewModelProvider.Factory {
    public final AliyunOSSRepository ossRepository;

    public ReportViewModelFactory(AliyunOSSRepository ossRepository) {
        Intrinsics.checkNotNullParameter(ossRepository, "ossRepository");
        this.ossRepository = ossRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new ReportViewModel(this.ossRepository);
    }
}
