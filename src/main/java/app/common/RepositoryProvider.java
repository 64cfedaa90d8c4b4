/*
 * Builds ViewModel factories from repositories that are looked up on each call through their own
 * getInstance or getOrCreate methods, fed by four lazily created API services plus the
 * AccountStore and AppDatabase for the given context. The four Lazy fields hold UserApi, AuthApi,
 * ActivityApi and IMApi, each created on first access by its LazyFactory and then reused.
 * UserRepository takes UserApi; AuthRepository takes AuthApi and UserApi; ActivityRepository takes
 * ActivityApi; AliyunOSSRepository takes UserApi; IMApi goes only to ActivityP2PViewModelFactory.
 */
package app.common;

import android.content.Context;

import app.account.AccountStore;
import app.analytics.ActivityRepository;
import app.analytics.AliyunOSSRepository;
import app.analytics.AuthRepository;
import app.analytics.UserRepository;
import app.auth.banner.AuthBannerViewModelFactory;
import app.invite.list.InviteViewModelFactory;
import app.login.DetailViewModelFactory;
import app.login.RepoViewModelFactory;
import app.meetup.nav.create.UserViewModelFactory;
import app.profile.edit.CounterViewModelFactory;
import app.profile.edit.ProfileViewModelFactory;
import app.profile.edit.SchoolViewModelFactory;
import app.profile.edit.ScoreViewModelFactory;
import app.profile.edit.StatusViewModelFactory;
import app.profile.edit.SummaryViewModelFactory;
import app.profile.edit.TextViewModelFactory;
import app.profile.edit.UploadViewModelFactory;
import app.profile.viewmodel.LongIdViewModelFactory;
import app.profile.viewmodel.MixedViewModelFactory;
import app.remote.api.ActivityApi;
import app.remote.api.AuthApi;
import app.remote.api.IMApi;
import app.remote.api.UserApi;
import app.report.adapter.ReportViewModelFactory;
import app.viewmodel.ActivityViewModelFactory;
import app.viewmodel.activitymember.ChartViewModelFactory;
import app.viewmodel.activitymember.ItemViewModelFactory;
import app.viewmodel.activitymember.LessonViewModelFactory;
import app.viewmodel.activitymember.TimedViewModelFactory;
import app.viewmodel.activitymember.ActivityP2PViewModelFactory;
import app.viewmodel.auth.PairViewModelFactory;

import com.dordenix.meetup.data.db.AppDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 仓库与 ViewModel 工厂提供者
 * API 服务延迟初始化
 */
public final class RepositoryProvider {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    // 使用 lazy 延迟初始化各个 API 服务
    public static final Lazy<UserApi> dataSourceLazy = LazyKt.lazy(DataSourceLazyFactory.INSTANCE);
    /**
     * LazyKt.lazy with only an initializer uses synchronized mode, so each service is created once
     * even when first read from several threads at once.
     */
    public static final Lazy<AuthApi> settingsLazy = LazyKt.lazy(SettingsLazyFactory.INSTANCE);
    public static final Lazy<ActivityApi> configLazy = LazyKt.lazy(ConfigLazyFactory.INSTANCE);
    public static final Lazy<IMApi> cacheLazy = LazyKt.lazy(CacheLazyFactory.INSTANCE);

    /**
     * Argument order matters here: the OSS repository goes first and UserRepository second;
     * building both creates UserApi if it does not yet exist.
     */
    public final AuthBannerViewModelFactory provideSocialAuthRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        AliyunOSSRepository aliyunOSSRepository = provideSessionStore(context);
        return new AuthBannerViewModelFactory(aliyunOSSRepository, userRepository);
    }

    /**
     * Gives PairViewModelFactory the OSS repository and AuthRepository, which together touch
     * dataSourceLazy and settingsLazy, creating UserApi and AuthApi on first use.
     */
    public final PairViewModelFactory provideProfileRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AuthRepository authRepository = provideUserRepository(context);
        AliyunOSSRepository aliyunOSSRepository = provideSessionStore(context);
        return new PairViewModelFactory(aliyunOSSRepository, authRepository);
    }

    /**
     * Needs only the OSS repository, which itself needs just the context and UserApi.
     */
    public final ReportViewModelFactory provideFeatureRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AliyunOSSRepository aliyunOSSRepository = provideSessionStore(context);
        return new ReportViewModelFactory(aliyunOSSRepository);
    }

    /**
     * DetailViewModelFactory gets AuthRepository alone; reading it creates AuthApi and UserApi on
     * first use.
     */
    public final DetailViewModelFactory provideMessageRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AuthRepository authRepository = provideUserRepository(context);
        return new DetailViewModelFactory(authRepository);
    }

    /**
     * Pairs UserRepository with ActivityRepository, so both UserApi and ActivityApi are created if
     * needed, and the same context supplies both repositories.
     */
    public final ActivityViewModelFactory provideNotificationRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        return new ActivityViewModelFactory(userRepository, provideMainRepository(context));
    }

    /**
     * The first call creates ActivityApi through ConfigLazyFactory; later calls return that
     * instance.
     */
    public final ActivityApi getConfig() {
        return configLazy.getValue();
    }

    public final ActivityRepository provideMainRepository(Context context) {
        // Combines ActivityApi with the context's AccountStore and AppDatabase; the
        // repository-backed factories that pass an ActivityRepository all obtain it here.
        return ActivityRepository.Companion.getInstance(getConfig(), AccountStore.getInstance(context), AppDatabase.companion.getDatabase(context));
    }

    public final AliyunOSSRepository provideSessionStore(Context context) {
        // Hands the context and UserApi to AliyunOSSRepository.Companion.getInstance.
        return AliyunOSSRepository.Companion.getInstance(context, getDataSource());
    }

    public final AuthApi getSettings() {
        // The first call creates AuthApi through SettingsLazyFactory; later calls return that
        // instance.
        return settingsLazy.getValue();
    }

    public final AuthRepository provideUserRepository(Context context) {
        // AuthRepository receives AuthApi and UserApi in that order, then the account store and
        // database for the context.
        return AuthRepository.Companion.getInstance(getSettings(), getDataSource(), AccountStore.getInstance(context), AppDatabase.companion.getDatabase(context));
    }

    public final IMApi getCache() {
        // The first call creates IMApi through CacheLazyFactory; later calls return that instance.
        return cacheLazy.getValue();
    }

    public final UserApi getDataSource() {
        // The first call creates UserApi through DataSourceLazyFactory; UserRepository,
        // AuthRepository and the OSS repository all read it.
        return dataSourceLazy.getValue();
    }

    public final UserRepository provideTokenRepository(Context context) {
        // UserRepository takes UserApi plus the account store and database; most factory methods
        // in this class build on it.
        return UserRepository.Factory.getOrCreate(getDataSource(), AccountStore.getInstance(context), AppDatabase.companion.getDatabase(context));
    }

    /**
     * One of three factories that wrap only ActivityRepository, so it needs ActivityApi but no
     * other service.
     */
    public final ItemViewModelFactory provideLocalRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new ItemViewModelFactory(provideMainRepository(context));
    }

    public final LessonViewModelFactory provideLikeRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new LessonViewModelFactory(provideMainRepository(context));
    }

    public final ChartViewModelFactory provideMatchRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new ChartViewModelFactory(provideMainRepository(context));
    }

    /**
     * userId passes through unchanged, placed before ActivityRepository in the factory call.
     */
    public final TimedViewModelFactory provideChatRepository(long userId, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new TimedViewModelFactory(userId, provideMainRepository(context));
    }

    public final ActivityP2PViewModelFactory provideChatMessageRepository(long userId, int source, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The only factory that receives IMApi directly; userId and source pass through unchanged,
        // ahead of IMApi and ActivityRepository.
        return new ActivityP2PViewModelFactory(userId, source, getCache(), provideMainRepository(context));
    }

    /**
     * Unlike provideDetailRepository, context comes first here; userId goes to the factory after
     * UserRepository.
     */
    public final InviteViewModelFactory provideVisitRepository(Context context, long userId) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        return new InviteViewModelFactory(userRepository, userId);
    }

    public final UserViewModelFactory provideRecordRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        return new UserViewModelFactory(userRepository);
    }

    public final RepoViewModelFactory provideSearchRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AuthRepository authRepository = provideUserRepository(context);
        return new RepoViewModelFactory(authRepository);
    }

    /**
     * Each of these single-repository factories wraps only UserRepository, so calling them creates
     * no service besides UserApi.
     */
    public final StatusViewModelFactory provideBlockRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        return new StatusViewModelFactory(userRepository);
    }

    public final ProfileViewModelFactory provideReportRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        return new ProfileViewModelFactory(userRepository);
    }

    public final CounterViewModelFactory provideGiftRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        return new CounterViewModelFactory(userRepository);
    }

    public final ScoreViewModelFactory provideCoinRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        return new ScoreViewModelFactory(userRepository);
    }

    public final TextViewModelFactory provideVipRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        return new TextViewModelFactory(userRepository);
    }

    /**
     * UserRepository comes first and the OSS repository second here, the reverse of
     * provideSocialAuthRepository.
     */
    public final UploadViewModelFactory provideWalletRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        AliyunOSSRepository aliyunOSSRepository = provideSessionStore(context);
        return new UploadViewModelFactory(userRepository, aliyunOSSRepository);
    }

    public final SchoolViewModelFactory provideOrderRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        return new SchoolViewModelFactory(userRepository);
    }

    public final SummaryViewModelFactory provideInviteRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        return new SummaryViewModelFactory(userRepository);
    }

    /**
     * Same argument order as provideWalletRepository: UserRepository, then the OSS repository.
     */
    public final MixedViewModelFactory provideTaskRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        AliyunOSSRepository aliyunOSSRepository = provideSessionStore(context);
        return new MixedViewModelFactory(userRepository, aliyunOSSRepository);
    }

    /**
     * userId is passed after UserRepository, unchanged; context comes first in this method's own
     * parameters.
     */
    public final LongIdViewModelFactory provideDetailRepository(Context context, long userId) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepository userRepository = provideTokenRepository(context);
        return new LongIdViewModelFactory(userRepository, userId);
    }
}
