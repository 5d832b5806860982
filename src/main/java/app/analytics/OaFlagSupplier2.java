package app.analytics;

/**
 * Shared stateless instance; get() returns the current value of zzoa.zzd(), boxed.
 */
public final class OaFlagSupplier2
		implements ValueSupplier {
	
	public static final OaFlagSupplier2 INSTANCE = new OaFlagSupplier2();
	
	@Override
	public final Object get() {
		
		CachedFlag<Long> cached_flag = Flags.
				flag;
		return com.google.
				android.gms.
				internal.
				measurement.
				zzoa.
				zzd();
		
	}
	
}
