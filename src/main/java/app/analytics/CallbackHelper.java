/*
 * A HostBinding built from an AppGuard that adds nothing beyond the superclass constructor.
 */
package app.analytics;

public final class CallbackHelper extends HostBinding {

	public CallbackHelper(AppGuard appGuard) {
		super(appGuard);
	}
}
