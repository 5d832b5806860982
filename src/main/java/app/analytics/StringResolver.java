/*
 * Single-method contract that maps two string arguments to one resolved string.
 */
package app.analytics;

public interface StringResolver {
    String resolve(String str, String str2);
}
