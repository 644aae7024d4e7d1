/*
 * Stateless static helpers: string joins, plus short ad helpers that build f.c.b.a objects or set
 * visibility on NativeAdView assets.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAdView;

import f.c.b.a.e.a.ep;
import f.c.b.a.e.a.fs;
import f.c.b.a.e.a.l30;
import f.c.b.a.e.a.qr;
import f.c.b.a.e.a.rr;

import java.util.Collection;

/**
 * String joins for labels and paths, and the small ad helpers the screens share.
 */
public final class PathHelper {

    /**
     * Plain + concatenation, so a null part is joined as the text null.
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Example: stringThenLong("Size ", 42) gives Size 42; longThenString puts the number first.
     */
    public static String stringThenLong(String text, long value) {
        return text + value;
    }

    public static String longThenString(long value, String text) {
        return value + text;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends to the builder passed in and returns its whole text, so earlier contents stay in
     * front and the builder keeps growing.
     */
    public static String joinTwo(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String joinFour(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth).toString();
    }

    // The client provider is not needed to make the adapter creator.
    public static l30 providerFor(ep clientProvider) {
        // A new l30 is made on every call.
        return new l30();
    }

    public static fs loaderError(String message, Exception exception) {
        // The message and exception go to I2 before a new fs is returned.
        f.c.b.a.a.x.a.I2(message, exception);
        return new fs();
    }

    public static rr buildRequest(Collection<String> testDevices, String deviceId, qr builder) {
        // Adds deviceId to the caller's own collection, so that collection must be mutable and the
        // caller sees the change.
        testDevices.add(deviceId);
        return new rr(builder);
    }

    // Returns the call-to-action view so the caller can set its text.
    public static View showCallToAction(NativeAdView adView, int visibility) {
        View callToAction = adView.getCallToActionView();
        callToAction.setVisibility(visibility);
        return callToAction;
    }

    /**
     * The drawable goes on iconView but the visibility on adView's icon view; the two are the same
     * only when the caller passes that view.
     */
    public static void showIcon(ImageView iconView, Drawable icon, NativeAdView adView, int visibility) {
        iconView.setImageDrawable(icon);
        adView.getIconView().setVisibility(visibility);
    }
}
