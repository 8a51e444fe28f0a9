/* Stand-in for the wizard library's progress handle of a deferred result. */
package org.netbeans.spi.wizard;

public interface ResultProgressHandle {
	void setProgress(int currentStep, int totalSteps);

	void setBusy(String description);

	void finished(Object result);

	void failed(String message, boolean canNavigateBack);
}
