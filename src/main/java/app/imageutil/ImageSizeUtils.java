/*
 * Chooses decode sample sizes and scale factors for fitting a source image into a target size,
 * capped by a largest bitmap size read once from the GL maximum texture size.
 * computeImageSampleSize picks a factor from the scale type and then runs it through the cap
 * check. computeImageScale gives the float resize ratio. defineTargetSizeForView supplies the
 * target, falling back to a default size on each axis.
 */
package app.imageutil;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import app.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public abstract class ImageSizeUtils {
    private static ImageSize maxBitmapSize;

    static {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        // The floor of 2048 means a zero or small result from the GL query still yields a usable
        // cap.
        int maxSize = Math.max(maxTextureSize[0], 2048);
        maxBitmapSize = new ImageSize(maxSize, maxSize);
    }

    public static int computeImageSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
        int scale = 1;
        int width = srcSize.getWidth();
        int height = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();

        switch (viewScaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    int halfWidth = width / 2;
                    int halfHeight = height / 2;
                    // Doubles until half the source fits within the target on both axes; e.g.
                    // 4000x3000 into 500x500 gives halves of 2000x1500 and stops at scale 4
                    // (500x375).
                    while (true) {
                        if (halfWidth / scale <= targetWidth && halfHeight / scale <= targetHeight) {
                            break;
                        }
                        scale *= 2;
                    }
                } else {
                    scale = Math.max(width / targetWidth, height / targetHeight);
                }
                break;
            case CROP:
                if (powerOf2Scale) {
                    int halfWidth2 = width / 2;
                    int halfHeight2 = height / 2;

                    while (true) {

                        // For CROP it stops as soon as either half fits, rather than waiting for
                        // both.
                        if (halfWidth2 / scale <= targetWidth || halfHeight2 / scale <= targetHeight) {
                            break;
                        }
                        scale *= 2;
                    }
                } else {
                    // Integer division; 4000x3000 into 500x500 gives min(8, 6) = 6, where
                    // FIT_INSIDE would take the max, 8.
                    scale = Math.min(width / targetWidth, height / targetHeight);
                }
                break;
            default:
                scale = 1;
                break;
        }
        // Integer division yields 0 when the source is smaller than the target, so the factor is
        // raised to 1.
        if (scale < 1) {
            scale = 1;
        }

        scale = computeSampleSizeWithinLimit(width, height, scale, powerOf2Scale);

        return scale;
    }

    public static float computeImageScale(ImageSize imageSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        float targetToSourceScaleX = (float) width / (float) targetWidth;
        float targetToSourceScaleY = (float) height / (float) targetHeight;
        boolean isResizeWidth;

        // FIT_INSIDE keeps the target width when width is the tighter ratio, and CROP keeps it
        // when width is the looser one; the other dimension is then recomputed from the kept
        // ratio.
        if (viewScaleType == ViewScaleType.FIT_INSIDE && targetToSourceScaleX >= targetToSourceScaleY || viewScaleType == ViewScaleType.CROP && targetToSourceScaleX < targetToSourceScaleY) {
            isResizeWidth = false;
        } else {
            isResizeWidth = true;
        }

        if (isResizeWidth) {
            targetWidth = (int) ((float) width / targetToSourceScaleY);
        } else {
            targetHeight = (int) ((float) height / targetToSourceScaleX);
        }

        float scaleWidthIfPowerOf2 = 1.0f;
        // Returns 1 unless the image shrinks; e.g. FIT_INSIDE 1000x500 into 200x200 keeps the
        // width, the height becomes 500/5 = 100, and 200/1000 = 0.2 is returned.
        if (!powerOf2Scale && targetWidth < width && targetHeight < height || powerOf2Scale && targetWidth != width && targetHeight != height) {
            scaleWidthIfPowerOf2 = targetWidth / (float) width;
        }

        return scaleWidthIfPowerOf2;
    }

    public static int computeMinImageSampleSize(ImageSize imageSize) {
        int targetWidth = imageSize.getWidth();
        int targetHeight = imageSize.getHeight();
        int maxWidth = maxBitmapSize.getWidth();
        int maxHeight = maxBitmapSize.getHeight();

        // Ceiling division; 5000x1000 against a 4096 cap gives max(2, 1) = 2.
        int widthScale = (int) Math.ceil((float) targetWidth / (float) maxWidth);
        int heightScale = (int) Math.ceil((float) targetHeight / (float) maxHeight);

        return Math.max(widthScale, heightScale);
    }

    private static int computeSampleSizeWithinLimit(int width, int height, int scale, boolean powerOf2Scale) {
        int maxWidth = maxBitmapSize.getWidth();
        int maxHeight = maxBitmapSize.getHeight();

        // Raises the factor until both sampled dimensions fit the cap, doubling in power-of-2 mode
        // or adding one otherwise; a width of 10000 with a 4096 cap and scale 1 doubles to 4
        // (2500).
        while (true) {
            if (width / scale <= maxWidth && height / scale <= maxHeight) {
                break;
            }
            if (powerOf2Scale) {
                scale *= 2;
            } else {
                scale++;
            }
        }
        return scale;
    }

    public static ImageSize defineTargetSizeForView(ImageAware imageAware, ImageSize defaultSize) {
        int width = imageAware.getWidth();
        if (width <= 0) {
            width = defaultSize.getWidth();
        }

        int height = imageAware.getHeight();
        if (height <= 0) {
            height = defaultSize.getHeight();
        }
        return new ImageSize(width, height);
    }
}
