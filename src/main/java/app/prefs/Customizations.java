/*
 * Holds six print-layout settings as one immutable value and converts them to and from the query
 * string of a content Uri. toUri starts a builder with a fixed scheme and authority and passes it
 * to appendParams. appendParams writes each boolean as "1" or "0" through toFlag, the color as a
 * decimal int and the layout code as given. fromUri reads the same six keys back, turning the
 * flags into booleans with parseFlag. equals and hashCode cover all six fields.
 */
package app.prefs;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class Customizations {
    /**
     * Holds the Uri conversion logic; the two static methods below only delegate to this shared
     * instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Throws if any of the six query keys is absent, because each lookup in Companion.fromUri is
     * null-checked and none has a default.
     */
    public static Customizations fromUri(Uri uri) {
        return Companion.fromUri(uri);
    }

    public static Uri toUri(Customizations customizations) {
        return Companion.toUri(customizations);
    }

    public final boolean includeAppLogo;
    public final boolean includeDoctorProfileAtBottom;
    public final boolean includeTime;
    public final boolean repeatDoctorProfileAtTop;
    /**
     * A packed color int that goes into the Uri as a signed decimal, so a color with the top alpha
     * bit set comes out negative; for example 0xFFFF0000 is written as "-65536".
     */
    public final int lineColor;
    public final String layoutCode;

    public Customizations(
        boolean includeAppLogo,
        boolean includeDoctorProfileAtBottom,
        boolean includeTime,
        boolean repeatDoctorProfileAtTop,
        int lineColor,
        String layoutCode
    ) {
        // layoutCode is the only reference field, and rejecting null here is what lets hashCode
        // call layoutCode.hashCode() with no null check.
        Intrinsics.checkNotNullParameter(layoutCode, "layoutCode");
        this.includeAppLogo = includeAppLogo;
        this.includeDoctorProfileAtBottom = includeDoctorProfileAtBottom;
        this.includeTime = includeTime;
        this.repeatDoctorProfileAtTop = repeatDoctorProfileAtTop;
        this.lineColor = lineColor;
        this.layoutCode = layoutCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Customizations)) {
            return false;
        }

        Customizations customizations = (Customizations) other;
        if (includeAppLogo != customizations.includeAppLogo) {
            return false;
        }

        if (includeDoctorProfileAtBottom != customizations.includeDoctorProfileAtBottom) {
            return false;
        }

        if (includeTime != customizations.includeTime) {
            return false;
        }

        if (repeatDoctorProfileAtTop != customizations.repeatDoctorProfileAtTop) {
            return false;
        }

        if (lineColor != customizations.lineColor) {
            return false;
        }

        if (!Intrinsics.areEqual(layoutCode, customizations.layoutCode)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each boolean adds 1 or 0 to a running value that is multiplied by 31 at every step. With
        // all four flags true and lineColor 0, the value goes 1, 32, 993, 30784, 954304 before the
        // layout code's hash is folded in. Overflow wraps silently.
        int result = includeAppLogo ? 1 : 0;
        result = result * 31 + (includeDoctorProfileAtBottom ? 1 : 0);
        result = result * 31 + (includeTime ? 1 : 0);
        result = result * 31 + (repeatDoctorProfileAtTop ? 1 : 0);
        result = result * 31 + lineColor;
        result = result * 31 + layoutCode.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return "Customizations(includeAppLogo=" + includeAppLogo +
            ", includeDoctorProfileAtBottom=" + includeDoctorProfileAtBottom +
            ", includeTime=" + includeTime +
            ", repeatDoctorProfileAtTop=" + repeatDoctorProfileAtTop +
            ", lineColor=" + lineColor +
            ", layoutCode=" + layoutCode +
            ')';
    }

    public static final class Companion {
        public Customizations fromUri(Uri uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            // A missing key makes getQueryParameter return null, and checkNotNull then throws
            // NullPointerException; no defaults are filled in.
            String param = uri.getQueryParameter("IncludeAppLogo");
            Intrinsics.checkNotNull(param);
            // Only the exact text "1" reads as true; "true", "yes", "0" or an empty value all give
            // false.
            boolean includeAppLogo = parseFlag(param);

            String param2 = uri.getQueryParameter("IncludeDoctorProfileAtBottom");
            Intrinsics.checkNotNull(param2);
            boolean includeDoctorProfileAtBottom = parseFlag(param2);

            String param3 = uri.getQueryParameter("IncludeTime");
            Intrinsics.checkNotNull(param3);
            boolean includeTime = parseFlag(param3);

            String param4 = uri.getQueryParameter("RepeatDoctorProfileAtTop");
            Intrinsics.checkNotNull(param4);
            boolean repeatDoctorProfileAtTop = parseFlag(param4);

            String param5 = uri.getQueryParameter("LineColor");
            Intrinsics.checkNotNull(param5);
            // Integer.parseInt accepts the negative decimals that appendParams writes for colors
            // with the alpha bit set, and throws NumberFormatException on any non-numeric text.
            int color = Integer.parseInt(param5);

            String param6 = uri.getQueryParameter("LayoutCode");
            Intrinsics.checkNotNull(param6);
            return new Customizations(includeAppLogo, includeDoctorProfileAtBottom, includeTime, repeatDoctorProfileAtTop, color, param6);
        }

        /**
         * Adds the six keys, in a fixed order, after whatever scheme, authority or parameters the
         * builder already holds, and then builds. toUri calls it with a fresh content builder.
         */
        public Uri appendParams(Uri.Builder builder, Customizations customizations) {
            Uri uri = builder
                .appendQueryParameter("IncludeAppLogo", toFlag(customizations.includeAppLogo))
                .appendQueryParameter(
                    "IncludeDoctorProfileAtBottom",
                    toFlag(customizations.includeDoctorProfileAtBottom)
                )
                .appendQueryParameter("IncludeTime", toFlag(customizations.includeTime))
                .appendQueryParameter(
                    "RepeatDoctorProfileAtTop",
                    toFlag(customizations.repeatDoctorProfileAtTop)
                )
                .appendQueryParameter("LineColor", String.valueOf(customizations.lineColor))
                .appendQueryParameter("LayoutCode", customizations.layoutCode)
                .build();

            // Throws if build() returned null; the string is only the error message.
            Intrinsics.checkNotNullExpressionValue(uri, "uriBuilder\n             \u2026\n                .build()");
            return uri;
        }

        public Uri toUri(Customizations customizations) {
            Uri.Builder builder = new Uri.Builder()
                .scheme("content")
                .authority("com.example.prescriptionmaker");

            Intrinsics.checkNotNullExpressionValue(builder, "uriBuilder");
            return appendParams(builder, customizations);
        }

        /**
         * Must stay the inverse of parseFlag: true becomes "1", which parseFlag maps back to true,
         * and false becomes "0", which maps back to false.
         */
        public String toFlag(boolean current) {
            return current ? "1" : "0";
        }

        public boolean parseFlag(String flagValue) {
            return Intrinsics.areEqual(flagValue, "1");
        }
    }
}
