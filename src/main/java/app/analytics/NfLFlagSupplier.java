/*
 * Singleton ValueSupplier whose get() returns, as an Object, the result of the measurement library
 * call zznf.zzl().
 */
package app.analytics;

public final class NfLFlagSupplier
		implements ValueSupplier {
	
	public static final NfLFlagSupplier INSTANCE = new NfLFlagSupplier();
	
	@Override
	public final Object get() {
		
		CachedFlag<Long> cached_flag = Flags.
				flag;
		return com.google.
				android.gms.
				internal.
				measurement.
				zznf.
				zzl();
		
	}
	
}
