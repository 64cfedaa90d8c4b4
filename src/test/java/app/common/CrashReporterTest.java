package app.common;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void anUncaughtRxJavaErrorReachesCrashReportingAndTheAppKeepsRunning() {
        // Checked first: without the handler the error would go to the analytics SDK's uncaught
        // handler, which ends the process (and this test's JVM with it).
        assertSame("the Application did not install the RxJava error handler",
                CrashErrorHandler.INSTANCE, RxJavaPlugins.getErrorHandler());
        IOException failure = new IOException("upload failed");

        Completable.error(failure).subscribe();

        List<Throwable> recorded = FirebaseCrashlytics.getInstance().getRecordedExceptions();
        assertEquals(1, recorded.size());
        assertSame(failure, recorded.get(0).getCause());
    }
}
