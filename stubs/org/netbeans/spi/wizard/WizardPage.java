/* Stand-in for the wizard library's page, written from what the plug-in calls. */
package org.netbeans.spi.wizard;

import java.awt.Component;
import java.awt.Container;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class WizardPage extends JPanel {
	private Wizard wizard;
	private String problem;

	public interface WizardResultProducer {
		Object finish(Map wizardData) throws WizardException;

		boolean cancel(Map settings);
	}

	/** Makes each page and takes its step title from the page class's static getDescription(). */
	public static Wizard createWizard(Class[] pageClasses, WizardResultProducer producer) {
		Wizard wizard = new Wizard(new WizardPage[pageClasses.length], new String[pageClasses.length], producer);
		for (int i = 0; i < pageClasses.length; i++) {
			try {
				wizard.titles[i] = (String) pageClasses[i].getMethod("getDescription").invoke(null);
				WizardPage page = (WizardPage) pageClasses[i].getConstructor().newInstance();
				page.wizard = wizard;
				page.listen(page);
				wizard.pages[i] = page;
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(e);
			}
		}
		return wizard;
	}

	/** Named check boxes and text fields keep their value in the settings; every change is validated. */
	private void listen(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof JCheckBox || component instanceof JTextField) {
				Runnable changed = () -> setProblem(validateContents(component, store(component)));
				if (component instanceof JCheckBox box) box.addItemListener(e -> changed.run());
				else ((JTextField) component).getDocument().addDocumentListener(new DocumentListener() {
					public void insertUpdate(DocumentEvent e) { changed.run(); }

					public void removeUpdate(DocumentEvent e) { changed.run(); }

					public void changedUpdate(DocumentEvent e) { changed.run(); }
				});
				store(component);
			} else if (component instanceof Container inner) {
				listen(inner);
			}
		}
	}

	private Object store(Component component) {
		Object value = component instanceof JCheckBox box ? (Object) box.isSelected() : ((JTextField) component).getText();
		if (component.getName() != null) putWizardData(component.getName(), value);
		return value;
	}

	/** Called by the displayer when the page is shown. */
	public final void showPage() {
		renderingPage();
		setProblem(validateContents(null, null));
	}

	/** The problem that blocks Next and Finish, or null. */
	public final String getProblem() {
		return problem;
	}

	private void setProblem(String problem) {
		String old = this.problem;
		this.problem = problem;
		firePropertyChange("problem", old, problem);
	}

	protected String validateContents(Component component, Object value) {
		return null;
	}

	protected void renderingPage() {
	}

	public WizardPanelNavResult allowNext(String stepName, Map settings, Wizard wizard) {
		return WizardPanelNavResult.PROCEED;
	}

	public WizardPanelNavResult allowFinish(String stepName, Map settings, Wizard wizard) {
		return WizardPanelNavResult.PROCEED;
	}

	protected Object getWizardData(String key) {
		return wizard.settings.get(key);
	}

	protected void putWizardData(String key, Object value) {
		wizard.settings.put(key, value);
	}

	/** The stand-in lets Finish happen on the last page whatever the mode. */
	protected void setForwardNavigationMode(int mode) {
	}
}
