/* Stand-in for the wizard library's summary: a component shown when the wizard has finished. */
package org.netbeans.spi.wizard;

import java.awt.Component;

public class Summary {
	public final Component component;

	private Summary(Component component) {
		this.component = component;
	}

	/**
	 * This stub drops the result; the library's Summary keeps it as the wizard's result.
	 */
	public static Summary create(Component component, Object result) {
		return new Summary(component);
	}
}
