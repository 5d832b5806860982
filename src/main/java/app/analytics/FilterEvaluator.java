/*
 * Evaluates audience filters. compareNumber tests a BigDecimal against a numeric filter, and the
 * long and numeric-string helpers feed it. evaluateString tests text by regex, prefix, suffix,
 * substring, equality or list membership. Each returns a Boolean where null means missing fields,
 * an unparsable operand or an unsupported type, and applyNegation keeps that null while flipping
 * true or false.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzeq;
import com.google.android.gms.internal.measurement.zzex;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class FilterEvaluator {

    /**
     * Nullable match state; the constructor leaves each of these null.
     */
    public Long sequenceTimestamp;
    public Boolean matched;
    public Boolean matchedInSequence;
    public Long matchTimestamp;

    public final String filterId;

    public final int filterType;

    public static Boolean compareNumber(BigDecimal value, zzeq filter, double epsilon) {
        Objects.requireNonNull(filter, "null reference");
        // A filter with no comparison type set yields null, as does type 1, which skips the block
        // below.
        boolean hasComparison = filter.zzg();
        Boolean result = null;
        if (hasComparison) {
            int comparison = filter.zzm();
            boolean match = true;
            if (comparison != 1) {
                // Type 5 needs both bounds, read from zze as the minimum and zzd as the maximum;
                // every other type needs the single operand from zzc.
                if (filter.zzm() == 5) {
                    if (!filter.zzk() || !filter.zzj()) {
                        return null;
                    }
                } else if (!filter.zzh()) {
                    return null;
                }
                int comparisonType = filter.zzm();
                BigDecimal max;
                BigDecimal min;
                BigDecimal comparand;
                if (filter.zzm() == 5) {
                    // Strings rejected by PayloadUtils.isNumeric, and any NumberFormatException, give
                    // null rather than a false match.
                    if (!com.google.android.gms.measurement.internal.PayloadUtils.isNumeric(filter.zze())
                            || !com.google.android.gms.measurement.internal.PayloadUtils.isNumeric(filter.zzd())) {
                        return null;
                    }
                    try {
                        min = new BigDecimal(filter.zze());
                        max = new BigDecimal(filter.zzd());
                        comparand = null;
                    } catch (NumberFormatException e) {
                        return null;
                    }
                } else {
                    if (!com.google.android.gms.measurement.internal.PayloadUtils.isNumeric(filter.zzc())) {
                        return null;
                    }
                    try {
                        comparand = new BigDecimal(filter.zzc());
                        min = null;
                        max = null;
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
                if (comparisonType == 5 ? min != null : comparand != null) {
                    // The decrement shifts the type down by one: 2 tests less than, 3 greater
                    // than, 4 equality and 5 an inclusive range, while other types leave result
                    // null.
                    if (--comparisonType != 1) {
                        if (comparisonType != 2) {
                            if (comparisonType != 3) {
                                if (comparisonType == 4 && min != null) {
                                    // Both bounds are inclusive: with min 1 and max 10, the values
                                    // 1 and 10 match and 10.5 does not.
                                    result = value.compareTo(min) < 0 || value.compareTo(max) > 0 ? false : match;
                                }
                            } else if (comparand != null) {
                                // A nonzero epsilon widens equality to an open band of 2*epsilon
                                // on each side, so comparand 10 with epsilon 0.5 matches only
                                // values strictly between 9 and 11. With epsilon 0 the test is
                                // compareTo, so 2.0 equals 2.00.
                                result = epsilon != 0.0
                                        ? Boolean.valueOf(value.compareTo(comparand.subtract(new BigDecimal(epsilon)
                                        .multiply(new BigDecimal(2)))) <= 0
                                        || value.compareTo(comparand.add(new BigDecimal(epsilon).multiply(new BigDecimal(2))))
                                        >= 0 ? false : match)
                                        : Boolean.valueOf(value.compareTo(comparand) != 0 ? false : match);
                            }
                        } else if (comparand != null) {
                            // Greater than: value 5 against comparand 5 gives false.
                            return value.compareTo(comparand) <= 0 ? false : match;
                        }
                    } else if (comparand != null) {
                        // Less than: value 4 against comparand 5 gives true.
                        return value.compareTo(comparand) >= 0 ? false : match;
                    }
                }
                return result;
            }
        }
        return null;
    }

    public static Boolean evaluateLong(long value, zzeq filter) {
        try {
            return compareNumber(new BigDecimal(value), filter, 0.0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean evaluateString(String value, zzex filter,
            com.google.android.gms.measurement.internal.ServiceLogger logger) {
        Objects.requireNonNull(filter, "null reference");
        Boolean result = null;
        if (value == null) {
            return null;
        }
        // Type 1, or no type set, gives null; type 7 needs a nonzero zza, and any other type needs
        // zzh.
        if (filter.zzi() && filter.zzj() != 1) {
            if (filter.zzj() == 7) {
                if (filter.zza() == 0) {
                    return null;
                }
            } else if (!filter.zzh()) {
                return null;
            }
            int matchType = filter.zzj();
            boolean caseSensitive = filter.zzf();
            String expected;
            // Case-insensitive expected text is folded to upper case with Locale.ENGLISH, so the
            // device locale cannot change the folding. Regex (2) and list (7) types keep it as
            // written, since regex uses pattern flags and the list is folded below.
            if (!caseSensitive && matchType != 2 && matchType != 7) {
                expected = filter.zzd().toUpperCase(Locale.ENGLISH);
            } else {
                expected = filter.zzd();
            }
            List<String> values;
            if (filter.zza() == 0) {
                values = null;
            } else {
                values = filter.zze();
                if (!caseSensitive) {
                    ArrayList<String> upperValues = new ArrayList<>(values.size());
                    for (String item : values) {
                        upperValues.add(item.toUpperCase(Locale.ENGLISH));
                    }
                    values = Collections.unmodifiableList(upperValues);
                }
            }
            String regex;
            if (matchType == 2) {
                regex = expected;
            } else {
                regex = null;
            }
            // Type 7 needs a non-empty list; every other type needs expected text.
            if (matchType == 7 ? values != null && values.size() != 0 : expected != null) {
                // The value is folded the same way as the expected text, except for regex. For
                // example, "abc" against a case-insensitive prefix "ab" becomes "ABC" against "AB"
                // and matches.
                if (!caseSensitive && matchType != 2) {
                    value = value.toUpperCase(Locale.ENGLISH);
                }
                // After the decrement, case 1 is regex (type 2), and cases 2 to 6 are prefix,
                // suffix, substring, exact and list membership (types 3 to 7).
                switch (--matchType) {
                    case 1:
                        {
                            if (regex == null) {
                                break;
                            }
                            int flags = true != caseSensitive ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0;
                            try {
                                // matches requires the whole value to fit the pattern, not just a
                                // part of it.
                                result = Pattern.compile(regex, flags).matcher(value).matches();
                                break;
                            } catch (PatternSyntaxException e) {
                                if (logger != null) {
                                    logger.warn.logOne("Invalid regular expression in REGEXP audience filter. expression",
                                            regex);
                                }
                                break;
                            }
                        }
                    case 2:
                        result = value.startsWith(expected);
                        break;
                    case 3:
                        result = value.endsWith(expected);
                        break;
                    case 4:
                        result = value.contains(expected);
                        break;
                    case 5:
                        result = value.equals(expected);
                        break;
                    case 6:
                        if (values == null) {
                            break;
                        }
                        result = values.contains(value);
                        break;
                    default:
                        break;
                }
            }
        }
        return result;
    }

    public static Boolean evaluateNumericString(String value, zzeq filter) {
        // Strings that PayloadUtils.isNumeric rejects give null before BigDecimal parsing is
        // tried.
        if (!com.google.android.gms.measurement.internal.PayloadUtils.isNumeric(value)) {
            return null;
        }
        try {
            return compareNumber(new BigDecimal(value), filter, 0.0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean applyNegation(Boolean result, boolean negate) {
        if (result == null) {
            return null;
        }
        // Acts as exclusive or: true with negate gives false, false with negate gives true, and
        // without negate the result passes through.
        return result.booleanValue() != negate;
    }

    public FilterEvaluator(String str, int i) {
        this.filterId = str;
        this.filterType = i;
    }
}
