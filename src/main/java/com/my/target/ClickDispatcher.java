/*
 * Routes a view click to one of two static ClickPresenter handlers, chosen by an action code fixed
 * at construction.
 */
package com.my.target;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {

	public final int action;
	public final ClickPresenter presenter;

	// action selects which presenter handler receives the click.
	public ClickDispatcher(ClickPresenter presenter, int action) {
		this.action = action;
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			// Only action 0 reaches handleClick; any other value, negative included, falls through
			// to handleOtherClick.
			case 0:
				ClickPresenter.handleClick(presenter, view);
				break;
			default:
				ClickPresenter.handleOtherClick(presenter, view);
				break;
		}
	}

}
