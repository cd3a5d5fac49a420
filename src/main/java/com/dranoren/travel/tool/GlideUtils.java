/*
 * Wraps Glide requests for the app's images: plain loads, loads cropped to a fixed size, and
 * rounded-corner loads through CornerTransform. The transform centre-crops the bitmap to the
 * target size and paints it through a shader as a rounded rectangle. It then paints square patches
 * over any corner that should stay sharp.
 */
package com.dranoren.travel.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    public static void loadCustomeImg(ImageView imageView, String url) {
        // Glide sizes the image to the view and fades it in. The request is tied to the view's
        // context, so it follows that context's lifecycle.
        Glide.with(imageView.getContext()).load(url).crossFade().into(imageView);
    }

    /**
     * Loads the image at the given size in px, centre-cropped.
     */
    public static void loadCustomeImg(ImageView imageView, int width, int height, String url) {
        Glide.with(imageView.getContext()).load(url).override(width, height).centerCrop().crossFade().into(imageView);
    }

    /**
     * A request for the image at the given size in px, centre-cropped, for the caller to put into a
     * view.
     */
    public static DrawableRequestBuilder<String> loadHolderImg(Context context, int width, int height, String url) {
        // Nothing loads until the caller ends the chain with into(...).
        return Glide.with(context).load(url).override(width, height).centerCrop().crossFade();
    }

    /**
     * Loads the image centre-cropped with rounded corners of radius dp. A corner whose flag is true
     * (left top, right top, left bottom, right bottom) stays square.
     */
    public static void DrawableTransformCop(Context context, ImageView imageView, String url, float radius,
                                            boolean exceptLeftTop, boolean exceptRightTop,
                                            boolean exceptLeftBottom, boolean exceptRightBottom) {
        // radius is given in dp and turned into px here, because the canvas draws in pixels.
        CornerTransform transform = new CornerTransform(context, Tools.dip2px(context, radius),
                exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom);
        // asBitmap is needed because the transform works on Bitmap rather than on drawables.
        Glide.with(context).load(url).asBitmap().transform(transform).into(imageView);
    }

    private static class CornerTransform extends BitmapTransformation {

        private final float radius;
        private final boolean leftTop;
        private final boolean rightTop;
        private final boolean leftBottom;
        private final boolean rightBottom;

        CornerTransform(Context context, float radius, boolean leftTop, boolean rightTop,
                        boolean leftBottom, boolean rightBottom) {
            super(context);
            this.radius = radius;
            this.leftTop = leftTop;
            this.rightTop = rightTop;
            this.leftBottom = leftBottom;
            this.rightBottom = rightBottom;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Cropped first so the shader's bitmap fills exactly outWidth by outHeight. The null
            // first argument means no pooled bitmap is reused for the crop.
            Bitmap source = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
            // Reuses a pooled bitmap of the right size and config when one is free; otherwise a
            // new one is allocated.
            Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP would stretch edge pixels, but the source already matches the output size, so
            // the shader draws it one to one.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Paints the whole image with every corner rounded; the patches below then restore the
            // corners chosen to stay square.
            canvas.drawRoundRect(new RectF(0, 0, outWidth, outHeight), radius, radius, paint);
            if (leftTop) {
                // A radius-sized square at the top left, painted with the same shader, so that
                // corner shows the image's own pixels out to the edge. For example, a radius of 20
                // px covers 0 to 20 on both axes.
                canvas.drawRect(0, 0, radius, radius, paint);
            }
            if (rightTop) {
                canvas.drawRect(outWidth - radius, 0, outWidth, radius, paint);
            }
            if (leftBottom) {
                canvas.drawRect(0, outHeight - radius, radius, outHeight, paint);
            }
            if (rightBottom) {
                canvas.drawRect(outWidth - radius, outHeight - radius, outWidth, outHeight, paint);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as part of its cache key, so every parameter that changes the
            // output appears in it. Two loads with different corners therefore never share a
            // cached bitmap.
            return "GlideUtils.CornerTransform(" + radius + "," + leftTop + "," + rightTop + ","
                    + leftBottom + "," + rightBottom + ")";
        }
    }
}
