/*
 * get reads the static Flags.flag, so Flags is initialized first, then returns zzoa.zzd() through
 * its fully qualified name.
 */
package app.analytics;

/**
 * Shared stateless instance; get() returns the current value of zzoa.zzd(), boxed.
 */
public final class OaFlagSupplierD
		implements ValueSupplier {
	
	public static final OaFlagSupplierD INSTANCE = new OaFlagSupplierD();
	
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
