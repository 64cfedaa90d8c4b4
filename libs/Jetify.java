import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/**
 * Rewrites an AAR's android.support.* references to AndroidX with jetifier-processor, as the
 * Android Gradle Plugin does for old libraries: java -cp JETIFIER Jetify.java IN.aar OUT.aar
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        // Kotlin default arguments: every parameter but the config takes its default (mask bits 1-7).
        Processor processor = (Processor) Processor.Companion.getClass()
                .getMethod("createProcessor4$default", Processor.Companion.getClass(),
                        com.android.tools.build.jetifier.core.config.Config.class, boolean.class,
                        boolean.class, boolean.class, boolean.class, boolean.class, String.class,
                        Class.forName("com.android.tools.build.jetifier.processor.TimestampsPolicy"),
                        int.class, Object.class)
                .invoke(null, Processor.Companion, ConfigParser.INSTANCE.loadDefaultConfig(),
                        false, false, false, false, false, null, null, 0xFE, null);
        processor.transform(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true);
    }
}
