/*
 * Acts as a Matisse filter that inspects only GIF items. It decodes just the image bounds from the
 * content resolver, never the pixels, then compares width and height against the minimums and the
 * item's byte size against the maximum.
 */
package com.dalbeto.dangjian.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.dalbeto.dangjian.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.Set;

/**
 * Refuses a GIF smaller than minWidth x minHeight or larger than maxSize bytes.
 */
public class GifSizeFilter extends Filter {
    private final int mMinWidth;
    private final int mMinHeight;
    /**
     * Held in bytes; the error text shows it divided by K twice with integer division, so 5*K*K
     * bytes appears as 5.
     */
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Types outside constraintTypes are accepted untouched; the test's JPEG at 100 px passes
        // for this reason.
        if (!needFiltering(context, item)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeStream fills only outWidth and outHeight and returns no
        // bitmap.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // unreadable: its size stays 0 x 0, and it is refused
        }
        // Any single failing check refuses the item, and an exact match passes. With 320, 320 and
        // 5*K*K, a 100 px GIF fails on width; a 400 px GIF of 6*K*K bytes fails on size; a 400 px
        // GIF of 2000 bytes passes.
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight || item.size > mMaxSize) {
            // The limits are formatted into error_gif in the order width, height, size.
            return new IncapableCause(context.getString(R.string.error_gif, mMinWidth, mMinHeight, mMaxSize / K / K));
        }
        return null;
    }
}
