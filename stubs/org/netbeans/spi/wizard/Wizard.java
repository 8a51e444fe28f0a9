/* Stand-in for the wizard library's wizard: the pages, their titles, the producer and the settings. */
package org.netbeans.spi.wizard;

import java.util.HashMap;
import java.util.Map;

public class Wizard {
	public final WizardPage[] pages;
	public final String[] titles;
	public final WizardPage.WizardResultProducer producer;
	public final Map<String, Object> settings = new HashMap<>();

	Wizard(WizardPage[] pages, String[] titles, WizardPage.WizardResultProducer producer) {
		this.pages = pages;
		this.titles = titles;
		this.producer = producer;
	}
}
