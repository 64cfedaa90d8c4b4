package face.detect.core.util;

/** Sub-folders of the scan SDK's base folder (com.dorviria.xscan.utils.FileUtil). */
public final class DirConfig {

    /** The face images a liveness check collects until they are uploaded. */
    public static final String mn_images = "mn_images";

    private DirConfig() {
    }
}
