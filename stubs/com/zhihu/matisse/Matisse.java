// Stand-in for Matisse (com.zhihu.android:matisse, not served): picks images with the system's picker, started
// from the fragment, and gives back the chosen ones that pass the spec's filters; a refusal shows its cause.
package com.zhihu.matisse;

import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    static SelectionCreator sSpec;
    static Context sContext;
    final Fragment mFragment;

    private Matisse(Fragment fragment) {
        this.mFragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> chosen = new ArrayList<>();
        // Null data gives an empty list here, whereas Matisse's obtainResult reads the extra from
        // data directly and throws on null.
        if (data == null) return chosen;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) chosen.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            chosen.add(data.getData());
        }
        if (sSpec == null) return chosen;
        List<Uri> passed = new ArrayList<>();
        for (Uri uri : chosen) {
            IncapableCause cause = check(uri);
            if (cause == null) passed.add(uri);
            else Toast.makeText(sContext, cause.getMessage(), Toast.LENGTH_LONG).show();
        }
        return passed;
    }

    private static IncapableCause check(Uri uri) {
        String type = sContext.getContentResolver().getType(uri);
        if (type == null) type = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
        long size = -1;
        try (AssetFileDescriptor fd = sContext.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            if (fd != null) size = fd.getLength();
        } catch (IOException e) {
            // the size stays unknown
        }
        Item item = new Item(uri, type, size);
        for (Filter filter : sSpec.mFilters) {
            IncapableCause cause = filter.filter(sContext, item);
            if (cause != null) return cause;
        }
        return null;
    }
}
