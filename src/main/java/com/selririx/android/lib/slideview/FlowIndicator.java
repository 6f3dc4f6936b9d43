/*
 * Contract for an indicator attached to a ViewFlow, adding the flow itself and scroll offsets to
 * its switch callbacks.
 */
package com.selririx.android.lib.slideview;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
	
	public void setViewFlow(ViewFlow view);
	
	void onScrolled(int h, int v, int oldh, int oldv);

}
