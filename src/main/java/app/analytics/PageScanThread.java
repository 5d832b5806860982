package app.analytics;

public final class PageScanThread
		implements ValueSupplier {
	
	public static final PageScanThread INSTANCE = new PageScanThread();
	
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
