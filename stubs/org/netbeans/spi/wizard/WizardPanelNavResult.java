/* Stand-in for the wizard library's navigation answer. */
package org.netbeans.spi.wizard;

public enum WizardPanelNavResult {
	PROCEED, REMAIN_ON_PAGE
}
