/*
 * Plain holder for one face's result: validity, score, frontal and profile flags, index, image
 * size and face rectangle.
 */
package face.detect.model;

import android.graphics.RectF;

public class FaceResult {

    /**
     * 是否有效
     */
    public boolean valid;

    /**
     * 分数
     */
    public int score;

    /**
     * 是否正面人脸
     */
    public boolean frontal;

    /**
     * 是否侧脸
     */
    public boolean profile;

    /**
     * 人脸索引
     */
    public int faceIndex;

    /**
     * 整个图像的宽度
     */
    public int width;

    /**
     * 整个图像的高度
     */
    public int height;

    /**
     * 人脸矩形框
     */
    public RectF rect;

    /**
     * 是否被采集完
     */
    public boolean flagged;

    /**
     * Only flagged is set, to false; rect stays null and the numbers stay 0.
     */
    public static FaceResult create() {
        FaceResult ro = new FaceResult();
        ro.flagged = false;
        return ro;
    }
}
