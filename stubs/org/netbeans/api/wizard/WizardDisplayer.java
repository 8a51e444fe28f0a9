/* Stand-in for the wizard library's displayer: a modal dialog with the steps, the page, its problem and the buttons. */
package org.netbeans.api.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.netbeans.spi.wizard.DeferredWizardResult;
import org.netbeans.spi.wizard.ResultProgressHandle;
import org.netbeans.spi.wizard.Summary;
import org.netbeans.spi.wizard.Wizard;
import org.netbeans.spi.wizard.WizardException;
import org.netbeans.spi.wizard.WizardPage;
import org.netbeans.spi.wizard.WizardPanelNavResult;

public class WizardDisplayer extends JDialog implements ResultProgressHandle {
	private final Wizard wizard;
	private final JList<String> steps;
	private final JPanel center = new JPanel(new BorderLayout());
	private final JLabel problem = new JLabel(" ");
	private final JProgressBar bar = new JProgressBar();
	private final JButton prev = new JButton("< Prev"), next = new JButton("Next >"), finish = new JButton("Finish"), cancel = new JButton("Cancel");
	private int index;
	private DeferredWizardResult running;
	private boolean done;

	/**
	 * This stub ignores the bounds and the help action and returns nothing. The library's
	 * showWizard uses the bounds to place the dialog, offers the help action, and returns the
	 * wizard's result.
	 */
	public static void showWizard(Wizard wizard, Rectangle bounds, Action helpAction, Map initialProperties) {
		Window owner = null;
		for (Frame frame : Frame.getFrames()) if (frame.isShowing()) owner = frame;
		new WizardDisplayer(owner, wizard, initialProperties).setVisible(true);
	}

	private WizardDisplayer(Window owner, Wizard wizard, Map initialProperties) {
		super(owner, ModalityType.APPLICATION_MODAL);
		this.wizard = wizard;
		wizard.settings.putAll(initialProperties);
		steps = new JList<>(wizard.titles);
		steps.setEnabled(false);
		bar.setStringPainted(true);
		JPanel buttons = new JPanel();
		for (Component button : new Component[] {bar, prev, next, finish, cancel}) buttons.add(button);
		add(steps, BorderLayout.WEST);
		add(center);
		add(problem, BorderLayout.NORTH);
		add(buttons, BorderLayout.SOUTH);
		for (WizardPage page : wizard.pages) page.addPropertyChangeListener("problem", e -> update());
		prev.addActionListener(e -> go(index - 1));
		next.addActionListener(e -> {
			if (wizard.pages[index].allowNext(wizard.titles[index], wizard.settings, wizard) == WizardPanelNavResult.PROCEED) go(index + 1);
		});
		finish.addActionListener(e -> finish());
		cancel.addActionListener(e -> cancel());
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancel();
			}
		});
		go(0);
		setSize(720, 420);
		setLocationRelativeTo(owner);
	}

	private void go(int page) {
		index = page;
		steps.setSelectedIndex(page);
		wizard.pages[page].showPage();
		display(wizard.pages[page]);
		update();
	}

	private void display(Component component) {
		center.removeAll();
		center.add(component);
		center.revalidate();
		center.repaint();
	}

	/** The page's problem blocks Next and Finish; only Cancel works once the result has started. */
	private void update() {
		String text = wizard.pages[index].getProblem();
		boolean open = running == null && !done, last = index == wizard.pages.length - 1;
		problem.setText(text == null ? " " : text);
		prev.setEnabled(open && index > 0);
		next.setEnabled(open && text == null && !last);
		finish.setEnabled(open && text == null && last);
	}

	private void finish() {
		if (wizard.pages[index].allowFinish(wizard.titles[index], wizard.settings, wizard) != WizardPanelNavResult.PROCEED) return;
		Object result;
		try {
			result = wizard.producer.finish(wizard.settings);
		} catch (WizardException e) {
			problem.setText(e.getMessage());
			return;
		}
		if (result instanceof DeferredWizardResult deferred) {
			running = deferred;
			update();
			new Thread(() -> deferred.start(wizard.settings, this)).start();
		} else {
			dispose();
		}
	}

	private void cancel() {
		if (running != null) {
			if (running.canAbort) running.abort();
		} else if (wizard.producer.cancel(wizard.settings)) {
			dispose();
		}
	}

	public void setProgress(int currentStep, int totalSteps) {
		SwingUtilities.invokeLater(() -> {
			bar.setMaximum(totalSteps);
			bar.setValue(currentStep);
		});
	}

	public void setBusy(String description) {
		SwingUtilities.invokeLater(() -> bar.setString(description));
	}

	public void finished(Object result) {
		end(null, result instanceof Summary summary ? summary.component : null, true);
	}

	public void failed(String message, boolean canNavigateBack) {
		end(message, null, !canNavigateBack);
	}

	private void end(String message, Component summary, boolean done) {
		SwingUtilities.invokeLater(() -> {
			running = null;
			this.done = done;
			update();
			if (message != null) problem.setText(message);
			if (summary != null) display(summary);
		});
	}
}
