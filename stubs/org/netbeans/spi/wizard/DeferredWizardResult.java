/* Stand-in for the wizard library's result that is produced on a background thread. */
package org.netbeans.spi.wizard;

import java.util.Map;

public abstract class DeferredWizardResult {
	public final boolean canAbort;

	public DeferredWizardResult(boolean canAbort) {
		this.canAbort = canAbort;
	}

	public abstract void start(Map settings, ResultProgressHandle progress);

	public void abort() {
	}
}
