package app.video.format;

import androidx.annotation.Nullable;

/**
 * Value key of three ints: equal components give equal keys and equal hash codes.
 */
public final class FormatKey {

  public final int first;
  public final int second;
  public final int third;

  /** @param first The first component of the key. */
  /** @param second The second component of the key. */
  /** @param third The third component of the key. */
  public FormatKey(int first, int second, int third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public int hashCode() {
    // Example: (1, 2, 3) gives ((17*31+1)*31+2)*31+3 = 507473.
    int result = 17;
    result = 31 * result + first;
    result = 31 * result + second;
    result = 31 * result + third;
    return result;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FormatKey)) {
      return false;
    }
    FormatKey other = (FormatKey) obj;
    return first == other.first && second == other.second && third == other.third;
  }
}
