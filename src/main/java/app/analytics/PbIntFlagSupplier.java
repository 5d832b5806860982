/*
 * ValueSupplier that returns zzpb.zzc() as an Integer after reading Flags.flag. For example, a
 * value of 4294967297 comes out as 1.
 */
package app.analytics;

public final class PbIntFlagSupplier
		implements ValueSupplier {
	
	public static final PbIntFlagSupplier INSTANCE = new PbIntFlagSupplier();
	
	@Override
	public final Object get() {
		
		CachedFlag<Long> cached_flag = Flags.
				flag;
		// Narrows the long to int, so any bits above 32 are dropped.
		return Integer.valueOf((int) com.google.
				android.gms.
				internal.
				measurement.
				zzpb.
				zzc());
		
	}
	
}
