/*
 * Five public long fields that callers update directly. Nothing here keeps min, max, count and sum
 * consistent with each other.
 */
package app.analytics;

/**
 * Plain mutable holder with no logic; all fields start at zero.
 */
public final class LongValueStats {
	
	
	public long minValue;
	
	
	public long maxValue;
	
	
	public long count;
	
	
	public long sum;
	
	
	public long lastValue;
	
}
