/*
 * Passes content-load results and viewability changes from two listener interfaces to one
 * ViewabilityTracker, the first through its static onLoad.
 */
package com.my.target;

public final class ViewabilityBridge implements ContentLoader.LoadListener, ViewabilityMonitor.ViewabilityListener {

	public final ViewabilityTracker owner;

	// The int argument is not used by this listener.
	public ViewabilityBridge(ViewabilityTracker owner, int dummy) {
		this.owner = owner;
	}

	@Override
	public void onLoad(boolean success) {
		ViewabilityTracker.onLoad(owner, success);
	}

	@Override
	public void viewabilityStateChanged(boolean viewable) {
		owner.updateViewability(viewable);
	}
}
