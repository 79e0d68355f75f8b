/*
 * Static helper that rounds a downscale ratio up to a decoder sample size; ratios of 1 or less
 * give 1 because the loop never runs.
 */
package imaging.core.util;

public class SampleSizeUtil {

    /**
     * The smallest power of two not below ratio (the decoder only samples by powers of two), e.g.
     * 3 gives 4.
     */
    public static int calculateSampleSize(int ratio) {
        int size = 1;
        while (size < ratio) size <<= 1;
        return size;
    }
}
