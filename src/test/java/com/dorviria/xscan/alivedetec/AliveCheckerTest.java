/*
 * Checks that AliveChecker reports the eye-closing step to its registered callback once per
 * completed blink. Frames are landmark arrays in which only the two eye outlines are set, with a
 * wide or narrow lid gap.
 */
package com.dorviria.xscan.alivedetec;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AliveCheckerTest {

    @Test
    public void aBlinkIsEyesShutThenOpenAndIsReportedOnce() {
        AliveChecker checker = new AliveChecker();
        List<Integer> reported = new ArrayList<>();
        checker.registerLivingCheckType(AliveDetector.STEP_CLOSE_EYES, reported::add);
        float[] frontal = {0f, 0f, 0f};

        checker.checkVideoFrameData(eyes(12f), frontal, 480, 640);
        assertTrue("open eyes alone are no blink", reported.isEmpty());
        checker.checkVideoFrameData(eyes(1f), frontal, 480, 640);
        assertTrue("shut eyes are half a blink", reported.isEmpty());
        checker.checkVideoFrameData(eyes(12f), frontal, 480, 640);
        checker.checkVideoFrameData(eyes(1f), frontal, 480, 640);
        checker.checkVideoFrameData(eyes(12f), frontal, 480, 640);

        // Two shut-then-open cycles still give exactly one report.
        assertEquals(List.of(AliveDetector.STEP_CLOSE_EYES), reported);
    }

    /** 96 landmarks (x values, then y values) whose eyes are 30 wide with lids {@code gap} apart. */
    private static float[] eyes(float gap) {
        float[] lm = new float[192];
        eye(lm, 43, 100f, 200f, gap);
        eye(lm, 51, 170f, 200f, gap);
        return lm;
    }

    /**
     * Writes an eight-point outline. Corners go at at and at+4, upper-lid points at at+1..at+3,
     * and lower-lid points at at+7..at+5, all at the quarter points. For at 43, left 100, middle
     * 200 and gap 12, the lids sit at x 107.5, 115 and 122.5, with y 194 above and 206 below.
     */
    private static void eye(float[] lm, int at, float left, float middle, float gap) {
        lm[at] = left;
        lm[96 + at] = middle;
        lm[at + 4] = left + 30f;
        lm[96 + at + 4] = middle;
        for (int i = 0; i < 3; i++) {
            float x = left + 30f * (i + 1) / 4f;
            lm[at + 1 + i] = x;
            lm[96 + at + 1 + i] = middle - gap / 2f;
            lm[at + 7 - i] = x;
            lm[96 + at + 7 - i] = middle + gap / 2f;
        }
    }
}
