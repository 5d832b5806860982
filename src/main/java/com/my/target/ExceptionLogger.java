/*
 * Appends the throwable's text to the given builder, then logs it as an error.
 */
package com.my.target;

public final class ExceptionLogger {
   public static void logException(Throwable th, StringBuilder sb) {
      sb.append(th.toString());
      AppLogger.error(sb.toString());
   }
}
