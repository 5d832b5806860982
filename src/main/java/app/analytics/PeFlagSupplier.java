/*
 * Singleton ValueSupplier whose get() returns, as an Object, the result of the measurement library
 * call zzpe.zze().
 */
package app.analytics;

public final class PeFlagSupplier
		implements ValueSupplier {
	
	public static final PeFlagSupplier INSTANCE = new PeFlagSupplier();
	
	@Override
	public final Object get() {
		
		CachedFlag<Long> cached_flag = Flags.
				flag;
		return com.google.
				android.gms.
				internal.
				measurement.
				zzpe.
				zze();
		
	}
	
}
