/*
 * Provides a null-safe equality test and a small builder that formats an object as its simple
 * class name followed by braced name=value pairs.
 */
package app.parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ObjectUtils {
    public static boolean equal(@Nullable Object first, @Nullable Object second) {
        // True for the same reference, including both null; otherwise first must be non-null and
        // equal second, so equal(null, "a") and equal("a", null) both return false.
        if (first != second && (first == null || !first.equals(second))) {
            return false;
        }
        return true;
    }

    public final static class ToStringHelper {
        public final List<String> entries;
        public final Object target;

        public ToStringHelper(Object target) {
            Objects.requireNonNull(target, "null reference");
            this.target = target;
            this.entries = new ArrayList<>();
        }

        @NonNull
        public final ToStringHelper add(@NonNull String name, @Nullable Object value) {
            // String.valueOf turns a null value into the text "null", and the builder is sized
            // exactly for the name, the equals sign and the text.
            String text = String.valueOf(value);
            StringBuilder sb = new StringBuilder(name.length() + 1 + text.length());
            sb.append(name);
            sb.append("=");
            sb.append(text);
            this.entries.add(sb.toString());
            return this;
        }

        @Override
        @NonNull
        public final String toString() {
            // For a target of class Foo after add("a", 1) and add("b", null), this produces
            // Foo{a=1, b=null}.
            StringBuilder sb = new StringBuilder(100);
            sb.append(this.target.getClass().getSimpleName());
            sb.append('{');
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                sb.append(this.entries.get(i));
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }
}
