/*
 * Singleton ValueSupplier whose get() returns, as an Object, the result of the measurement library
 * call zznf.zzn().
 */
package app.analytics;

public final class NfNFlagSupplier
		implements ValueSupplier {
	
	public static final NfNFlagSupplier INSTANCE = new NfNFlagSupplier();
	
	@Override
	public final Object get() {
		
		CachedFlag<Long> cached_flag = Flags.
				flag;
		return com.google.
				android.gms.
				internal.
				measurement.
				zznf.
				zzn();
		
	}
	
}
