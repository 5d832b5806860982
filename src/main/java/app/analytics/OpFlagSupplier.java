/*
 * Singleton ValueSupplier whose get() returns, as an Object, the result of the measurement library
 * call zzop.zzc().
 */
package app.analytics;

public final class OpFlagSupplier
		implements ValueSupplier {
	
	public static final OpFlagSupplier INSTANCE = new OpFlagSupplier();
	
	@Override
	public final Object get() {
		
		CachedFlag<Long> cached_flag = Flags.
				flag;
		return com.google.
				android.gms.
				internal.
				measurement.
				zzop.
				zzc();
		
	}
	
}
