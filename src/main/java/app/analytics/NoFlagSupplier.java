/*
 * Singleton ValueSupplier whose get() returns, as an Object, the result of the measurement library
 * call zzno.zzc().
 */
package app.analytics;

public final class NoFlagSupplier
		implements ValueSupplier {
	
	public static final NoFlagSupplier INSTANCE = new NoFlagSupplier();
	
	@Override
	public final Object get() {
		
		CachedFlag<Long> cached_flag = Flags.
				flag;
		return com.google.
				android.gms.
				internal.
				measurement.
				zzno.
				zzc();
		
	}
	
}
