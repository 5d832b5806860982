package app.analytics;

/**
 * Shared stateless instance; get() returns the current value of zzom.zzd(), boxed.
 */
public final class ZomFlagSupplier
		implements ValueSupplier {
	
	public static final ZomFlagSupplier INSTANCE = new ZomFlagSupplier();
	
	@Override
	public final Object get() {
		
		CachedFlag<Long> cached_flag = Flags.
				flag;
		return com.google.
				android.gms.
				internal.
				measurement.
				zzom.
				zzd();
		
	}
	
}
